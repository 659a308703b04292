package cn.solrania.halodb.utils.array;

/**
 * 数组帮助类
 */
public class HArrayUtils {

    /**
     * 是否是空数组
     *
     * @param array T[]
     * @return true为空
     */
    public static boolean isEmpty(Object[] array) {
        // Both null and zero length count as empty; null elements do not.
        return array == null || array.length == 0;
    }

}
