/*
 * Binds the profile screen. The constructor finds header, image, text and section views in source
 * and assigns fifteen of them to the fragment's fields. It also attaches debouncing click
 * listeners to thirteen views, each forwarding to one fragment method, and keeps those clickable
 * views in this class's own fields so unbind can later detach each listener. unbind clears the
 * fragment's fields first, then removes and drops the listeners, and it works only once per
 * instance.
 */
package au.com.lordaro.torrinix.android.profile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Each clickable view has one field here. These outlive the fragment's own fields, so unbind
   * still has a view to call setOnClickListener(null) on.
   */
  private View viewMood;

  private View viewPaymentSummaries;

  private View viewMyDetails;

  private View viewMyPayslips;

  private View viewBankAccounts;

  private View viewSuperFunds;

  private View viewKiwiSaver;

  private View viewP45;

  private View viewP60;

  private View viewLeave;

  private View viewUnavailability;

  private View viewEmergencyContacts;

  private View viewOtherDocuments;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order listed. The first missing id throws and leaves every later field
    // unassigned.
    target.header = Utils.findRequiredView(source, R.id.profile_header, "field 'header'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    // profile_mood is both a field and a click target. It is found once as a View, with a
    // description naming both, then cast to ImageView for the field and also kept as viewMood.
    view = Utils.findRequiredView(source, R.id.profile_mood, "field 'mood' and method 'onClickSurvey'");
    target.mood = Utils.castView(view, R.id.profile_mood, "field 'mood'", ImageView.class);
    viewMood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSurvey();
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.profile_image_edit, "field 'edit'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.profile_position, "field 'position'", TextView.class);
    target.txtDocumentBadge = Utils.findRequiredViewAsType(source, R.id.profile_documents_badge, "field 'txtDocumentBadge'", TextView.class);
    target.scrollView = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    // superFundsView, kiwiSaverView, paymentSummaryView, p45View and p60View are stored as plain
    // View, so any view type at these ids is accepted.
    target.superFundsView = Utils.findRequiredView(source, R.id.super_view, "field 'superFundsView'");
    target.kiwiSaverView = Utils.findRequiredView(source, R.id.kiwi_saver_view, "field 'kiwiSaverView'");
    target.paymentSummaryView = Utils.findRequiredView(source, R.id.payment_summary_view, "field 'paymentSummaryView'");
    target.p45View = Utils.findRequiredView(source, R.id.p45_view, "field 'p45View'");
    target.p60View = Utils.findRequiredView(source, R.id.p60_view, "field 'p60View'");
    // The payment summaries text follows the same pattern as the mood icon: it is both the
    // txtPaymentSummary field and the trigger for paymentSummariesClick.
    view = Utils.findRequiredView(source, R.id.profile_payment_summaries, "field 'txtPaymentSummary' and method 'paymentSummariesClick'");
    target.txtPaymentSummary = Utils.castView(view, R.id.profile_payment_summaries, "field 'txtPaymentSummary'", TextView.class);
    viewPaymentSummaries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentSummariesClick();
      }
    });
    // From here on, each lookup only attaches a handler. The fragment gets no field for these
    // views, so only this class holds the View.
    view = Utils.findRequiredView(source, R.id.profile_my_details, "method 'myDetailsClick'");
    viewMyDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_my_payslips, "method 'myPayslipsClick'");
    viewMyPayslips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myPayslipsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_bank_accounts, "method 'bankAccountsClick'");
    viewBankAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bankAccountsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_super_funds, "method 'superFundsClick'");
    viewSuperFunds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.superFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_kiwi_saver, "method 'kiwiSaverClick'");
    viewKiwiSaver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kiwiSaverClick();
      }
    });
    // The P45 and P60 handlers sit on txt_p45 and txt_p60, while the p45View and p60View fields
    // above come from the separate p45_view and p60_view ids.
    view = Utils.findRequiredView(source, R.id.txt_p45, "method 'onClickP45'");
    viewP45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickP45();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_p60, "method 'onClickP60'");
    viewP60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickP60();
      }
    });
    // profile_leave is fetched here for leaveClick and fetched again below as the first element of
    // leaveViews.
    view = Utils.findRequiredView(source, R.id.profile_leave, "method 'leaveClick'");
    viewLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_unavailability, "method 'unavailabilityClick'");
    viewUnavailability = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unavailabilityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_emergency_contacts, "method 'emergencyContactsClick'");
    viewEmergencyContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emergencyContactsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_layout_other_documents, "method 'otherDocumentsClick'");
    viewOtherDocuments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otherDocumentsClick();
      }
    });
    // leaveViews is built from two views, profile_leave and profile_leave_divider, passed in that
    // order to Utils.a. Each lookup throws if its id is missing.
    target.leaveViews = Utils.a(new View[]{
        Utils.findRequiredView(source, R.id.profile_leave, "field 'leaveViews'"),
        Utils.findRequiredView(source, R.id.profile_leave_divider, "field 'leaveViews'")});
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because this.target is nulled first, a repeated call throws at the check above. Without
    // that, it would go on to call setOnClickListener on views already set to null, which would
    // fail with a NullPointerException.
    this.target = null;

    target.header = null;
    target.profileImage = null;
    target.mood = null;
    target.edit = null;
    target.name = null;
    target.position = null;
    target.txtDocumentBadge = null;
    target.scrollView = null;
    target.superFundsView = null;
    target.kiwiSaverView = null;
    target.paymentSummaryView = null;
    target.p45View = null;
    target.p60View = null;
    target.txtPaymentSummary = null;
    target.leaveViews = null;

    // Listeners are removed after the fragment's fields are cleared, using this class's own view
    // references. Removing them stops a later tap from calling back into the fragment.
    viewMood.setOnClickListener(null);
    viewMood = null;
    viewPaymentSummaries.setOnClickListener(null);
    viewPaymentSummaries = null;
    viewMyDetails.setOnClickListener(null);
    viewMyDetails = null;
    viewMyPayslips.setOnClickListener(null);
    viewMyPayslips = null;
    viewBankAccounts.setOnClickListener(null);
    viewBankAccounts = null;
    viewSuperFunds.setOnClickListener(null);
    viewSuperFunds = null;
    viewKiwiSaver.setOnClickListener(null);
    viewKiwiSaver = null;
    viewP45.setOnClickListener(null);
    viewP45 = null;
    viewP60.setOnClickListener(null);
    viewP60 = null;
    viewLeave.setOnClickListener(null);
    viewLeave = null;
    viewUnavailability.setOnClickListener(null);
    viewUnavailability = null;
    viewEmergencyContacts.setOnClickListener(null);
    viewEmergencyContacts = null;
    viewOtherDocuments.setOnClickListener(null);
    viewOtherDocuments = null;
  }
}
