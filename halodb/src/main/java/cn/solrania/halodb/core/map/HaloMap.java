package cn.solrania.halodb.core.map;

import cn.solrania.halodb.core.constant.HaloConstant;
import cn.solrania.halodb.utils.map.HHashMap;
import cn.solrania.halodb.utils.map.HLinkedHashMap;

import java.util.Map;

/**
 * 实体
 */
public class HaloMap extends HLinkedHashMap<String, Object> implements Map<String, Object> {
    private static final long serialVersionUID = -6169144882263038794L;
    private String select;//select语句
    /**
     * The counters only grow within one instance and supply the numbers for stored addOrder and
     * addGroup keys.
     */
    private int addOrder = 0;// 加 order的个数
    private int addGroup = 0;// 加 group的个数

    private Map<String, Object> viewParams = new HHashMap<>();// 参数显示
    private Map<String, Boolean> updateNullMap = new HHashMap<>();//哪些字段不为空为null

    /**
     * 构造函数
     */
    public HaloMap() {
    }

    /**
     * 构造函数
     *
     * @param map 初始化map
     */
    public HaloMap(Map<String, Object> map) {
        // A null map gives an empty HaloMap. Entries go through set, so instruction keys are
        // renumbered here too.
        if (null == map) {//判空
            map = new HaloMap();
        }
        for (Entry<String, Object> entry : map.entrySet()) {
            this.set(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 放入
     *
     * @param map 实体map
     * @return HaloMap 实体map
     */
    public HaloMap setAll(Map<String, Object> map) {
        if (null == map) {//判空
            map = new HaloMap();
        }
        for (Entry<String, Object> entry : map.entrySet()) {
            this.set(entry.getKey(), entry.getValue());
        }
        return this;
    }


    /**
     * HaloMap 特用put不可用
     *
     * @param key   key
     * @param value 参数
     * @return HaloMap
     */
    @Override
    public HaloMap set(String key, Object value) {
        // Keys starting with addOrder are stored as addOrder1, addOrder2, ... in call order, so
        // orders never overwrite each other. For example, addOrder("a","b") stores addOrder1=a and
        // addOrder2=b.
        if (key.startsWith(HaloConstant.Instruction.ADDORDER)) {
            addOrder++;
            super.put(HaloConstant.Instruction.ADDORDER + addOrder, value);
            return this;
        }
        // addGroup keys are numbered the same way, with their own counter.
        if (key.startsWith(HaloConstant.Instruction.ADDGROUP)) {
            addGroup++;
            super.put(HaloConstant.Instruction.ADDGROUP + addGroup, value);
            return this;
        }
        // Any other key, including addBegin and addEnd, overwrites its earlier value.
        super.put(key, value);
        return this;
    }

    /**
     * 补set
     *
     * @param key   key
     * @param value 参数
     * @return HaloMap
     */
    public HaloMap sets(String key, Object... value) {
        // The whole varargs array is stored as one value, not one entry per element.
        return this.set(key, value);
    }

    /**
     * 执行自定义sql语句
     *
     * @param sqlId sql标识
     * @param value 参数
     * @return HaloMap
     */
    public HaloMap setSql(String sqlId, Object value) {
        // The key is sqlId plus "_sql", so setSql("find", v) stores under find_sql.
        return this.set(sqlId + HaloConstant.SQLFLAG, value);
    }

    /**
     * 执行自定义sql语句
     *
     * @param sqlId sql标识
     * @return HaloMap
     */
    public HaloMap addSql(String sqlId) {
        // Adds the key with a null value.
        return this.set(sqlId + HaloConstant.SQLFLAG, null);
    }

    @Override
    public HaloMap put(String key, Object value) {
        // Blocked so that every insert goes through set and its key numbering.
        throw new RuntimeException("不允许使用put！！");
    }

    /**
     * addOrder
     *
     * @param orders 排序的字段名
     * @return HaloMap
     */
    public HaloMap addOrder(String... orders) {
        for (String order : orders) {
            this.set(HaloConstant.Instruction.ADDORDER, order);
        }
        return this;
    }

    /**
     * addGroup
     *
     * @param groups 分组的字段名
     * @return HaloMap
     */
    public HaloMap addGroup(String... groups) {
        for (String group : groups) {
            this.set(HaloConstant.Instruction.ADDGROUP, group);
        }
        return this;
    }

    /**
     * addBegin
     *
     * @param value 字段名
     * @return HaloMap
     */
    public HaloMap addBegin(Object value) {
        // The key is fixed, so a later call replaces the earlier value.
        this.set(HaloConstant.Instruction.ADDBEGIN, value);
        return this;
    }

    /**
     * addEnd
     *
     * @param value 字段名
     * @return HaloMap
     */
    public HaloMap addEnd(Object value) {
        this.set(HaloConstant.Instruction.ADDEND, value);
        return this;
    }

    /**
     * 获取select语句
     *
     * @return String 自定义select语句
     */
    public String getSelect() {
        return select;
    }

    /**
     * 自定义select语句
     *
     * @param select 自定义select语句
     * @return HaloMap
     */
    public HaloMap setSelect(String select) {
        this.select = select;
        return this;
    }

    /**
     * 获取参数显示类型
     *
     * @return Map<String, Object> 参数显示类型
     */
    public Map<String, Object> getViewParams() {
        return viewParams;
    }

    /**
     * 参数显示类型
     *
     * @param key   key
     * @param value 值
     * @return HaloMap 参数显示类型
     */
    public HaloMap setViewParam(String key, Object value) {
        this.viewParams.put(key, value);
        return this;
    }

    /**
     * 哪些字段不为空为null
     *
     * @return Map<String, Boolean> 哪些字段不为空为null
     */
    public Map<String, Boolean> getUpdateNullMap() {
        return updateNullMap;
    }

    /**
     * 哪些字段不为空为null
     *
     * @param fieldName 字段名
     * @return HaloMap 哪些字段不为空为null
     */
    public HaloMap setUpdateNullFields(String... fieldName) {
        for (String s : fieldName) {
            // Repeating a name just sets true again.
            this.updateNullMap.put(s, true);
        }
        return this;
    }
}
