/*
 * Brings the database to version 1.00.06 in three steps that update() runs in a fixed order. First
 * it creates the t_wh_sjjssz table, copies the current SysConfig properties into it as rows, and
 * records the version in t_wh_xtbb. Next it adds the sampling_time setting to t_wh_xtsz if that
 * setting is absent. Last it runs the '$'-separated statements from a script file. Each step
 * issues its SQL straight through the shared JdbcTemplate.
 */
package com.zf.zigbee.DB;

import com.zf.zigbee.SysConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class UpdateTo1_00_06 {
	private JdbcTemplate jdbcTemplate;
	private static Logger logger = Logger.getLogger(UpdateTo1_00_06.class);
	public UpdateTo1_00_06(JdbcTemplate jdbcTemplate){
		this.jdbcTemplate=jdbcTemplate;
	}
	
	/**
	 * The steps run in sequence with no handling of their own, so a statement that throws stops
	 * the steps after it.
	 */
	public void update(){
		this.update_sjjssz();
		this.update_xtsz();
		this.update_with_file();
	}	
	
	/**
	 * The script path is relative, so it resolves against the process working directory.
	 */
	private void update_with_file(){
		String filename="bin//db//script_1_00_06.db";
		String sql=readTxtFile.readTxtFile(filename);
		// statements in the script are separated by '$'
		String[] s=sql.split("[$]");
		for(int i=0;i<s.length;i++){
			// Fragments of five characters or fewer are skipped. This drops, for example, a lone
			// newline (length 1) left after the final '$'.
			if(s[i].length()>5){
				logger.info(s[i]);
				// Each fragment is sent as its own statement. A failing statement throws out of
				// JdbcTemplate and leaves the remaining fragments unexecuted.
				this.jdbcTemplate.execute(s[i]);
			}
		}
	}
	
	/**
	 * Guarded by a count query, so repeated runs leave a single sampling_time row.
	 */
	private void update_xtsz(){
		String sql="SELECT count(*) FROM t_wh_xtsz WHERE bm='sampling_time'";
		int i=this.jdbcTemplate.queryForInt(sql);
		if(i>0){
			return;
		}
		// The new setting has code 1125 and a default value of 10 seconds.
		sql="insert into `t_wh_xtsz` (`DM`, `MC`, `BM`, `SM`, `SJS`) values('1125','采样时长设置','sampling_time','计算坐标的采样时长（单位：秒），默认为10秒，【如数据接收间隔为2秒，则采样信号为4-5个点，采样时间越长，定位越准确，延时也会越长，最少一个点，则为3秒】','10')";
		this.jdbcTemplate.execute(sql);
	}
	
	/**
	 * IF NOT EXISTS lets the table creation pass when the table already exists. The inserts below
	 * are unconditional, so every call adds another full set of rows.
	 */
	private void update_sjjssz(){
		String sql=  "  CREATE  TABLE IF NOT  EXISTS t_wh_sjjssz ( "; 
		sql=sql+ "     id int NOT NULL AUTO_INCREMENT, ";
		sql=sql+  "     sbid int NOT NULL, ";
		sql=sql+  "     sbkey varchar(200) NOT NULL, ";
		sql=sql+  "     sbvalue varchar(2000) NOT NULL, ";
		sql=sql+  "     sbdetail varchar(2000) NOT NULL, ";
		sql=sql+  "     PRIMARY KEY (`id`)";
		// InnoDB is a MySQL storage engine, so this DDL targets MySQL.
		sql=sql+ ") ENGINE  = InnoDB ";
		this.jdbcTemplate.execute(sql);
		
		// Each row copies the current SysConfig property, passed as a parameter, under sbid 1. A
		// missing property is stored as an empty string, except is_old_station, which falls back
		// to '0'.
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'webServiceUrl',?,'webservice地址')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("webServiceUrl", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'is_user_webservice',?,'是否开启webservice（0=不使用,1=使用）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("is_user_webservice", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'message_server',?,'消息服务器地址')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("message_server", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'encrypt_key',?,'加密串，系统自动生成！')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("encrypt_key", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'encrypt_verify',?,'解密串，根据加密串生成，由服务公司提供！')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("encrypt_verify", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'time_insert',?,'从临时表向真实表插入数据的时间范围，从当前时间到当前时间减去1秒的范围（单位：秒）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("time_insert", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'time_interval',?,'从临时表向真实表插入数据的时间间隔，即多少秒进行一次插入操作（单位：秒）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("time_interval", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'ver',?,'数据接收程序的版本号')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("ver", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'is_user_message',?,'是否使用消息服务（0=不使用,1=使用）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("is_user_message", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'receiveMessageType',?,'可以接收的报警类型（以“,”分隔）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("receiveMessageType", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'message_user',?,'消息服务的管理员用户名')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("message_user", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'message_password',?,'消息服务器的管理员密码')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("message_password", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'is_user_receive',?,'是否使用数据接收服务（0=不使用,1=使用）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("is_user_receive", ""));
		
		sql="insert into t_wh_sjjssz(sbid,sbkey,sbvalue,sbdetail) values(1,'is_old_station',?,'是否是老的基站（0=不是,1=是）')";
		this.jdbcTemplate.update(sql, SysConfig.getProperty("is_old_station", "0"));
		
		// Writes one version-history row (updater "admin", version V1.00.06). The list becomes an
		// Object[] whose three values fill the three placeholders in order.
		sql="insert into t_wh_xtbb(gxr,bbh,gxnr) values(?,?,?)";
		List<String> ls=new ArrayList<String>();
		ls.add("admin");
		ls.add("V1.00.06");
		ls.add("修改数据接收的配置文件为数据库配置！");
		this.jdbcTemplate.update(sql, ls.toArray());
	}
}
