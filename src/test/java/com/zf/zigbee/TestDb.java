package com.zf.zigbee;

import static org.junit.Assert.assertEquals;

import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test helper: a freshly loaded zf database (db/zf.sql), the receiver's own applicationContext.xml.
 */
public class TestDb {

	public static JdbcTemplate reset() throws Exception {
		Process p = new ProcessBuilder("bash", "-c", "mysql -uzf -pzf -e 'drop database if exists zf; create database zf'"
				+ " && mysql -uzf -pzf zf < db/zf.sql").inheritIO().start();
		assertEquals(0, p.waitFor());
		return (JdbcTemplate) new FileSystemXmlApplicationContext("bin/applicationContext.xml").getBean("jdbcTemplate");
	}

	/** A database upgraded to V1.00.06 whose settings are changed by the pairs key, value. */
	public static JdbcTemplate upgraded(String... settings) throws Exception {
		JdbcTemplate jdbcTemplate = reset();
		new DatabaseManager(jdbcTemplate).update();
		for (int i = 0; i < settings.length; i += 2) {
			jdbcTemplate.update("delete from t_wh_sjjssz where sbkey=?", settings[i]);
			jdbcTemplate.update("insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,?,?,'')", settings[i], settings[i + 1]);
		}
		return jdbcTemplate;
	}

	public static String setting(JdbcTemplate jdbcTemplate, String key) {
		return jdbcTemplate.queryForObject("select sbvalue from t_wh_sjjssz where sbkey=?", String.class, key);
	}
}
