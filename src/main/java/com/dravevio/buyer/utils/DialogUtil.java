/*
 * Dialog themed with R.style.mydialog whose whole content is a layout inflated from the given
 * resource. getView returns that root so callers can find and fill its child widgets.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class DialogUtil extends Dialog {

    private Activity mActivity;
    private View view;

    private TextView contenttv;

    private Button negativeButton;
    private Button positiveButton;
    public DialogUtil(Activity activity, @LayoutRes int layout) {
        super(activity, R.style.mydialog);
        this.mActivity = activity;
        // Inflated with a null parent and then set as the content view, which attaches it to the
        // dialog window.
        view = View.inflate(activity,layout,null);
        setContentView(view);
    }


    public View getView() {
        return view;
    }
}
