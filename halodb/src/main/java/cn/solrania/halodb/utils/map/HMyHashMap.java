package cn.solrania.halodb.utils.map;

import java.util.Map;

/**
 * 使常用的map可以链式编程
 */
public class HMyHashMap extends HHashMap<String, Object> implements Map<String, Object> {
    private static final long serialVersionUID = 198382668771840146L;

    /**
     * 构造函数
     */
    public HMyHashMap() {
    }

    /**
     * 构造函数
     *
     * @param map 初始化map
     */
    public HMyHashMap(Map<String, Object> map) {
        // A null map gives an empty map. Entries are copied one by one through set.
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
     * @return HMyHashMap
     */
    @Override
    public HMyHashMap set(String key, Object value) {
        // Always stores through super.put and returns this.
        super.put(key, value);
        return this;
    }

    /**
     * 放入数据 链式编程
     *
     * @param key   key
     * @param value 实体
     * @return HMyHashMap
     */
    @Override
    public HMyHashMap put(String key, Object value) {
        // Returns this instead of the previous value, unlike HashMap.put.
        return this.set(key, value);
    }

}
