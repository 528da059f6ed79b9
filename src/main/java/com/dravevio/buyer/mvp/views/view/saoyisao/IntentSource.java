/*
 * Package-private enum naming where a scan request came from, plus NONE.
 */
package com.dravevio.buyer.mvp.views.view.saoyisao;

/**
 * 枚举，扫码意图
 */

enum IntentSource {

  NATIVE_APP_INTENT,

  PRODUCT_SEARCH_LINK,

  ZXING_LINK,

  NONE
}
