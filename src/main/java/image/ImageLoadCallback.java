package image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image request's listener that only hears whether the image came or failed; the request itself
 * still puts the result into its view.
 */
public interface ImageLoadCallback<T> extends RequestListener<T> {
    void onLoadSuccess(T resource);

    void onLoadFailed();

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onLoadSuccess(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }
}
