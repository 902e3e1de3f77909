/*
 * Checks DatabaseManager against a test database. It covers the upgrade to V1.00.06 and that a
 * rerun changes nothing, settings copied from SystemConfig.properties, settings written back, and
 * the partition procedure. Every test starts from TestDb.reset or TestDb.upgraded, so no test
 * depends on another's leftovers. The apostrophe test edits the real properties file and restores
 * its exact bytes in finally.
 */
package com.zf.zigbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class DatabaseManagerTest {

	@Test
	public void firstUpdateUpgradesToV1_00_06AndSecondChangesNothing() throws Exception {
		JdbcTemplate jdbcTemplate = TestDb.reset();
		DatabaseManager dbManager = new DatabaseManager(jdbcTemplate);
		dbManager.update();
		assertEquals("V1.00.06", jdbcTemplate.queryForObject("select max(bbh) from t_wh_xtbb", String.class));
		assertEquals("V1.00.06", dbManager.getXtbb());
		// settings copied from SystemConfig.properties, and the script's statement applied
		assertEquals("http://localhost:8888/ZFServiceImpl", dbManager.getProperty("webServiceUrl", ""));
		assertEquals("1,2,3,", dbManager.getProperty("receiveMessageType", ""));
		assertEquals("3", dbManager.getProperty("socket_timeout", ""));
		assertEquals(1, jdbcTemplate.queryForInt("select count(*) from t_wh_xtsz where bm='sampling_time'"));

		// Counted before the second run so that the comparison shows the rerun adds no receiver
		// settings.
		int settings = jdbcTemplate.queryForInt("select count(*) from t_wh_sjjssz");
		DatabaseManager again = new DatabaseManager(jdbcTemplate);
		again.update();
		assertEquals(settings, jdbcTemplate.queryForInt("select count(*) from t_wh_sjjssz"));
		// Still two version rows after the rerun, so nothing was recorded again. The fresh
		// manager's getXtbb gives null.
		assertEquals(2, jdbcTemplate.queryForInt("select count(*) from t_wh_xtbb"));
		assertEquals(null, again.getXtbb());
	}

	@Test
	public void anEmptyVersionTableIsUpgradedToo() throws Exception {
		JdbcTemplate jdbcTemplate = TestDb.reset();
		// An empty version table must be treated as needing every upgrade, not as already current.
		jdbcTemplate.update("delete from t_wh_xtbb");
		new DatabaseManager(jdbcTemplate).update();
		assertEquals("V1.00.06", jdbcTemplate.queryForObject("select max(bbh) from t_wh_xtbb", String.class));
	}

	@Test
	public void aWrittenSettingIsStoredInTheFileThatIsReadAndAnApostropheIsUpgraded() throws Exception {
		File file = new File("SystemConfig.properties");
		// The raw bytes are kept because writeProperty rewrites the file. Restoring these bytes
		// undoes any reordering or escaping it causes.
		byte[] saved = Files.readAllBytes(file.toPath());
		String password = SysConfig.getProperty("message_password", "");
		try {
			// An apostrophe is written so that the upgrade's copy into the database is exercised
			// with a quote inside the value.
			SysConfig.writeProperty("message_password", "it's");
			Properties stored = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				stored.load(in);
			}
			assertEquals("it's", stored.getProperty("message_password"));
			JdbcTemplate jdbcTemplate = TestDb.reset();
			new DatabaseManager(jdbcTemplate).update();
			assertEquals("it's", TestDb.setting(jdbcTemplate, "message_password"));
		} finally {
			SysConfig.writeProperty("message_password", password);
			Files.write(file.toPath(), saved);
		}
	}

	@Test
	public void writePropertyChangesTheStoredSettingAndMissingKeysGiveTheDefault() throws Exception {
		// Starts from an already upgraded database, so update here only loads the settings.
		JdbcTemplate jdbcTemplate = TestDb.upgraded();
		DatabaseManager dbManager = new DatabaseManager(jdbcTemplate);
		dbManager.update();
		dbManager.writeProperty("time_interval", "5");
		assertEquals("5", dbManager.getProperty("time_interval", "1"));
		assertEquals("def", dbManager.getProperty("no_such_key", "def"));
		// A second manager reads the value back, which shows writeProperty stored it rather than
		// only caching it.
		DatabaseManager reread = new DatabaseManager(jdbcTemplate);
		reread.update();
		assertEquals("5", reread.getProperty("time_interval", "1"));
	}

	@Test
	public void partitionProcedureAddsTodayAndTomorrowOnce() throws Exception {
		JdbcTemplate jdbcTemplate = TestDb.reset();
		zfServiceDistance.setJdbcTemplate(jdbcTemplate);
		// Run twice. The count of three partitions per table below shows the second run adds
		// nothing.
		zfServiceDistance.runProc();
		zfServiceDistance.runProc();
		for (String table : new String[] { "t_his", "t_his_backup", "t_temp", "t_rssi", "t_monitor" }) {
			assertEquals(table, 3, jdbcTemplate.queryForInt(
					"select count(*) from information_schema.partitions where table_schema='zf' and table_name=?", table));
		}
		// One row dated now and one a day later are both accepted, so the partitions cover today
		// and tomorrow.
		jdbcTemplate.update("insert into t_rssi (StationID,CardID,RSSI,DT,real_rssi) values (1,2,3,now(),4),(1,2,3,now()+interval 1 day,4)");
		assertTrue(jdbcTemplate.queryForInt("select count(*) from t_rssi") == 2);
	}
}
