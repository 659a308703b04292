package cn.solrania.halodb.utils.map;

import java.util.Map;

/**
 * 使常用的map可以按放入顺序排列
 */
public class HMyLinkedHashMap extends HLinkedHashMap<String, Object> implements Map<String, Object> {
    private static final long serialVersionUID = 3409416404907094871L;

    /**
     * 构造函数
     */
    public HMyLinkedHashMap() {
    }

    /**
     * 构造函数
     *
     * @param map 初始化map
     */
    public HMyLinkedHashMap(Map<String, Object> map) {
        // A null map gives an empty map. Entries are copied in the source map's iteration order.
        if (null == map) {//判空
            map = new HMyHashMap();
        }
        for (Entry<String, Object> entry : map.entrySet()) {
            this.set(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 放入数据 链式编程
     *
     * @param key   key
     * @param value 实体
     * @return HMyLinkedHashMap
     */
    @Override
    public HMyLinkedHashMap set(String key, Object value) {
        // Stores through super.put, so an existing key keeps its first position.
        super.put(key, value);
        return this;
    }

    /**
     * 放入数据 链式编程
     *
     * @param key   key
     * @param value 实体
     * @return HMyLinkedHashMap
     */
    @Override
    public HMyLinkedHashMap put(String key, Object value) {
        // Returns this instead of the previous value, unlike LinkedHashMap.put.
        return this.set(key, value);
    }
}
