/*
 * Binds Post items to card rows in a RecyclerView and passes card taps to an ItemClickListener.
 * The constructor fixes the listener, the first list and a source type. refillFeedListItem swaps
 * in a copy of a new list and redraws every row. onBindViewHolder styles each row by source type:
 * type 8 hides the section label, centres the title beside the image and picks the image by title,
 * while any other type picks the section label and image from the post's sport. CustomViewHolder
 * caches the four views that each binding writes.
 */
package org.telsavik.news.ui.postrecycler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.telsavik.news.R;
import org.telsavik.news.data.model.Post;

/**
 * RecycleView.Adapter used to provide views representing Card data
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.CustomViewHolder> {

    private static final String TAG = "RecyclerViewAdapter";
    private final ItemClickListener itemClickListener;
    /**
     * The rows shown. The constructor may leave this null, and getItemCount then reports zero
     * rows.
     */
    private List<Post> feedItemList;

    /**
     * Chooses the binding style: 8 selects the title-based layout, and any other value selects the
     * sport-based one.
     */
    private int sourcetype;

    /**
     * See {@link ItemClickListener} for more information
     *
     * @param itemClick    Listens item click event
     * @param feedItemList List of items (Cards)
     */
    public RecyclerViewAdapter(ItemClickListener itemClick, List<Post> feedItemList, int sourcetype) {
        this.itemClickListener = itemClick;
        this.feedItemList = feedItemList;
        this.sourcetype = sourcetype;
    }

    /**
     * Clear current cards and loads new cards
     *
     * @param feedItemList New card list to load
     */
    public void refillFeedListItem(List<Post> feedItemList) {
        // Copying into a new list means later changes to the caller's list do not reach the rows
        // until refill is called again.
        this.feedItemList = new ArrayList<>();
        for (Post post : feedItemList) {
            this.feedItemList.add(post);
        }
        // Rebinds every visible row, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the inflater does not apply the layout params
        // from the root of the row XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, int i) {
        final Post feedItem = feedItemList.get(i);

        // Rows are recycled, so the default cases below clear the image, and the label in the
        // sport branch, so a reused row does not keep the previous post's values.
        if (sourcetype == 8) {
            customViewHolder.razdelText.setVisibility(View.GONE);
            // The title fills the width to the right of the card image. END_OF is given alongside
            // RIGHT_OF so that the placement also follows the layout direction.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cardbg);
            layoutParams.addRule(RelativeLayout.END_OF, R.id.cardbg);
            customViewHolder.titleText.setLayoutParams(layoutParams);
            customViewHolder.titleText.setGravity(Gravity.CENTER);

            // The image is picked by exact title. Any other title shows no image, and a null title
            // throws, because switching on a null string throws.
            switch (feedItem.getTitle()) {
                case "Saturn":
                    customViewHolder.imageView.setImageResource(R.drawable.youpi);
                    break;
                case "Mostbet":
                    customViewHolder.imageView.setImageResource(R.drawable.most);
                    break;
                case "1 Win":
                    customViewHolder.imageView.setImageResource(R.drawable.bb1);
                    break;
                default:
                    customViewHolder.imageView.setImageDrawable(null);
            }
        } else {

            // Sport is matched without regard to case. An unknown sport shows no label and no
            // image, and a null sport throws.
            switch (feedItem.getSport().toLowerCase()) {
                case "general":
                    customViewHolder.razdelText.setText(R.string.razdel_general);
                    customViewHolder.imageView.setImageResource(R.drawable.kom);
                    break;
                case "football":
                    customViewHolder.razdelText.setText(R.string.razdel_football);
                    customViewHolder.imageView.setImageResource(R.drawable.soc);
                    break;
                case "hockey":
                    customViewHolder.razdelText.setText(R.string.razdel_hockey);
                    customViewHolder.imageView.setImageResource(R.drawable.hock);
                    break;
                case "box":
                    customViewHolder.razdelText.setText(R.string.razdel_box);
                    customViewHolder.imageView.setImageResource(R.drawable.rokki);
                    break;
                case "basketball":
                    customViewHolder.razdelText.setText(R.string.razdel_basketball);
                    customViewHolder.imageView.setImageResource(R.drawable.basta);
                    break;
                case "tennis":
                    customViewHolder.razdelText.setText(R.string.razdel_tennis);
                    customViewHolder.imageView.setImageResource(R.drawable.tent);
                    break;
                case "voleyball":
                    customViewHolder.razdelText.setText(R.string.razdel_volleyball);
                    customViewHolder.imageView.setImageResource(R.drawable.volt);
                    break;
                default:
                    customViewHolder.razdelText.setText(null);
                    customViewHolder.imageView.setImageDrawable(null);
            }
        }

        customViewHolder.titleText.setText(feedItem.getTitle());
        customViewHolder.bodyText.setText(feedItem.getBody());

        // A new listener is set on every bind. The post is captured at bind time, but the position
        // is read at click time, so it reflects moves since binding. That position can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(customViewHolder.getAdapterPosition(), feedItem, customViewHolder.imageView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    /**
     * Finds the four child views once per inflated row, so binding does not search the view tree
     * each time. Each id must exist in list_row.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView titleText;
        protected TextView bodyText;
        protected TextView razdelText;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            this.imageView = itemView.findViewById(R.id.cardbg);
            this.titleText = itemView.findViewById(R.id.title);
            this.bodyText = itemView.findViewById(R.id.body);
            this.razdelText = itemView.findViewById(R.id.razdel);
        }
    }


}
