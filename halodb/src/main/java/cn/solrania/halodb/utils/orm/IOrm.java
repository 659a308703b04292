/*
 * Maps a column name and a query string each to another string.
 */
package cn.solrania.halodb.utils.orm;

public interface IOrm {
	String toFiled(final String colName);
	String toSql(final String hql);
}
