/*
 * Adapts the project's JdbcTemplate interface onto Spring's JdbcTemplate built over the given
 * DataSource. update and query delegate directly. insert and queryProc use execute with their own
 * statement creator, so that generated keys or a procedure's result set can be handed to the
 * extractor.
 */
package cn.solrania.halodb.spring.template.impl;

import cn.solrania.halodb.spring.template.JdbcTemplate;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * JdbcTemplate on Spring's own JdbcTemplate over a DataSource.
 */
public class JdbcTemplateImpl implements JdbcTemplate {

    private final org.springframework.jdbc.core.JdbcTemplate jdbcTemplate;

    public JdbcTemplateImpl(DataSource dataSource) {
        this.jdbcTemplate = new org.springframework.jdbc.core.JdbcTemplate(dataSource);
    }

    /**
     * 插入，生成的主键交给extractor
     */
    @Override
    public <T> T insert(String sql, ResultSetExtractor<T> extractor, Object... obs) {
        // RETURN_GENERATED_KEYS asks the driver to keep the keys. Values are bound in order from
        // parameter 1, and the keys ResultSet is closed once the extractor returns.
        return jdbcTemplate.execute((Connection con) -> con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS), (PreparedStatement ps) -> {
            new ArgumentPreparedStatementSetter(obs).setValues(ps);
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                return extractor.extractData(keys);
            }
        });
    }

    @Override
    public int update(String sql, Object... obs) {
        return jdbcTemplate.update(sql, obs);
    }

    @Override
    public <T> T query(String sql, ResultSetExtractor<T> extractor, Object... obs) {
        return jdbcTemplate.query(sql, extractor, obs);
    }

    /**
     * 存储过程，其结果集交给extractor
     */
    @Override
    public <T> T queryProc(String sql, ResultSetExtractor<T> extractor, Object... obs) {
        // prepareCall takes the {call ...} escape text. After execute, the current result set goes
        // to the extractor and is closed afterwards.
        return jdbcTemplate.execute((Connection con) -> con.prepareCall(sql), (CallableStatement cs) -> {
            new ArgumentPreparedStatementSetter(obs).setValues(cs);
            cs.execute();
            try (ResultSet rs = cs.getResultSet()) {
                return extractor.extractData(rs);
            }
        });
    }
}
