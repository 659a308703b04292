package cn.solrania.halodb.core;

import cn.solrania.halodb.core.map.HaloGetMap;
import cn.solrania.halodb.core.map.HaloMap;
import cn.solrania.halodb.core.page.IPage;
import cn.solrania.halodb.utils.map.HMyHashMap;

import java.util.List;

/**
 * DAO 接口：实体的增删改查、xml自定义sql与存储过程
 */
public interface IHaloDao<T> {
	/**
	 * 插入，自增id写回实体
	 */
	T save(T entity);
	/**
	 * 按条件查询多个
	 */
	List<T> findList(HaloMap parameter);
	/**
	 * 按条件查询第一个
	 */
	T findFirst(HaloMap parameter);
	/**
	 * 按条件查询一个
	 */
	T findOne(HaloMap parameter);
	/**
	 * 按id查询
	 */
	T findById(Object id);
	/**
	 * 查询单行，map格式返回
	 */
	HaloGetMap findUnique(HaloMap parameter);
	/**
	 * 分页查询
	 */
	IPage<T> findPage(IPage<T> page, HaloMap parameter);
	/**
	 * 按条件删除
	 */
	int delete(HaloMap parameter);
	/**
	 * 按id删除
	 */
	int deleteById(Object id);
	/**
	 * 删除实体
	 */
	int delete(T entity);
	/**
	 * 按条件修改实体的非空字段
	 */
	int update(T entity, HaloMap parameter);
	/**
	 * 按id修改实体的非空字段，nullFields置为null
	 */
	int update(T entity, String... nullFields);
	/**
	 * 按条件修改实体的非空字段
	 */
	int updateNotB(T entity, HaloMap parameter);
	/**
	 * 按id修改实体的非空字段
	 */
	int update(T entity);
	/**
	 * 执行xml里的增删改sql
	 */
	int cud(String cudSql, HMyHashMap parameter);
	/**
	 * 调用存储过程，返回第一行
	 */
	HaloGetMap callProcedure(String procedureName, Object... parameter);
	/**
	 * 调用存储过程，返回所有行
	 */
	List<HaloGetMap> callProcedureList(String procedureName, Object... parameter);
}
