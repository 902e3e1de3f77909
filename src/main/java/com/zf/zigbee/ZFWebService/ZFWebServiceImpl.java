/*
 * Serves a set of web-service operations that read and write rows of a tracking database through
 * one shared JdbcTemplate, and answers with JSON text or short status strings. Read operations run
 * a query and either wrap the row list under a named key or return the first row, then serialize
 * it with json-lib. Write operations treat an id of "0" as an insert and any other id as an update
 * of a row that must already exist. Two operations run shell commands, one to set the host clock
 * and one to reboot it. main loads the Spring context found beside the code, reads settings
 * through DatabaseManager, and starts the server with the same JdbcTemplate.
 */
package com.zf.zigbee.ZFWebService;

import com.zf.webservice.IZFService_ZFServiceImplPort_Server;
import com.zf.zigbee.DatabaseManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import net.sf.json.JSONObject;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

@WebService
public class ZFWebServiceImpl implements ZFWebServiceInterface {
    /**
     * Every operation reads and writes through this template, so it must be non-null before any
     * call; it is the instance's only state.
     */
    private JdbcTemplate jdbcTemplate;
    
    public ZFWebServiceImpl(JdbcTemplate jdbcTemplate)
    {
        this.jdbcTemplate = jdbcTemplate;
    }
    
    /**
     * Returns the newest t_his row for the card from the last ten seconds by the database clock.
     * For example, with rows at 12:00:03 and 12:00:07 and NOW() at 12:00:09, the 12:00:07 row is
     * returned. A card with no fresh row gets a fixed non-JSON string, so callers must check the
     * text before parsing it.
     */
    @Override
    public String getPostion(int cardid) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM t_his WHERE card_sn=" + cardid + " AND dt>DATE_ADD(NOW(),INTERVAL -10 SECOND) ORDER BY dt DESC LIMIT 1");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return "錯誤"; 
        }
    }
    /**
     * Builds one JSON object with two arrays. CardList holds every t_his row for the layer from
     * the last ten seconds, newest first, so one card can appear several times. StationList holds
     * the stations on the layer.
     */
    @Override
    public String getLayerInfo(int layerid) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM t_his WHERE layer_id=" + layerid +" AND dt>DATE_ADD(NOW(),INTERVAL -10 SECOND) ORDER BY dt DESC ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("CardList", ls);
        // The buffer is replaced so that the second query does not carry the first SQL text in
        // front of it.
        sb = new StringBuffer();
        // The inner join leaves out any station on this layer that has no t_jz_status row.
        sb.append("SELECT a.*,b.status,b.dt FROM t_jz_jbxx a INNER JOIN t_jz_status b ON a.station_id=b.station_id WHERE a.layer_id=" + layerid + " ");
        ls = this.jdbcTemplate.queryForList(sb.toString());
        map.put("StationList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    /**
     * Wraps all stations as {"StationList":[...]}; an empty table gives an empty array, not an
     * empty string.
     */
    @Override
    public String getStations() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM t_jz_jbxx ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("StationList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    /**
     * Matches on station_id, while getStationById below matches on the row key id. Both return the
     * first match as a JSON object, or an empty string when nothing matches.
     */
    @Override
    public String getStation(int stationid) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM t_jz_jbxx where station_id=" + stationid +" limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }
        
       
    }
    
    @Override
    public String getStationById(int id) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM t_jz_jbxx where id=" + id +" limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }
        
       
    }
    
    
    /**
     * Keeps STATION_ID unique on both paths by counting clashing rows first, and answers
     * "STATION_ID already exist" instead of writing when one clashes.
     */
    @Override
    public String setStation(T_JZ_JBXX o) {
        if ("0".equals(o.getID())) {//为0时，则为新建,否则为更新
            int iCount = this.jdbcTemplate.queryForInt("select count(*) from t_jz_jbxx where STATION_ID=?", o.getSTATION_ID());
            if (iCount == 0){
                StringBuffer sb = new StringBuffer();
                // The eleven placeholders bind in the order the list below is filled, so columns
                // and getters must stay aligned.
                sb.append("  insert into T_JZ_JBXX (MC,IP,TYPE,REPAIRRSSI,ONE_METRE_RSSI,DECAY_RATE,PORT,YXJL,STATION_ID,XGJZ,XZJL) VALUES(");
                sb.append("      ?,?,?,?,?,?,?,?,?,?,?)");
                List list = new ArrayList();
                list.add(o.getMC());
                list.add(o.getIP());
                list.add(o.getTYPE());
                list.add(o.getREPAIRRSSI());
                list.add(o.getONE_METRE_RSSI());
                list.add(o.getDECAY_RATE());
                list.add(o.getPORT());
                list.add(o.getYXJL());
                list.add(o.getSTATION_ID());
                list.add(o.getXGJZ());
                list.add(o.getXZJL());
                this.jdbcTemplate.update(sb.toString(), list.toArray());
                // The uniqueness check above leaves one row with this STATION_ID, which lets its
                // generated id be read back and returned as text.
                int newid = this.jdbcTemplate.queryForInt("select id from t_jz_jbxx where STATION_ID=?", o.getSTATION_ID());
                return newid + ""; 
            }else{
                return "STATION_ID already exist";
            }
            
        } else {
            // Update path: answers "false" when no row has this id, so an unknown id never creates
            // a row.
            int iCount = this.jdbcTemplate.queryForInt("select count(*) from t_jz_jbxx where id=?", o.getID());
            if (iCount == 0){
                return "false";
            }else{
                // Excludes the row being saved, so keeping its own STATION_ID passes, while taking
                // another row's STATION_ID is refused.
                int STATION_ID_Count = this.jdbcTemplate.queryForInt("select count(*) from t_jz_jbxx where id!=? and STATION_ID=?", o.getID(), o.getSTATION_ID());
                if (STATION_ID_Count > 0){
                    return "STATION_ID already exist";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("  update T_JZ_JBXX set mc=?,ip=?,type=?,RepairRSSI=?,one_metre_RSSI=?,decay_rate=?,port=?,YXJL=?,STATION_ID=?,XGJZ=?,XZJL=? ");
                sb.append("    where id=?");
                List list = new ArrayList();
                list.add(o.getMC());
                list.add(o.getIP());
                list.add(o.getTYPE());
                list.add(o.getREPAIRRSSI());
                list.add(o.getONE_METRE_RSSI());
                list.add(o.getDECAY_RATE());
                list.add(o.getPORT());
                list.add(o.getYXJL());
                list.add(o.getSTATION_ID());
                list.add(o.getXGJZ());
                list.add(o.getXZJL());
                // id is added last because it binds the WHERE placeholder that follows the eleven
                // SET values.
                list.add(o.getID());
                this.jdbcTemplate.update(sb.toString(), list.toArray());
                return "true";
            }
        }
        
    }
    
    /**
     * Settings rows are keyed by dm, which is computed here for new rows and not taken from the
     * caller.
     */
    @Override
    public String setXTSZ(T_WH_XTSZ o) {
        if ("0".equals(o.getDM())) {//为0时，则为新建,否则为更新

            String str = "SELECT MAX(dm) FROM t_wh_xtsz";
            // The next code is MAX(dm) + 1, so existing codes 1 to 7 give 8. On an empty table MAX
            // is NULL, which queryForInt turns into 0, so the first code is 1.
            int dm = this.jdbcTemplate.queryForInt(str);
            StringBuffer sb = new StringBuffer();
            sb.append("  insert into T_WH_XTSZ (DM,MC,BM,SM,SJS) VALUES(");
            sb.append("      ?,?,?,?,?)");
            List list = new ArrayList();
            list.add(dm + 1);
            list.add(o.getMC());
            list.add(o.getBM());
            list.add(o.getSM());
            list.add(o.getSJS());
            
            this.jdbcTemplate.update(sb.toString(), list.toArray());
            // Reports the new code by reading MAX(dm) again rather than by reusing dm + 1.
            int newid = this.jdbcTemplate.queryForInt("select max(dm) from T_WH_XTSZ ");
            return newid + ""; 
        } else {
            int iCount = this.jdbcTemplate.queryForInt("select count(*) from T_WH_XTSZ where dm=?", o.getDM());
            if (iCount == 0){
                return "false";
            }else{
                StringBuffer sb = new StringBuffer();
                sb.append("  update T_WH_XTSZ set MC=?,BM=?,SM=?,SJS=? ");
                sb.append("    where dm=?");
                List list = new ArrayList();
                list.add(o.getMC());
                list.add(o.getBM());
                list.add(o.getSM());
                list.add(o.getSJS());
                list.add(o.getDM());
                this.jdbcTemplate.update(sb.toString(), list.toArray());
                return "true";
            }
        }
        
    }
    
    /**
     * The database assigns the id of a new row, and the id is then found again by SBKEY.
     * queryForInt throws when SBKEY matches no row or more than one row, so SBKEY is expected to
     * be unique.
     */
    @Override
    public String setSJJSSZ(T_WH_SJJSSZ o) {
        if ("0".equals(o.getID())) {//为0时，则为新建,否则为更新
            StringBuffer sb = new StringBuffer();
            sb.append("  insert into T_WH_SJJSSZ (SBID,SBKEY,SBVALUE,SBDETAIL) VALUES(");
            sb.append("      ?,?,?,?)");
            List list = new ArrayList();
            list.add(o.getSBID());
            list.add(o.getSBKEY());
            list.add(o.getSBVALUE());
            list.add(o.getSBDETAIL());
            
            this.jdbcTemplate.update(sb.toString(), list.toArray());
            int newid = this.jdbcTemplate.queryForInt("select id from T_WH_SJJSSZ where SBKEY=?", o.getSBKEY());
            return newid + ""; 
        } else {
            // Update path: answers "false" when no row has this id; otherwise all four columns are
            // overwritten and id binds the WHERE placeholder.
            int iCount = this.jdbcTemplate.queryForInt("select count(*) from T_WH_SJJSSZ where id=?", o.getID());
            if (iCount == 0){
                return "false";
            }else{
                StringBuffer sb = new StringBuffer();
                sb.append("  update T_WH_SJJSSZ set SBID=?,SBKEY=?,SBVALUE=?,SBDETAIL=?");
                sb.append("    where id=?");
                List list = new ArrayList();
                list.add(o.getSBID());
                list.add(o.getSBKEY());
                list.add(o.getSBVALUE());
                list.add(o.getSBDETAIL());
                list.add(o.getID());
                this.jdbcTemplate.update(sb.toString(), list.toArray());
                return "true";
            }
        }
        
    }
    
    /**
     * Wraps every settings row as {"XTSZList":[...]}; getSJJSSZ below does the same for
     * T_WH_SJJSSZ under SJJSSZList.
     */
    @Override
    public String getXTSZ() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_XTSZ ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("XTSZList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    
    @Override
    public String getSJJSSZ() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_SJJSSZ ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("SJJSSZList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    
    /**
     * Returns the settings row with code DM as a JSON object, or an empty string when there is
     * none.
     */
    @Override
    public String getXTSZ_DM(int DM) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_XTSZ where dm='" + DM + "' limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }      
    }
    
    /**
     * BM is bound as a parameter. When several rows share a bm, which one is returned is left to
     * the database, because there is no ORDER BY.
     */
    @Override
    public String getXTSZ_BM(String BM) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_XTSZ where bm=? limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString(), BM);
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }      
    }
    
    /**
     * Same single-row lookup by SBKEY, answering an empty string when no row has that key.
     */
    @Override
    public String getSJJSSZ_SBKEY(String SBKEY) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_SJJSSZ where sbkey=? limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString(), SBKEY);
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }      
    }
    
    /**
     * Looks up by the row key id and returns the row as a JSON object, or an empty string when it
     * is absent.
     */
    @Override
    public String getSJJSSZ_ID(int id) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_WH_SJJSSZ where id=" + id + " limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }      
    }

    
    /**
     * Same insert-or-update scheme keyed on the string id "0". Fourteen columns bind in list
     * order, and id is appended last on update.
     */
    @Override
    public String setLayer(T_DM_LAYER o) {
        if ("0".equals(o.getID())) {//为0时，则为新建,否则为更新
            StringBuffer sb = new StringBuffer();
            sb.append("  insert into T_DM_LAYER (DM,MIN_X,MIN_Y,MAX_X,MAX_Y,URL,LAYER_NAME,DATAS_NAME,SPACE_NAME,SCALE,BJTX,NO_USE_MAPSERVER,dsid,hly) VALUES(");
            sb.append("      ?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            List list = new ArrayList();
            list.add(o.getDM());
            list.add(o.getMIN_X());
            list.add(o.getMIN_Y());
            list.add(o.getMAX_X());
            list.add(o.getMAX_Y());
            list.add(o.getURL());
            list.add(o.getLAYER_NAME());
            list.add(o.getDATAS_NAME());
            list.add(o.getSPACE_NAME());
            list.add(o.getSCALE());
            list.add(o.getBJTX());
            list.add(o.getNO_USE_MAPSERVER());
            list.add(o.getDSID());
            list.add(o.getHLY());
            
            this.jdbcTemplate.update(sb.toString(), list.toArray());
            // The new id is taken as the largest id in the table after the insert, not found by
            // matching any column of the new row.
            int newid = this.jdbcTemplate.queryForInt("select max(id) from T_DM_LAYER ");
            return newid + ""; 
        } else {
            int iCount = this.jdbcTemplate.queryForInt("select count(*) from T_DM_LAYER where id=?", o.getID());
            if (iCount == 0){
                return "false";
            }else{
                StringBuffer sb = new StringBuffer();
                sb.append("  update T_DM_LAYER set dm=?,min_x=?,min_y=?,max_x=?,max_y=?,url=?,layer_name=?,datas_name=?,space_name=?,scale=?,bjtx=?,NO_USE_MAPSERVER=?,dsid=?,HLY=?");
                sb.append("    where id=?");
                List list = new ArrayList();
                list.add(o.getDM());
                list.add(o.getMIN_X());
                list.add(o.getMIN_Y());
                list.add(o.getMAX_X());
                list.add(o.getMAX_Y());
                list.add(o.getURL());
                list.add(o.getLAYER_NAME());
                list.add(o.getDATAS_NAME());
                list.add(o.getSPACE_NAME());
                list.add(o.getSCALE());
                list.add(o.getBJTX());
                list.add(o.getNO_USE_MAPSERVER());
                list.add(o.getDSID());
                list.add(o.getHLY());
                list.add(o.getID());
                this.jdbcTemplate.update(sb.toString(), list.toArray());
                return "true";
            }
        }
        
    }
    /**
     * Wraps every layer row as {"layerList":[...]}.
     */
    @Override
    public String getLayer() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_DM_LAYER ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("layerList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    /**
     * Returns the layer with that id as a JSON object, or an empty string when it is absent.
     */
    @Override
    public String getLayerById(int id) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_DM_LAYER where id=" + id + " limit 1" );
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        if (ls.size() > 0) {
            Map map = (Map) ls.get(0);
            JSONObject json = JSONObject.fromObject(map);
            return json.toString();
        } else {
            return ""; 
        }  
        
    }
    /**
     * Wraps every alarm row as {"alarmList":[...]}, an empty array when the table is empty.
     */
    @Override
    public String getAlarm() {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM T_ALARM ");
        List ls = this.jdbcTemplate.queryForList(sb.toString());
        Map map = new HashMap();
        map.put("alarmList",ls);
        JSONObject json = JSONObject.fromObject(map);
        return json.toString();
    }
    /**
     * Deletes every row with this station_id and answers "true" whether or not any row matched.
     * delStationById does the same by row key.
     */
    @Override
    public String delStation(int stationid) {
        String sql="delete from t_jz_jbxx where station_id="+stationid;
        this.jdbcTemplate.execute(sql);
        return "true";
    }
    @Override
    public String delStationById(int id) {
        String sql="delete from t_jz_jbxx where id="+id;
        this.jdbcTemplate.execute(sql);
        return "true";  
    }
    /**
     * Removes only the layer row. Stations and history rows that carry this layer_id are not
     * touched here.
     */
    @Override
    public String delLayer(int id) {
        String sql="delete from t_dm_layer where id="+id;
        this.jdbcTemplate.execute(sql);
        return "true";   
    }
    /**
     * Formats the date in the JVM's default time zone and hands it to date -s through sh -c.
     */
    @Override
    public String setSystime(Date date) {
        // A new formatter is created on each call because SimpleDateFormat must not be shared
        // across threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        String cmd = "/bin/date -s '" + dateString + "'"; 
        System.out.println("cmd-->" + cmd);

        String[] commands = { "/bin/sh", "-c", cmd };
        
        try {
            // true only when date has set the clock
            return Runtime.getRuntime().exec(commands).waitFor() == 0 ? "true" : "false";
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        return "false";
    }
    /**
     * Starts reboot without waiting for it, so "true" means only that the process was launched.
     * "false" comes only when the launch throws.
     */
    @Override
    public String sysReboot() {
        String cmd = "reboot"; 
        System.out.println("cmd-->" + cmd);

        String[] commands = { "/bin/sh", "-c", cmd };
        
        try {
            Runtime.getRuntime().exec(commands);
             return "true";
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "false";   
    }
    
    /**
     * Returns {"success":true,"qy":[...]}, where each region row on the layer carries its t_qy_zb
     * rows under qyInfo. Each region costs one extra query.
     */
    @Override
    public String getqyList(int id) {
        Map result=new HashMap();
        result.put("success",true);
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * FROM  t_qy_jbxx where layer_id=" + id);
        List<Map<String, Object>> ls = this.jdbcTemplate.queryForList(sb.toString());
        for (int i = 0; i < ls.size(); i++) {
            Map map = ls.get(i);
            // The cast requires the driver to map the id column to Integer, which MySQL does for
            // INT but not for BIGINT.
            Integer   seqid   =   (Integer)   map.get("id");  
            List<Map<String, Object>> seqList = this.jdbcTemplate.queryForList("SELECT * FROM  t_qy_zb where qyid=" + seqid);
            // Adds the child rows in place to the map already held by ls, so the result needs no
            // copy.
            map.put("qyInfo",seqList);    
        }
        result.put("qy",ls);
        
        JSONObject json = JSONObject.fromObject(result);
        return json.toString();  
    }
 
	/**
	 * Builds the Spring context from applicationContext.xml beside the running classes or jar. Its
	 * jdbcTemplate bean is used both for the settings and for the server.
	 */
	private static void startWebService() throws UnsupportedEncodingException {
		 String path =    ZFWebServiceImpl.class.getProtectionDomain().getCodeSource().getLocation().getPath();
         // Decoding turns escapes in the code-source path, such as %20, back into the characters
         // the file system uses.
         path = URLDecoder.decode(path,"UTF-8");
         // when running from a jar, the config file sits next to it; "file:" keeps the path
         // absolute (Spring reads a plain path as relative to the working directory)
         if(path.endsWith(".jar"))
         {
             path = path.substring(0,path.lastIndexOf("/"));
         }
		ApplicationContext factory = new FileSystemXmlApplicationContext("file:" + path +"//" + "applicationContext.xml");	
		JdbcTemplate jdbcTemplate = (JdbcTemplate) factory.getBean("jdbcTemplate");
		DatabaseManager dbManager=new DatabaseManager(jdbcTemplate);
        // update is called on the manager before any property is read from it.
        dbManager.update();
		dbManager.getProperty("is_user_webservice","1");
		String webServiceUrl = dbManager.getProperty("webServiceUrl","http://localhost:8888/ZFServiceImpl");
		// The server gets the URL read from the settings and the same JdbcTemplate, and is started
		// right away.
		IZFService_ZFServiceImplPort_Server server = new IZFService_ZFServiceImplPort_Server(webServiceUrl,jdbcTemplate);
      	server.start();
	}


	
	public static void main(String[] args) {
		try {
			startWebService();
		}catch (Exception e) {
			e.printStackTrace();
			// no service without its settings or database: stop with an error
			System.exit(1);
		}
		// Keeps the main thread alive in two-second sleeps. An interrupt is only printed and the
		// loop goes on, so the process ends only from outside.
		while(true)
		{
			try
			{
				Thread.sleep(2000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}		
		}
		
		
	}
}
