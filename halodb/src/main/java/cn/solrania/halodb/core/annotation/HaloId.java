/*
 * Runtime-readable field annotation marking the id field; auto defaults to true.
 */
package cn.solrania.halodb.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HaloId {
	boolean auto() default true;
}
