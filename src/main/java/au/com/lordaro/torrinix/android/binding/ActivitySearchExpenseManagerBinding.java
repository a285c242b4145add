/*
 * Binds the expense manager search screen, exposing a nested binding for the included error view
 * and the RecyclerView. bind checks error, recycler_view and toolbar in that order. The error view
 * is wrapped by SimpleTextViewBinding.bind as soon as it is found, before the other checks. The
 * inflate overloads only create the view and delegate to bind.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;

/**
 * View Binding class for the activity_search_expense_manager.xml layout file.
 */
public final class ActivitySearchExpenseManagerBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleTextViewBinding error;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The toolbar view is required by bind but kept in no field; only error and recyclerView are
     * exposed.
     */
    private ActivitySearchExpenseManagerBinding(@NonNull LinearLayout rootView, @NonNull SimpleTextViewBinding error,
            @NonNull RecyclerView recyclerView, @NonNull View toolbar) {
        this.rootView = rootView;
        this.error = error;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchExpenseManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because the view is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static ActivitySearchExpenseManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_search_expense_manager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySearchExpenseManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.error;
            View error = rootView.findViewById(id);
            if (error == null) {
                break missingId;
            }
            // Runs before recycler_view and toolbar are looked up, so a failure inside the nested
            // bind takes precedence over those missing IDs.
            SimpleTextViewBinding binding_error = SimpleTextViewBinding.bind(error);

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivitySearchExpenseManagerBinding((LinearLayout) rootView, binding_error, recyclerView, toolbar
            );
        }
        // Example: with error and recycler_view present but toolbar absent, id is R.id.toolbar and
        // that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
