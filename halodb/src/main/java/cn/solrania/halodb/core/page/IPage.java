package cn.solrania.halodb.core.page;

import java.util.Collection;
import java.util.Iterator;

/**
 * 分页接口
 */
public interface IPage<T> {
    /**
     * 每页个数
     *
     * @return int 每页个数
     */
    int getPageSize();

    /**
     * 当前第几页
     *
     * @return int 当前第几页
     */
    int getPageNo();

    /**
     * 获取开始索引
     *
     * @return int 开始索引
     */
    int getFirstEntityIndex();

    /**
     * 获取结束索引
     *
     * @return int 结束索引
     */
    int getLastEntityIndex();

    /**
     * 放入结果实体
     *
     * @param entities 结果实体
     */
    void setEntities(Collection<T> entities);

    /**
     * 获取结果实体
     *
     * @return Collection<T> 结果实体
     */
    Collection<T> getEntities();

    /**
     * 获取实体个数
     *
     * @return int 实体个数
     */
    int getEntityCount();

    /**
     * 放入实体个数
     *
     * @param entityCount 实体个数
     */
    void setEntityCount(int entityCount);

    /**
     * 获取总页数
     *
     * @return int 总页数
     */
    int getPageCount();

    /**
     * 判断是否为第一页
     *
     * @return true 为第一页
     */
    boolean isFirstPage();

    /**
     * 判断是否为最后一页
     *
     * @return true 为最后一页
     */
    boolean isLastPage();

    /**
     * IPage does not extend Iterable, so a page cannot go straight into a for-each loop; call
     * iterator() or getEntities().
     */
    Iterator<T> iterator();
}
