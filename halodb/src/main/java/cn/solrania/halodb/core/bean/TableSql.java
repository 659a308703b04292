/*
 * Holds a table SQL fragment as given and after parameter substitution, plus the parameters.
 */
package cn.solrania.halodb.core.bean;

import java.util.List;

public class TableSql {
	private String orgTableSql;
	private String targetTableSql;//经过参数处理替换成问号的sql
	/**
	 * Should hold one entry per "?" in targetTableSql, in placeholder order.
	 */
	private List<Object> params;
	public String getOrgTableSql() {
		return orgTableSql;
	}
	public void setOrgTableSql(String orgTableSql) {
		this.orgTableSql = orgTableSql;
	}
	public String getTargetTableSql() {
		return targetTableSql;
	}
	public void setTargetTableSql(String targetTableSql) {
		this.targetTableSql = targetTableSql;
	}
	public List<Object> getParams() {
		return params;
	}
	public void setParams(List<Object> params) {
		this.params = params;
	}
	
	
}
