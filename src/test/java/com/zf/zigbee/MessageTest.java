/*
 * Drives the running receiver end to end over XMPP and a fake station socket. The setup seeds one
 * station, two nurses with different roles, an elderly person on card 300 with a relative and an
 * archive row, then logs both nurses in as phones. Each phone's incoming JSON lands in its own
 * queue. ask sends a request as nurse1 and waits for the reply on nurse1's queue. Alarms written
 * by the station socket or inserted into t_qy_alarm are expected as pushes on those queues.
 */
package com.zf.zigbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONObject;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The receiver started as `java -jar bin/zigbee.jar` starts it, logged in to prosody (see
 * scripts/start-services.sh) as admin; nurse1 and nurse2 are phones, a server socket a station.
 */
public class MessageTest {
	/**
	 * Shared by every test. The receiver started in start keeps running across all of them.
	 */
	private static JdbcTemplate jdbcTemplate;
	private static Socket station;
	private static XMPPConnection phone1, phone2;
	/**
	 * Filled by the chat listener in phone, one entry per message body parsed as JSON.
	 */
	private static BlockingQueue<JSONObject> inbox1 = new LinkedBlockingQueue<JSONObject>();
	private static BlockingQueue<JSONObject> inbox2 = new LinkedBlockingQueue<JSONObject>();

	@BeforeClass
	public static void start() throws Exception {
		// Turns off the web service, raises socket_timeout and lets only alarm type 1 through.
		jdbcTemplate = TestDb.upgraded("is_user_webservice", "0", "socket_timeout", "60", "receiveMessageType", "1,");
		// Port 0 picks a free port. The socket is bound to loopback, where the station row below
		// points the receiver.
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		jdbcTemplate.update("insert into t_jz_jbxx (mc,ip,port,station_id,type) values ('hall','127.0.0.1',?,1,1)", server.getLocalPort());
		// nurse1 gets role 14 and nurse2 role 15. Area alarms below reach only nurse2, and
		// anAreaAlarmWithNoMobileUserIsSkipped renames role 15's jsbm away from mobile_users.
		jdbcTemplate.update("insert into t_wh_yh (yhid,yhm,nc,zt) values (1,'nurse1','Li',0),(2,'nurse2','Zhao',0)");
		jdbcTemplate.update("insert into t_wh_yh_js (yhid,jsid) values (1,14),(2,15)");
		jdbcTemplate.update("insert into t_ry_jbxx (id,mc,xb,sjh1) values (1,'Wang Fang',1,'nurse1')");
		jdbcTemplate.update("insert into t_ryk_jbxx (sn,ryid) values (300,1)");
		jdbcTemplate.update("insert into t_lrxx_qs (ryid,xm,lxfs) values (1,'Wang Lei','555')");
		jdbcTemplate.update("insert into tjz_dadj_jbxx (ryid,xm,csrq) values (1,'Wang Fang','1940-03-02')");
		// Phones log in before the receiver starts so that no push sent during startup is missed.
		phone1 = phone("nurse1", inbox1);
		phone2 = phone("nurse2", inbox2);
		zfServiceDistance.main(new String[0]);
		// Waits at most 15 s for the receiver to connect to the station. Otherwise accept throws
		// and setup fails.
		server.setSoTimeout(15000);
		station = server.accept();
		Thread.sleep(4000); // the receiver logs in 3 s after its start
	}

	private static XMPPConnection phone(String user, final BlockingQueue<JSONObject> inbox) throws Exception {
		XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("localhost", 5222));
		c.connect();
		c.login(user, "123456");
		// Each chat, opened by either side, gets a listener. Messages without a body, such as
		// state notices, are skipped instead of failing JSON parsing.
		c.getChatManager().addChatListener(new ChatManagerListener() {
			public void chatCreated(Chat chat, boolean local) {
				chat.addMessageListener(new MessageListener() {
					public void processMessage(Chat chat, Message message) {
						if (message.getBody() != null)
							inbox.add(JSONObject.fromObject(message.getBody()));
					}
				});
			}
		});
		return c;
	}

	/**
	 * The request text is the assertNotNull message, so a 30 s timeout reports which request got
	 * no answer.
	 */
	private static JSONObject ask(String request) throws Exception {
		phone1.getChatManager().createChat("admin@localhost", null).sendMessage(request);
		JSONObject reply = inbox1.poll(30, TimeUnit.SECONDS);
		assertNotNull(request, reply);
		return reply;
	}

	@Test
	public void alarmsAreHandledByAKnownIdAndAnUnknownOneChangesNothing() throws Exception {
		jdbcTemplate.update("insert into t_alarm (id,cardID,status) values (40,300,0)");
		// packageID "p1" must come back inside data, and the known alarm 40 is stored with status
		// 1 and the clyj text as cljg.
		JSONObject reply = ask("{\"type\":\"processalarm\",\"packageID\":\"p1\",\"data\":{\"id\":\"40\",\"clyj\":\"seen\"}}");
		assertEquals("processalarmresult", reply.getString("type"));
		assertEquals("p1", reply.getJSONObject("data").getString("packageID"));
		assertEquals("seen", jdbcTemplate.queryForObject("select cljg from t_alarm where id=40 and status=1", String.class));
		// Alarm 41 does not exist. The reply still echoes its id, and no row is created.
		reply = ask("{\"type\":\"processalarm\",\"data\":{\"id\":\"41\",\"clyj\":\"x\"}}");
		assertEquals("41", reply.getJSONObject("data").getString("id"));
		assertEquals(0, jdbcTemplate.queryForInt("select count(*) from t_alarm where id=41"));
	}

	@Test
	public void phonesLookUpSearchArchiveAndChangeTheNursePicture() throws Exception {
		JSONObject info = ask("{\"type\":\"oldManInfo\",\"cardsn\":\"300\"}").getJSONObject("data");
		assertEquals("Wang Fang", info.getString("rym"));
		assertEquals("Wang Lei", info.getJSONObject("qs").getString("xm"));
		// No t_his row exists for card 300, so the receiver answers with its fixed text for an
		// unknown position.
		assertEquals("暂无", info.getString("szwz"));
		// An unknown card still gets a reply of type oldManInfoResult rather than no answer.
		assertEquals("oldManInfoResult", ask("{\"type\":\"oldManInfo\",\"cardsn\":\"999\"}").getString("type"));
		JSONObject found = ask("{\"type\":\"searchOldman\",\"query\":\"Fang\"}");
		assertEquals(300, found.getJSONArray("data").getJSONObject(0).getInt("card"));
		JSONObject archive = ask("{\"type\":\"tjz_dadj_jbxx\",\"cardsn\":\"300\"}");
		assertEquals("1940-03-02", archive.getJSONArray("data").getJSONObject(0).getString("csrq"));
		JSONObject nurse = ask("{\"type\":\"pic\",\"picUrl\":\"http://pic/a\",\"account\":\"nurse1\"}");
		assertEquals("hlyInfoResult", nurse.getString("type"));
		assertEquals("Li", nurse.getJSONObject("data").getString("mc"));
		// The picture URL is stored with "_20.jpg" appended as the small picture.
		assertEquals("http://pic/a_20.jpg", jdbcTemplate.queryForObject("select zpsmall from t_ry_jbxx where id=1", String.class));
	}

	@Test
	public void alarmsArePushedToAdministratorsAndAreaAlarmsToMobileUsers() throws Exception {
		// An alarm frame in the 0x55 format. Bytes 11 and 12 form the card number high byte first,
		// 1*256+44 = 300, and byte 13 is alarm type 1, the only type allowed by receiveMessageType
		// here.
		byte[] alarm = StationTest.frame(1, 0x55);
		alarm[11] = 1;
		alarm[12] = 44; // card 300
		alarm[13] = 1;
		station.getOutputStream().write(alarm);
		JSONObject pushed = inbox1.poll(30, TimeUnit.SECONDS);
		assertNotNull(pushed);
		assertEquals("alarm", pushed.getString("type"));
		assertEquals("Wang Fang", pushed.getJSONObject("data").getString("cardstr"));
		assertEquals("hall", pushed.getJSONObject("data").getString("jzstr"));

		// Area 2 on layer 1 with alarm setting 3. The row in t_qy_alarm is what the receiver picks
		// up and pushes to nurse2.
		jdbcTemplate.update("insert into t_qy_jbxx (id,mc,layer_id) values (2,'garden',1)");
		jdbcTemplate.update("insert into t_qy_bjsz (id,qyid) values (3,2)");
		jdbcTemplate.update("insert into t_qy_alarm (bjszid,cardsn,bjlx,dt) values (3,300,1,now())");
		JSONObject area = inbox2.poll(30, TimeUnit.SECONDS);
		assertNotNull(area);
		assertEquals("qyalarm", area.getString("type"));
		assertEquals("garden", area.getJSONObject("data").getString("qy"));
		// raised while the first push is still being sent
		jdbcTemplate.update("insert into t_qy_alarm (bjszid,cardsn,bjlx,dt) values (3,301,1,now())");
		area = inbox2.poll(30, TimeUnit.SECONDS);
		assertNotNull(area);
		assertEquals(301, area.getJSONObject("data").getInt("cardsn"));
	}

	@Test
	public void anAreaAlarmWithNoMobileUserIsSkipped() throws Exception {
		jdbcTemplate.update("update t_wh_js set jsbm='none' where jsid=15");
		jdbcTemplate.update("insert into t_qy_alarm (id,cardsn,bjlx,dt) values (90,302,1,now())");
		try {
			// Passes if no exception is thrown, since no user with the mobile_users role is left.
			// finally restores the role and removes the alarm so that the other tests still see
			// nurse2 as a mobile user.
			new QYAlarmManager(jdbcTemplate, null).sendQYAlarm();
		} finally {
			jdbcTemplate.update("delete from t_qy_alarm where id=90");
			jdbcTemplate.update("update t_wh_js set jsbm='mobile_users' where jsid=15");
		}
	}

	@Test
	public void aRefusedLoginIsLoggedAsAFailure() throws Exception {
		// Captures this class's log lines from here on. A second receiver logs in with a bad
		// password.
		List<String> log = TestDb.log(zfMessage.class);
		new zfMessage().start("localhost", "nurse1", "wrong", null);
		Thread.sleep(6000); // start logs in 3 s later
		// The exact failure line must appear, and no line may contain the success word.
		assertTrue(log.toString(), log.contains("INFO 登陆消息服务器失败！"));
		assertFalse(log.toString(), log.toString().contains("成功"));
	}
}
