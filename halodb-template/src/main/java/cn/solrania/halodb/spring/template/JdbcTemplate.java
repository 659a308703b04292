package cn.solrania.halodb.spring.template;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * 非简单crud的sql操作在这里声明
 */
public interface JdbcTemplate {

    /**
     * 插入
     */
    <T> T insert(String sql, ResultSetExtractor<T> extractor, Object... obs);

    /**
     * 新增，或更新
     */
    int update(String sql, Object... obs);

    /**
     * 查询sql
     */
    <T> T query(String sql, ResultSetExtractor<T> extractor, Object... obs);

    /**
     * 查询，sp
     */
    <T> T queryProc(String sql, ResultSetExtractor<T> extractor, Object... obs);
}
