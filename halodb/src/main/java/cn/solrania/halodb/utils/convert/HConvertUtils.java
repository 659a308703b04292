package cn.solrania.halodb.utils.convert;

import java.math.BigDecimal;

/**
 * 类型转换帮助类
 */
public class HConvertUtils {

    /**
     * 转为Integer
     *
     * @param value 数字或数字字符串
     * @return Integer，null时为null
     */
    public static Integer toInteger(Object value) {
        return null == value ? null : toDecimal(value).intValue();
    }

    /**
     * Converts a value to the type of the field it goes into: Integer, Long, Double, BigDecimal,
     * Boolean or String. A value that already is of that type, or of another type, is returned
     * as it is.
     *
     * @param value 值
     * @param type  目标类型
     * @return 转换后的值
     */
    public static Object convert(Object value, Class<?> type) {
        if (null == value || type.isInstance(value)) {
            return value;
        }
        if (type == Integer.class || type == int.class) {
            return toInteger(value);
        }
        if (type == Long.class || type == long.class) {
            return toDecimal(value).longValue();
        }
        if (type == Double.class || type == double.class) {
            return toDecimal(value).doubleValue();
        }
        if (type == BigDecimal.class) {
            return toDecimal(value);
        }
        if (type == Boolean.class || type == boolean.class) {
            return value instanceof Number ? toDecimal(value).signum() != 0 : Boolean.valueOf(value.toString().trim());
        }
        return type == String.class ? value.toString() : value;
    }

    private static BigDecimal toDecimal(Object value) {
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString().trim());
    }

}
