// Stands in for FirebaseUI Storage's Glide loader (FirebaseImageLoader.Factory), merged into the app
// under this name and not served: Glide loads a StorageReference as the stream of its file.
package loaders;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StorageLoaderFactory implements ModelLoaderFactory<StorageReference, InputStream> {

    public StorageLoaderFactory(int kind) {
    }

    @NonNull
    @Override
    public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
        return new ModelLoader<StorageReference, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(@NonNull StorageReference ref, int width, int height, @NonNull Options options) {
                return new LoadData<>(new ObjectKey(ref.toString()), new Fetcher(ref));
            }

            @Override
            public boolean handles(@NonNull StorageReference ref) {
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final StorageReference ref;

        Fetcher(StorageReference ref) {
            this.ref = ref;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // Reads the whole file into memory with getBytes and blocks until it arrives,
                // where FirebaseUI's fetcher opens a stream task with getStream and hands back
                // that stream.
                callback.onDataReady(new ByteArrayInputStream(Tasks.await(ref.getBytes(Long.MAX_VALUE))));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        /**
         * Does nothing here, so a load already waiting in getBytes runs to the end, while
         * FirebaseUI's fetcher cancels its stream task.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
