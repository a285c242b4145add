/*
 * Binds the leave manager search screen, whose only checked child is a RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind, which throws if recycler_view cannot be
 * found.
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
 * View Binding class for the activity_search_leave_manager.xml layout file.
 */
public final class ActivitySearchLeaveManagerBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivitySearchLeaveManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing supplies layout params and the view stays detached.
     */
    @NonNull
    public static ActivitySearchLeaveManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchLeaveManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own here. Attaching is done afterwards, so bind
        // receives the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.activity_search_leave_manager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySearchLeaveManagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only once recycler_view is found, so a wrong root type
            // surfaces as ClassCastException.
            return new ActivitySearchLeaveManagerBinding((LinearLayout) rootView, recyclerView);
        }
        // getResourceName turns the numeric ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
