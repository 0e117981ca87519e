// Stand-in for AndroidX SimpleArrayMap (decompiled as s.g_2; e indexOfKey), kept in a framework ArrayMap.
package s;

import android.util.ArrayMap;

public class g_2<K, V> {
    final ArrayMap<K, V> map = new ArrayMap<>();

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public int e(Object key) {
        return map.indexOfKey(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }
}
