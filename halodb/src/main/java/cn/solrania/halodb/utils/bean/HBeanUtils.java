package cn.solrania.halodb.utils.bean;

import cn.solrania.halodb.utils.convert.HConvertUtils;

import java.lang.reflect.Field;

/**
 * 实体帮助类
 */
public class HBeanUtils {

    /**
     * Sets the named field of the bean, declared in its class or a superclass, with the value
     * converted to the field's type by HConvertUtils.convert.
     *
     * @param bean  实体
     * @param name  属性名
     * @param value 值
     */
    public static void setProperty(Object bean, String name, Object value) {
        for (Class<?> type = bean.getClass(); null != type; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(bean, HConvertUtils.convert(value, field.getType()));
                return;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + name);
    }

}
