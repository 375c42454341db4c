/*
 * Shows a password prompt for an encrypted video and passes the entered text back through
 * MdlgVideoEncryptDelegate. showDialog checks the activity before showing, and onClick requires a
 * non-empty field before it dismisses and calls back.
 */
package com.mobile.hydrology_set.wiget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mobile.hydrology_set.R;

/**
 * Asks for the password of an encrypted video. "Ok" with a password hands it to the activity that
 * opened the dialog when it is a {@link MdlgVideoEncryptDelegate} (the player decrypts with it);
 * "cancel" only closes.
 */
public class MdlgVideoEncryptDialog extends Dialog implements View.OnClickListener {

    public interface MdlgVideoEncryptDelegate {
        void onClickVideoDecrypt(String password);
    }

    /**
     * Serves both as the dialog's context and as the possible receiver of the password.
     */
    private final Activity activity;
    private EditText passwordEdit;

    public MdlgVideoEncryptDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    /**
     * Skips show() when the activity is finishing; use this instead of show() to get that check.
     */
    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_dialog_video_encrypt);
        passwordEdit = findViewById(R.id.edit_video_encrypt_password);
        findViewById(R.id.txt_video_encrypt_sure).setOnClickListener(this);
        findViewById(R.id.txt_video_encrypt_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_video_encrypt_sure) {
            String password = passwordEdit.getText().toString();
            // An empty field keeps the dialog open and shows the hint string as the field's error
            // instead of calling back.
            if (TextUtils.isEmpty(password)) {
                passwordEdit.setError(getContext().getString(R.string.set_video_encrypt_hint));
                return;
            }
            dismiss();
            // An activity that does not implement the delegate gets nothing, and the password is
            // dropped once the dialog closes.
            if (activity instanceof MdlgVideoEncryptDelegate) {
                ((MdlgVideoEncryptDelegate) activity).onClickVideoDecrypt(password);
            }
        } else if (v.getId() == R.id.txt_video_encrypt_cancel) {
            dismiss();
        }
    }
}
