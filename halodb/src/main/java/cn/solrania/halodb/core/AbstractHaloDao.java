/*
 * Base DAO that turns entity and map-based calls into SQL. Each public operation asks an inherited
 * generator method for a SqlParmeter (SQL text, bound parameters, alias map, id name). Where a row
 * limit is needed, it rewrites the SQL through the injected Dialect. It then passes the result to
 * one of the abstract execution hooks that a subclass implements. The dialect must be set before
 * findFirst, findPage, or a findList/findUnique call carrying ADDEND runs, because those are the
 * only paths that touch it.
 */
package cn.solrania.halodb.core;

import cn.solrania.halodb.core.bean.SqlParmeter;
import cn.solrania.halodb.core.constant.HaloConstant;
import cn.solrania.halodb.core.dialect.Dialect;
import cn.solrania.halodb.core.map.HaloGetMap;
import cn.solrania.halodb.core.map.HaloMap;
import cn.solrania.halodb.core.page.IPage;
import cn.solrania.halodb.utils.bean.HBeanUtils;
import cn.solrania.halodb.utils.convert.HConvertUtils;
import cn.solrania.halodb.utils.map.HMyHashMap;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

public abstract class AbstractHaloDao<T> extends HaloSoul<T>{
	@Resource
	protected Dialect dialect;
	
	protected void setDialect(Dialect dialect) {
		this.dialect = dialect;
	}
	
	/**
	 * 抽象插入
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract Object insert(String sql, Object[] params);
	/**
	 * 抽象删除
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract int delete(String sql, Object[] params);
	/**
	 * 抽象修改
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract int update(String sql, Object[] params);
	/**
	 * 抽象查询多个
	 * @param sql
	 * @param params
	 * @param aliasMap 别名集合，是否完整键（判定包含），值是别名名，用于从结果集中提取对应字段数据使用
	 * @return
	 */
	protected abstract List<T> queryList(String sql, Object[] params, Map<String,String> aliasMap);
	/**
	 * 抽象查询第一个
	 * @param sql
	 * @param params
	 * @param aliasMap 别名集合，是否完整键（判定包含），值是别名名，用于从结果集中提取对应字段数据使用
	 * @return
	 */
	protected abstract T queryOne(String sql, Object[] params, Map<String,String> aliasMap);
	
	/**
	 * 查询单个map格式返回结果
	 * @param sql
	 * @param params
	 * @param aliasMap 别名集合，是否完整键（判定包含），值是别名名，用于从结果集中提取对应字段数据使用
	 * @return
	 */
	protected abstract HaloGetMap queryUnique(String sql, Object[] params,Map<String,String> aliasMap);
	
	/**
	 * 抽象查询存储过程
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract HaloGetMap callProc(String sql, Object[] params);
	/**
	 * 抽象查询存储过程
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract List<HaloGetMap> callProcList(String sql, Object[] params);
	/**
	 * 返回抽象个数类
	 * @param sql
	 * @param params
	 * @return
	 */
	protected abstract long countMySqlResult(String sql, Object[] params);
	
	@Override
	public final T save(T entity) {
		// insert returns the generated key. It is written back only when non-null, into the
		// property named by getIdName(), so a null key leaves the entity's id untouched.
		SqlParmeter sqlParmeter = generateInsertSql(entity);
		Object id = insert(sqlParmeter.getSql(),sqlParmeter.getParameters());
		if(null != id){
			HBeanUtils.setProperty(entity, sqlParmeter.getIdName(), id);
		}
		return entity;
	}

	@Override
	public final List<T> findList(HaloMap parameter) {
		// A null map is replaced with an empty one so the parameter.get calls below cannot throw.
		// findFirst, findOne and findPage have no such guard.
		if(null == parameter){
			parameter = new HaloMap();
		}
		SqlParmeter sqlParmeter = generateQuerySql(parameter);
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		/*传入addEnd（及可选的addBegin）时手动分页*/
		if(null != parameter.get(HaloConstant.Instruction.ADDEND)){
			// For example, ADDEND=10 with no ADDBEGIN gives getPageSql(sql, 0, 10). Both values go
			// through HConvertUtils.toInteger, so numeric strings are accepted.
			int end = HConvertUtils.toInteger(parameter.get(HaloConstant.Instruction.ADDEND));
			int begin = 0;
			Object beginObj = parameter.get(HaloConstant.Instruction.ADDBEGIN);
			if(null!=beginObj){
				begin = HConvertUtils.toInteger(beginObj);
			}
			// Only the SQL text is rewritten. The params array stays the same, so the paged SQL is
			// bound with the unpaged parameters.
			sql = dialect.getPageSql(sql, begin, end);
		}
		return queryList(sql,params,sqlParmeter.getAliasMap());
	}

	@Override
	public final T findFirst(HaloMap parameter) {
		// Unlike findList, a null parameter is passed straight to generateQuerySql.
		SqlParmeter sqlParmeter = generateQuerySql(parameter);
		/*只取第一条*/
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		// Paging with (0, 1) asks the dialect for just the first row. findOne below skips this and
		// leaves multi-row results to queryOne.
		sql = dialect.getPageSql(sql, 0, 1);
		return queryOne(sql,params,sqlParmeter.getAliasMap());
	}

	@Override
	public final T findOne(HaloMap parameter) {
		SqlParmeter sqlParmeter = generateQuerySql(parameter);
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		return queryOne(sql,params,sqlParmeter.getAliasMap());
	}

	@Override
	public final T findById(Object id) {
		// Looks up by key only; the alias map from the generated SqlParmeter still guides column
		// extraction.
		SqlParmeter sqlParmeter = generateFindByIdSql(id);
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		return queryOne(sql,params,sqlParmeter.getAliasMap());
	}

	@Override
	public final HaloGetMap findUnique(HaloMap parameter) {
		if(null == parameter){
			parameter = new HaloMap();
		}
		SqlParmeter sqlParmeter = generateQuerySql(parameter);
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		/*传入addEnd（及可选的addBegin）时手动分页*/
		if(null != parameter.get(HaloConstant.Instruction.ADDEND)){
			int end = HConvertUtils.toInteger(parameter.get(HaloConstant.Instruction.ADDEND));
			int begin = 0;
			Object beginObj = parameter.get(HaloConstant.Instruction.ADDBEGIN);
			if(null!=beginObj){
				begin = HConvertUtils.toInteger(beginObj);
			}
			sql = dialect.getPageSql(sql, begin, end);
		}
		return queryUnique(sql,params,sqlParmeter.getAliasMap());
	}
	
	@Override
	public final IPage<T> findPage(IPage<T> page,HaloMap parameter) {
		SqlParmeter sqlParmeter = generateQuerySql(parameter);
		String sql = sqlParmeter.getSql();
		Object[] params = sqlParmeter.getParameters();
		// The count runs on the unpaged SQL with the same params, so it covers all matches. The
		// cast to int truncates totals above Integer.MAX_VALUE. The count is stored before the
		// page's first and last indexes are read.
		long totalCount = countMySqlResult(sql,params);
		page.setEntityCount((int) totalCount);
		sql = dialect.getPageSql(sql, page.getFirstEntityIndex(), page.getLastEntityIndex());
		List<T> entities = queryList(sql,params,sqlParmeter.getAliasMap());
		page.setEntities(entities);
		return page;
	}

	@Override
	public final int delete(HaloMap parameter) {
		SqlParmeter sqlParmeter = generateDeleteSql(parameter);
		return delete(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}

	@Override
	public final int deleteById(Object id) {
		SqlParmeter sqlParmeter = generateDeleteByIdSql(id);
		return delete(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}

	@Override
	public final int delete(T entity) {
		// Deletion by entity goes through deleteById, using the id that the inherited getId reads
		// from the entity.
		return deleteById(getId(entity));
	}

	@Override
	public final int update(T entity,HaloMap parameter) {
		SqlParmeter sqlParmeter = generateUpdateSql(entity,parameter);
		return update(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}
	
	@Override
	public int update(T entity,String ...nullFields) {
		SqlParmeter sqlParmeter = generateUpdateEntitySql(entity,nullFields);
		return update(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}
	
	@Override
	public final int updateNotB(T entity, HaloMap parameter) {
		SqlParmeter sqlParmeter = generateUpdateSql(entity, parameter);
		return update(sqlParmeter.getSql(), sqlParmeter.getParameters());
	}

	@Override
	public final int update(T entity) {
		SqlParmeter sqlParmeter = generateUpdateEntitySql(entity);
		return update(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}

	@Override
	public final int cud(String cudSql, HMyHashMap parameter) {
		SqlParmeter sqlParmeter = generateCudSqlFromXml(cudSql,parameter);
		return update(sqlParmeter.getSql(),sqlParmeter.getParameters());
	}
	

	@Override
	public final HaloGetMap callProcedure(String procedureName,Object ... parameter) {
		// A caller passing an explicit null array gets paramNum 0, and null is still handed to
		// callProc. For example, callProcedure("p", 1, "a") builds the call SQL with paramNum 2.
		int paramNum = 0;
		if(null != parameter){
			paramNum = parameter.length;
		}
		String sql = generateProcedureSql(procedureName,paramNum);
		return callProc(sql,parameter);
	}
	
	@Override
	public final List<HaloGetMap> callProcedureList(String procedureName,Object ... parameter) {
		int paramNum = 0;
		if(null != parameter){
			paramNum = parameter.length;
		}
		String sql = generateProcedureSql(procedureName,paramNum);
		return callProcList(sql,parameter);
	}
	
}
