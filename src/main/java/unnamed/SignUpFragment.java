/*
 * Inflates the sign-up form and keeps its four inputs in fields. On the button's click it hands
 * their text to the AuthHelper found for this child fragment. The fields stay null until
 * onCreateView has run, so signUp must not be called before then.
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
 * E-mail sign-up, a child of LoginFragment. Its Google and Facebook buttons are wired by
 * LoginFragment.setupSocialButtons; the sign-up button goes through the host's AuthHelper.
 */
public class SignUpFragment extends Fragment {
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.sign_up_fragment, container, false);
        firstNameInput = view.findViewById(R.id.first_name_input);
        lastNameInput = view.findViewById(R.id.last_name_input);
        emailInput = view.findViewById(R.id.email_input);
        passwordInput = view.findViewById(R.id.password_input);
        Button signUpButton = view.findViewById(R.id.email_sign_up_button);
        signUpButton.setOnClickListener(v -> signUp());
        return view;
    }

    public void signUp() {
        AuthHelper authHelper = AuthHelper.forChild(this);
        // A null helper makes the tap do nothing: no message is shown and no sign-up happens.
        if (authHelper == null) {
            return;
        }
        // Names and e-mail are trimmed of surrounding spaces, but the password is passed exactly
        // as typed; no field is checked for emptiness here.
        authHelper.signUp(emailInput.getText().toString().trim(), passwordInput.getText().toString(),
                firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim());
    }
}
