package app.quotes;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Built when the class is first loaded, so Firebase has to be initialised before that happens.
 */
public abstract class StorageHolder {
    /**
     * Root reference of the default Firebase Storage bucket, shared by the download tasks.
     */
    public static final StorageReference storage = FirebaseStorage.getInstance().getReference();
}
