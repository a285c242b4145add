/*
 * Binds the fragment_log_in layout. bind checks six ids in order: id_img, layout_environment,
 * log_in_email, log_in_forgot_password, log_in_password and txt_environment. It throws a
 * NullPointerException naming the first one missing. The two input fields and the forgot-password
 * text are exposed as logInEmail, logInPassword and forgotPassword. inflate builds the view,
 * attaches it when asked and then binds it; getRoot returns the root LinearLayout.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontEditText;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class LogInFragmentBinding {
    /** Fixed root view */
    private final LinearLayout root;

    public final FontEditText logInEmail;

    public final FontTextView forgotPassword;

    public final FontEditText logInPassword;

    /**
     * Constructor parameters follow lookup order rather than field order. email is assigned to
     * logInEmail and password to logInPassword.
     */
    private LogInFragmentBinding(LinearLayout rootView, ImageView idImg,
            LinearLayout layoutEnvironment, FontEditText email, FontTextView forgotPassword,
            FontEditText password, FontTextView txtEnvironment) {
        this.root = rootView;
        this.logInEmail = email;
        this.forgotPassword = forgotPassword;
        this.logInPassword = password;
    }

    /**
     * Lookups stop at the first null. For example, a layout missing both log_in_email and
     * txt_environment is reported as missing log_in_email.
     */
    public static LogInFragmentBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.id_img;
        ImageView idImg = (ImageView) root.findViewById(id);
        if (idImg == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layout_environment;
        LinearLayout layoutEnvironment = (LinearLayout) root.findViewById(id);
        if (layoutEnvironment == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.log_in_email;
        // The local names email and password differ from the ids log_in_email and log_in_password;
        // only the ids decide which views are found.
        FontEditText email = (FontEditText) root.findViewById(id);
        if (email == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.log_in_forgot_password;
        FontTextView forgotPassword = (FontTextView) root.findViewById(id);
        if (forgotPassword == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.log_in_password;
        FontEditText password = (FontEditText) root.findViewById(id);
        if (password == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_environment;
        FontTextView txtEnvironment = (FontTextView) root.findViewById(id);
        if (txtEnvironment == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Reached only after all six views were found with the expected classes. The root must
        // also be a LinearLayout, or this cast throws.
        return new LogInFragmentBinding((LinearLayout) root, idImg, layoutEnvironment, email, forgotPassword, password, txtEnvironment);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it. parent
     * is also used for layout params during inflation.
     */
    public static LogInFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_log_in, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding after addView means a failed lookup leaves the inflated view inside parent.
        return bind(view);
    }

    /** Fixed root view */
    public LinearLayout getRoot() {
        return root;
    }
}
