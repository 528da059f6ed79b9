/*
 * Callback fired once password input is complete; no value is passed with it.
 */
package com.dravevio.buyer.mvp.views.base;

/**
 密码输入完成回调
 */

public interface OnPasswordInputFinish {
    void inputFinish();
}
