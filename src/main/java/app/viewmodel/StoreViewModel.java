/*
 * A ViewModel that owns a sparse list of values and releases them when cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collection.SparseList;

import com.google.android.gms.internal.ads.W9;

import factory.ViewModelFactory;

public final class StoreViewModel extends ViewModel {

    public static final ViewModelFactory FACTORY = new ViewModelFactory(1);
    public final SparseList store = new SparseList();

    @Override
    public final void onCleared() {
        SparseList list = this.store;
        int size = list.size;
        // Each stored value is passed to W9.w before the slots are emptied.
        for (int i = 0; i < size; i++) {
            W9.w(list.values[i]);
        }
        Object[] values = list.values;
        // Nulling the slots and zeroing size drops every reference and leaves the list empty.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        list.size = 0;
    }
}
