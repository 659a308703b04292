/*
 * Binds HaloDao to User, and its XML statements are read from UserDao.xml beside it.
 */
package cn.solrania.halodb.spring;

public class UserDao extends HaloDao<User> {
}
