/*
 * Binds the fragment_forgot_password layout: a RelativeLayout root with one FontEditText at
 * forgot_email, exposed as forgotEmail. inflate creates the view, adds it to parent only when
 * asked, and then calls bind.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontEditText;

public final class ForgotPasswordFragmentBinding {
    /** Fixed root view */
    private final RelativeLayout root;

    public final FontEditText forgotEmail;

    /**
     * The email parameter becomes forgotEmail, which is the field name callers see.
     */
    private ForgotPasswordFragmentBinding(RelativeLayout rootView, FontEditText email) {
        this.root = rootView;
        this.forgotEmail = email;
    }

    public static ForgotPasswordFragmentBinding bind(View root) {
        int id;
        String missingId;
        // If forgot_email is missing, bind throws a NullPointerException with that resource name
        // and builds no binding.
        id = R.id.forgot_email;
        FontEditText email = (FontEditText) root.findViewById(id);
        if (email == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ForgotPasswordFragmentBinding((RelativeLayout) root, email);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ForgotPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Fixed root view */
    public RelativeLayout getRoot() {
        return root;
    }
}
