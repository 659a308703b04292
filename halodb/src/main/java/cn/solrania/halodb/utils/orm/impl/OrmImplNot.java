/*
 * Both mappings return their argument unchanged, so column names and queries pass through.
 */
package cn.solrania.halodb.utils.orm.impl;

import cn.solrania.halodb.utils.orm.IOrm;

public class OrmImplNot implements IOrm {
	public String toFiled(final String colName) {
		return colName;
	}
	public String toSql(final String hql) {
		return hql;
	}
}
