/*
 * Runtime-readable type annotation whose single required value is attached to an entity class.
 */
package cn.solrania.halodb.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface HaloEntity {
	String value();
}
