/*
 * Wraps any non-null object as a cache key, using its string form for the disk-cache digest and
 * its own equals and hashCode for in-memory comparison.
 */
package cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * An immutable signature class that contains an {@link Object} to be used in
 * {@link Key#updateDiskCacheKey(MessageDigest)}.
 */
public final class ObjectKey implements Key {

  public final Object object;

  public ObjectKey(Object object) {
    this.object = Objects.requireNonNull(object, "Argument must not be null");
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    // Only toString reaches the digest, encoded with the Key interface's CHARSET, so objects with
    // equal strings share a disk-cache digest.
    digest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }
}
