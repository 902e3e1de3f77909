/*
 * Runs a positioning data service: main loads settings through DatabaseManager, prepares
 * partitions, temp tables and the MySQL event scheduler, then starts XMPP messaging, one
 * zigbeeclient per station, an optional web service and a copy timer. Station clients call back
 * onReceive with raw packets. Card readings are decoded into signal values and replaced into
 * t_rssi_temp or t_monitor_temp, one row per card and station, while alarms go to t_alarm and are
 * pushed as JSON to administrators over XMPP. The timer copies recent temp rows into t_rssi and
 * t_monitor, and all database work uses the static jdbcTemplate that main sets first.
 */
package com.zf.zigbee;

import com.zf.encrypt.zfEncrypt;
import com.zf.webservice.IZFService_ZFServiceImplPort_Server;
import com.zf.webservice.ServiceInterface;
import com.zf.webservice.T_Alarm;
import com.zf.zigbee.RefreshStation.RefreshStation;
import com.zf.zigbee.RefreshStation.zfService;
import com.zf.zigbee.RefreshStation.zigbeeclient;
import com.zf.zigbee.ZFWebService.ZFInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implements four callback interfaces so one instance can be handed to the station clients, the
 * message layer and RefreshStation as their listener.
 */
public class zfServiceDistance implements receiveInterface,receiveXMPPmessage,ServiceInterface,zfService{
	
	private static Logger logger = Logger.getLogger(zfServiceDistance.class);
	/**
	 * Shared by static and instance methods alike and set only in main, so nothing here works
	 * before main has read it from the Spring context.
	 */
	private static JdbcTemplate jdbcTemplate;
	/**
	 * Station mode from is_old_station: 1 maps raw RSSI through the dBm table, 4 also stores the
	 * raw byte as distance, and any other value uses a fixed offset; it is also passed to every
	 * station client.
	 */
	private static int Isold=0;
	/**
	 * From the ver property; the value 2 enables the monitor tables t_monitor_temp and t_monitor.
	 */
	private static int zfver;
	/**
	 * Comma-separated alarm types that are stored and forwarded; isReceivedMessageType holds the
	 * matching rule.
	 */
	private static String receiveMessageType;
	private static Timer timerInsert;
	/**
	 * Period of the copy timer in seconds, also used as its first delay.
	 */
	private static int  time_interval;
	/**
	 * Only temp rows written within this many seconds of a copy are copied, so a card that stops
	 * reporting drops out of t_rssi after this window.
	 */
	private static int   time_insert;//插入间隔时间
	/**
	 * XMPP link used both to push alarms and to answer incoming queries; sendAlarmToPhone sends
	 * nothing while it is not connected.
	 */
	private zfMessage zfMessage=new zfMessage();
	/**
	 * Property store; main calls update on it before reading any property.
	 */
	private static DatabaseManager dbManager;
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	public static void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		zfServiceDistance.jdbcTemplate = jdbcTemplate;
	}

	
	
	public List<zigbeeclient> getLs_c() {
		return ls_c;
	}

	public void setLs_c(List<zigbeeclient> ls_c) {
		this.ls_c = ls_c;
	}

	/**
	 * Live station clients, filled by startService, shrunk by onError and walked by onReceiveVoice
	 * to relay voice.
	 */
	private List<zigbeeclient> ls_c=new ArrayList<zigbeeclient>();


	private  static Lock lock = new ReentrantLock();

	/**
	 * Startup order matters: jdbcTemplate and dbManager must exist before any property read, zfver
	 * before runProc and createTempTable, and the scheduler check before any service; if the
	 * scheduler cannot be switched on, main returns and no service starts.
	 */
	public static void main(String[] args) {
		
		PropertyConfigurator.configure(".//bin//log4j.properties");
		ApplicationContext factory=new FileSystemXmlApplicationContext(".//bin//applicationContext.xml");

		
		jdbcTemplate=(JdbcTemplate)factory.getBean("jdbcTemplate");
		dbManager=new DatabaseManager(jdbcTemplate);
		dbManager.update();
		Isold=StringUtils.parseInteger(dbManager.getProperty("is_old_station", "0"));
		logger.info("Isold  "+Isold+"  old station, for dalian, can send command for receive!");
		
		//判断加密参数
		zfEncrypt zfEncrypt1=new zfEncrypt();
		String encrypt_key=zfEncrypt1.create_key();
		String key=dbManager.getProperty("encrypt_key", "");
		// A stored key shorter than 30 characters is taken as a first start, so the generated key
		// is saved and the stored verify value cleared; any other mismatch is only logged and
		// startup goes on.
		if(key.length()<30)
		{
			//第一次启动
			dbManager.writeProperty("encrypt_key", encrypt_key);
			dbManager.writeProperty("encrypt_verify", "");
		}else if(!key.equals(encrypt_key))
		{
			logger.info("user key is error,now this key is update,please login WEB and send this key to AcmeCo.ltd, for get right verify key!");
			//key变了，提示更新
		}
		String verify=zfEncrypt1.verify(encrypt_key);
		String encrypt_verify=dbManager.getProperty("encrypt_verify", "");
		// A failed verify check is only logged; startup continues either way.
		if(!verify.equals(encrypt_verify))
		{
			logger.info("verify key is error, send user key to AcmeCo.ltd, for get right verify key!");
		}
		zfver=Integer.parseInt(dbManager.getProperty("ver", "1000"));
		// partitions and temp tables once ver is known: ver 2 also needs t_monitor_temp
		runProc();
		//建立临时表
		createTempTable();
		
		receiveMessageType=dbManager.getProperty("receiveMessageType", "");
		time_interval=Integer.parseInt(dbManager.getProperty("time_interval", "1"));
		time_insert=Integer.parseInt(dbManager.getProperty("time_insert", "1"));//插入间隔时间
		
		//确保事件调度器已开启
		if(!changeScheduler(1))
		{
			return;
		}
		// Services start as XMPP messaging, station clients, web service, then the copy timer and
		// ZFInfo; each of the first three returns early unless its is_user_* property is "1".
		zfServiceDistance zfService=new zfServiceDistance();
		
		zfService.startMessage();
		zfService.startService();
		zfService.startWebService();
		startInsertTempData();
		ZFInfo zfInfo=new ZFInfo(jdbcTemplate);
		zfInfo.start();

		}

	

	/**
	 * Starts the web service only when is_user_webservice is "1", handing it the shared
	 * jdbcTemplate.
	 */
	private void startWebService() {
		String is_user_webservice=dbManager.getProperty("is_user_webservice", "1");
		if(!is_user_webservice.equals("1"))
		{
			return;
		}
		String webServiceUrl=dbManager.getProperty("webServiceUrl", "http://localhost:8888/ZFServiceImpl");
		logger.info("start webservice,please use brower tools for browing url: "+webServiceUrl+" and check webservice is right");
		IZFService_ZFServiceImplPort_Server server=new IZFService_ZFServiceImplPort_Server(webServiceUrl,jdbcTemplate);
		server.start();
		
	}

	//每time_interval秒把临时表数据插入真实表
	private static void startInsertTempData() {
		// A daemon Timer, so it does not keep the JVM alive by itself; with time_interval 1 the
		// copies run at 1 s, 2 s, 3 s and so on.
		timerInsert=new Timer(true);
		timerInsert.schedule(new TimerTask(){
			public void run() {
				insertTempData();
			}
		}, time_interval*1000L, time_interval*1000L);
	}

	private static void insertTempData() {
		
		Date now_start=new Date();
		// Copies each temp row whose DT lies within the last time_insert seconds, stamped with the
		// copy time instead of its own DT; with time_insert 1 a row written 0.5 s ago is copied
		// and one written 2 s ago is not.
		String sql="insert into t_rssi (StationID,CardID,RSSI,DT,real_rssi) select StationID,CardID,RSSI,now() DT,real_rssi from zf.t_rssi_temp where date_add(dt,INTERVAL "+time_insert+" SECOND)>=now()";
		jdbcTemplate.execute(sql);
		if(zfver==2)
		{
			sql="insert into t_monitor (StationID,CardID,RSSI,RSSI_Monitor,DT,real_rssi) select StationID,CardID,RSSI,RSSI_Monitor,now() DT,real_rssi from zf.t_monitor_temp where date_add(dt,INTERVAL "+time_insert+" SECOND)>=now()";
			jdbcTemplate.execute(sql);
		}
		 Date now_end=new Date();
		// Logs the copy time in seconds, e.g. 250 ms shows as 0.25.
		logger.info("===插入一次数据 === 用时："+(now_end.getTime()-now_start.getTime())/1000.0);
		
	}

	/**
	 * Calls the database procedure Part_Create_Partition once per history and signal table; any
	 * SQL error propagates out of main before the services start.
	 */
	public static void runProc() {

		logger.info("==mysql test proc");
		//存储过程建分区
		jdbcTemplate.execute("call Part_Create_Partition('t_his')");
		jdbcTemplate.execute("call Part_Create_Partition('t_his_backup')");
		jdbcTemplate.execute("call Part_Create_Partition('t_temp')");
		jdbcTemplate.execute("call Part_Create_Partition('t_rssi')");
		jdbcTemplate.execute("call Part_Create_Partition('t_monitor')");
		if(zfver==2)
		{
			jdbcTemplate.execute("call Part_Create_Partition('t_monitor')");
		}
		
	}

	/**
	 * Opens the XMPP connection with the configured server and account, registering this object
	 * for incoming chat, then hands the same zfMessage to QYAlarmManager.
	 */
	public void startMessage() {
		
		String is_user_message=dbManager.getProperty("is_user_message", "1");
		if(!is_user_message.equals("1"))
		{
			return;
		}
		String message_server=dbManager.getProperty("message_server", "mycomputer");
		String message_user=dbManager.getProperty("message_user", "admin");
		String message_password=dbManager.getProperty("message_password", "123456");
		zfMessage.start(message_server,message_user,message_password,this);
		QYAlarmManager qyAlarmManager=new QYAlarmManager(jdbcTemplate,zfMessage);
		
		qyAlarmManager.start();
	}

	/**
	 * Starts one zigbeeclient per TYPE=1 station row, each given the full station list, then
	 * RefreshStation; socket_timeout is in seconds, so 3 becomes 3000 ms.
	 */
	public void startService() {
		String is_user_receive=dbManager.getProperty("is_user_receive","1");
		String socket_timeout=dbManager.getProperty("socket_timeout","3");
		int socket_timeout_int=StringUtils.parseInteger(socket_timeout)*1000;
		if(!is_user_receive.equals("1"))
		{
			return;
		}
		String sql="SELECT mc,ip,port,station_id FROM t_jz_jbxx WHERE TYPE=1";
		List ls=jdbcTemplate.queryForList(sql);
		for(int i=0;i<ls.size();i++)
		{
			Map map=(Map)ls.get(i);
			String ip=map.get("ip").toString();
			int port=Integer.parseInt(map.get("port").toString());
			int station_id=Integer.parseInt(map.get("station_id").toString());
			zigbeeclient c=new zigbeeclient(this,ip,port,station_id,socket_timeout_int,Isold,jdbcTemplate);
			ls_c.add(c);
			c.setLsStations(ls);
			c.start();
			try {
				// The 500 ms pause staggers connections, so ten stations take about five seconds
				// to start.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		new RefreshStation(this,socket_timeout_int,Isold).start();
	}

	/**
	 * t_rssi_temp is keyed by card and station, which makes the replace statements in the insert
	 * methods overwrite a pair's row rather than add one.
	 */
	private static void createTempTable() {
		
		String sql="  CREATE  TABLE IF NOT  EXISTS t_rssi_temp ( ";
		sql+="     StationID int NOT NULL, ";
		sql+="     CardID int NOT NULL, ";
		sql+="     RSSI int NOT NULL, ";
		sql+="     DT timestamp not NULL, ";
		sql+="     real_rssi int NOT NULL ,";
		sql+="     distance double NOT NULL ,";
		sql+="     PRIMARY KEY (`CardID`,`StationID`)";
		sql+=") ENGINE  = InnoDB ";
		jdbcTemplate.execute(sql);
		
		sql="  CREATE  TABLE IF NOT  EXISTS t_jz_status ( ";
		sql+="     station_id int NOT NULL, ";
		sql+="     DT timestamp not NULL, ";
		sql+="     status int NOT NULL, ";
		sql+="     type int NOT NULL ,";
		sql+="     PRIMARY KEY (`station_id`)";
		sql+=") ENGINE  = MEMORY ";
		jdbcTemplate.execute(sql);
		
		// t_jz_status is emptied and refilled at each start with status -9 for every station; the
		// status upserts later set 0 when a station's packet arrives.
		sql="delete from  t_jz_status ";
		jdbcTemplate.execute(sql);
		sql="INSERT INTO t_jz_status SELECT station_id,NOW() dt,-9 STATUS,1 TYPE FROM t_jz_jbxx";
		jdbcTemplate.execute(sql);
		
		
		
		if(zfver==2)
		{
			sql="  CREATE  TABLE IF NOT  EXISTS t_monitor_temp ( ";
			sql+="     StationID int NOT NULL, ";
			sql+="     CardID int NOT NULL, ";
			sql+="     RSSI int NOT NULL, ";
			sql+="     rssi_monitor int NOT NULL, ";
			sql+="     DT timestamp not NULL, ";
			sql+="     real_rssi int NOT NULL ,";
			sql+="     PRIMARY KEY (`CardID`,`StationID`)";
			sql+=") ENGINE  = MEMORY ";
			jdbcTemplate.execute(sql);
		}
		
	}

	/**
	 * Logs the ID and mc columns of each t_dm_xb row as a quick check that the connection and
	 * schema respond.
	 */
	public static void testMysql() {

		logger.info("==mysql test");
		String sql="select * from t_dm_xb";
		List ls=jdbcTemplate.queryForList(sql);
		for(int i=0;i<ls.size();i++)
		{
			Map hashmap=(Map)ls.get(i);
			logger.info(hashmap.get("ID"));
			logger.info(hashmap.get("mc"));
		}
		
	}

	@Override
	public void onReceive(String ip, int port,byte[] b) {
		  // The hex dump is built first so both the debug log and the lost-packet log show the
		  // bytes, e.g. 0x0A and 0xFF become "a ff ".
		  StringBuffer sb=new StringBuffer();
		  for(int i=0;i<b.length;i++)
		  {
				int x=b[i];
				x=x&0x000000ff;
				sb.append(Integer.toHexString(x)+" ");
		   }
			
		    logger.debug(sb.toString());
		    try
		    {
				// Byte 8 is the command: 0x50 is the old card data, 0x55 an old-protocol alarm,
				// 0x61 the new card data. Packets shorter than 9 bytes, and any exception from the
				// handlers, are dropped and logged.
				switch (b[8]) {
	 
				case 0x50:
					insertIntoDb(b);
					break;
				case 0x55://报警数据
	
					saveAlarm(b);
					break;
				case 0x61:
					
					insertIntoDb_new(b);
					break;
					
				default:
					break;
				}
		    }catch(Exception e)
		    {
		    	logger.error("lost packet: "+sb.toString(), e);
		    }
	}

	//旧版接口
	@Transactional(propagation = Propagation.SUPPORTS)
	private void insertIntoDb(byte[] buffer) throws Exception
	{
		// Handles the 0x50 packet: byte 3 is the length and bytes 6 and 7 the big-endian source
		// station, e.g. 0x01 0x02 gives 258; the station is marked status 0 before any record is
		// read.
		String tablename="t_rssi_temp";
		// length is a signed byte, so values of 0x80 or more read as negative and the loop reads
		// no records.
		byte length = buffer[3];
		String distance="0";
		int sourceStationID=(buffer[6]&0x000000ff)*256+(buffer[7]&0x000000ff);
		saveStationStatus(sourceStationID, "", 0);
		int RepairRSSI=0;
		
		//将数据保存到数据库中
		int icount=0;
		int station_type=0;
		int rssi_monitor=0;//用于监控

		String sql_replace="replace into t_rssi_temp(StationID,CardID,RSSI,DT,real_rssi,distance) values";
		int none_package=0;
		int none_package_real=0;
		int none_package_rssi_monitor=0;
		// Each card record is 3 bytes starting at offset 15: two bytes of card ID, then one raw
		// RSSI byte. With length = 13 the loop runs for j = 0 and 3, which is two records.
		for(int j=0;j<length-7;j=j+3)
		{
			//计算信号强度 
			int CardID=(buffer[15+j]&0x000000ff)*256+(buffer[16+j]&0x000000ff);
			int RSSI=buffer[17+j]&0x000000ff;
			int real_rssi=RSSI;
			// Mode 1 converts through Todbm and then 255-(~RSSI), which equals RSSI+256: raw 10
			// gives -85 and then 171.
			if(Isold==1)
			{
				RSSI=Todbm(RSSI);
				RSSI=255-(~RSSI);


			}else
			{
				if(Isold==4)
				{
					// Mode 4 stores the raw byte as the distance column; in other modes distance
					// stays "0".
					distance=RSSI+"";
				}
				// Other modes subtract 76, and 255 more for raw values of 128 and above: raw 100
				// gives 24, raw 200 gives -131.
				if(RSSI>=128)
				{
					    RSSI=RSSI-255-76;
				}else
				{
						RSSI=RSSI-76;
				}
			}
			//修正相对误差
			RSSI+=RepairRSSI;
			if(RSSI>=255)
			{
				RSSI=255;
					
			}
			//相对值计算结束
			if(j==0&&sourceStationID==CardID)
			{
				// A first record carrying the station's own ID marks a monitoring station: the
				// statement switches to t_monitor_temp, the raw self reading becomes rssi_monitor
				// for all later rows, and the self record is not inserted because of the j>0 test
				// below.
				station_type=1;
				tablename="t_monitor_temp";
				rssi_monitor=buffer[17+j]&0x000000ff;
				sql_replace="replace into t_monitor_temp (StationID,CardID,RSSI,rssi_monitor,DT,real_rssi) VALUES";
				
				// Kept for the no-card row written when the packet holds only this self record.
				none_package=CardID;
				none_package_real=real_rssi;
				none_package_rssi_monitor=rssi_monitor;
			}
			// Each value group ends with a comma; the last one is cut off just before the
			// statement runs.
			if(station_type==0)
			{
				sql_replace+="("+sourceStationID+",";
				sql_replace+=CardID+",";
				sql_replace+=RSSI+",now(),";
				sql_replace+=real_rssi+",";
				sql_replace+=distance+"),";
			
				icount++;
			}else if(station_type==1&&j>0)
			{
				sql_replace+="("+sourceStationID+",";
				sql_replace+=CardID+",";
				sql_replace+=RSSI+",";
				sql_replace+=rssi_monitor+",now(),";
				sql_replace+=real_rssi+"),";
				icount++;
			}
			
			
			
			
		}
		//监控基站无卡数据时存一条CardID为-1000的记录
		if(length==0x0a&&station_type==1)
		{
			// Length 10 leaves room for one record (only j=0, since 10-7=3), so only the self
			// record was read; this row puts the monitor's own card ID in the RSSI column.
			sql_replace+="("+sourceStationID+",";
			sql_replace+="-1000"+",";
			sql_replace+=none_package+",";
			sql_replace+=none_package_rssi_monitor+",now(),";
			sql_replace+=none_package_real+"),";
			sql_replace=sql_replace.substring(0, sql_replace.length()-1);
			try
			{
					jdbcTemplate.update(sql_replace);
			}catch(Exception e)
			{
					logger.info("======================insert sql:"+sql_replace);
					
					e.printStackTrace();
			}
		}
		// icount counts appended rows; with none the statement header alone would not be valid
		// SQL, so nothing is sent.
		if(icount>0)
		{
			sql_replace=sql_replace.substring(0, sql_replace.length()-1);
			
			try
			{
				//表被占用时最多重试50次
				List lslock;
				// locksize starts at 1, so the table is always checked at least once after a 30 ms
				// sleep; 50 checks wait about 1.5 s before the packet is dropped.
				int locksize=1;
				int retrytime=0;
				while(true)
				{
					if(locksize>0)
					{
						if(retrytime>=50)
							break;
						Thread.sleep(30);
						lslock=jdbcTemplate.queryForList("SHOW OPEN TABLES WHERE `Table`='"+tablename+"' AND in_use>0");
						locksize=lslock.size();
					}else
					{
						 break;
					}
					retrytime++;
					
				}
				if(retrytime<50)
				{
						jdbcTemplate.update(sql_replace);
				}else
				{
						logger.info("============== table "+tablename+" is locked and retry 10 time for ready 0.3 second ,but table is still locked,lost this package! ");
				}
				
			}catch(Exception e)
			{
				// Insert errors are logged with the full statement and swallowed, so they never
				// reach onReceive's handler.
				logger.info("======================insert sql:"+sql_replace);
				
				e.printStackTrace();
				
				
			}
		}

	}
	//新升级版接口
	private void insertIntoDb_new(byte[] buffer) throws Exception
	{
		//保存已经加入的卡号
		List  lsCards=new ArrayList();
		// Handles the 0x61 packet: records are 4 bytes from offset 15, namely card ID, raw RSSI
		// and a status byte, so length 15 gives records at j=0 and j=4.
		byte length=buffer[3];
		
		String distance="0";
		
		
		int sourceStationID=(buffer[6]&0x000000ff)*256+(buffer[7]&0x000000ff);
		// Marks the station as status 0 through onSocketStatus, the same upsert that
		// saveStationStatus runs.
		onSocketStatus(sourceStationID,"", 0);
		int RepairRSSI=0;
		
		//将数据保存到数据库中
		int icount=0;
		int station_type=0;
		int rssi_monitor=0;//用于监控

		
		String tablename="t_rssi_temp";
		String sql_replace="replace into t_rssi_temp(StationID,CardID,RSSI,DT,real_rssi,distance) values";
		for(int j=0;j<length-7;j=j+4)
		{
			
			//计算信号强度 
			int CardID=(buffer[15+j]&0x000000ff)*256+(buffer[16+j]&0x000000ff);
			int RSSI=buffer[17+j]&0x000000ff;
			int real_rssi=RSSI;
			//第4个字节的低4位为报警类型
			int alarm=buffer[18+j]&0x000000ff;
			
			// Example: status byte 0x23 gives alarm 3.
			alarm=alarm%16;
			
		
			// Packets carrying type 3 are logged in full as hex.
			if(alarm==3)
			{
				StringBuffer sb=new StringBuffer();
				  for(int i=0;i<buffer.length;i++)
				  {
						int x=buffer[i];
						x=x&0x000000ff;
						sb.append(Integer.toHexString(x)+" ");
				   }
				logger.info("=====3================="+sb.toString());
			}
			
			if(Isold==1)
			{
				RSSI=Todbm(RSSI);
				RSSI=255-(~RSSI);


			}else
			{
				if(Isold==4)
				{
					distance=RSSI+"";
				}
				if(RSSI>=128)
				{
					    RSSI=RSSI-255-76;
				}else
				{
						RSSI=RSSI-76;
				}
			}
			//修正相对误差
			RSSI+=RepairRSSI;
			if(RSSI>=255)
			{
				RSSI=255;
					
			}
			//相对值计算结束
			
			if(j==0&&sourceStationID==CardID)
			{
				station_type=1;
				rssi_monitor=buffer[17+j]&0x000000ff;
				tablename="t_monitor_temp";
				sql_replace="replace into t_monitor_temp (StationID,CardID,RSSI,rssi_monitor,DT,real_rssi) VALUES";
				
			}
			//插入数据库
			Map  cardmap=new HashMap();
			cardmap.put("cardid", CardID);
			cardmap.put("stationid", sourceStationID);
			if(station_type==0)
			{
				if(!isInCardlist(lsCards,cardmap))
				{
					lsCards.add(cardmap);
					sql_replace+="("+sourceStationID+",";
					sql_replace+=CardID+",";
					sql_replace+=RSSI+",now(),";
					sql_replace+=real_rssi+",";
					sql_replace+=distance+"),";
				}
				icount++;
			}else if(station_type==1&&j>0)
			{
				if(!isInCardlist(lsCards,cardmap))
				{
					lsCards.add(cardmap);
					sql_replace+="("+sourceStationID+",";
					sql_replace+=CardID+",";
					sql_replace+=RSSI+",";
					sql_replace+=rssi_monitor+",now(),";
					sql_replace+=real_rssi+"),";
				}
				icount++;
			}
			
			//判断报警情况
			if(alarm>0&&CardID!=sourceStationID)
			{
				 
				 // Alarms are raised per record, before the signal rows are written, never for the
				 // station's own record, and stored only for types listed in receiveMessageType.
				 logger.info("new four bit '61' alarm data!cardID:"+CardID+",sourceStationID:"+sourceStationID+"messageSN:"+alarm);
				 final int messageTypeid=alarm;
				 if(isReceivedMessageType(messageTypeid))
				 {
					 final T_Alarm t_Alarm=getAlarmWithCardid(CardID);
					 // Position fields come from getAlarmWithCardid; text fields go through
					 // placeholders, numeric ones are concatenated, and the generated key lets
					 // sendAlarmToPhone find this row.
					 final String sql_alarm="insert into t_alarm(cardID,sourceStationID,messageType,inside_qymcs,inside_qyids,geo_x,geo_y,layer_id,layer_name) values("+CardID+","+sourceStationID+","+messageTypeid+",?,?,"+t_Alarm.getGeo_x()+","+t_Alarm.getGeo_y()+","+t_Alarm.getLayer_id()+",?)";
						            KeyHolder keyHolder = new GeneratedKeyHolder();
						            jdbcTemplate.update(new PreparedStatementCreator() {
						                public PreparedStatement createPreparedStatement(
						                        Connection conn) throws SQLException {
						                    PreparedStatement ps = conn.prepareStatement(sql_alarm,
						                            Statement.RETURN_GENERATED_KEYS);
						                    ps.setString(1, String.valueOf(t_Alarm.getInside_qymcs()));
						                    ps.setString(2, String.valueOf(t_Alarm.getInside_qyids()));
						                    ps.setString(3, String.valueOf(t_Alarm.getLayer_name()));
						                    return ps;
						                }
						            },keyHolder);
					 logger.info("alarm ID:"+keyHolder.getKey());
					 // Type 3 closes the card's open type-1 alarms, moving STATUS from 0 to 1 with
					 // a cancelled-by-user note.
					 if(messageTypeid==3)
					 {
						 final String sql_rollback_alarm="update t_alarm set STATUS='1',cljg='用户主动取消' where STATUS='0'"+" and cardid="+CardID+" and  messageType=1";
						 jdbcTemplate.execute(sql_rollback_alarm);
						 
					 }
					 sendAlarmToPhone(CardID, sourceStationID, messageTypeid,keyHolder.getKey().intValue());
				 }
	
			}
		}
		
		// Same lock wait, insert and error handling as the 0x50 path, on whichever temp table was
		// chosen.
		if(icount>0)
		{
			sql_replace=sql_replace.substring(0, sql_replace.length()-1);
			
			try
			{
				//表被占用时最多重试50次
				List lslock;
				int locksize=1;
				int retrytime=0;
				while(true)
				{
					if(locksize>0)
					{
						if(retrytime>=50)
							break;
						Thread.sleep(30);
						lslock=jdbcTemplate.queryForList("SHOW OPEN TABLES WHERE `Table`='"+tablename+"' AND in_use>0");
						locksize=lslock.size();
					}else
					{
						 break;
					}
					retrytime++;
					
				}
				if(retrytime<50)
				{
						jdbcTemplate.update(sql_replace);
				}else
				{
						logger.info("============== table "+tablename+" is locked and retry 10 time for ready 0.3 second ,but table is still locked,lost this package! ");
				}
			
			}catch(Exception e)
			{
				logger.info("======================insert sql:"+sql_replace);
				
				e.printStackTrace();
				
				
			}
		}
	}
	/**
	 * Linear scan comparing card and station as strings, so the integer 5 and the string "5" count
	 * as equal.
	 */
	private boolean isInCardlist(List ls, Map map) {
		String cardid=map.get("cardid").toString();
		String stationid=map.get("stationid").toString();
		for(int i=0;i<ls.size();i++)
		{
			Map mapcard=(Map)ls.get(i);
			if(cardid.equals(mapcard.get("cardid").toString())&&stationid.equals(mapcard.get("stationid").toString()))
			{
				return true;
			}
		}
		return false;
	}

	//dBm与信号值上限的对照表
	public static int [] dbmrssi=
		{-89,1	,
		-88,2	,
		-87,5	,
		-86,9	,
		-85,13	,
		-84,18	,
		-83,23	,
		-82,27	,
		-81,32	,
		-80,37	,
		-79,43	,
		-78,48	,
		-77,53	,
		-76,58	,
		-75,63	,
		-74,68	,
		-73,73	,
		-72,78	,
		-71,83	,
		-70,89	,
		-69,95	,
		-68,100	,
		-67,107	,
		-66,111	,
		-65,117	,
		-64,121	,
		-63,125	,
		-62,129	,
		-61,133	,
		-60,138	,
		-59,143	,
		-58,148	,
		-57,153	,
		-56,159	,
		-55,165	,
		-54,170	,
		-53,176	,
		-52,183	,
		-51,188	,
		-50,193	,
		-49,198	,
		-48,203	,
		-47,207	,
		-46,212	,
		-45,216	,
		-44,221	,
		-43,225	,
		-42,228	,
		-41,233	,
		-40,239	,
		-39,245	,
		-38,250	,
		-37,253	,
		-36,254	,
		-35,255};
	/**
	 * Returns the dBm of the first pair whose bound is at least rssi: 10 passes 1, 2, 5 and 9 and
	 * stops at 13, giving -85. The loop covers all 55 pairs; a value above 255 falls through to
	 * -35.
	 */
	public static int Todbm(int rssi)
	{
		for(int i=0;i<55;i++)
		{
			if(rssi<=dbmrssi[i*2+1])
				return dbmrssi[i*2];
		}
		return -35;
	}

	//旧版本协议接受警告处理
	private void saveAlarm(byte[] buffer) throws Exception
	{
		
		// Old 0x55 alarm: card ID from bytes 11 and 12, type from byte 13; messageSN is a signed
		// byte, so 0x81 becomes -127. Unlike the 0x61 path, no test excludes the station's own ID.
		int sourceStationID=(buffer[6]&0x000000ff)*256+(buffer[7]&0x000000ff);
		
		byte messageSN = buffer[13];
		
		int cardID = (buffer[11]&0x000000ff)*256+(buffer[12]&0x000000ff); 
		
		logger.info("alarm data!cardID:"+cardID+",sourceStationID:"+sourceStationID+"messageSN:"+messageSN);
		final int messageTypeid=messageSN;
		 if(isReceivedMessageType(messageTypeid))
		 {
			 final T_Alarm t_Alarm=getAlarmWithCardid(cardID);
			 final String sql="insert into t_alarm(cardID,sourceStationID,messageType,inside_qymcs,inside_qyids,geo_x,geo_y,layer_id,layer_name) values("+cardID+","+sourceStationID+","+messageTypeid+",?,?,"+t_Alarm.getGeo_x()+","+t_Alarm.getGeo_y()+","+t_Alarm.getLayer_id()+",?)";
			 
				            KeyHolder keyHolder = new GeneratedKeyHolder();
				            jdbcTemplate.update(new PreparedStatementCreator() {
				                public PreparedStatement createPreparedStatement(
				                        Connection conn) throws SQLException {
				                    PreparedStatement ps = conn.prepareStatement(sql,
				                            Statement.RETURN_GENERATED_KEYS);
				                    ps.setString(1, String.valueOf(t_Alarm.getInside_qymcs()));
				                    ps.setString(2, String.valueOf(t_Alarm.getInside_qyids()));
				                    ps.setString(3, String.valueOf(t_Alarm.getLayer_name()));
				                    return ps;
				                }
				            },keyHolder);
			 
			 
			 logger.info("alarm ID:"+keyHolder.getKey());
			 sendAlarmToPhone(cardID, sourceStationID, messageTypeid,keyHolder.getKey().intValue());
		 }
			
	}

	/**
	 * Adds a leading comma to the list and searches for the id wrapped in commas: "1,3," becomes
	 * ",1,3," and matches 1 and 3 but not 13; a last entry matches only if a comma follows it.
	 */
	private static boolean isReceivedMessageType(int messageTypeid) {
		return (","+receiveMessageType).indexOf(","+messageTypeid+",")>=0;
	}

	/**
	 * Takes the card's newest t_his row from the last 10 seconds; with none, the T_Alarm is
	 * returned with its fields unset.
	 */
	private T_Alarm getAlarmWithCardid(int cardID) {
		T_Alarm t_Alarm=new T_Alarm();
		StringBuffer sb=new StringBuffer();
		sb.append(" SELECT a.inside_qyids,a.inside_qymcs,a.layer_id,a.geo_x,a.geo_y,b.dm layer_name FROM t_his a");
		sb.append(" left join t_dm_layer b on a.layer_id=b.id");
		sb.append(" WHERE a.card_sn="+cardID+" AND a.dt >DATE_ADD(now(),INTERVAL -10 SECOND) ORDER BY a.id DESC LIMIT 1");
		List alarmpos=jdbcTemplate.queryForList(sb.toString());
		if(alarmpos.size()>0)
		{
			Map mappos=(Map)alarmpos.get(0);
			t_Alarm.setInside_qymcs(mappos.get("inside_qymcs").toString());
			t_Alarm.setInside_qyids(mappos.get("inside_qyids").toString());
			t_Alarm.setGeo_x(mappos.get("geo_x").toString());
			t_Alarm.setGeo_y(mappos.get("geo_y").toString());
			t_Alarm.setLayer_id(mappos.get("layer_id").toString());
			t_Alarm.setLayer_name(StringUtils.toEmpty(mappos.get("layer_name")));
		}
		return t_Alarm;
	}



	/**
	 * Returns at once without a live XMPP connection or when the alarm row is not in status 0;
	 * otherwise builds {type: alarm, data: row}, adds position, latest jk and qs rows with
	 * placeholders when missing, and sends the JSON to each user with role 14 and zt 0.
	 */
	private void sendAlarmToPhone(int cardID, int sourceStationID, int messageTypeid,int lastid) {
		if(zfMessage.getConnection()==null||!zfMessage.getConnection().isConnected())
		{
			return;
		}
		StringBuffer sb=new StringBuffer();
		sb.append("SELECT a.id,"+messageTypeid+" messagetype,0 status, a.cardID cardsn,c.mc cardstr,a.sourceStationID jzid,d.mc jzstr,0 position,UNIX_TIMESTAMP(a.dt)*1000 dt,a.dt alarmdt,a.sourceStationID sourceid,d.mc sourcestr,c.zpsmall img,c.sjh1,c.zpbig FROM t_alarm a");
		sb.append(" LEFT JOIN t_ryk_jbxx b ON a.cardID=b.sn");
		sb.append(" LEFT JOIN t_ry_jbxx c ON b.ryid=c.id");
		sb.append(" LEFT JOIN t_jz_jbxx d ON a.sourceStationID=d.station_id");
		sb.append(" where 1=1");
		sb.append(" and "+" a.id="+lastid+" and a.status=0 "+" limit 1");
		
		List ls=jdbcTemplate.queryForList(sb.toString());
		if(ls.size()==0)
		{
			return;
		}
		logger.info("looking for administrators!");
		Map mapSend=new HashMap();
		Map map=(Map)ls.get(0);
		// alarmdt anchors the position lookup to 10 seconds before the alarm time rather than
		// before now.
		String dt=(map.get("alarmdt")).toString();
		//位置
		sb=new StringBuffer();
		sb.append(" SELECT CONCAT(b.dm,'【',a.inside_qymcs,'】') alarmposition FROM t_his a");
		sb.append(" LEFT JOIN t_dm_layer b ON a.layer_id=b.id ");
		sb.append(" WHERE card_sn="+cardID+" AND a.dt >DATE_ADD('"+dt+"',INTERVAL -10 SECOND) ORDER BY a.id DESC LIMIT 1");
		List alarmpos=jdbcTemplate.queryForList(sb.toString());
		if(alarmpos.size()>0)
		{
			Map mappos=(Map)alarmpos.get(0);
			map.put("alarmposition",mappos.get("alarmposition"));
		}else
		{
			map.put("alarmposition", "无");
		}
		//加健康信息
		Map  mapjk=new HashMap();
		sb=new StringBuffer();
		sb.append("SELECT a.* FROM t_lrjk_jbxx a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid WHERE b.sn="+cardID+" ORDER BY id DESC LIMIT 1");
		List lsjk=jdbcTemplate.queryForList(sb.toString());
		if(lsjk.size()>0)
		{
			mapjk=(Map)lsjk.get(0);
		}else
		{
			mapjk.put("ycbx", "暂无");
		}
		map.put("jk", mapjk);
		Map  mapqs=new HashMap();
		sb=new StringBuffer();
		sb.append("SELECT a.* FROM t_lrxx_qs a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid WHERE b.sn="+cardID+" ORDER BY id DESC LIMIT 1");
		List lsqs=jdbcTemplate.queryForList(sb.toString());
		if(lsqs.size()>0)
		{
			mapqs=(Map)lsqs.get(0);
		}else
		{
			mapqs.put("xm", "无");
			mapqs.put("lxfs","");
		}
		map.put("qs", mapqs);
		mapSend.put("type","alarm");
		mapSend.put("data",map);
	
		//获得管理员信息
		sb=new StringBuffer();
		sb.append(" SELECT b.yhm FROM t_wh_yh_js a ");
		sb.append(" LEFT JOIN t_wh_yh b ON a.yhid=b.yhid  ");
		sb.append(" LEFT JOIN t_wh_js  c ON a.jsid=c.jsid ");
		sb.append("  WHERE c.jsid=14  AND zt=0  ");
		List lsry=jdbcTemplate.queryForList(sb.toString());
		for(int i=0;i<lsry.size();i++)
		{
			logger.info("send alarm person："+lsry.get(i).toString());
			zfMessage.sendMessage(((Map)lsry.get(i)).get("yhm").toString(),getAlarmObject(mapSend));
		}
				
	}
	

	/**
	 * JSON-lib turns the nested jk and qs maps into nested JSON objects.
	 */
	private String getAlarmObject(Map map) {
		return JSONObject.fromObject(map).toString();
	}

	/**
	 * Expects a JSON body with a type field; zfMessageForSend builds the reply, sent back to the
	 * part of the sender before the @. A body that is not JSON or lacks type makes JSON-lib throw
	 * out of this callback.
	 */
	@Override
	public void onXMPPReceive(Chat chat, Message message) {
		logger.info(message.getBody());
		logger.info(message.getFrom());
		String from_user=message.getFrom().split("@")[0];
		String msg=message.getBody();
		JSONObject jsonObject = JSONObject.fromObject(msg);  
		zfMessageForSend zf=new zfMessageForSend(jdbcTemplate);
		String type=jsonObject.getString("type");

		String strmessageForSend=zf.getMessage(type,jsonObject);
		zfMessage.sendMessage(from_user, strmessageForSend);

	}
	/**
	 * Each call reads event_scheduler and, if it is not ON, sets it and recurses with i+1; started
	 * at 1, it tries the set four times and returns false on the fifth read, and a missing
	 * variable row counts as off.
	 */
	private static Boolean changeScheduler(int i)
	{
		String status="off";
		String sql="SHOW VARIABLES LIKE 'event_scheduler'";
		List ls=jdbcTemplate.queryForList(sql);
		if(ls.size()>0)
		{
			Map map=(Map)ls.get(0);
			status=map.get("value").toString();
		}
		if(status.toUpperCase().equals("ON"))
		{
			return true;
		}else
		{
			if(i==5)
			{
				return false;
			}
			sql="set global event_scheduler=1";
			jdbcTemplate.execute(sql);
			logger.info("scheduler status:change scheduler status");
			i=i+1;
			return changeScheduler(i);
		}
	} 
	

	/**
	 * Stops and removes only the first client whose host equals ip; the break ends the scan right
	 * after remove shifts the list.
	 */
	@Override
	public void onError(String ip, int port, String s) {
		logger.info("kill ip:"+ip+"===="+s);
		for(int i=0;i<this.getLs_c().size();i++)
		{
			
			if(this.getLs_c().get(i).getHost().equals(ip))
			{
				logger.info("before remove this.getLs_c().size():"+this.getLs_c().size());
				
				this.getLs_c().get(i).stop();
				
				this.getLs_c().remove(i);
				
				logger.info("after remove this.getLs_c().size():"+this.getLs_c().size());
				break;
			}
		}
		
	}

	@Override
	public void onSocketStatus(int station_id,String ip,int status) {
		// Upsert on station_id: an unknown station gets a row, a known one has status, type and
		// time overwritten.
		String sql="insert into t_jz_status(station_id,dt,status,type) values("+station_id+",now(),"+status+",1)";
	    sql+=" ON DUPLICATE KEY UPDATE status="+status+",type="+1+",dt=now()";
		jdbcTemplate.execute(sql);
		
		
	}
	/**
	 * Same upsert as onSocketStatus; the 0x50 packet path calls this one.
	 */
	public void saveStationStatus(int station_id,String ip,int status)
	{
		String sql="insert into t_jz_status(station_id,dt,status,type) values("+station_id+",now(),"+status+",1)";
	    sql+=" ON DUPLICATE KEY UPDATE status="+status+",type="+1+",dt=now()";
		jdbcTemplate.execute(sql);
	}

	/**
	 * Only logs the value and always returns false.
	 */
	@Override
	public boolean onAlarmChange(String o) {
		logger.info(o);
		return false;
	}

	/**
	 * Relays the voice bytes to every station client whose host differs from the sender's ip, the
	 * sender included when it has more than one client.
	 */
	@Override
	public void onReceiveVoice(String ip, int port, byte[] b) {
		logger.info("收到的IP："+ip);
		for (int i = 0; i < ls_c.size(); i++) {
			String StationIP=ls_c.get(i).getHost();
			logger.info("StationIP："+StationIP);
			if (!StationIP.equals(ip)) {
				logger.info("转发："+ls_c.get(i).getHost()+"================================");
				ls_c.get(i).sendVoice(b);
			}
		}
	}

}
