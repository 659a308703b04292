/*
 * Checks that page 101 of size 10, over 1001 rows, becomes MySQL's "limit 1000,10" and counts as
 * the last of 101 pages.
 */
package cn.solrania.halodb.core.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.solrania.halodb.core.dialect.MySQLDialect;

import org.junit.Test;

public class PageTest {

	@Test
	public void aPageWindowsItsOwnRowsInMySQL() {
		Page<Object> page = new Page<>(101, 10);
		page.setEntityCount(1001);
		String sql = new MySQLDialect().getPageSql("select * from a where b = 'c'", page.getFirstEntityIndex(), page.getLastEntityIndex());
		assertEquals("select * from a where b = 'c' limit 1000,10 ", sql);
		assertEquals(101, page.getPageCount());
		assertTrue(page.isLastPage());
	}
}
