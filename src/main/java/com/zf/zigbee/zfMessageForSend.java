/*
 * Turns incoming JSON requests into JSON reply strings by choosing a handler from a type string.
 * Each handler takes its key from the request, such as a card serial, alarm id, account or search
 * text, and runs parameterized SQL through the shared JdbcTemplate. It then wraps the rows in an
 * object whose "type" field names the kind of reply. The two alarm handlers update a row before
 * replying, the person-info handler merges several lookups and fills placeholders for empty ones,
 * and the picture handler updates photo columns and then reuses the account lookup to build its
 * reply.
 */
package com.zf.zigbee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class zfMessageForSend {
	/**
	 * Set only by the package-private constructor. Every handler runs its SQL through it, so it
	 * must be non-null before getMessage is called.
	 */
	private JdbcTemplate jdbcTemplate;
	private static  Logger logger = Logger.getLogger(zfMessageForSend.class);
	zfMessageForSend(JdbcTemplate jdbcTemplate){
		this.jdbcTemplate=jdbcTemplate;
		}
	/**
	 * Matching is exact and case-sensitive and calls equals on type, so a null type throws
	 * NullPointerException. A type that matches no branch returns an empty string rather than a
	 * JSON reply.
	 */
	public String getMessage(String type,JSONObject jsonObject){
		if(type.equals("processalarm")){//老人告警
			return getprocessalarm(jsonObject);
		}
		else if(type.equals("t_lrjk_jbxx")){
			return gett_lrjk_jbxx(jsonObject);
		}
		else if(type.equals("t_lrxx_qs")){
			return gett_lrxx_qs(jsonObject);
		}
		else if(type.equals("searchOldman")){
			return getsearchOldman(jsonObject);
		}
		else if(type.equals("searchOldmanName")){
			return getsearchOldmanName(jsonObject);
		}
		else if(type.equals("oldManInfo")){
			return getoldManInfo(jsonObject);
		}
		else if(type.equals("t_hly_jbxx")){
			return getHlyInfo(jsonObject);
		}
		else if(type.equals("pic")){
			return setPic(jsonObject);
		}
		else if(type.equals("qyprocessalarm")){
			return getqyprocessalarm(jsonObject);
		}
		else if(type.equals("tjz_dadj_jbxx")){
			return getDadj(jsonObject);
		}
		return "";
		
	}
	/**
	 * Same flow as getprocessalarm but against t_qy_alarm, and the reply carries no packageID. The
	 * id and clyj values are read from the nested "data" object, not from the top level.
	 */
	private String getqyprocessalarm(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String id=jsonObject.getJSONObject("data").getString("id");
		String clyj=jsonObject.getJSONObject("data").getString("clyj");
		//update
		String sql;
		sql="select count(*) from t_qy_alarm where id=?";
		// A count above zero marks the alarm handled: status becomes 1 and cljg is overwritten
		// with the request's clyj.
		int iCount=jdbcTemplate.queryForInt(sql, id);
		if (iCount>0){
			 sql="update t_qy_alarm set status=1,cljg=? where id=?";
			 jdbcTemplate.update(sql, clyj, id);
		}else{
			sql="select * from t_qy_alarm where id=?";
			 List ls=jdbcTemplate.queryForList(sql, id);
			 if (ls.size()>0){
				 clyj=((Map)ls.get(0)).get("cljg").toString();

			 }
		}
		jsonreturn.put("type", "qyprocessalarmresult");
		Map mapData=new HashMap();
		//执行状态数据,需要根据执行结果设定是否执行成功
		mapData.put("id", id);
		// success reports only whether the id existed before the update; for example, an unknown
		// id gives "false". status is "1" in both cases.
		mapData.put("success", iCount>0?"true":"false");
		mapData.put("status", "1");
		mapData.put("cljg", clyj);
		jsonreturn.put("data", mapData);
		return jsonreturn.toString();
	}
	/**
	 * Works on t_alarm and also echoes packageID, so a caller can pair this reply with its
	 * request.
	 */
	private String getprocessalarm(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String id=jsonObject.getJSONObject("data").getString("id");
		String clyj=jsonObject.getJSONObject("data").getString("clyj");
		//update
		String sql;
		sql="select count(*) from t_alarm where id=?";
		int iCount=jdbcTemplate.queryForInt(sql, id);
		if (iCount>0){
			 sql="update t_alarm set status=1,cljg=? where id=?";
			 jdbcTemplate.update(sql, clyj, id);
		}else{
			sql="select * from t_alarm where id=?";
			 List ls=jdbcTemplate.queryForList(sql, id);
			 if (ls.size()>0){
				 clyj=((Map)ls.get(0)).get("cljg").toString();

			 }
		}
		jsonreturn.put("type", "processalarmresult");
		Map mapData=new HashMap();
		//执行状态数据,需要根据执行结果设定是否执行成功
		mapData.put("id", id);
		mapData.put("success", iCount>0?"true":"false");
		mapData.put("status", "1");
		mapData.put("cljg", clyj);
		// packageID is taken from the top level of the request, not from the nested "data" object.
		mapData.put("packageID", StringUtils.toEmpty(jsonObject.get("packageID")));
		jsonreturn.put("data", mapData);
		return jsonreturn.toString();
	}
	/**
	 * Only rows whose person has a card with this serial survive the WHERE on b.sn, despite the
	 * LEFT JOIN. They are sorted newest id first, with at most 10 returned, and an empty result
	 * still replies success "true" with data [].
	 */
	private String gett_lrjk_jbxx(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String cardsn=jsonObject.getString("cardsn");
		String sql="";
		sql="SELECT a.* FROM t_lrjk_jbxx a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid WHERE b.sn=? order by a.id desc limit 10";
		List ls=jdbcTemplate.queryForList(sql, cardsn);
		jsonreturn.put("type", "t_lrjk_jbxx_result");
		jsonreturn.put("success", "true");
		jsonreturn.put("data", JSONArray.fromObject(ls));
		logger.info("==============" + jsonreturn.toString());
		return jsonreturn.toString();
	}
	/**
	 * Same card filter and limit as gett_lrjk_jbxx, plus the relationship name from t_dm_rwgx
	 * returned as gxmc.
	 */
	private String gett_lrxx_qs(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String cardsn=jsonObject.getString("cardsn");
		String sql="";
		sql="SELECT a.*,c.mc gxmc FROM t_lrxx_qs a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid left join t_dm_rwgx c on a.gx=c.id WHERE b.sn=? order by a.id desc limit 10";
		List ls=jdbcTemplate.queryForList(sql, cardsn);
		jsonreturn.put("type", "t_lrxx_qs_result");
		jsonreturn.put("success", "true");
		jsonreturn.put("data", JSONArray.fromObject(ls));
		logger.info("==============" + jsonreturn.toString());
		return jsonreturn.toString();
	}
	/**
	 * Runs the same query as getsearchOldmanName but reads "query", and its reply type is
	 * searchOldmanNameResult while the other handler replies searchOldmanResult.
	 */
	private String getsearchOldman(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String query=jsonObject.getString("query");
		String sql="";
		sql="SELECT a.id,a.zpsmall img,a.mc  mc,b.sn card FROM  t_ry_jbxx a LEFT JOIN t_ryk_jbxx b ON a.id=b.ryid	 "+
			"WHERE  a.mc LIKE CONCAT('%',?,'%') OR b.sn LIKE CONCAT('%',?,'%') ORDER BY a.id DESC LIMIT 10";
		// The text is bound twice, once per placeholder, so it matches a substring of either the
		// name or the card serial; for example, "12" matches card "A1234".
		List ls=jdbcTemplate.queryForList(sql, query, query);
		jsonreturn.put("type", "searchOldmanNameResult");
		jsonreturn.put("success", "true");
		jsonreturn.put("data", JSONArray.fromObject(ls));
		logger.info("==============" + jsonreturn.toString());
		return jsonreturn.toString();
	}
	private String getsearchOldmanName(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String newText=jsonObject.getString("newText");
		String sql="";
		sql="SELECT a.id,a.zpsmall img,a.mc  mc,b.sn card FROM  t_ry_jbxx a LEFT JOIN t_ryk_jbxx b ON a.id=b.ryid	 "+ 
		"WHERE  a.mc LIKE CONCAT('%',?,'%') OR b.sn LIKE CONCAT('%',?,'%') ORDER BY a.id DESC LIMIT 10";
		List ls=jdbcTemplate.queryForList(sql, newText, newText);
		jsonreturn.put("type", "searchOldmanResult");
		jsonreturn.put("success", "true");
		jsonreturn.put("data", JSONArray.fromObject(ls));
		logger.info("==============" + jsonreturn.toString());
		return jsonreturn.toString();
	}
	/**
	 * Starts from the person row for the card and adds keys fj, szwz, qs and jk from four more
	 * lookups, each falling back to placeholder text.
	 */
	private String getoldManInfo(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String cardID=jsonObject.getString("cardsn");
		String sql="";
		sql="SELECT a.id id,a.mc rym,a.zpsmall img,a.zpbig,a.sjh1,b.sn cardsn FROM t_ry_jbxx a "+
		"left join t_ryk_jbxx b on a.id=b.ryid where b.sn=?";
		List ls=jdbcTemplate.queryForList(sql, cardID);
		// a card of no person gets the placeholders below
		Map map=ls.size()>0?((Map)ls.get(0)):new HashMap();
		

		Map mapfj=new HashMap();
		StringBuffer sb=new StringBuffer();
		sb.append("  SELECT CONCAT(e.mc,'/',d.dm) fj FROM t_lrxx_jbxx a LEFT JOIN  t_cw_jbxx b ON a.cw=b.id ");
		sb.append("  LEFT JOIN  t_fj_jbxx c ON b.sjid=c.id ");
		sb.append("  LEFT JOIN  t_dm_layer d ON c.sjid=d.id ");
		sb.append("  LEFT JOIN  t_ds_jbxx e ON e.id=d.dsid ");
		sb.append("  LEFT JOIN  t_ry_jbxx f ON a.id=f.id");
		sb.append("  LEFT JOIN  t_ryk_jbxx g ON g.ryid=f.id");
		sb.append("  WHERE g.sn=?");

		List lsfj=jdbcTemplate.queryForList(sb.toString(), cardID);
		// The room text is used only when the first row exists and its fj is neither empty nor
		// null; otherwise fj becomes "无".
		if (lsfj.size()>0 && !"".equals(((Map)lsfj.get(0)).get("fj")) && ((Map)lsfj.get(0)).get("fj")!=null){
			mapfj=((Map)lsfj.get(0));
		}else{
			mapfj.put("fj","无");
		}
		map.put("fj",mapfj.get("fj"));

		
		Map mapszwz=new HashMap();
		sb=new StringBuffer();
		sb.append(" SELECT CONCAT(b.dm,'【',a.inside_qymcs,'】') szwz FROM t_his a");
		sb.append(" LEFT JOIN t_dm_layer b ON a.layer_id=b.id "); 
		sb.append(" LEFT JOIN t_ds_jbxx c ON b.dsid=c.id"); 
		// A position is reported only from a t_his row newer than 10 seconds before the database's
		// NOW(). An older or absent record gives "暂无".
		sb.append(" WHERE card_sn=? AND a.dt >DATE_ADD(NOW(),INTERVAL -10 SECOND) ORDER BY a.id DESC LIMIT 1" );
		List lsszwz=jdbcTemplate.queryForList(sb.toString(), cardID);
		if (lsszwz.size()>0 && !"".equals(((Map)lsszwz.get(0)).get("szwz")) && ((Map)lsszwz.get(0)).get("szwz")!=null){
			mapszwz=((Map)lsszwz.get(0));
		}else{
			mapszwz.put("szwz","暂无");
		}
		map.put("szwz",mapszwz.get("szwz"));
		
		
		Map mapqs=new HashMap();
		sb=new StringBuffer();
		sb.append("SELECT a.* FROM t_lrxx_qs a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid WHERE b.sn=? ORDER BY id DESC LIMIT 1");
		List lsqs=jdbcTemplate.queryForList(sb.toString(), cardID);
		if (lsqs.size()>0){
			mapqs=((Map)lsqs.get(0));
		}else{
			mapqs.put("xm","无");
			mapqs.put("lxfs","");
		}
		map.put("qs",mapqs);
		
		Map mapjk=new HashMap();
		sb=new StringBuffer();
		// Takes the latest health record in the same way. With none, the nested jk map holds only
		// ycbx "暂无".
		sb.append("SELECT a.* FROM t_lrjk_jbxx a LEFT JOIN t_ryk_jbxx b ON a.ryid=b.ryid WHERE b.sn=? ORDER BY id DESC LIMIT 1");
		List lsjk=jdbcTemplate.queryForList(sb.toString(), cardID);
		if (lsjk.size()>0){
			mapjk=((Map)lsjk.get(0));
		}else{
			mapjk.put("ycbx","暂无");
		}
		map.put("jk",mapjk);
		
		
		jsonreturn.put("type", "oldManInfoResult");
		jsonreturn.put("success", "true");
		// qs and jk become nested objects inside data, while fj and szwz are plain strings beside
		// the person columns.
		jsonreturn.put("data", JSONObject.fromObject(map));
		return jsonreturn.toString();
	}
	/**
	 * Looks up the account in t_wh_yh by yhm. Constant 0 columns give the reply the same field
	 * names as person rows, with nc as mc and yhm as sjh1.
	 */
	private String getHlyInfo(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String account=jsonObject.getString("account");
		StringBuffer sb=new StringBuffer();
		sb.append("  SELECT 0 id,nc mc,0 zp,0 zpsmall,0 zpbig,yhm sjh1, ");
		sb.append("  0 zjmc,0 bmmc,0 xlmc,0 ygztmc,0 xbmc, ");
		sb.append("  0 hyzkmc,0 dwid,0 zwmc,0 ssdsmc,0 byyx,0 zy,0 zc,0 hj ");
		sb.append(" FROM t_wh_yh  WHERE yhm=? " );
		List ls=jdbcTemplate.queryForList(sb.toString(), account);
		try{
		// When no account matches, nothing is put, so the reply is the empty object "{}" with no
		// type or success.
		if (ls.size()>0){
			Map map=((Map)ls.get(0));
			jsonreturn.put("type", "hlyInfoResult");
			jsonreturn.put("success", "true");
			jsonreturn.put("packageID", StringUtils.toEmpty(jsonObject.get("packageID")));
			jsonreturn.put("data", JSONObject.fromObject(map));
		}
		}catch(Exception e){
			e.printStackTrace();
		}

		logger.info("==============" + jsonreturn.toString());
		return jsonreturn.toString();
	}
	private String setPic(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String pic=jsonObject.getString("picUrl");
		String account=jsonObject.getString("account");
		StringBuffer sb=new StringBuffer();
		sb.append("  update T_RY_JBXX set zp=?");
		sb.append(", zpsmall=?");
		sb.append(", zpbig=? ");
		sb.append(" where sjh1=?" );
		
		// Three file names come from one base URL; for example, "p/a" gives zp "p/a_48.jpg",
		// zpsmall "p/a_20.jpg" and zpbig "p/a_162.jpg". Every T_RY_JBXX row whose sjh1 equals the
		// account is updated.
		jdbcTemplate.update(sb.toString(), pic+"_48.jpg", pic+"_20.jpg", pic+"_162.jpg", account);
		// The reply comes from getHlyInfo on a fresh object holding only account, so the caller's
		// packageID is not carried over.
		JSONObject hlyjson=new JSONObject();
		hlyjson.put("account", account);
		return getHlyInfo(hlyjson);
	}
	/**
	 * 获取档案
	 */
	private String getDadj(JSONObject jsonObject) {
		JSONObject jsonreturn=new JSONObject();
		String cardID=jsonObject.getString("cardsn");
		StringBuffer sb=new StringBuffer();
		// Date columns are formatted as yyyy-mm-dd strings, and code columns are joined to their
		// lookup tables to add readable names such as xbmc and mzmc.
		sb.append(" SELECT a.id,a.ryid,a.xm,a.sjh,a.cym,a.sfzh,a.xb,a.mz,a.zp,a.zpsmall,a.zpbig, "); 
		sb.append("DATE_FORMAT(a.csrq,'%Y-%m-%d') csrq,a.hyzk,a.zzmm,a.jzd,a.hjlx,a.hjd,a.whcd,a.jyqk,");
		sb.append("a.zw,a.dwdh,a.dwmc,a.dwdz,a.gxbm,DATE_FORMAT(a.jssj,'%Y-%m-%d') jssj,a.jzws,a.jzlx,");
		sb.append("a.jgjb,a.xzfw,DATE_FORMAT(a.jzks,'%Y-%m-%d') jzks,DATE_FORMAT(a.jzjz,'%Y-%m-%d') jzjz,");
		sb.append("a.jsfs,a.zm,a.xz,a.fjx,a.pjjg,DATE_FORMAT(a.pjrq,'%Y-%m-%d') pjrq,a.pjsh,a.yfxs,");
		sb.append("DATE_FORMAT(a.xqks,'%Y-%m-%d') xqks,ypxq,a.jzzt,a.zt, ");
		sb.append(" b.mc xbmc,c.mc mzmc,d.mc hyzkmc,e.mc whcdmc,f.dm gxbmmc,g.mc jzlxmc,h.mc jgjbmc");
		sb.append(" FROM  TJZ_DADJ_JBXX a left join t_dm_xb b on a.xb=b.id ");
		sb.append(" left join t_dm_mz c on a.mz=c.id ");
		sb.append(" left join t_dm_hyzk d on a.hyzk=d.id ");
		sb.append(" left join t_dm_xl e on a.whcd=e.id ");
		sb.append(" left join t_dm_layer f on a.gxbm=f.id ");
		sb.append(" left join tjz_dm_jzlx g on a.jzlx=g.id ");
		sb.append(" left join tjz_dm_jgjb h on a.jgjb=h.id ");
		sb.append(" left join t_ryk_jbxx i on a.ryid=i.ryid ");
		// All archive rows for the card serial are returned as an array, which is empty when the
		// card is unknown, and success is still "true".
		sb.append("  WHERE i.sn=?");
		List ls=jdbcTemplate.queryForList(sb.toString(), cardID);
		jsonreturn.put("type", "return_dadj");
		jsonreturn.put("success", "true");
		jsonreturn.put("data", JSONArray.fromObject(ls));
		return jsonreturn.toString();
	}

}
