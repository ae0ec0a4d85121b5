/*
 * Starts a one-off background thread in the constructor that fetches the posts of one type, parses
 * the JSON array into Post objects and posts the list to LiveData, which observers read through
 * getPosts. The load runs once per instance, so a recreated view that gets the same view model
 * back does not fetch again.
 */
package org.telsavik.news.ui.postrecycler.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.telsavik.news.Application;
import org.telsavik.news.R;
import org.telsavik.news.data.model.Post;

/**
 * Loads the posts of one source type from the posts server on a background thread.
 */
public class RecyclerViewModel extends ViewModel {

    private static final String TAG = "RecyclerViewModel";
    private final MutableLiveData<List<Post>> posts = new MutableLiveData<>();

    public RecyclerViewModel(int sourcetype) {
        // The type is appended as a query: source type 2 gives the server URL followed by ?type=2.
        // The resource is read on the calling thread, before the worker starts.
        final String url = Application.getContext().getString(R.string.server_url) + "?type=" + sourcetype;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // postValue is needed because this runs off the main thread, where setValue
                    // throws.
                    posts.postValue(load(url));
                } catch (IOException | JSONException e) {
                    // The list keeps no value, so it stays empty.
                    Log.e(TAG, "Could not load " + url, e);
                }
            }
        }).start();
    }

    public LiveData<List<Post>> getPosts() {
        return posts;
    }

    private static List<Post> load(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // response body as one token.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<Post> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getString throws JSONException if any of the three keys is missing, which drops
                // the whole list rather than just that post.
                result.add(new Post(item.getString("title"), item.getString("body"), item.getString("sport")));
            }
            return result;
        } finally {
            // Runs after the stream is closed, including when reading or parsing throws.
            connection.disconnect();
        }
    }
}
