package cn.solrania.halodb.utils.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使常用的map可以链式编程
 */
public class HLinkedHashMap<K, V> extends LinkedHashMap<K, V> implements Map<K, V> {
    private static final long serialVersionUID = -7709853214708221134L;

    /**
     * 构造函数
     */
    public HLinkedHashMap() {
    }

    /**
     * 构造函数
     *
     * @param map 初始化map
     */
    public HLinkedHashMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    /**
     * 放入数据 链式编程
     *
     * @param key   key
     * @param value 值
     * @return HLinkedHashMap
     */
    public HLinkedHashMap<K, V> set(K key, V value) {
        // Insertion order is kept, and setting an existing key again keeps its first position;
        // returns this for chaining.
        super.put(key, value);
        return this;
    }
}
