/*
 * Test entity for halo_user. remark has @HaloExclusion, so it maps to no column and is never
 * written.
 */
package cn.solrania.halodb.spring;

import cn.solrania.halodb.core.annotation.HaloEntity;
import cn.solrania.halodb.core.annotation.HaloExclusion;
import cn.solrania.halodb.core.annotation.HaloId;

@HaloEntity("halo_user")
public class User {
	@HaloId
	public Long id;
	public String name;
	public Integer age;
	@HaloExclusion
	public String remark;
}
