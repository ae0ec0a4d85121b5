/*
 * Builds one RecyclerView page for a source type. newInstance packs the arguments, and
 * onCreateView reads the source type back and attaches an adapter that starts empty. It then
 * refills the adapter whenever the view model's posts change. The view model comes from a factory
 * bound to the source type and is scoped to this fragment, so each new fragment gets its own load
 * even for the same type. Row clicks come back to onItemClick because this fragment is passed to
 * the adapter as its listener.
 */
package org.telsavik.news.ui.postrecycler;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.telsavik.news.R;
import org.telsavik.news.data.model.Post;
import org.telsavik.news.ui.postrecycler.adapter.ItemClickListener;
import org.telsavik.news.ui.postrecycler.adapter.RecyclerViewAdapter;
import org.telsavik.news.ui.postrecycler.viewmodel.RecyclerViewModel;
import org.telsavik.news.ui.postrecycler.viewmodel.RecyclerViewModelFactory;

/**
 * Lists the posts of one source type; a click on a row shows that post.
 */
public class PostRecyclerFragment extends Fragment implements ItemClickListener {
    private static final String TAG = "PostRecyclerFragment";
    private static final String ARG_PAGE = "page";
    private static final String ARG_SOURCETYPE = "sourcetype";
    private static final String ARG_TITLE = "title";

    /**
     * Only the source type is read back in this class; page and title are stored but not used
     * here.
     */
    public static PostRecyclerFragment newInstance(int page, int sourcetype, String title) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putInt(ARG_SOURCETYPE, sourcetype);
        args.putString(ARG_TITLE, title);
        PostRecyclerFragment fragment = new PostRecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments is null for a fragment built without newInstance, so this line relies on
        // that factory.
        int sourcetype = getArguments().getInt(ARG_SOURCETYPE);
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_post_recycler, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is empty until the first posts arrive, so the page shows no rows before then.
        // The adapter also receives the source type, because rows of different types are labelled
        // differently.
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, new ArrayList<Post>(), sourcetype);
        recyclerView.setAdapter(adapter);

        // ViewPager destroys and recreates page views, so the posts are observed with the view's
        // lifecycle, while the view model, and its load, outlive the view.
        RecyclerViewModel viewModel = new ViewModelProvider(this, new RecyclerViewModelFactory(sourcetype)).get(RecyclerViewModel.class);
        viewModel.getPosts().observe(getViewLifecycleOwner(), new Observer<List<Post>>() {
            @Override
            public void onChanged(List<Post> posts) {
                // Runs on the main thread for the value posted by the loader thread. If the load
                // failed, it is never called and the list stays empty.
                adapter.refillFeedListItem(posts);
            }
        });
        return recyclerView;
    }

    @Override
    public void onItemClick(int position, Post post, ImageView imageView) {
        // The dialog reuses the clicked row's current drawable as its icon, alongside the post's
        // title and body.
        new AlertDialog.Builder(getContext())
                .setIcon(imageView.getDrawable())
                .setTitle(post.getTitle())
                .setMessage(post.getBody())
                .show();
    }
}
