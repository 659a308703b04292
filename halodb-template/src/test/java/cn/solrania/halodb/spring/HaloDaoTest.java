/*
 * Runs the DAO against an in-memory H2 database in MySQL mode, wired by the nested Spring
 * configuration. The context is built once per class, while seed recreates halo_user and its five
 * rows before every test. Each test therefore starts from ids 1 to 5: Ann, Bob, Cat, Dan, and Eve
 * with a null age. Most checks go through assertNames, which orders by id and compares the names
 * in sequence.
 */
package cn.solrania.halodb.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.solrania.halodb.core.dialect.Dialect;
import cn.solrania.halodb.core.dialect.MySQLDialect;
import cn.solrania.halodb.core.exception.NotAllowDBColumnException;
import cn.solrania.halodb.core.map.HaloGetMap;
import cn.solrania.halodb.core.map.HaloMap;
import cn.solrania.halodb.core.page.IPage;
import cn.solrania.halodb.core.page.Page;
import cn.solrania.halodb.spring.template.JdbcTemplate;
import cn.solrania.halodb.spring.template.impl.JdbcTemplateImpl;
import cn.solrania.halodb.utils.map.HMyHashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The jobs of a Spring-wired UserDao (HaloDao, JdbcTemplateImpl, MySQLDialect) on H2 in MySQL mode.
 */
public class HaloDaoTest {
	private static AnnotationConfigApplicationContext context;
	private static UserDao dao;

	@Configuration
	static class Config {
		@Bean
		DataSource dataSource() {
			// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
			// DATABASE_TO_LOWER gives lower-case names, which toEntities matches to fields
			// ignoring case.
			return new DriverManagerDataSource("jdbc:h2:mem:halo;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
		}
		@Bean
		JdbcTemplate jdbcTemplate(DataSource dataSource) {
			return new JdbcTemplateImpl(dataSource);
		}
		@Bean
		Dialect mySQLDialect() {
			return new MySQLDialect();
		}
		@Bean
		UserDao userDao() {
			return new UserDao();
		}
	}

	/** The H2 stand-in for a MariaDB procedure: the users older than age, youngest first. */
	public static ResultSet usersOlder(Connection connection, int age) throws SQLException {
		PreparedStatement statement = connection.prepareStatement("select name, age from halo_user where age > ? order by age");
		statement.setInt(1, age);
		return statement.executeQuery();
	}

	@BeforeClass
	public static void start() {
		context = new AnnotationConfigApplicationContext(Config.class);
		dao = context.getBean(UserDao.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Before
	public void seed() {
		JdbcTemplate jdbc = context.getBean(JdbcTemplate.class);
		// Dropping and recreating the table resets the auto-increment counter, which the id
		// assertions rely on.
		jdbc.update("drop table if exists halo_user");
		jdbc.update("create table halo_user (id bigint auto_increment primary key, name varchar(20), age int)");
		// Registers users_older as an H2 alias for the static usersOlder method, so callProcedure
		// can call it like a stored procedure.
		jdbc.update("create alias if not exists users_older for \"" + getClass().getName() + ".usersOlder\"");
		for (Object[] row : new Object[][]{{"Ann", 20}, {"Bob", 30}, {"Cat", 40}, {"Dan", 50}, {"Eve", null}}) {
			dao.save(user((String) row[0], (Integer) row[1]));
		}
	}

	private static User user(String name, Integer age) {
		User user = new User();
		user.name = name;
		user.age = age;
		return user;
	}

	private static List<String> names(Collection<User> users) {
		return users.stream().map(user -> user.name).collect(Collectors.toList());
	}

	private static void assertNames(HaloMap parameter, String... expected) {
		// addOrder id fixes the row order so the expected names compare in sequence, and the map's
		// text becomes the failure message.
		assertEquals(parameter.toString(), Arrays.asList(expected), names(dao.findList(parameter.addOrder("id"))));
	}

	@Test
	public void saveWritesTheGeneratedIdBack() {
		User fay = dao.save(user("Fay", 60));
		// Five seeded rows come before it, so the generated key written back is 6.
		assertEquals(Long.valueOf(6), fay.id);
		assertEquals("Fay", dao.findById(6).name);
	}

	@Test
	public void findsEntities() {
		User bob = dao.findById(2L);
		assertEquals("Bob", bob.name);
		assertEquals(Integer.valueOf(30), bob.age);
		// age_ge 30 with age desc gives Dan 50, Cat 40, Bob 30. Eve's null age does not satisfy
		// the comparison.
		assertEquals(Arrays.asList("Dan", "Cat", "Bob"), names(dao.findList(new HaloMap().set("age_ge", 30).addOrder("age desc"))));
		assertEquals("Cat", dao.findFirst(new HaloMap().set("age_gt", 30)).name);
		// t.name is accepted because column() strips the table prefix before checking the name.
		assertEquals("Dan", dao.findOne(new HaloMap().set("t.name", "Dan")).name);
		// Only t.name is selected, so toEntities sets no age and it stays null.
		User named = dao.findOne(new HaloMap().set("id", 1).setSelect("t.name"));
		assertEquals("Ann", named.name);
		assertNull(named.age);
		assertNull(dao.findOne(new HaloMap().set("name", "Zed")));
	}

	@Test
	public void findUniqueReadsOneRowAsAMap() {
		HaloGetMap row = dao.findUnique(new HaloMap().set("age_ge", 30).setSelect("count(*) as total"));
		// Bob, Cat and Dan are 30 or older. The count is read as Number because its Java type
		// depends on the driver.
		assertEquals(3L, ((Number) row.get("total")).longValue());
	}

	@Test
	public void findPageFillsALaterPage() {
		// Five rows at two per page give three pages, and page 2 holds the third and fourth rows
		// by id, Cat and Dan.
		IPage<User> page = dao.findPage(new Page<>(2, 2), new HaloMap().addOrder("id"));
		assertEquals(5, page.getEntityCount());
		assertEquals(3, page.getPageCount());
		assertEquals(Arrays.asList("Cat", "Dan"), names(page.getEntities()));
	}

	@Test
	public void updatesEntities() {
		User bob = new User();
		bob.id = 2L;
		bob.age = 31;
		// bob has only id and age set, so the null name is left out of the set clause and stays
		// Bob.
		assertEquals(1, dao.update(bob));
		assertEquals("Bob", dao.findById(2).name);
		assertEquals(Integer.valueOf(31), dao.findById(2).age);
		assertEquals(1, dao.update(bob, "name"));
		assertNull(dao.findById(2).name);

		User old = user(null, 99);
		// Cat (40) and Dan (50) match, and the set clause writes age = 99 and sets name to null.
		assertEquals(2, dao.update(old, new HaloMap().set("age_ge", 40).setUpdateNullFields("name")));
		assertEquals(2, dao.findList(new HaloMap().set("age", 99).set("name_isNull", null)).size());
		// Only Ann has age 20, so Amy replaces her name. By now Bob, Cat and Dan have null names,
		// which leaves Amy and Eve.
		assertEquals(1, dao.updateNotB(user("Amy", null), new HaloMap().set("age", 20)));
		assertNames(new HaloMap().set("name_isNotNull", null), "Amy", "Eve");
	}

	@Test
	public void deletesEntities() {
		// Only Ann is under 30. Then ids 2 and 3 go, leaving Dan and Eve.
		assertEquals(1, dao.delete(new HaloMap().set("age_lt", 30)));
		assertEquals(1, dao.deleteById(2));
		assertEquals(1, dao.delete(dao.findById(3)));
		assertNames(new HaloMap(), "Dan", "Eve");
	}

	@Test
	public void cudRunsTheDaoXmlStatements() {
		assertEquals(1, dao.cud("insertUser", new HMyHashMap().set("name", "Fay").set("age", 60)));
		assertEquals(1, dao.cud("setAge", new HMyHashMap().set("age", 61).set("name", "Fay")));
		assertEquals(Integer.valueOf(61), dao.findOne(new HaloMap().set("name", "Fay")).age);
	}

	@Test
	public void queriesTakeXmlFragments() {
		// Cat (40) and Dan (50) are the rows over 35. With name_like _a%, only names whose second
		// letter is a remain, again Cat and Dan.
		assertNames(new HaloMap().setSql("olderThan", 35), "Cat", "Dan");
		assertNames(new HaloMap().addSql("adults").set("name_like", "_a%"), "Cat", "Dan");
		try {
			// An unknown id throws IllegalArgumentException naming both the id and the XML
			// resource path.
			dao.cud("missing", new HMyHashMap());
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("missing") && e.getMessage().contains("cn/solrania/halodb/spring/UserDao.xml"));
		}
	}

	@Test
	public void callsProcedures() {
		// {call users_older(?)} runs with 25. Rows come back youngest first, so the first row is
		// Bob.
		assertEquals("Bob", dao.callProcedure("users_older", 25).get("name"));
		List<HaloGetMap> rows = dao.callProcedureList("users_older", 25);
		assertEquals(Arrays.asList(30, 40, 50), rows.stream().map(row -> row.get("age")).collect(Collectors.toList()));
	}

	@Test
	public void everyOperatorFilters() {
		// A null age fails every comparison, so Eve is absent wherever a value is compared.
		assertNames(new HaloMap().set("age_neq", 30), "Ann", "Cat", "Dan");
		assertNames(new HaloMap().set("age_le", 30), "Ann", "Bob");
		assertNames(new HaloMap().set("name_notLike", "_a%"), "Ann", "Bob", "Eve");
		assertNames(new HaloMap().set("age_isNull", null), "Eve");
		assertNames(new HaloMap().sets("age_in", 20, 40), "Ann", "Cat");
		assertNames(new HaloMap().set("age_in", Arrays.asList(20, 40)), "Ann", "Cat");
		// A string value for notIn is split at commas, giving two parameters, 20 and 40.
		assertNames(new HaloMap().set("age_notIn", "20, 40"), "Bob", "Dan");
		assertNames(new HaloMap().sets("age_between", 30, 40), "Bob", "Cat");
		// A null value for a comparing operator drops the condition, so all five rows return.
		assertNames(new HaloMap().set("age", null), "Ann", "Bob", "Cat", "Dan", "Eve");
	}

	@Test
	public void namesThatAreNoColumnThrow() {
		// The last order text holds more than a column and an optional direction, so it fails the
		// ORDER pattern and throws as well.
		for (HaloMap parameter : Arrays.asList(new HaloMap().set("nick", 1), new HaloMap().set("nick_like", "a"),
				new HaloMap().addGroup("nick"), new HaloMap().addOrder("age; drop table halo_user"))) {
			try {
				dao.findList(parameter);
				fail(parameter.toString());
			} catch (NotAllowDBColumnException expected) {
			}
		}
	}

	@Test
	public void groupsAndOrdersInCallOrder() {
		dao.save(user("Abe", 20));
		// Ann and Abe both have age 20, and name desc then puts Ann first.
		assertEquals(Arrays.asList("Ann", "Abe", "Bob"), names(dao.findList(new HaloMap().set("age_le", 30).addOrder("age", "name desc"))));
		// Grouping by age yields five groups: 20, 30, 40, 50 and null.
		assertEquals(5, dao.findList(new HaloMap().setSelect("t.age").addGroup("age")).size());
	}

	@Test
	public void addBeginAndAddEndWindowTheRows() {
		// With rows ordered by id, begin 1 and end 2 give the second and third rows.
		assertEquals(Arrays.asList("Bob", "Cat"), names(dao.findList(new HaloMap().addOrder("id").addBegin(1).addEnd(2))));
	}
}
