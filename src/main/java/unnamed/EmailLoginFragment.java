/*
 * Inflates the e-mail sign-in form and keeps its two fields. When the sign-in button is tapped, it
 * reads both fields and passes them to the AuthHelper that AuthHelper.forChild finds for this
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import com.melrolor.rewardscore.R;


/**
 * E-mail sign-in, a child of LoginFragment. Its Google and Facebook buttons are wired by
 * LoginFragment.setupSocialButtons; the sign-in button goes through the host's AuthHelper.
 */
public class EmailLoginFragment extends Fragment {
    /**
     * Public and assigned in onCreateView, so both fields are null until the view has been
     * created.
     */
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.email_login_fragment, container, false);
        emailInput = view.findViewById(R.id.email_input);
        passwordInput = view.findViewById(R.id.password_input);
        Button loginButton = view.findViewById(R.id.email_login_button);
        loginButton.setOnClickListener(v -> signIn());
        return view;
    }

    public void signIn() {
        AuthHelper authHelper = AuthHelper.forChild(this);
        // When no AuthHelper is found for this child, the tap does nothing.
        if (authHelper == null) {
            return;
        }
        // The e-mail is trimmed, but the password is passed exactly as typed, so any leading or
        // trailing spaces are kept.
        authHelper.signInWithEmail(emailInput.getText().toString().trim(), passwordInput.getText().toString());
    }
}
