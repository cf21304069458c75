/*
 * Extends a wrapped cache key with an int, feeding both into the disk-cache digest and into
 * equality and hashing.
 */
package cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * An immutable class to pass an int to {@link Key#updateDiskCacheKey(MessageDigest)}.
 */
public final class DigestedIntKey implements Key {
  public final Key key;

  public final int signature;

  public DigestedIntKey(int signature, Key key) {
    this.signature = signature;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // Runs after the wrapped key, so the digest gets that key's bytes and then the int's four
    // big-endian bytes; signature 1 adds 00 00 00 01.
    messageDigest.update(ByteBuffer.allocate(4).putInt(signature).array());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DigestedIntKey)) {
      return false;
    }
    DigestedIntKey other = (DigestedIntKey) o;
    return signature == other.signature && key.equals(other.key);
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, signature);
  }
}
