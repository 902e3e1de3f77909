/*
 * Answers getAlarm by building SQL over t_alarm, left-joined through t_ryk_jbxx and t_ry_jbxx to
 * t_dm_xb, and keeping only rows with status 0. Each non-empty filter field of the request TAlarm
 * adds one condition and one bound parameter. Each row is then copied into a new TAlarm.
 */
package com.zf.webservice;

import com.norretia.model.RespControl;
import com.zf.zigbee.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.jws.WebService;
import javax.xml.ws.Holder;

import org.springframework.jdbc.core.JdbcTemplate;

@WebService(serviceName = "ZFServiceImplService", portName = "ZFServiceImplPort", targetNamespace = "http://webservice.zf.com/", wsdlLocation = ".//bin//alarm.wsdl")
public class IZFServiceImpl implements IZFService {

	private static final Logger LOG = Logger.getLogger(IZFServiceImpl.class.getName());

	private JdbcTemplate jdbcTemplate;
	
	public IZFServiceImpl(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate=jdbcTemplate;
	}

	public java.util.List<TAlarm> getAlarm(TAlarm arg0, Holder<RespControl> control) { 
		LOG.info("Executing operation getAlarm");
		try {
			// The OUT holder is set to null first, so callers read no RespControl back from this
			// method.
			control.value = null;
			List<TAlarm> _return  = new ArrayList<TAlarm>();
			
			StringBuffer sb=new StringBuffer();
			sb.append("select a.*,c.mc name,d.mc xbmc from t_alarm a left join t_ryk_jbxx b on a.cardID=b.sn   ");
			sb.append(" left join t_ry_jbxx c on b.ryid=c.id  ");
			sb.append(" left join t_dm_xb d on c.xb=d.id  ");
			sb.append(" where 1=1 and a.status=0 ");
			
			// filter values are bound as query parameters
			List<Object> params = new ArrayList<Object>();
			// Each appended "?" needs its parameter added in the same order. For example, ID "5"
			// and CARDID "A1" give "and a.id=? and a.cardID=?" with params ["5","A1"]. A null arg0
			// throws here and reaches the catch.
			if (!"".equals(StringUtils.toEmpty(arg0.getID()))) {
				sb.append(" and a.id=?");
				params.add(arg0.getID());
			}
			if (!"".equals(StringUtils.toEmpty(arg0.getCARDID()))) {
				sb.append(" and a.cardID=?");
				params.add(arg0.getCARDID());
			}
			
			if (!StringUtils.toEmpty(arg0.getDTSTART()).equals("")) {
				sb.append("   and a.DT>=?");
				// A date-only start value gets "00:00:00" appended, and the end value gets
				// "23:59:59" (the last second of a day; DT has no fractions), so both boundary
				// days are covered in full.
				params.add(arg0.getDTSTART() + " 00:00:00");
			}
			
			if (!StringUtils.toEmpty(arg0.getDTEND()).equals("")) {
				sb.append("   and a.DT<=?");
				params.add(arg0.getDTEND() + " 23:59:59");
			}
			
			// Each row is a map keyed by column label, so the loop reads the aliases name and
			// xbmc.
			List ls= jdbcTemplate.queryForList(sb.toString(), params.toArray());
			System.out.println(ls.size());
		 
			for (int i = 0; i < ls.size(); i++) {
				 Map map=(Map)(ls.get(i));
				    // A null id throws here and aborts the whole call, whereas the other columns
				    // go through toEmpty.
				    String idString = map.get("id").toString();
					TAlarm sAlarm=new TAlarm();
					sAlarm.setID(idString);
					sAlarm.setCARDID(StringUtils.toEmpty(map.get("cardID")));
					sAlarm.setCLJG(StringUtils.toEmpty(map.get("cljg")));
					sAlarm.setRYMC(StringUtils.toEmpty(map.get("name")));
					sAlarm.setRYXB(StringUtils.toEmpty(map.get("xbmc")));
					_return.add(sAlarm);
			}
			 
			return _return;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		 
	}

}
