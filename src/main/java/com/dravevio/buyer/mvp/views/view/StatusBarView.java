/*
 * Plain View that has only the Context constructor and adds no drawing or logic.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }
}
