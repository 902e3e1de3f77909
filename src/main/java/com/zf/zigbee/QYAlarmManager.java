package com.zf.zigbee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Every 3 s, pushes the alarms raised since its last run to every user with the mobile_users role
 * over XMPP.
 */
public class QYAlarmManager{
	
	private static Timer timerQYAlarm;
	private JdbcTemplate jdbcTemplate;
	private static Logger logger = Logger.getLogger(QYAlarmManager.class);
    private zfMessage zfMessage;
	// database time up to which alarms were taken; null before the first run
	private String lastCheck;

	public QYAlarmManager(JdbcTemplate jdbcTemplate,com.zf.zigbee.zfMessage zfMessage) {
		this.jdbcTemplate = jdbcTemplate;
		this.zfMessage=zfMessage;
	}
	
	public void init() {
		// Daemon timer, so it never keeps the JVM alive. The first run is 3 s after init, then
		// every 3 s after each run ends.
		timerQYAlarm =new Timer(true);	
		timerQYAlarm.schedule(new TimerTask(){
			public void run() {
				sendQYAlarm();	
			}
		}, 3000,3000);
	}

	protected void sendQYAlarm() {
		String now=jdbcTemplate.queryForObject("SELECT NOW()", String.class);
		if(lastCheck==null)
		{
			lastCheck=jdbcTemplate.queryForObject("SELECT DATE_ADD(?,INTERVAL -3 SECOND)", String.class, now);
		}
		StringBuffer sb=new StringBuffer();
		// dt is returned as epoch milliseconds.
		sb.append("select a.id id,a.cardsn cardsn,a.bjlx bjlx,a.sm sm,a.status status,a.cljg cljg,a.geo_x geo_x,a.geo_y geo_y,UNIX_TIMESTAMP(a.dt)*1000 dt,a.gyls gyls,c.mc qy from t_qy_alarm a ");
		// From the last run's time up to now (the first run looks back 3 s), so an alarm raised
		// while a run was sending is taken by the next run, and each alarm by one run.
		sb.append(" LEFT JOIN t_qy_bjsz b ON a.bjszid=b.id LEFT JOIN t_qy_jbxx c ON b.qyid=c.id where a.dt>=? and a.dt<?");
		List lsList=jdbcTemplate.queryForList(sb.toString(), lastCheck, now);
		lastCheck=now;
		System.out.println("======================="+sb.toString());
		if(lsList.size()>0)
		{
			for(int i=0;i<lsList.size();i++)
			{
				Map map=new HashMap();
				Map mapdata=(Map) lsList.get(i);
				map.put("type", "qyalarm");
				map.put("data", mapdata);
				String sql="SELECT GROUP_CONCAT(a.yhm) yh FROM t_wh_yh a LEFT JOIN t_wh_yh_js b ON a.yhid=b.yhid LEFT JOIN t_wh_js c ON b.jsid=c.jsid  WHERE c.jsbm='mobile_users' GROUP BY c.jsbm";
				List ls=jdbcTemplate.queryForList(sql);
				// no user holds the role: nobody to send to
				if(ls.size()==0)
				{
					continue;
				}
				Map map1=(Map) ls.get(0);
				String glys=map1.get("yh").toString();
				// GROUP_CONCAT returns all user names as one comma-separated string. It is split
				// into one recipient per entry.
				String[] glyList=glys.split(",");
				for(int j=0;j<glyList.length;j++)
				{
					String user=glyList[j];
		    	logger.info("==========================================="+
		    			"user:"+user);
		    	// sendMessage sleeps 5 s per user. For example, 2 alarms and 3 users take 30 s,
		    	// and the next timer run waits for that.
		    	zfMessage.sendMessage(user, JSONObject.fromObject(map).toString());
				}
		    	logger.info("=============="+JSONObject.fromObject(map).toString());
			}
		}
	}
	
	/**
	 * The thread waits 3 s and the timer adds its own 3 s, so the first check runs about 6 s after
	 * start.
	 */
	public void start() {
		QYAlarmThread thread = new QYAlarmThread();
		thread.start();
	}
	class QYAlarmThread extends Thread {
		public void run() {
			try {
				sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
			init();
		}
	}
}
