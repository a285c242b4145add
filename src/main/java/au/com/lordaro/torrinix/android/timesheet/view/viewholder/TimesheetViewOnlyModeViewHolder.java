/*
 * A list row for the view-only timesheet hint that shows the item's title and body and passes a
 * tap on its button to the list's click callback. Construction inflates the layout and binds the
 * three annotated fields through ButterKnife; setContent then fills them each time the row is
 * shown.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetHintAccessLevelItem;
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder;
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TimesheetViewOnlyModeViewHolder extends ItemViewHolder<TimesheetHintAccessLevelItem> {

  /**
   * ButterKnife sets these package-visible fields from the ids named in the annotations; they stay
   * null until the bind call in the constructor.
   */
  @BindView(R.id.txt_ok)
  TextView txt;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.txt_body)
  TextView txtBody;

  public TimesheetViewOnlyModeViewHolder(LayoutInflater inflater, ViewGroup parent) {
    super(inflater, R.layout.timesheet_view_only_mode, parent);
    // Binding must follow super, because itemView exists only once the base holder has inflated
    // the layout.
    ButterKnife.bind(this, itemView);
  }

  @Override
  protected void setContent(final TimesheetHintAccessLevelItem item, final OnItemClick onItemClicked) {
    txtTitle.setText(item.getTitle());
    txtBody.setText(item.getBody());
    // Each setContent call installs a fresh listener, replacing the previous one, so a recycled
    // row reports to the current callback.
    txt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a callback the tap does nothing; the position is read at click time, not when
        // the content was set.
        if (onItemClicked != null) {
          onItemClicked.onButtonClick(getAdapterPosition());
        }
      }
    });
  }

}
