/*
 * Inflates the off-leave timesheet layout and holds its root view, its list and its create button,
 * failing straight away if either child view is absent. Setting a view model wires the button's
 * click to that model's onCreateClicked. The lifecycle owner is only stored, so callers can read
 * it back.
 */
package au.com.lordaro.torrinix.android.timesheet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.timesheet.viewmodel.TimesheetOffLeaveViewModel;

/**
 * Binding of activity_create_timesheet_off_leave, written as the data-binding compiler would make
 * it: the list, and the create button bound to the view model's onCreateClicked.
 */
public final class ActivityCreateTimesheetOffLeaveBinding {
    private final View root;

    public final RecyclerView recyclerView;

    public final Button btnCreate;

    private TimesheetOffLeaveViewModel viewModel;

    private LifecycleOwner lifecycleOwner;

    private ActivityCreateTimesheetOffLeaveBinding(View root, RecyclerView recyclerView, Button btnCreate) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.btnCreate = btnCreate;
    }

    public static ActivityCreateTimesheetOffLeaveBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the caller must
        // attach getRoot() itself.
        View root = inflater.inflate(R.layout.activity_create_timesheet_off_leave, null, false);
        return new ActivityCreateTimesheetOffLeaveBinding(root,
                required(root, R.id.recycler_view),
                required(root, R.id.btn_create));
    }

    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name for the error message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public View getRoot() {
        return root;
    }

    public TimesheetOffLeaveViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(TimesheetOffLeaveViewModel viewModel) {
        this.viewModel = viewModel;
        // Each call replaces the previous listener. Passing null clears it, so clicks then do
        // nothing.
        btnCreate.setOnClickListener(viewModel == null ? null : v -> viewModel.onCreateClicked());
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is only stored. Nothing in this class observes data with it.
        this.lifecycleOwner = lifecycleOwner;
    }
}
