package org.telsavik.news.ui.postrecycler.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

/**
 * "Custom" ViewModelFactory to create {@link RecyclerViewModel} with a sourcetype parameter
 */
public class RecyclerViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final int sourcetype;

    /**
     * @param sourcetype The sourcetype our {@link RecyclerViewModel} uses
     */
    public RecyclerViewModelFactory(int sourcetype) {
        this.sourcetype = sourcetype;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only RecyclerViewModel is built, and it receives the sourcetype given to the
        // constructor. Any other class yields null.
        if (modelClass == RecyclerViewModel.class) {
            // The unchecked cast holds because modelClass is RecyclerViewModel.class on this path.
            return (T) new RecyclerViewModel(sourcetype);
        }
        return null;
    }

}
