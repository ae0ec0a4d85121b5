package org.telsavik.news.ui.postrecycler.adapter;

import android.widget.ImageView;

import org.telsavik.news.data.model.Post;

/**
 * Interface to listen item click event
 */
public interface ItemClickListener {
    /**
     * position is read at click time, so it can be RecyclerView.NO_POSITION while the list is
     * being laid out again.
     */
    void onItemClick(int position, Post post, ImageView imageView);
}
