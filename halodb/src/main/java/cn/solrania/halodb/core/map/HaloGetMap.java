/*
 * Gives one result row its own map type, adding no behaviour.
 */
package cn.solrania.halodb.core.map;

import cn.solrania.halodb.utils.map.HMyLinkedHashMap;

/**
 * 单行结果：列标签 → 值，按结果集的列顺序
 */
public class HaloGetMap extends HMyLinkedHashMap {
    private static final long serialVersionUID = 5390417658246023011L;
}
