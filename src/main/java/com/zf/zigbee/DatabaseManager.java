/*
 * Brings the database up to the current schema version and caches per-device settings. update must
 * run first: it reads the highest version in t_wh_xtbb, runs the V1.00.06 upgrade when the stored
 * one sorts lower, then loads the sbkey/sbvalue rows for the configured device id into a map.
 * getProperty reads only that map, while writeProperty changes both the map and the database row.
 */
package com.zf.zigbee;

import com.zf.zigbee.DB.UpdateTo1_00_06;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class DatabaseManager {
	private JdbcTemplate jdbcTemplate;
	private String xtbb;
	private String sbid;
	private Map mapXtsz = new HashMap();

	private static Logger logger = Logger.getLogger(DatabaseManager.class);

	public DatabaseManager(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	
	public void update(){
		// Used if the version table is empty.
		String bbh="V1.00.05";
		
		List ls = jdbcTemplate.queryForList("SELECT MAX(bbh) bbh FROM t_wh_xtbb");
		if (ls.size() > 0){
			Map m = (Map)ls.get(0);		
			// MAX gives one row holding null when the table is empty
			if (m.get("bbh") != null)
				bbh = m.get("bbh").toString().toUpperCase();
		}
		
		// This is plain string comparison. A stored "V1.00.05" first differs at '5' versus '6', so
		// it sorts lower and the upgrade runs; an equal or later version skips the upgrade.
		if ("V1.00.06".compareTo(bbh)>0)
		{
			logger.info("=====升级到V1.00.06");
			UpdateTo1_00_06 updateTo1_00_06 = new UpdateTo1_00_06(jdbcTemplate);
			updateTo1_00_06.update();
			
			this.setXtbb("V1.00.06");
		}
		
		sbid = SysConfig.getProperty("sbid","1");
		
		List list = jdbcTemplate.queryForList("select * from t_wh_sjjssz where sbid="+sbid);
		for (int i=0;i<list.size();i++)
		{
			Map m=(Map)list.get(i);
			mapXtsz.put(m.get("sbkey").toString(), m.get("sbvalue").toString());
		}
	}

	/** 
	    * @return xtbb 
	    */
	public String getXtbb() {
		return xtbb;
	}

	public void setXtbb(String xtbb) {
		this.xtbb = xtbb;
	}

	
	public String getProperty(String key, String defaultvalue) {
		if (mapXtsz.get(key)!=null)
			return mapXtsz.get(key).toString();
		else
			return defaultvalue;
	}
	
	public void writeProperty(String key,String value) {
		mapXtsz.put(key, value);
		
		// The UPDATE changes zero rows when this sbid has no row for key, so such a key then lives
		// only in memory.
		jdbcTemplate.update("update t_wh_sjjssz set sbkey=?,sbvalue=? " +
				"where sbid=? and sbkey=?", key, value, sbid, key);
	}
}
