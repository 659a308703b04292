package cn.solrania.halodb.core.dialect;

/**
 * <p>
 * Dialect 接口
 * </p>
 *
 */
public interface Dialect {
    /**
     * 获得 findByPage sql
     *
     * @param sql      sql
     * @param beginNo  起始位置
     * @param rowCount 条数
     * @return 分页sql
     */
    String getPageSql(String sql, int beginNo, int rowCount);
}
