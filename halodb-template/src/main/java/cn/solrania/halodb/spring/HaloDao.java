/*
 * Carries out the JDBC side of DAO operations: each hook receives SQL and its parameters and runs
 * them through the injected JdbcTemplate, and the result shaping happens here. Entity rows are
 * built by reflection and filled by matching column labels to aliasMap properties, while map rows
 * keep every column label as a key. Single-row hooks stop reading after one row and give null when
 * no row came back.
 */
package cn.solrania.halodb.spring;

import cn.solrania.halodb.core.AbstractHaloDao;
import cn.solrania.halodb.core.map.HaloGetMap;
import cn.solrania.halodb.spring.template.JdbcTemplate;
import cn.solrania.halodb.utils.bean.HBeanUtils;
import cn.solrania.halodb.utils.orm.IOrm;
import cn.solrania.halodb.utils.orm.impl.OrmImplNot;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * The DAO an application extends (class UserDao extends HaloDao&lt;User&gt;): runs every hook
 * through the injected JdbcTemplate and fills T by column label through orm.
 */
public class HaloDao<T> extends AbstractHaloDao<T> {
	@Resource
	protected JdbcTemplate jdbcTemplate;

	protected IOrm orm = new OrmImplNot();

	@Override
	protected Object insert(String sql, Object[] params) {
		// The extractor reads the first column of the first generated-key row, or gives null when
		// the driver returned no key row.
		return jdbcTemplate.insert(sql, rs -> rs.next() ? rs.getObject(1) : null, params);
	}

	@Override
	protected int delete(String sql, Object[] params) {
		return jdbcTemplate.update(sql, params);
	}

	@Override
	protected int update(String sql, Object[] params) {
		return jdbcTemplate.update(sql, params);
	}

	@Override
	protected List<T> queryList(String sql, Object[] params, Map<String, String> aliasMap) {
		return jdbcTemplate.query(sql, rs -> toEntities(rs, aliasMap, Integer.MAX_VALUE), params);
	}

	@Override
	protected T queryOne(String sql, Object[] params, Map<String, String> aliasMap) {
		// With max 1 the reader stops after one row, and first turns an empty list into null, as
		// the test's findOne for an absent name expects.
		return first(jdbcTemplate.query(sql, rs -> toEntities(rs, aliasMap, 1), params));
	}

	@Override
	protected HaloGetMap queryUnique(String sql, Object[] params, Map<String, String> aliasMap) {
		// aliasMap is not used here: the row comes back keyed by column label, so findUnique's
		// count(*) as total is read under total.
		return first(jdbcTemplate.query(sql, rs -> toMaps(rs, 1), params));
	}

	@Override
	protected HaloGetMap callProc(String sql, Object[] params) {
		return first(jdbcTemplate.queryProc(sql, rs -> toMaps(rs, 1), params));
	}

	@Override
	protected List<HaloGetMap> callProcList(String sql, Object[] params) {
		return jdbcTemplate.queryProc(sql, rs -> toMaps(rs, Integer.MAX_VALUE), params);
	}

	@Override
	protected long countMySqlResult(String sql, Object[] params) {
		// The statement becomes a derived table, e.g. select count(*) from (select ... from
		// halo_user t) halo_count, and the count is 0 when no row comes back.
		return jdbcTemplate.query("select count(*) from (" + sql + ") halo_count", rs -> rs.next() ? rs.getLong(1) : 0L, params);
	}

	/**
	 * Up to max rows as T: a column fills the property whose name orm.toFiled gives for its label,
	 * when aliasMap holds that property.
	 */
	private List<T> toEntities(ResultSet rs, Map<String, String> aliasMap, int max) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		// Slot i holds the property for column i, so index 0 stays unused to match JDBC's 1-based
		// columns. A label matches its property ignoring case, and a column with no match keeps
		// null and is skipped.
		String[] properties = new String[meta.getColumnCount() + 1];
		for (int i = 1; i < properties.length; i++) {
			String field = orm.toFiled(meta.getColumnLabel(i));
			for (String property : aliasMap.keySet()) {
				if (property.equalsIgnoreCase(field)) {
					properties[i] = property;
				}
			}
		}
		List<T> entities = new ArrayList<>();
		// The size check runs before rs.next(), so with max 1 the cursor is not moved past the
		// second row.
		while (entities.size() < max && rs.next()) {
			T entity;
			try {
				// T needs a no-argument constructor, and reflection failures surface as
				// IllegalStateException.
				entity = entityClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			for (int i = 1; i < properties.length; i++) {
				Object value = rs.getObject(i);
				// Null values are not set, so the entity's own initial value stays, as in the test
				// where selecting only t.name leaves age null.
				if (null != properties[i] && null != value) {
					HBeanUtils.setProperty(entity, properties[i], value);
				}
			}
			entities.add(entity);
		}
		return entities;
	}

	private static List<HaloGetMap> toMaps(ResultSet rs, int max) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		List<HaloGetMap> maps = new ArrayList<>();
		while (maps.size() < max && rs.next()) {
			HaloGetMap map = new HaloGetMap();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				map.set(meta.getColumnLabel(i), rs.getObject(i));
			}
			maps.add(map);
		}
		return maps;
	}

	private static <E> E first(List<E> list) {
		return list.isEmpty() ? null : list.get(0);
	}
}
