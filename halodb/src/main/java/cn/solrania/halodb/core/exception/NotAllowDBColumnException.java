/*
 * Unchecked exception that carries only a message and has no constructor that takes a cause.
 */
package cn.solrania.halodb.core.exception;

/**
 * <p>
 * 实体表映射字段异常
 * </p>
 */
public class NotAllowDBColumnException extends NestedRuntimeException {

    private static final long serialVersionUID = 7111835253055225242L;

    public NotAllowDBColumnException(String msg) {
        super(msg);
    }

}
