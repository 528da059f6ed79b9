/*
 * Six-digit PIN pad built entirely in code: a title, a row of six boxes, and a 4 by 3 keypad taken
 * from KEYS. Every key press goes through onKey, which edits the password buffer, redraws each box
 * as a dot or blank, and calls inputFinish only on the press that makes the length exactly six.
 * Callers read the digits with getStrPassword, can change the title through getTitleView, and
 * reset with clearall.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevio.buyer.mvp.views.base.OnPasswordInputFinish;

/**
 * 6 位支付密码输入：标题、6 个密码格、数字键盘；输满 6 位回调 inputFinish()
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Laid out row by row, three per row: the empty entry becomes a disabled blank key at the
     * bottom left, and 删除 removes the last digit.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private TextView title;
    private TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds at most LENGTH digits; digit presses beyond that are ignored.
     */
    private StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setText("输入密码");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(24), 0, dp(16));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setPadding(dp(24), 0, dp(24), dp(24));
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(0xFFFFFFFF);
            border.setStroke(1, 0xFFCCCCCC);
            boxes[i].setBackground(border);
            // Zero width with weight 1 splits the row equally among the six boxes.
            row.addView(boxes[i], new LayoutParams(0, dp(48), 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // KEYS.length / 3 gives 4 rows. The key at row r, column c is KEYS[r * 3 + c]; for
        // example, row 3, column 1 is KEYS[10], which is 0.
        for (int r = 0; r < KEYS.length / 3; r++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                final String key = KEYS[r * 3 + c];
                Button button = new Button(context);
                button.setText(key);
                // The blank key is disabled, so it never reaches onKey.
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onKey(key);
                    }
                });
                keyRow.addView(button, new LayoutParams(0, dp(56), 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by density and truncates: 48dp at density 2.75 gives 132px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void onKey(String key) {
        // Set only when an append brings the length to LENGTH, so the callback fires once per
        // fill. A seventh press appends nothing and does not fire it again.
        boolean finished = false;
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
            finished = password.length() == LENGTH;
        }
        for (int i = 0; i < LENGTH; i++) {
            // Boxes never show the digits, only one dot per entered character.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (finished && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    public TextView getTitleView() {
        return title;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    /**
     * Empties the buffer and the boxes without calling the listener; the title is left as it was.
     */
    public void clearall() {
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }
}
