/*
 * Starts a Spring context from the four beans below and makes sure halo_book exists. It then saves
 * two books and prints their ids, a filtered list, one page, and the row count of an XML
 * statement. Try-with-resources closes the context when main ends.
 */
package cn.solrania.halodb.example;

import cn.solrania.halodb.core.dialect.MySQLDialect;
import cn.solrania.halodb.core.map.HaloMap;
import cn.solrania.halodb.core.page.IPage;
import cn.solrania.halodb.core.page.Page;
import cn.solrania.halodb.spring.template.JdbcTemplate;
import cn.solrania.halodb.spring.template.impl.JdbcTemplateImpl;
import cn.solrania.halodb.utils.map.HMyHashMap;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Wires a BookDao with Spring on MariaDB (-Dhalodb.url, -Dhalodb.user, -Dhalodb.password) and
 * prints what a few of its operations return.
 */
@Configuration
public class Example {
	@Bean
	DataSource dataSource() {
		// Each setting falls back to a local default when its system property is unset.
		return new DriverManagerDataSource(System.getProperty("halodb.url", "jdbc:mariadb://localhost:3306/halodb"),
				System.getProperty("halodb.user", "halodb"), System.getProperty("halodb.password", "halodb"));
	}
	@Bean
	JdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new JdbcTemplateImpl(dataSource);
	}
	@Bean
	MySQLDialect dialect() {
		return new MySQLDialect();
	}
	@Bean
	BookDao bookDao() {
		return new BookDao();
	}

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Example.class)) {
			// The table is only created when absent, so rows from earlier runs stay and the ids
			// keep growing from run to run.
			context.getBean(JdbcTemplate.class).update("create table if not exists halo_book (id bigint auto_increment primary key, title varchar(100), pages int)");
			BookDao books = context.getBean(BookDao.class);
			System.out.println("saved id " + books.save(new Book("Dune", 412)).getId());
			System.out.println("saved id " + books.save(new Book("Emma", 474)).getId());
			// pages_gt filters for pages over 400. On a fresh table both books match, printed Emma
			// then Dune because of title desc.
			System.out.println("over 400 pages: " + books.findList(new HaloMap().set("pages_gt", 400).addOrder("title desc")));
			IPage<Book> page = books.findPage(new Page<>(1, 2), new HaloMap().addOrder("id"));
			System.out.println("page 1 of " + page.getPageCount() + " (" + page.getEntityCount() + " books): " + page.getEntities());
			// addPages comes from BookDao.xml. Its named values are looked up by name, so the
			// order of entries in the map does not matter.
			System.out.println("addPages updated " + books.cud("addPages", new HMyHashMap().set("more", 10).set("title", "Dune")) + " rows");
		}
	}
}
