package cn.solrania.halodb.core.dialect;

import cn.solrania.halodb.utils.string.HStringUtils;

/**
 * <p>
 * MySQLDialect
 * </p>
 *
 */
public class MySQLDialect implements Dialect {
    @Override
    public String getPageSql(String sql, int beginNo, int rowCount) {
        // MySQL limit takes offset,count: beginNo 20 and rowCount 10 give rows 21 to 30.
        return HStringUtils.format("{0} limit {1},{2} ", sql, beginNo, rowCount);
    }
}
