/*
 * Holds one page of results: a fixed page number and size, plus the total row count and the rows
 * given through the setters. The offset and row count it exposes feed a dialect's paging SQL, and
 * the page count and first/last checks derive from the total.
 */
package cn.solrania.halodb.core.page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 分页：pageNo 从1开始，每页 pageSize 个
 */
public class Page<T> implements IPage<T> {
    private final int pageNo;
    private final int pageSize;
    private int entityCount;
    private Collection<T> entities = new ArrayList<>();

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public int getFirstEntityIndex() {
        // Zero-based offset: page 3 of size 10 starts at row 20.
        return (pageNo - 1) * pageSize;
    }

    /**
     * The window's end as Dialect.getPageSql takes it, a row count (条数): the page size.
     */
    @Override
    public int getLastEntityIndex() {
        return pageSize;
    }

    @Override
    public void setEntities(Collection<T> entities) {
        this.entities = entities;
    }

    @Override
    public Collection<T> getEntities() {
        return entities;
    }

    @Override
    public int getEntityCount() {
        return entityCount;
    }

    @Override
    public void setEntityCount(int entityCount) {
        this.entityCount = entityCount;
    }

    @Override
    public int getPageCount() {
        // Ceiling division: 1001 rows at 10 per page give (1001 + 9) / 10 = 101.
        return (entityCount + pageSize - 1) / pageSize;
    }

    @Override
    public boolean isFirstPage() {
        return pageNo <= 1;
    }

    @Override
    public boolean isLastPage() {
        // With no rows the count is 0, so any page is last.
        return pageNo >= getPageCount();
    }

    @Override
    public Iterator<T> iterator() {
        return entities.iterator();
    }
}
