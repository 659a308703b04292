package cn.solrania.halodb.utils.map;

import java.util.HashMap;
import java.util.Map;

/**
 * 使常用的map可以链式编程
 */
public class HHashMap<K, V> extends HashMap<K, V> implements Map<K, V> {
    private static final long serialVersionUID = -7709853214708221134L;

    /**
     * 构造函数
     */
    public HHashMap() {
    }

    /**
     * 构造函数
     *
     * @param map 初始化map
     */
    public HHashMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    /**
     * 放入数据 链式编程
     *
     * @param key   key
     * @param value 值
     * @return HHashMap
     */
    public HHashMap<K, V> set(K key, V value) {
        // Same as put, but returns this instead of the previous value, so calls can chain.
        super.put(key, value);
        return this;
    }

}
