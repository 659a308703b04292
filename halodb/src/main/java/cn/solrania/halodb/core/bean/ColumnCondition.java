/*
 * Mutable description of one SQL condition. It holds the key as given, its brackets and and/or
 * joiner, the mapped Java field and database column, the operator, and the raw value. It also
 * holds the derived forms: cookedValue, the list in values, a placeholder or expression in
 * directValue, or a prebuilt sqlFragment. Defaults give an "and" condition on alias "t." with one
 * "?" placeholder. The setters returning this can be chained; the void ones end a chain.
 */
package cn.solrania.halodb.core.bean;

import java.util.List;

public class ColumnCondition {
	private String originalKey;//原始键    比如cjbbh,name,t.name,i.name
	private String leftBracket = "";//左括号，默认为空
	private String rightBracket = "";//右括号，默认为空
	private String andOr = "and";//与/或。默认为and
	private String fieldName = "";//对应java类的属性名
	private String tableAs = "t.";//由于可能t.xxx,j.xxx,str.xxx所以此字段是java类的表名(全小写)(为左关联时或者手动标记)
	private String columnName = "";//数据库字段名
	private String condition = "";//条件。 =或者!=等
	private Object value;//值   原始的值，可能是List<String>或者String,A,BC，字符类型另行处理，此处直接会存长值
	private List<Object> cookedValue;//如果是list则放在这里，或者把java字段名放在这里，后续可能会放，也可能是转了时间
	private String directValue="?";//对应转换过的value，给运算运用，默认是'?'，也可能是#BSD，或者${DATE}这种未知的表达式,也可能得子查询直接的field
	private String type;//java类字段类型，int,long,String,Date,Timestamp,BigDecimal,char_number，一些特殊标识。
	private boolean ifQuery = false;//是否动态sql查询
	private Boolean tempFlag = true;//表示，在还未经过cudParmeter的 sqlTempParameter方法前，此字段的参数存在状态
	private int parameterNum = 1;//参数占位符个数
	private String sqlFragment;//sql片段，有则直接拼接，无则用value去拼接
	private boolean xmlSqlFlag = false;//是否xml自定义sql等标识
	private List<?> values;//如果是in或者not in这种，同时未指定使用子查询的情况下，用这里面的值，且不重复检查tableAs与库字段规范，也不重复判断最后一个字段是否正确
	
	/**
	 * Wildcard list, so any element type can be stored. Callers must cast elements when reading.
	 */
	public List<?> getValues() {
		return values;
	}
	public void setValues(List<?> values) {
		this.values = values;
	}
	public int getParameterNum() {
		return parameterNum;
	}
	/**
	 * Starts at 1. It should match the number of placeholders that the condition's SQL
	 * contributes.
	 */
	public void setParameterNum(int parameterNum) {
		this.parameterNum = parameterNum;
	}
	/**
	 * The field is a Boolean wrapper: it starts as true, but setTempFlag(null) is accepted, so
	 * unboxing callers must handle null.
	 */
	public Boolean getTempFlag() {
		return tempFlag;
	}
	public ColumnCondition setTempFlag(Boolean tempFlag) {
		this.tempFlag = tempFlag;
		return this;
	}
	public List<Object> getCookedValue() {
		return cookedValue;
	}
	/**
	 * Uses the get prefix rather than is for this primitive boolean, as getIfQuery does.
	 */
	public boolean getXmlSqlFlag() {
		return xmlSqlFlag;
	}
	public void setXmlSqlFlag(boolean xmlSqlFlag) {
		this.xmlSqlFlag = xmlSqlFlag;
	}
	/**
	 * Stores the list reference given. The getter returns that same list, so changes made through
	 * either side are shared.
	 */
	public void setCookedValue(List<Object> cookedValue) {
		this.cookedValue = cookedValue;
	}
	public String getOriginalKey() {
		return originalKey;
	}
	public void setOriginalKey(String originalKey) {
		this.originalKey = originalKey;
	}
	public String getDirectValue() {
		return directValue;
	}
	public String getSqlFragment() {
		return sqlFragment;
	}
	public void setSqlFragment(String sqlFragment) {
		this.sqlFragment = sqlFragment;
	}
	/**
	 * Overwrites the "?" default. Once it is changed, the condition no longer contributes a plain
	 * placeholder unless the new text contains one.
	 */
	public ColumnCondition setDirectValue(String directValue) {
		this.directValue = directValue;
		return this;
	}
	public String getLeftBracket() {
		return leftBracket;
	}
	/**
	 * Bracket defaults are empty strings rather than null, so they can be concatenated without
	 * checks.
	 */
	public ColumnCondition setLeftBracket(String leftBracket) {
		this.leftBracket = leftBracket;
		return this;
	}
	public String getRightBracket() {
		return rightBracket;
	}
	public ColumnCondition setRightBracket(String rightBracket) {
		this.rightBracket = rightBracket;
		return this;
	}
	public String getAndOr() {
		return andOr;
	}
	/**
	 * Any string is stored as-is; the default is "and".
	 */
	public ColumnCondition setAndOr(String andOr) {
		this.andOr = andOr;
		return this;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public Object getValue() {
		return value;
	}
	/**
	 * Takes any Object, such as a String or a List, with no conversion; cooked forms are kept
	 * separately.
	 */
	public ColumnCondition setValue(Object value) {
		this.value = value;
		return this;
	}
	public String getColumnName() {
		return columnName;
	}
	public ColumnCondition setColumnName(String columnName) {
		this.columnName = columnName;
		return this;
	}
	public String getCondition() {
		return condition;
	}
	public ColumnCondition setCondition(String condition) {
		this.condition = condition;
		return this;
	}
	public String getType() {
		return type;
	}
	public ColumnCondition setType(String type) {
		this.type = type;
		return this;
	}
	public boolean getIfQuery() {
		return ifQuery;
	}
	/**
	 * Chainable, unlike setXmlSqlFlag.
	 */
	public ColumnCondition setIfQuery(boolean ifQuery) {
		this.ifQuery = ifQuery;
		return this;
	}
	public String getTableAs() {
		return tableAs;
	}
	/**
	 * Returns void, so a setter chain cannot continue through it. The default "t." includes the
	 * trailing dot.
	 */
	public void setTableAs(String tableAs) {
		this.tableAs = tableAs;
	}
	
	
	
}
