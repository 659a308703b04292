package cn.solrania.halodb.core.bean;

import java.util.Map;

/**
 * One generated statement: the SQL with its "?" parameters in order, the entity's id name and
 * the alias map (property → result column label) the query hooks fill the entity by.
 */
public class SqlParmeter {
	private final String sql;
	private final Object[] parameters;
	private final String idName;
	private final Map<String, String> aliasMap;

	public SqlParmeter(String sql, Object[] parameters, String idName, Map<String, String> aliasMap) {
		this.sql = sql;
		this.parameters = parameters;
		this.idName = idName;
		this.aliasMap = aliasMap;
	}
	public String getSql() {
		return sql;
	}
	public Object[] getParameters() {
		return parameters;
	}
	public String getIdName() {
		return idName;
	}
	public Map<String, String> getAliasMap() {
		return aliasMap;
	}
}
