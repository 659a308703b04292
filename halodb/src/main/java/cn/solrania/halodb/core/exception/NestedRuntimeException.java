/*
 * Abstract unchecked base for HaloDB exceptions, built from a message alone or a message plus the
 * wrapped cause.
 */
package cn.solrania.halodb.core.exception;

/**
 * <p>
 * HaloDB 运行时异常的基类
 * </p>
 */
public abstract class NestedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -4305128371295405466L;

    public NestedRuntimeException(String msg) {
        super(msg);
    }

    public NestedRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
