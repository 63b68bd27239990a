/*
 * Dispatches taps on the login screen by view id. Login and forgot-password both turn the checked
 * role box into activity.userType, 0 for roleBoxes[0] and 1 for roleBoxes[1], and stop with a
 * toast when neither box is checked. Login then trims the account and password, encodes the
 * password, and starts LoginRequestThread only if InputValidator accepts both. Forgot-password
 * opens ResetPwdActivity with userType and closes this screen.
 */
package com.privirel.shoppingplantform.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.privirel.shoppingplantform.R;
import com.privirel.shoppingplantform.data.InputValidator;
import com.privirel.shoppingplantform.data.PasswordEncoder;

/** Handles login, role-selection, forgot-password, and back taps. */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.login:
                if (activity.roleBoxes[0].isChecked()) {
                    activity.userType = 0;
                } else if (activity.roleBoxes[1].isChecked()) {
                    activity.userType = 1;
                } else {
                    Toast.makeText(activity, "请选择您的角色", Toast.LENGTH_SHORT).show();
                    // This break leaves the switch before any field is written, so userId and
                    // password keep their earlier values.
                    break;
                }
                // The values are stored on the activity because LoginRequestThread reads them from
                // there. The request sends the encoded password, not the raw text.
                activity.userId = activity.accountInput.getText().toString().trim();
                activity.password = activity.passwordInput.getText().toString().trim();
                activity.encodedPassword = new PasswordEncoder().encode(activity.password, "o2o");
                if (InputValidator.validatePhoneAndPassword(activity, activity.userId, activity.password)) {
                    new LoginRequestThread(this).start();
                }
                break;

            // roleBoxes[0] selects userType 0, which LoginRequestThread sends to the user login
            // call; tapping box_shop clears that box.
            case R.id.box_shop:
                activity.roleBoxes[0].setChecked(false);
                break;

            case R.id.box_user:
                activity.roleBoxes[1].setChecked(false);
                break;

            case R.id.btn_ftPwd:
                if (activity.roleBoxes[0].isChecked()) {
                    activity.userType = 0;
                } else if (activity.roleBoxes[1].isChecked()) {
                    activity.userType = 1;
                } else {
                    Toast.makeText(activity, "请选择您的角色", Toast.LENGTH_SHORT).show();
                    break;
                }
                intent.putExtra("userType", activity.userType);
                intent.setClass(activity, ResetPwdActivity.class);
                activity.startActivity(intent);
                // finish runs after startActivity, so the reset screen opens and the login screen
                // is taken off the back stack.
                activity.finish();
                break;

            case R.id.btn_back:
                activity.finish();
                break;
        }
    }
}
