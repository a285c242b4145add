/*
 * Binds the fragment_profile layout, whose root is a ScrollView, to typed references for the
 * profile header, image, name, position and mood, the rows that lead to each profile section, the
 * document views and a documents badge. inflate builds the tree and hands it to bind, or bind can
 * be called on a tree that is already inflated. bind checks every required id in a fixed order
 * sorted by id name and throws naming the first one missing, so a single absent view makes the
 * whole binding fail. Many of the label text views it checks, and profile_image_layout, are passed
 * to the constructor but not stored. Only the rows, containers, image views, the divider binding
 * and four text views become fields.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

@SuppressWarnings("all")
public final class ProfileBinding {
  /**
   * The ScrollView given to bind. getRoot returns it, and scrollView holds the same object.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The six document containers, from earningCertificateView to paymentSummaryView, are found
   * under their own ids. These ids are separate from the matching row ids further down, so each
   * document type has more than one required view.
   */
  @NonNull
  public final LinearLayout earningCertificateView;

  @NonNull
  public final LinearLayout irasView;

  @NonNull
  public final LinearLayout kiwiSaverView;

  @NonNull
  public final LinearLayout p45View;

  @NonNull
  public final LinearLayout p60View;

  @NonNull
  public final LinearLayout paymentSummaryView;

  @NonNull
  public final LinearLayout profileBankAccountsRow;

  /**
   * Kept as a field even though most label text views are not. bind finds it under
   * profile_documents_badge.
   */
  @NonNull
  public final FontTextView profileDocumentsBadge;

  @NonNull
  public final LinearLayout profileEarningCertificateRow;

  @NonNull
  public final LinearLayout profileEmergencyContactsRow;

  /**
   * Header container. profile_image_layout, which bind checks between profile_image_edit and
   * profile_iras, is required but is not kept as a field.
   */
  @NonNull
  public final RelativeLayout profileHeader;

  @NonNull
  public final ImageView profileImage;

  /**
   * Declared as ColorFilterImageView, so the view under profile_image_edit must be of that type.
   * Otherwise the generic findViewById result fails its cast with ClassCastException. The same
   * holds for every typed lookup in bind.
   */
  @NonNull
  public final ColorFilterImageView profileImageEdit;

  @NonNull
  public final LinearLayout profileIrasRow;

  @NonNull
  public final LinearLayout profileKiwiSaverRow;

  @NonNull
  public final LinearLayout profileLayoutOtherDocuments;

  @NonNull
  public final FontTextView profileLeave;

  /**
   * Binding built in bind by DividerBinding2.bind from the view found under profile_leave_divider.
   */
  @NonNull
  public final DividerBinding2 profileLeaveDivider;

  @NonNull
  public final LinearLayout profileLeaveRow;

  @NonNull
  public final ImageView profileMood;

  @NonNull
  public final LinearLayout profileMyDetailsRow;

  @NonNull
  public final LinearLayout profileMyPayslipsRow;

  @NonNull
  public final FontTextView profileName;

  @NonNull
  public final LinearLayout profilePaymentSummariesRow;

  @NonNull
  public final FontTextView profilePosition;

  @NonNull
  public final LinearLayout profileSuperFundsRow;

  @NonNull
  public final LinearLayout profileUnavailabilityRow;

  /**
   * Same object as rootView. It is set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout superView;

  @NonNull
  public final LinearLayout txtP45Row;

  @NonNull
  public final LinearLayout txtP60Row;

  /**
   * Receives every view bind found, in bind's order. The label text views such as
   * profileBankAccounts, together with profileImageLayout, are taken as arguments but not
   * assigned. Their ids still stay required even though no field refers to them.
   */
  private ProfileBinding(@NonNull ScrollView rootView, @NonNull LinearLayout earningCertificateView,
      @NonNull LinearLayout irasView, @NonNull LinearLayout kiwiSaverView,
      @NonNull LinearLayout p45View, @NonNull LinearLayout p60View,
      @NonNull LinearLayout paymentSummaryView,
      @NonNull FontTextView profileBankAccounts,
      @NonNull LinearLayout profileBankAccountsRow,
      @NonNull FontTextView profileDocumentsBadge,
      @NonNull FontTextView profileEarningCertificate,
      @NonNull LinearLayout profileEarningCertificateRow,
      @NonNull FontTextView profileEmergencyContacts,
      @NonNull LinearLayout profileEmergencyContactsRow,
      @NonNull RelativeLayout profileHeader, @NonNull ImageView profileImage,
      @NonNull ColorFilterImageView profileImageEdit,
      @NonNull RelativeLayout profileImageLayout, @NonNull FontTextView profileIras,
      @NonNull LinearLayout profileIrasRow, @NonNull FontTextView profileKiwiSaver,
      @NonNull LinearLayout profileKiwiSaverRow,
      @NonNull LinearLayout profileLayoutOtherDocuments, @NonNull FontTextView profileLeave,
      @NonNull DividerBinding2 profileLeaveDivider, @NonNull LinearLayout profileLeaveRow,
      @NonNull ImageView profileMood, @NonNull FontTextView profileMyDetails,
      @NonNull LinearLayout profileMyDetailsRow, @NonNull FontTextView profileMyPayslips,
      @NonNull LinearLayout profileMyPayslipsRow, @NonNull FontTextView profileName,
      @NonNull FontTextView profileOtherDocuments,
      @NonNull FontTextView profilePaymentSummaries,
      @NonNull LinearLayout profilePaymentSummariesRow, @NonNull FontTextView profilePosition,
      @NonNull FontTextView profileSuperFunds, @NonNull LinearLayout profileSuperFundsRow,
      @NonNull FontTextView profileUnavailability,
      @NonNull LinearLayout profileUnavailabilityRow, @NonNull ScrollView scrollView,
      @NonNull LinearLayout superView, @NonNull FontTextView txtP45,
      @NonNull LinearLayout txtP45Row, @NonNull FontTextView txtP60,
      @NonNull LinearLayout txtP60Row) {
    this.rootView = rootView;
    this.earningCertificateView = earningCertificateView;
    this.irasView = irasView;
    this.kiwiSaverView = kiwiSaverView;
    this.p45View = p45View;
    this.p60View = p60View;
    this.paymentSummaryView = paymentSummaryView;
    this.profileBankAccountsRow = profileBankAccountsRow;
    this.profileDocumentsBadge = profileDocumentsBadge;
    this.profileEarningCertificateRow = profileEarningCertificateRow;
    this.profileEmergencyContactsRow = profileEmergencyContactsRow;
    this.profileHeader = profileHeader;
    this.profileImage = profileImage;
    this.profileImageEdit = profileImageEdit;
    this.profileIrasRow = profileIrasRow;
    this.profileKiwiSaverRow = profileKiwiSaverRow;
    this.profileLayoutOtherDocuments = profileLayoutOtherDocuments;
    this.profileLeave = profileLeave;
    this.profileLeaveDivider = profileLeaveDivider;
    this.profileLeaveRow = profileLeaveRow;
    this.profileMood = profileMood;
    this.profileMyDetailsRow = profileMyDetailsRow;
    this.profileMyPayslipsRow = profileMyPayslipsRow;
    this.profileName = profileName;
    this.profilePaymentSummariesRow = profilePaymentSummariesRow;
    this.profilePosition = profilePosition;
    this.profileSuperFundsRow = profileSuperFundsRow;
    this.profileUnavailabilityRow = profileUnavailabilityRow;
    this.scrollView = scrollView;
    this.superView = superView;
    this.txtP45Row = txtP45Row;
    this.txtP60Row = txtP60Row;
  }

  /**
   * Named getRoot, while the other bindings in this package name the same accessor getRootView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers must pass a parent or null, and an attach
   * flag.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. Passing
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in id name order. For example, if both profile_iras and txt_p60 are missing, the
    // exception names profile_iras, and txt_p60 is reported only after profile_iras is restored.
    missingId: {
      id = R.id.earning_certificate_view;
      LinearLayout earningCertificateView = rootView.findViewById(id);
      if (earningCertificateView == null) {
        break missingId;
      }

      id = R.id.iras_view;
      LinearLayout irasView = rootView.findViewById(id);
      if (irasView == null) {
        break missingId;
      }

      id = R.id.kiwi_saver_view;
      LinearLayout kiwiSaverView = rootView.findViewById(id);
      if (kiwiSaverView == null) {
        break missingId;
      }

      id = R.id.p45_view;
      LinearLayout p45View = rootView.findViewById(id);
      if (p45View == null) {
        break missingId;
      }

      id = R.id.p60_view;
      LinearLayout p60View = rootView.findViewById(id);
      if (p60View == null) {
        break missingId;
      }

      id = R.id.payment_summary_view;
      LinearLayout paymentSummaryView = rootView.findViewById(id);
      if (paymentSummaryView == null) {
        break missingId;
      }

      // Label text views like this one are checked here and handed to the constructor, which does
      // not keep them. Removing one from the layout still makes bind throw.
      id = R.id.profile_bank_accounts;
      FontTextView profileBankAccounts = rootView.findViewById(id);
      if (profileBankAccounts == null) {
        break missingId;
      }

      id = R.id.profile_bank_accounts_row;
      LinearLayout profileBankAccountsRow = rootView.findViewById(id);
      if (profileBankAccountsRow == null) {
        break missingId;
      }

      id = R.id.profile_documents_badge;
      FontTextView profileDocumentsBadge = rootView.findViewById(id);
      if (profileDocumentsBadge == null) {
        break missingId;
      }

      id = R.id.profile_earning_certificate;
      FontTextView profileEarningCertificate = rootView.findViewById(id);
      if (profileEarningCertificate == null) {
        break missingId;
      }

      id = R.id.profile_earning_certificate_row;
      LinearLayout profileEarningCertificateRow = rootView.findViewById(id);
      if (profileEarningCertificateRow == null) {
        break missingId;
      }

      id = R.id.profile_emergency_contacts;
      FontTextView profileEmergencyContacts = rootView.findViewById(id);
      if (profileEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.profile_emergency_contacts_row;
      LinearLayout profileEmergencyContactsRow = rootView.findViewById(id);
      if (profileEmergencyContactsRow == null) {
        break missingId;
      }

      id = R.id.profile_header;
      RelativeLayout profileHeader = rootView.findViewById(id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_edit;
      ColorFilterImageView profileImageEdit = rootView.findViewById(id);
      if (profileImageEdit == null) {
        break missingId;
      }

      // Required in the same way, though no field holds it.
      id = R.id.profile_image_layout;
      RelativeLayout profileImageLayout = rootView.findViewById(id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.profile_iras;
      FontTextView profileIras = rootView.findViewById(id);
      if (profileIras == null) {
        break missingId;
      }

      id = R.id.profile_iras_row;
      LinearLayout profileIrasRow = rootView.findViewById(id);
      if (profileIrasRow == null) {
        break missingId;
      }

      id = R.id.profile_kiwi_saver;
      FontTextView profileKiwiSaver = rootView.findViewById(id);
      if (profileKiwiSaver == null) {
        break missingId;
      }

      id = R.id.profile_kiwi_saver_row;
      LinearLayout profileKiwiSaverRow = rootView.findViewById(id);
      if (profileKiwiSaverRow == null) {
        break missingId;
      }

      id = R.id.profile_layout_other_documents;
      LinearLayout profileLayoutOtherDocuments = rootView.findViewById(id);
      if (profileLayoutOtherDocuments == null) {
        break missingId;
      }

      id = R.id.profile_leave;
      FontTextView profileLeave = rootView.findViewById(id);
      if (profileLeave == null) {
        break missingId;
      }

      id = R.id.profile_leave_divider;
      // Found as a plain View so it can be wrapped. The null check comes before
      // DividerBinding2.bind, so a missing divider is reported with its own id.
      View profileLeaveDivider = rootView.findViewById(id);
      if (profileLeaveDivider == null) {
        break missingId;
      }
      DividerBinding2 binding_profileLeaveDivider = DividerBinding2.bind(profileLeaveDivider);

      id = R.id.profile_leave_row;
      LinearLayout profileLeaveRow = rootView.findViewById(id);
      if (profileLeaveRow == null) {
        break missingId;
      }

      id = R.id.profile_mood;
      ImageView profileMood = rootView.findViewById(id);
      if (profileMood == null) {
        break missingId;
      }

      id = R.id.profile_my_details;
      FontTextView profileMyDetails = rootView.findViewById(id);
      if (profileMyDetails == null) {
        break missingId;
      }

      id = R.id.profile_my_details_row;
      LinearLayout profileMyDetailsRow = rootView.findViewById(id);
      if (profileMyDetailsRow == null) {
        break missingId;
      }

      id = R.id.profile_my_payslips;
      FontTextView profileMyPayslips = rootView.findViewById(id);
      if (profileMyPayslips == null) {
        break missingId;
      }

      id = R.id.profile_my_payslips_row;
      LinearLayout profileMyPayslipsRow = rootView.findViewById(id);
      if (profileMyPayslipsRow == null) {
        break missingId;
      }

      id = R.id.profile_name;
      FontTextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_other_documents;
      FontTextView profileOtherDocuments = rootView.findViewById(id);
      if (profileOtherDocuments == null) {
        break missingId;
      }

      id = R.id.profile_payment_summaries;
      FontTextView profilePaymentSummaries = rootView.findViewById(id);
      if (profilePaymentSummaries == null) {
        break missingId;
      }

      id = R.id.profile_payment_summaries_row;
      LinearLayout profilePaymentSummariesRow = rootView.findViewById(id);
      if (profilePaymentSummariesRow == null) {
        break missingId;
      }

      id = R.id.profile_position;
      FontTextView profilePosition = rootView.findViewById(id);
      if (profilePosition == null) {
        break missingId;
      }

      id = R.id.profile_super_funds;
      FontTextView profileSuperFunds = rootView.findViewById(id);
      if (profileSuperFunds == null) {
        break missingId;
      }

      id = R.id.profile_super_funds_row;
      LinearLayout profileSuperFundsRow = rootView.findViewById(id);
      if (profileSuperFundsRow == null) {
        break missingId;
      }

      id = R.id.profile_unavailability;
      FontTextView profileUnavailability = rootView.findViewById(id);
      if (profileUnavailability == null) {
        break missingId;
      }

      id = R.id.profile_unavailability_row;
      LinearLayout profileUnavailabilityRow = rootView.findViewById(id);
      if (profileUnavailabilityRow == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is used. This step can fail only through the cast,
      // which throws ClassCastException if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.super_view;
      LinearLayout superView = rootView.findViewById(id);
      if (superView == null) {
        break missingId;
      }

      id = R.id.txt_p45;
      FontTextView txtP45 = rootView.findViewById(id);
      if (txtP45 == null) {
        break missingId;
      }

      id = R.id.txt_p45_row;
      LinearLayout txtP45Row = rootView.findViewById(id);
      if (txtP45Row == null) {
        break missingId;
      }

      id = R.id.txt_p60;
      FontTextView txtP60 = rootView.findViewById(id);
      if (txtP60 == null) {
        break missingId;
      }

      id = R.id.txt_p60_row;
      LinearLayout txtP60Row = rootView.findViewById(id);
      if (txtP60Row == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order exactly. Because many neighbouring
      // parameters share a type, swapping two of them still compiles but binds the wrong view to a
      // field.
      return new ProfileBinding((ScrollView) rootView, earningCertificateView, irasView,
          kiwiSaverView, p45View, p60View, paymentSummaryView, profileBankAccounts,
          profileBankAccountsRow, profileDocumentsBadge, profileEarningCertificate,
          profileEarningCertificateRow, profileEmergencyContacts, profileEmergencyContactsRow,
          profileHeader, profileImage, profileImageEdit, profileImageLayout, profileIras,
          profileIrasRow, profileKiwiSaver, profileKiwiSaverRow, profileLayoutOtherDocuments,
          profileLeave, binding_profileLeaveDivider, profileLeaveRow, profileMood,
          profileMyDetails, profileMyDetailsRow, profileMyPayslips, profileMyPayslipsRow,
          profileName, profileOtherDocuments, profilePaymentSummaries, profilePaymentSummariesRow,
          profilePosition, profileSuperFunds, profileSuperFundsRow, profileUnavailability,
          profileUnavailabilityRow, scrollView, superView, txtP45, txtP45Row, txtP60, txtP60Row);
    }
    // Reached only through a break, with id holding the last id assigned. A missing profile_mood,
    // for example, gives a message ending in id/profile_mood.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
