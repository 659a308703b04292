/*
 * A plain entity for table halo_book. The DAO maps id, title and pages as columns by field name,
 * and toString gives the line that Example prints.
 */
package cn.solrania.halodb.example;

import cn.solrania.halodb.core.annotation.HaloEntity;
import cn.solrania.halodb.core.annotation.HaloId;

@HaloEntity("halo_book")
public class Book {
	@HaloId
	private Long id;
	private String title;
	private Integer pages;

	public Book() {
	}

	public Book(String title, Integer pages) {
		this.title = title;
		this.pages = pages;
	}

	public Long getId() {
		return id;
	}

	@Override
	public String toString() {
		return id + " " + title + " (" + pages + " pages)";
	}
}
