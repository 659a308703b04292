/*
 * Holds select-column SQL in raw and processed forms, plus an alias map.
 */
package cn.solrania.halodb.core.bean;

import java.util.Map;

public class SelectColumn {
	private String orgColumnSql;
	private String cookedColumnSql;
	/**
	 * Maps names to Boolean, unlike the String-valued alias maps passed to the DAO query hooks.
	 */
	private Map<String,Boolean> aliasMap;
	
	public String getOrgColumnSql() {
		return orgColumnSql;
	}
	public void setOrgColumnSql(String orgColumnSql) {
		this.orgColumnSql = orgColumnSql;
	}
	public String getCookedColumnSql() {
		return cookedColumnSql;
	}
	public void setCookedColumnSql(String cookedColumnSql) {
		this.cookedColumnSql = cookedColumnSql;
	}
	public Map<String, Boolean> getAliasMap() {
		return aliasMap;
	}
	public void setAliasMap(Map<String, Boolean> aliasMap) {
		this.aliasMap = aliasMap;
	}
	
	
	
}
