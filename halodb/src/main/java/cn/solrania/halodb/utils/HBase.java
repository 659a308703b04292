/*
 * Gives each subclass a commons-logging logger.
 */
package cn.solrania.halodb.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 抽象基础工具
 */
public class HBase {
    /**
     * getClass() returns the runtime class, so the logger is named after the subclass.
     */
    protected final Log logger = LogFactory.getLog(getClass());
}
