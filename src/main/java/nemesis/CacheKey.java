/*
 * Value key over an Api, its options and a string tag, for use in hashed collections. The hash is
 * computed once from all three at construction, and equality compares the same three fields
 * through StringDecoder.objectsEqual.
 */
package nemesis;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

/**
 * Key combining a {@code key}, its {@code options} and a {@code tag}.
 */
public final class CacheKey {

  public final Api key;
  public final Api.ApiOptions options;
  public final String tag;

  /**
   * Cached once because all three inputs are final; Arrays.hashCode treats a null element as 0.
   */
  public final int hash;

  public CacheKey(Api key, Api.ApiOptions options, String tag) {
    this.key = key;
    this.options = options;
    this.tag = tag;
    hash = Arrays.hashCode(new Object[] {this.key, this.options, this.tag});
  }

  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (other == this) {
      return true;
    }
    if (!(other instanceof CacheKey)) {
      return false;
    }
    CacheKey that = (CacheKey) other;
    return StringDecoder.objectsEqual(this.key, that.key)
        && StringDecoder.objectsEqual(this.options, that.options)
        && StringDecoder.objectsEqual(this.tag, that.tag);
  }

  @Override
  public int hashCode() {
    return hash;
  }
}
