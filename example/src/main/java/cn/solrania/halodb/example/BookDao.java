package cn.solrania.halodb.example;

import cn.solrania.halodb.spring.HaloDao;

/**
 * Its own statements are in BookDao.xml beside it.
 */
public class BookDao extends HaloDao<Book> {
}
