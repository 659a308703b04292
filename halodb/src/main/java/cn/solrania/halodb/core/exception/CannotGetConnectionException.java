/*
 * Unchecked exception that carries a message and the SQLException raised while getting a
 * connection.
 */
package cn.solrania.halodb.core.exception;

import java.sql.SQLException;

/**
 * <p>
 * CannotGetConnectionException
 * </p>
 */
public class CannotGetConnectionException extends NestedRuntimeException {

    private static final long serialVersionUID = 1L;

    public CannotGetConnectionException(String msg, SQLException ex) {
        super(msg, ex);
    }
}
