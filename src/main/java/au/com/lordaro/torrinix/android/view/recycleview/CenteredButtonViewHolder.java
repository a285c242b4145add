/*
 * Displays a centered button row made of a title in a given color, an optional left icon and an
 * optional divider. The constructor inflates the row layout through the base holder and then binds
 * its views. Each time the adapter binds a CenteredButtonItem, the holder updates every view and
 * resets the row's click listener.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CenteredButtonViewHolder extends ItemViewHolder {

    @BindView(R.id.txt)
    FontTextView mTxt;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.divider)
    View mDivider;

    public CenteredButtonViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.centered_btn_viewholder, parent);
        // Binding must come after super, because itemView exists only once the layout has been
        // inflated.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setContent(BaseItem item, final OnItemClick click) {
        // Fails with a ClassCastException if the adapter pairs this holder with any item other
        // than a CenteredButtonItem.
        bind((CenteredButtonItem) item, click);
    }

    protected void bind(final CenteredButtonItem item, final OnItemClick click) {
        mTxt.setText(item.getTitle());
        // getTxtColorRes is a color resource id, so it is resolved against the text view's context
        // before being applied.
        mTxt.setTextColor(ContextCompat.getColor(mTxt.getContext(), item.getTxtColorRes()));
        // A zero resource id means no icon. The image is then set to GONE so the title is centered
        // alone; a recycled row is reset as well.
        if (item.getLeftImgRes() != 0) {
            mImg.setImageResource(item.getLeftImgRes());
            mImg.setVisibility(View.VISIBLE);
        }
        else
            mImg.setVisibility(View.GONE);

        // A new listener is set on every bind, so a reused row reports its current adapter
        // position and not that of an earlier item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed, in which case taps are ignored.
                if (click != null) {
                    click.onButtonClick(getAdapterPosition());
                }
            }
        });

        mDivider.setVisibility(item.isShowDivider() ? View.VISIBLE : View.GONE);
    }
}
