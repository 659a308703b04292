/*
 * Runtime-readable marker annotation for fields; it has no attributes and only its presence
 * counts.
 */
package cn.solrania.halodb.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface HaloExclusion {
}
