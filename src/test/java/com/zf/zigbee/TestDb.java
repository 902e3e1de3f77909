/*
 * Sets up test fixtures on a local MySQL zf database. reset reloads the schema from db/zf.sql
 * through bash and returns the jdbcTemplate bean; upgraded then runs DatabaseManager.update and
 * overrides settings, which setting reads back. log captures what a class's logger records.
 */
package com.zf.zigbee;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test helper: a freshly loaded zf database (db/zf.sql), the receiver's own applicationContext.xml.
 */
public class TestDb {

	public static JdbcTemplate reset() throws Exception {
		Process p = new ProcessBuilder("bash", "-c", "mysql -uzf -pzf -e 'drop database if exists zf; create database zf'"
				+ " && mysql -uzf -pzf zf < db/zf.sql").inheritIO().start();
		// A nonzero shell exit, such as a failed drop or load, fails the test before any context
		// is built.
		assertEquals(0, p.waitFor());
		return (JdbcTemplate) new FileSystemXmlApplicationContext("bin/applicationContext.xml").getBean("jdbcTemplate");
	}

	/** A database upgraded to V1.00.06 whose settings are changed by the pairs key, value. */
	public static JdbcTemplate upgraded(String... settings) throws Exception {
		JdbcTemplate jdbcTemplate = reset();
		new DatabaseManager(jdbcTemplate).update();
		// Settings come in key, value pairs; ("a","1","b","2") writes two rows, while an odd count
		// throws on the missing value.
		for (int i = 0; i < settings.length; i += 2) {
			// Deleting first keeps one row per key, so queryForObject in setting finds exactly one
			// value.
			jdbcTemplate.update("delete from t_wh_sjjssz where sbkey=?", settings[i]);
			jdbcTemplate.update("insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,?,?,'')", settings[i], settings[i + 1]);
		}
		return jdbcTemplate;
	}

	public static String setting(JdbcTemplate jdbcTemplate, String key) {
		return jdbcTemplate.queryForObject("select sbvalue from t_wh_sjjssz where sbkey=?", String.class, key);
	}

	/** What the logger of c logs from now on, as "LEVEL message". */
	public static List<String> log(Class<?> c) {
		// Synchronized because logging threads other than the test's may append.
		final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
		Logger.getLogger(c).addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				messages.add(e.getLevel() + " " + e.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});
		return messages;
	}
}
