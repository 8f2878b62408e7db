/*
 * Keeps the typed digits in one StringBuilder that each key press edits, then redraws the six
 * cells from its length as dots. The digit keys get their value from a tag set at construction, so
 * one click handler serves all eleven keys. The callback fires only on the press that fills the
 * sixth place.
 */
package com.example.administrator.tuantuanzhuang.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.tuantuanzhuang.R;

/**
 * 支付密码输入框：6个密码格和一个数字键盘。输满6位时回调 OnPasswordInputFinish.inputFinish()，
 * 输入的密码由 getStrPassword() 取得。
 */
public class PasswordView extends LinearLayout implements View.OnClickListener {

    private static final int[] PASS_IDS = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3,
            R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
    private static final int[] KEY_IDS = {R.id.tv_keyboard_0, R.id.tv_keyboard_1, R.id.tv_keyboard_2,
            R.id.tv_keyboard_3, R.id.tv_keyboard_4, R.id.tv_keyboard_5, R.id.tv_keyboard_6,
            R.id.tv_keyboard_7, R.id.tv_keyboard_8, R.id.tv_keyboard_9};

    private TextView[] tvPass = new TextView[6];
    private StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Touches inside the pad stay here and do not reach the popup's root, which closes it.
        setClickable(true);
        View.inflate(context, R.layout.layout_password_view, this);
        for (int i = 0; i < PASS_IDS.length; i++) {
            tvPass[i] = (TextView) findViewById(PASS_IDS[i]);
        }
        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = findViewById(KEY_IDS[i]);
            // KEY_IDS is ordered by digit, so index i becomes the tag that onClick appends;
            // reordering the array changes what each key types.
            key.setTag(String.valueOf(i));
            key.setOnClickListener(this);
        }
        findViewById(R.id.tv_keyboard_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delete drops the last digit and does nothing when empty; a digit pressed when six are
        // already typed returns early, so the text never grows past six.
        if (v.getId() == R.id.tv_keyboard_delete) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < 6) {
            password.append((String) v.getTag());
        } else {
            return;
        }
        for (int i = 0; i < tvPass.length; i++) {
            tvPass[i].setText(i < password.length() ? "●" : "");
        }
        // Only a digit press that makes the sixth fires: pressing 1 to 6 calls inputFinish once, a
        // seventh press returns above, and deleting to five then typing again fires a second time.
        if (v.getId() != R.id.tv_keyboard_delete && password.length() == 6
                && onPasswordInputFinish != null) {
            onPasswordInputFinish.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public String getStrPassword() {
        return password.toString();
    }
}
