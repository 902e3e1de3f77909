/*
 * Boots the receiver with messaging and station reception off and checks its SOAP services as a
 * client sees them. start turns the MySQL event scheduler off, starts the receiver, builds a CXF
 * proxy to the web service and polls until the service answers. The tests then add, update and
 * delete stations, layers and both settings tables, list positions, alarms and areas, and query
 * alarms through the separate alarm service.
 */
package com.zf.zigbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zf.encrypt.zfEncrypt;
import com.zf.webservice.IZFService;
import com.zf.webservice.TAlarm;
import com.zf.webservice.ZFServiceImplService;
import com.zf.zigbee.ZFWebService.T_DM_LAYER;
import com.zf.zigbee.ZFWebService.T_JZ_JBXX;
import com.zf.zigbee.ZFWebService.T_WH_SJJSSZ;
import com.zf.zigbee.ZFWebService.T_WH_XTSZ;
import com.zf.zigbee.ZFWebService.ZFWebServiceInterface;

import java.util.List;

import javax.xml.ws.Holder;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The receiver started as `java -jar bin/zigbee.jar` starts it (messaging and stations off), then
 * its SOAP services called as their clients call them.
 */
public class ReceiverTest {
	private static JdbcTemplate jdbcTemplate;
	private static ZFWebServiceInterface ws;

	@BeforeClass
	public static void start() throws Exception {
		jdbcTemplate = TestDb.upgraded("is_user_message", "0", "is_user_receive", "0");
		// Turned off here so that the ON checked in the first test must have been set by the
		// receiver.
		jdbcTemplate.execute("set global event_scheduler=0");
		zfServiceDistance.main(new String[0]);
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(ZFWebServiceInterface.class);
		// The default webServiceUrl that DatabaseManagerTest expects after an upgrade.
		factory.setAddress("http://localhost:8888/ZFServiceImpl");
		ws = (ZFWebServiceInterface) factory.create();
		// Up to 50 tries 200 ms apart, about 10 s. If the service never answers, start returns
		// silently and the tests fail on their first call.
		for (int i = 0; i < 50; i++) {
			try {
				ws.getStations();
				return;
			} catch (Exception notYetPublished) {
				Thread.sleep(200);
			}
		}
	}

	@Test
	public void firstStartStoresTheMachineKeyClearsVerifyAndStartsTheScheduler() {
		// The stored key must equal this machine's key, and encrypt_verify must be left empty.
		assertEquals(new zfEncrypt().create_key(), TestDb.setting(jdbcTemplate, "encrypt_key"));
		assertTrue(TestDb.setting(jdbcTemplate, "encrypt_key").length() >= 30);
		assertEquals("", TestDb.setting(jdbcTemplate, "encrypt_verify"));
		assertEquals("ON", jdbcTemplate.queryForObject("select @@event_scheduler", String.class));
	}

	private static T_JZ_JBXX station(String id, String stationId, String mc) {
		T_JZ_JBXX o = new T_JZ_JBXX();
		o.setID(id);
		o.setSTATION_ID(stationId);
		o.setMC(mc);
		o.setIP("127.0.0.9");
		o.setTYPE("1");
		o.setPORT("4001");
		return o;
	}

	@Test
	public void stationsAreAddedUpdatedAndDeleted() {
		// ID "0" adds a station and returns the new row id, which is reused below to update it.
		// delStation and getStation take station number 501, not the row id.
		String id = ws.setStation(station("0", "501", "north"));
		assertEquals("STATION_ID already exist", ws.setStation(station("0", "501", "other")));
		assertEquals("false", ws.setStation(station("99999", "502", "none")));
		assertEquals("true", ws.setStation(station(id, "501", "south")));
		assertTrue(ws.getStation(501).contains("south"));
		assertTrue(ws.getStationById(Integer.parseInt(id)).contains("\"station_id\":501"));
		assertTrue(ws.getStations().contains("south"));
		assertEquals("true", ws.delStation(501));
		// A station that is gone is answered with an empty string.
		assertEquals("", ws.getStation(501));
	}

	@Test
	public void layersAreAddedUpdatedAndDeleted() {
		T_DM_LAYER o = new T_DM_LAYER();
		o.setID("0");
		o.setDM("floor 1");
		o.setSCALE("1");
		// The returned id goes back into the same object, so the second setLayer updates floor 1
		// to floor 2 instead of adding a second layer.
		String id = ws.setLayer(o);
		o.setID(id);
		o.setDM("floor 2");
		assertEquals("true", ws.setLayer(o));
		assertTrue(ws.getLayerById(Integer.parseInt(id)).contains("floor 2"));
		assertTrue(ws.getLayer().contains("floor 2"));
		assertEquals("true", ws.delLayer(Integer.parseInt(id)));
		assertEquals("", ws.getLayerById(Integer.parseInt(id)));
	}

	@Test
	public void bothSettingsTablesAreReadAndWritten() {
		// sampling_time comes from the upgrade data, which the DatabaseManager upgrade test also
		// checks.
		assertTrue(ws.getXTSZ_BM("sampling_time").contains("1125"));
		T_WH_XTSZ x = new T_WH_XTSZ();
		x.setDM("0");
		x.setBM("test_bm");
		x.setSJS("7");
		// An add returns the new DM. 1126 is the value the upgraded test data gives this row.
		assertEquals("1126", ws.setXTSZ(x));
		x.setDM("1126");
		x.setSJS("8");
		assertEquals("true", ws.setXTSZ(x));
		assertTrue(ws.getXTSZ_DM(1126).contains("\"SJS\":\"8\""));
		assertTrue(ws.getXTSZ().contains("test_bm"));

		T_WH_SJJSSZ s = new T_WH_SJJSSZ();
		s.setID("0");
		s.setSBID("1");
		s.setSBKEY("test_key");
		s.setSBVALUE("a");
		s.setSBDETAIL("");
		String id = ws.setSJJSSZ(s);
		s.setID(id);
		s.setSBVALUE("b");
		assertEquals("true", ws.setSJJSSZ(s));
		assertTrue(ws.getSJJSSZ_SBKEY("test_key").contains("\"sbvalue\":\"b\""));
		assertTrue(ws.getSJJSSZ_ID(Integer.parseInt(id)).contains("test_key"));
		assertTrue(ws.getSJJSSZ().contains("test_key"));
		// An id with no row makes the update answer "false".
		s.setID("99999");
		assertEquals("false", ws.setSJJSSZ(s));
	}

	@Test
	public void positionsAlarmsAndAreasAreListed() {
		jdbcTemplate.update("insert into t_his (card_sn,dt,layer_id,geo_x,geo_y,inside_qymcs) values (77,now(),3,1.5,2.5,'room')");
		// Card 78's only position is a minute old. getPostion answers it with the fixed error
		// text, and getLayerInfo leaves it out while listing card 77.
		jdbcTemplate.update("insert into t_his (card_sn,dt,layer_id,geo_x,geo_y,inside_qymcs) values (78,now()-interval 1 minute,3,1,1,'old')");
		jdbcTemplate.update("insert into t_alarm (cardID,sourceStationID,messageType) values (77,1,1)");
		jdbcTemplate.update("insert into t_qy_jbxx (id,mc,layer_id) values (5,'garden',1)");
		jdbcTemplate.update("insert into t_qy_zb (qyid,x,y) values (5,10,20),(5,30,40)");
		assertTrue(ws.getPostion(77).contains("room"));
		assertEquals("錯誤", ws.getPostion(78));
		String layer = ws.getLayerInfo(3);
		assertTrue(layer.contains("room") && !layer.contains("old"));
		assertTrue(ws.getAlarm().contains("\"cardID\":77"));
		String areas = ws.getqyList(1);
		assertTrue(areas, areas.contains("garden") && areas.contains("\"x\":30"));
	}

	@Test
	public void alarmQueryReturnsOpenAlarmsOfACardWithinTheDays() throws Exception {
		// Card 90 has four alarms, and card 91 one. With the start and end set to the same day,
		// only card 90's open alarm late on that day matches. The one the day before, the one at
		// the next midnight, the closed one and card 91's are left out, so the count is 1.
		jdbcTemplate.update("insert into t_alarm (cardID,dt,status) values (90,'2026-01-05 23:30:00',0),(90,'2026-01-04 12:00:00',0),"
				+ "(90,'2026-01-06 00:00:00',0),(90,'2026-01-05 10:00:00',1),(91,'2026-01-05 10:00:00',0)");
		IZFService service = new ZFServiceImplService().getZFServiceImplPort();
		TAlarm filter = new TAlarm();
		filter.setCARDID("90");
		filter.setDTSTART("2026-01-05");
		filter.setDTEND("2026-01-05");
		List<TAlarm> found = service.getAlarm(filter, new Holder<com.norretia.model.RespControl>());
		assertEquals(1, found.size());
		assertEquals("90", found.get(0).getCARDID());
		// Empty dates lift the day limit, leaving card 90's three open alarms.
		filter.setDTSTART("");
		filter.setDTEND("");
		assertEquals(3, service.getAlarm(filter, new Holder<com.norretia.model.RespControl>()).size());
		// Adding the found alarm's id narrows the result back to that one row.
		filter.setID(found.get(0).getID());
		assertEquals(1, service.getAlarm(filter, new Holder<com.norretia.model.RespControl>()).size());
	}
}
