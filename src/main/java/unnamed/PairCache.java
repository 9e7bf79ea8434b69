/*
 * Caches CachedPair objects by string key, building each from a two-value source the first time
 * its key is added and keeping it afterwards. Reads and adds lock the cache instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzfcd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PairCache {

  public final Map entries = new HashMap();

  public final synchronized CachedPair get(String key) {
    return (CachedPair) this.entries.get(key);
  }

  /**
   * Keys are tried in list order and the first cached pair wins; null if none match.
   */
  public final CachedPair findFirst(List iterable) {
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      CachedPair pair = get((String) it.next());
      if (pair != null) {
        return pair;
      }
    }
    return null;
  }

  public final String getValueString(String key) {
    CachedPair pair = get(key);
    if (pair != null) {
      zzbwf value = pair.second;
      if (value != null) {
        return value.toString();
      }
    }
    // Falls back when the key is absent or its second value is null.
    return "";
  }

  public final synchronized void addFromSource(String key, TwoValueSource twoValueSource) {
    // An existing entry is never replaced; if the source throws zzfcd nothing is stored, so a
    // later call can try again.
    if (!this.entries.containsKey(key)) {
      try {
        zzbwf firstValue = twoValueSource.first();
        zzbwf secondValue = twoValueSource.second();
        this.entries.put(key, new CachedPair(key, firstValue, secondValue));
      } catch (zzfcd unused) {
      }
    }
  }

  public final synchronized void addFromSourceV2(String key, ValueSourceV2 valueSourceV2) {
    if (this.entries.containsKey(key)) {
      return;
    }
    zzbwf firstValue;
    zzbwf secondValue;
    try {
      firstValue = valueSourceV2.first();
      secondValue = valueSourceV2.second();
    } catch (Throwable unused) {
      return;
    }
    this.entries.put(key, new CachedPair(key, firstValue, secondValue));
  }
}
