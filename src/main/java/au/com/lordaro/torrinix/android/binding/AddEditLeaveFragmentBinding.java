/*
 * Wraps the view tree of the fragment_add_edit_leave layout in one object whose final fields point
 * straight at its child views, so callers need no repeated findViewById calls. Control enters
 * through inflate, which inflates the layout and hands the new view to bind, or directly through
 * bind when a view already exists. bind looks up each child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only after every lookup succeeds does
 * it run the private constructor, so a built instance holds no null view. getRoot returns the
 * outer LinearLayout.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

/**
 * Instances can only come from bind or inflate, because the constructor is private; every view
 * field is final and set once.
 */
public final class AddEditLeaveFragmentBinding {
    /** Fixed root view */
    private final LinearLayout root;

    public final LinearLayout acceptanceView;

    public final LinearLayout leaveApprove;

    public final LinearLayout leaveDecline;

    public final RecyclerView recyclerView;

    public final FontTextView txtAccruedLeave;

    public final FontTextView txtApprove;

    public final FontTextView txtDecline;

    public final FontTextView txtInProgress;

    public final FontTextView txtTerminatedEmployee;

    private AddEditLeaveFragmentBinding(LinearLayout rootView, LinearLayout acceptanceView,
            FrameLayout frame, LinearLayout leaveApprove, LinearLayout leaveDecline,
            RecyclerView recyclerView, FontTextView txtAccruedLeave, FontTextView txtApprove,
            FontTextView txtDecline, FontTextView txtInProgress,
            FontTextView txtTerminatedEmployee) {
        this.root = rootView;
        this.acceptanceView = acceptanceView;
        this.leaveApprove = leaveApprove;
        this.leaveDecline = leaveDecline;
        this.recyclerView = recyclerView;
        this.txtAccruedLeave = txtAccruedLeave;
        this.txtApprove = txtApprove;
        this.txtDecline = txtDecline;
        this.txtInProgress = txtInProgress;
        this.txtTerminatedEmployee = txtTerminatedEmployee;
    }

    /**
     * Searches under root for every child id and builds the binding only when all are present.
     * root must be a LinearLayout and each found view must match its declared class, or the cast
     * throws ClassCastException.
     */
    public static AddEditLeaveFragmentBinding bind(View root) {
        // id is reassigned before each lookup so that the failure branch can turn that same value
        // into a readable resource name for the message.
        int id;
        String missingId;
        id = R.id.acceptance_view;
        LinearLayout acceptanceView = (LinearLayout) root.findViewById(id);
        // Checks run in declaration order and the first miss throws. If both leave_approve and
        // txt_decline were absent, the message would name only leave_approve.
        if (acceptanceView == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // frame is looked up and must exist for bind to succeed, just like the views exposed as
        // fields.
        id = R.id.frame;
        FrameLayout frame = (FrameLayout) root.findViewById(id);
        if (frame == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.leave_approve;
        LinearLayout leaveApprove = (LinearLayout) root.findViewById(id);
        if (leaveApprove == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.leave_decline;
        LinearLayout leaveDecline = (LinearLayout) root.findViewById(id);
        if (leaveDecline == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
        if (recyclerView == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_accrued_leave;
        FontTextView txtAccruedLeave = (FontTextView) root.findViewById(id);
        if (txtAccruedLeave == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_approve;
        FontTextView txtApprove = (FontTextView) root.findViewById(id);
        if (txtApprove == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_decline;
        FontTextView txtDecline = (FontTextView) root.findViewById(id);
        if (txtDecline == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_in_progress;
        FontTextView txtInProgress = (FontTextView) root.findViewById(id);
        if (txtInProgress == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_terminated_employee;
        FontTextView txtTerminatedEmployee = (FontTextView) root.findViewById(id);
        if (txtTerminatedEmployee == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // Reached only when all ten lookups returned non-null views of the expected classes.
        return new AddEditLeaveFragmentBinding((LinearLayout) root, acceptanceView, frame, leaveApprove, leaveDecline, recyclerView, txtAccruedLeave, txtApprove, txtDecline, txtInProgress, txtTerminatedEmployee);
    }

    /**
     * Inflates fragment_add_edit_leave and binds the result. parent may be null only when
     * attachToParent is false, because addView is called on it otherwise.
     */
    public static AddEditLeaveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view, so the flag below alone decides attachment.
        View view = inflater.inflate(R.layout.fragment_add_edit_leave, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView, so a failed lookup throws with the new view already added
        // to parent.
        return bind(view);
    }

    /** Fixed root view */
    public LinearLayout getRoot() {
        return root;
    }
}
