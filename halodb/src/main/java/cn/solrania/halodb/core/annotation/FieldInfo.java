/*
 * Runtime-readable field annotation carrying an info text and a require flag that defaults to
 * true.
 */
package cn.solrania.halodb.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldInfo {
	String info();
	boolean require() default true;
}
