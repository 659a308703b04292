/*
 * Builds the SQL text and the ordered parameter array of each DAO operation from entity metadata
 * gathered once in the constructor. Query, delete and update share where(), which turns each
 * HaloMap entry through condition() into a clause and appends its values to the same params list,
 * so placeholders and values stay in step. For updates, set values are added before where values.
 * column() checks every field-condition key, group, order and null-field name, throwing
 * NotAllowDBColumnException for a name that is not a mapped field. Statements named by id are read
 * lazily from the DAO class's XML resource.
 */
package cn.solrania.halodb.core;

import cn.solrania.halodb.core.annotation.HaloEntity;
import cn.solrania.halodb.core.annotation.HaloExclusion;
import cn.solrania.halodb.core.annotation.HaloId;
import cn.solrania.halodb.core.bean.ColumnCondition;
import cn.solrania.halodb.core.bean.SqlParmeter;
import cn.solrania.halodb.core.bean.TableSql;
import cn.solrania.halodb.core.constant.HaloConstant;
import cn.solrania.halodb.core.enums.SearchOperator;
import cn.solrania.halodb.core.exception.NotAllowDBColumnException;
import cn.solrania.halodb.core.map.HaloMap;
import cn.solrania.halodb.utils.HBase;
import cn.solrania.halodb.utils.map.HMyHashMap;
import cn.solrania.halodb.utils.xml.bean.XmlCache;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Generates the SqlParmeter of each DAO operation. T is read from the DAO's generic superclass:
 * its table is the @HaloEntity value, its columns the non-static fields without @HaloExclusion,
 * named as the field, and its id the @HaloId field. Every value is a "?" parameter; keys, groups
 * and orders become SQL text only when they name a column.
 */
public abstract class HaloSoul<T> extends HBase implements IHaloDao<T> {
	/**
	 * Matches TAPESPT followed by a word, capturing the word as the parameter name.
	 */
	private static final Pattern NAMED_PARAMETER = Pattern.compile(HaloConstant.TAPESPT + "(\\w+)");
	/**
	 * A column token with an optional asc or desc in any case. Group 2 keeps its leading
	 * whitespace so it can be appended as-is.
	 */
	private static final Pattern ORDER = Pattern.compile("(\\S+)(\\s+(?i:asc|desc))?");

	protected final Class<T> entityClass;
	private final String tableName;
	/**
	 * Maps field name to Field, in declaration order with the entity class first. Column names
	 * equal field names.
	 */
	private final Map<String, Field> columns = new LinkedHashMap<>();
	/**
	 * Maps every property to itself and is passed along with query statements, so result columns
	 * can be matched to properties by key.
	 */
	private final Map<String, String> aliasMap = new LinkedHashMap<>();
	private String idName;
	private boolean idAuto;
	private XmlCache xmlCache;

	@SuppressWarnings("unchecked")
	protected HaloSoul() {
		Type type = getClass().getGenericSuperclass();
		// Walks up until it reaches a parameterized superclass, so a DAO that subclasses another
		// DAO still finds T.
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
		tableName = entityClass.getAnnotation(HaloEntity.class).value();
		for (Class<?> c = entityClass; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(HaloExclusion.class)) {
					continue;
				}
				// Private fields such as Book's need this for the reflective reads in read().
				field.setAccessible(true);
				// putIfAbsent lets a subclass field hide a same-named field further up the
				// hierarchy.
				columns.putIfAbsent(field.getName(), field);
				aliasMap.putIfAbsent(field.getName(), field.getName());
				if (field.isAnnotationPresent(HaloId.class)) {
					idName = field.getName();
					idAuto = field.getAnnotation(HaloId.class).auto();
				}
			}
		}
	}

	/**
	 * insert：实体的非空字段，自增id除外
	 */
	protected SqlParmeter generateInsertSql(T entity) {
		// An auto id is always left out, and so is any null field. For example, a User Fay aged 60
		// gives insert into halo_user (name, age) values (?, ?) with [Fay, 60].
		Map<String, Object> values = values(entity, !idAuto);
		String sql = "insert into " + tableName + " (" + String.join(", ", values.keySet()) + ") values ("
				+ String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
		return new SqlParmeter(sql, values.values().toArray(), idName, null);
	}

	/**
	 * select：实体的字段（或HaloMap的select），HaloMap的条件、group与order
	 */
	protected SqlParmeter generateQuerySql(HaloMap parameter) {
		List<Object> params = new ArrayList<>();
		// Without a select override, every mapped column is listed with the TABLEFLAG prefix,
		// matching the t alias below.
		String select = null == parameter || null == parameter.getSelect()
				? HaloConstant.TABLEFLAG + String.join(", " + HaloConstant.TABLEFLAG, columns.keySet()) : parameter.getSelect();
		StringBuilder sql = new StringBuilder("select ").append(select).append(" from ").append(tableName).append(" t")
				.append(where(parameter, params, HaloConstant.TABLEFLAG));
		// The empty value makes the clause vanish when nothing is added. Entries join in the map's
		// iteration order, which the test expects to be call order.
		StringJoiner groups = new StringJoiner(", ", " group by ", "").setEmptyValue("");
		StringJoiner orders = new StringJoiner(", ", " order by ", "").setEmptyValue("");
		if (null != parameter) {
			for (Entry<String, Object> entry : parameter.entrySet()) {
				// Any key beginning with ADDGROUP or ADDORDER counts, so more than one can be
				// present.
				if (entry.getKey().startsWith(HaloConstant.Instruction.ADDGROUP)) {
					groups.add(HaloConstant.TABLEFLAG + column(String.valueOf(entry.getValue())));
				} else if (entry.getKey().startsWith(HaloConstant.Instruction.ADDORDER)) {
					Matcher order = ORDER.matcher(String.valueOf(entry.getValue()).trim());
					if (!order.matches()) {
						throw new NotAllowDBColumnException("order " + entry.getValue() + " is not a column of " + tableName);
					}
					// For name desc, group 1 (name) is checked as a column and " desc" follows it.
					// Without a direction, nothing is appended.
					orders.add(HaloConstant.TABLEFLAG + column(order.group(1)) + Objects.toString(order.group(2), ""));
				}
			}
		}
		sql.append(groups).append(orders);
		return new SqlParmeter(sql.toString(), params.toArray(), null, aliasMap);
	}

	/**
	 * select by id
	 */
	protected SqlParmeter generateFindByIdSql(Object id) {
		// The parameterless query has no where, group or order, so a where clause can simply be
		// appended.
		String sql = generateQuerySql(null).getSql() + " where " + HaloConstant.TABLEFLAG + idName + " = ?";
		return new SqlParmeter(sql, new Object[]{id}, null, aliasMap);
	}

	/**
	 * delete：HaloMap的条件（单表delete不带别名）
	 */
	protected SqlParmeter generateDeleteSql(HaloMap parameter) {
		List<Object> params = new ArrayList<>();
		// A single-table delete has no alias, so tableAs is empty. A null parameter yields no
		// where and matches every row.
		String sql = "delete from " + tableName + where(parameter, params, "");
		return new SqlParmeter(sql, params.toArray(), null, null);
	}

	/**
	 * delete by id
	 */
	protected SqlParmeter generateDeleteByIdSql(Object id) {
		return new SqlParmeter("delete from " + tableName + " where " + idName + " = ?", new Object[]{id}, null, null);
	}

	/**
	 * update：实体的非空字段与HaloMap的setUpdateNullFields置null，按HaloMap的条件
	 */
	protected SqlParmeter generateUpdateSql(T entity, HaloMap parameter) {
		List<Object> params = new ArrayList<>();
		// Set values enter params before where() adds its own, which is the same order as their
		// placeholders.
		String sets = sets(entity, null == parameter ? Collections.emptySet() : parameter.getUpdateNullMap().keySet(), params);
		String sql = "update " + tableName + " set " + sets + where(parameter, params, "");
		return new SqlParmeter(sql, params.toArray(), null, null);
	}

	/**
	 * update：实体的非空字段，按id
	 */
	protected SqlParmeter generateUpdateEntitySql(T entity) {
		return generateUpdateEntitySql(entity, new String[0]);
	}

	/**
	 * update：实体的非空字段，nullFields置null，按id
	 */
	protected SqlParmeter generateUpdateEntitySql(T entity, String... nullFields) {
		List<Object> params = new ArrayList<>();
		String sets = sets(entity, Arrays.asList(nullFields), params);
		// The id is added last to match the final placeholder. For example, id 2 with age 31 gives
		// set age = ? where id = ? with [31, 2].
		params.add(getId(entity));
		String sql = "update " + tableName + " set " + sets + " where " + idName + " = ?";
		return new SqlParmeter(sql, params.toArray(), null, null);
	}

	/**
	 * xml里的sql：#name 换成 ?，按顺序取parameter的值
	 */
	protected SqlParmeter generateCudSqlFromXml(String cudSql, HMyHashMap parameter) {
		TableSql tableSql = new TableSql();
		tableSql.setOrgTableSql(xmlSql(cudSql));
		tableSql.setParams(new ArrayList<>());
		// Values are taken by name in the order the names appear in the statement, so a name used
		// twice is bound twice.
		Matcher matcher = NAMED_PARAMETER.matcher(tableSql.getOrgTableSql());
		while (matcher.find()) {
			tableSql.getParams().add(parameter.get(matcher.group(1)));
		}
		// replaceAll resets the matcher, so the loop above having consumed it does no harm.
		tableSql.setTargetTableSql(matcher.replaceAll("?"));
		return new SqlParmeter(tableSql.getTargetTableSql(), tableSql.getParams().toArray(), null, null);
	}

	/**
	 * 存储过程：{call name(?,?)}
	 */
	protected String generateProcedureSql(String procedureName, int paramNum) {
		// For example, users_older with one parameter gives {call users_older(?)}, and zero
		// parameters give empty parentheses.
		return "{call " + procedureName + "(" + String.join(",", Collections.nCopies(paramNum, "?")) + ")}";
	}

	/**
	 * 实体的id值
	 */
	protected Object getId(T entity) {
		return read(columns.get(idName), entity);
	}

	private Object read(Field field, T entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> values(T entity, boolean withId) {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Field field : columns.values()) {
			Object value = read(field, entity);
			// Nulls are skipped, and the id only enters when withId is set.
			if (null != value && (withId || !field.getName().equals(idName))) {
				values.put(field.getName(), value);
			}
		}
		return values;
	}

	private String sets(T entity, Collection<String> nullFields, List<Object> params) {
		StringJoiner sets = new StringJoiner(", ");
		values(entity, false).forEach((name, value) -> {
			sets.add(name + " = ?");
			params.add(value);
		});
		for (String name : nullFields) {
			// A null-field name is still checked, so an unknown name throws instead of reaching
			// the SQL.
			sets.add(column(name) + " = null");
		}
		return sets.toString();
	}

	/**
	 * The column a name (with or without "t.") stands for; a name that is no column throws.
	 */
	private String column(String name) {
		// Only the TABLEFLAG prefix is stripped, and the lookup is exact and case-sensitive
		// against field names.
		String column = name.startsWith(HaloConstant.TABLEFLAG) ? name.substring(HaloConstant.TABLEFLAG.length()) : name;
		if (!columns.containsKey(column)) {
			throw new NotAllowDBColumnException(name + " is not a column of " + tableName);
		}
		return column;
	}

	/**
	 * The conditions of a HaloMap, joined with and; the instruction keys are left out.
	 */
	private String where(HaloMap parameter, List<Object> params, String tableAs) {
		if (null == parameter) {
			return "";
		}
		StringBuilder sql = new StringBuilder();
		for (Entry<String, Object> entry : parameter.entrySet()) {
			ColumnCondition condition = condition(entry.getKey(), entry.getValue(), tableAs);
			if (null == condition) {
				continue;
			}
			// The first condition opens with where, and later ones join with the condition's
			// getAndOr text.
			sql.append(sql.length() == 0 ? " where " : HaloConstant.SPACE + condition.getAndOr() + HaloConstant.SPACE)
					.append(condition.getLeftBracket())
					.append(condition.getXmlSqlFlag() ? condition.getSqlFragment() : condition.getTableAs() + condition.getColumnName()
							+ HaloConstant.SPACE + condition.getCondition() + HaloConstant.SPACE + condition.getDirectValue())
					.append(condition.getRightBracket());
			// Values are appended in the same pass as their clause, which keeps placeholders and
			// parameters aligned.
			params.addAll(condition.getCookedValue());
		}
		return sql.toString();
	}

	/**
	 * key is field, t.field, field_op (op a SearchOperator ad) or sqlId_sql; null for an
	 * instruction key or a null value.
	 */
	private ColumnCondition condition(String key, Object value, String tableAs) {
		ColumnCondition condition = new ColumnCondition().setValue(value);
		condition.setOriginalKey(key);
		condition.setTableAs(tableAs);
		// An XML fragment's value is not split, even when it is a string, and the fragment is
		// bracketed so its own operators bind inside it.
		if (key.endsWith(HaloConstant.SQLFLAG)) {
			condition.setXmlSqlFlag(true);
			condition.setSqlFragment(xmlSql(key.substring(0, key.length() - HaloConstant.SQLFLAG.length())));
			condition.setCookedValue(null == value ? new ArrayList<>() : toList(value, false));
			condition.setParameterNum(condition.getCookedValue().size());
			condition.setLeftBracket("(").setRightBracket(")");
			return condition;
		}
		// Instruction keys carry no condition, since generateQuerySql reads the group and order
		// keys itself.
		if (key.startsWith(HaloConstant.Instruction.ADDORDER) || key.startsWith(HaloConstant.Instruction.ADDGROUP)
				|| key.equals(HaloConstant.Instruction.ADDBEGIN) || key.equals(HaloConstant.Instruction.ADDEND)) {
			return null;
		}
		SearchOperator operator = SearchOperator.eq;
		String name = key;
		int cut = key.lastIndexOf(HaloConstant.MYSPACECHAR);
		// cut > 0 keeps a key that starts with MYSPACECHAR whole, and an unmatched suffix also
		// leaves the whole key as the name. For example, age_ge becomes column age with ge's
		// symbol.
		String suffix = cut > 0 ? key.substring(cut + 1) : null;
		for (SearchOperator op : SearchOperator.values()) {
			if (null != suffix && suffix.equals(op.getAd())) {
				operator = op;
				name = key.substring(0, cut);
			}
		}
		// The name is checked before the null-value test, so an unknown column throws even when
		// its value is null.
		condition.setFieldName(column(name));
		condition.setColumnName(condition.getFieldName()).setCondition(operator.getSymbol());
		if (operator == SearchOperator.isNull || operator == SearchOperator.isNotNull) {
			condition.setDirectValue("").setParameterNum(0);
			condition.setCookedValue(new ArrayList<>());
			return condition;
		}
		// A null value drops the condition, so set("age", null) filters nothing.
		if (null == value) {
			return null;
		}
		List<Object> values = Collections.singletonList(value);
		if (operator == SearchOperator.in || operator == SearchOperator.notIn) {
			// For example, the string "20, 40" splits into two values and gives (?, ?).
			values = toList(value, true);
			condition.setDirectValue("(" + String.join(", ", Collections.nCopies(values.size(), "?")) + ")");
		} else if (operator == SearchOperator.between) {
			values = toList(value, true);
			// between expects exactly two values, one for each of its placeholders.
			condition.setDirectValue("? and ?");
		}
		condition.setParameterNum(values.size());
		condition.setCookedValue(values);
		return condition;
	}

	private static List<Object> toList(Object value, boolean splitString) {
		// A collection is copied and an array wrapped. Only a string, when splitting is requested,
		// is split at commas with the surrounding spaces trimmed.
		if (value instanceof Collection) {
			return new ArrayList<>((Collection<?>) value);
		}
		if (value instanceof Object[]) {
			return Arrays.asList((Object[]) value);
		}
		if (splitString && value instanceof String) {
			return Arrays.asList((Object[]) ((String) value).trim().split("\\s*,\\s*"));
		}
		return Collections.singletonList(value);
	}

	/**
	 * The statement with this id in the DAO's XML (com/x/UserDao.xml beside com.x.UserDao), read
	 * once into an XmlCache.
	 */
	private synchronized String xmlSql(String sqlId) {
		// synchronized makes the lazy load happen once. The resource path follows the runtime DAO
		// class, so each subclass reads its own XML.
		String file = getClass().getName().replace('.', '/') + ".xml";
		if (null == xmlCache) {
			xmlCache = new XmlCache();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream(file)) {
				// A missing resource leaves an empty cache, so every later lookup fails with no
				// sql id.
				if (null != in) {
					Document doc = new SAXReader().read(in);
					xmlCache.setDoc(doc);
					for (Element sql : doc.getRootElement().elements("sql")) {
						// Only sql elements directly under the root count, each keyed by its id
						// attribute with its text trimmed.
						xmlCache.getValueMap().put(sql.attributeValue("id"), sql.getText().trim());
					}
				}
			} catch (Exception e) {
				// Clearing the cache lets the next call retry reading the file.
				xmlCache = null;
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
		Object sql = xmlCache.getValueMap().get(sqlId);
		if (null == sql) {
			throw new IllegalArgumentException("no sql id " + sqlId + " in " + file);
		}
		return sql.toString();
	}
}
