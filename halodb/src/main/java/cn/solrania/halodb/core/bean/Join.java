/*
 * Plain holder for one join: its alias, source field, join SQL text, nesting level, the field it
 * depends on, and a classpath string.
 */
package cn.solrania.halodb.core.bean;

public class Join {
	private String alias; //别名
	private String field;//字段
	private String joinSql;//join语句
	/**
	 * Level is an Integer wrapper, so it is null until set, and comparisons must guard against
	 * that.
	 */
	private Integer level;//层级,例如z.test,此时test属于层级1，需要关系d（此d代表层级z中），dependField就是test，用于排序
									//如果a.b,c.cc.test,dependField为b，同级，顺序自定
	private String dependField;
	/**
	 * Stored as a plain string; nothing here loads or checks the class.
	 */
	private String classpath;
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getJoinSql() {
		return joinSql;
	}
	public void setJoinSql(String joinSql) {
		this.joinSql = joinSql;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getDependField() {
		return dependField;
	}
	public void setDependField(String dependField) {
		this.dependField = dependField;
	}
	public String getClasspath() {
		return classpath;
	}
	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}
	
}
