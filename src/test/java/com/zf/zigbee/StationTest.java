/*
 * Plays two stations against the running receiver. Each is a server socket on its own loopback
 * address, and the receiver connects to both. frame builds raw station frames, and send writes
 * them, then waits 300 ms so the receiver can store them before the database is checked. The tests
 * run in name order because they build on each other: c needs both stations connected, and d
 * closes station 2, takes it up again and deletes station 1.
 */
package com.zf.zigbee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zf.zigbee.RefreshStation.zigbeeclient;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The receiver started as `java -jar bin/zigbee.jar` starts it, with two stations played by
 * server sockets of this test on 127.0.0.1 and 127.0.0.2.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StationTest {
	private static JdbcTemplate jdbcTemplate;
	private static ServerSocket server1, server2;
	private static Socket station1, station2;

	@BeforeClass
	public static void start() throws Exception {
		// Alarm types 1 and 3 pass and type 2 is dropped. ver 2 selects the station handling that
		// fills t_monitor_temp.
		jdbcTemplate = TestDb.upgraded("is_user_message", "0", "is_user_webservice", "0", "receiveMessageType", "1,3,",
				"socket_timeout", "60", "time_insert", "5", "ver", "2");
		jdbcTemplate.execute("drop table t_monitor_temp"); // with ver 2 the receiver makes it
		// Different addresses let the receiver tell the two stations apart, since its rows hold
		// the IP.
		server1 = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		server2 = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.2"));
		jdbcTemplate.update("insert into t_jz_jbxx (mc,ip,port,station_id,type) values ('s1','127.0.0.1',?,1,1),('s2','127.0.0.2',?,2,1)",
				server1.getLocalPort(), server2.getLocalPort());
		zfServiceDistance.main(new String[0]);
		station1 = accept(server1);
		station2 = accept(server2);
	}

	/**
	 * Both the accept and later reads wait at most 15 s, so a silent receiver fails a test instead
	 * of hanging it.
	 */
	private static Socket accept(ServerSocket server) throws Exception {
		server.setSoTimeout(15000);
		Socket s = server.accept();
		s.setSoTimeout(15000);
		return s;
	}

	/** A frame of a station: 15 header bytes, then the records; byte 3 is the length less 8. */
	static byte[] frame(int station, int command, int... records) {
		byte[] b = new byte[15 + records.length];
		// With four records the frame is 19 bytes and byte 3 holds 11.
		b[3] = (byte) (7 + records.length);
		// The station number goes high byte first into bytes 6 and 7, for example 258 gives 1 and
		// 2.
		b[6] = (byte) (station >> 8);
		b[7] = (byte) station;
		b[8] = (byte) command;
		for (int i = 0; i < records.length; i++) {
			b[15 + i] = (byte) records[i];
		}
		return b;
	}

	private static void send(Socket s, byte[] b) throws Exception {
		s.getOutputStream().write(b);
		s.getOutputStream().flush();
		// Gives the receiver time to handle the frame before the test reads the database.
		Thread.sleep(300);
	}

	private int count(String sql) {
		return jdbcTemplate.queryForInt(sql);
	}

	@Test
	public void a_framesBecomeRowsAndOnlyListedAlarmTypesAreStored() throws Exception {
		// new card data: card 100 twice (the first reading counts), card 101 alarm 1, card 102 alarm 2
		send(station1, frame(1, 0x61, 0, 100, 50, 0, 0, 100, 60, 0, 0, 101, 200, 0x21, 0, 102, 40, 2));
		assertEquals(-26, count("select RSSI from t_rssi_temp where StationID=1 and CardID=100"));
		assertEquals(-131, count("select RSSI from t_rssi_temp where StationID=1 and CardID=101"));
		assertEquals(3, count("select count(*) from t_rssi_temp where StationID=1"));
		assertEquals(0, count("select status from t_jz_status where station_id=1"));
		assertEquals(1, count("select count(*) from t_alarm where cardID=101 and messageType=1 and sourceStationID=1"));
		assertEquals(0, count("select count(*) from t_alarm where cardID=102"));
		// old alarm frames: type 2 is not in receiveMessageType, type 1 is
		byte[] alarm = frame(1, 0x55);
		alarm[11] = 0;
		alarm[12] = 103;
		alarm[13] = 2;
		send(station1, alarm);
		assertEquals(0, count("select count(*) from t_alarm where cardID=103"));
		alarm[13] = 1;
		send(station1, alarm);
		assertEquals(1, count("select count(*) from t_alarm where cardID=103 and messageType=1"));
		// old card data of a monitor station: its own record first, then the cards it hears
		send(station2, frame(2, 0x50, 0, 2, 90, 0, 200, 100));
		assertEquals(1, count("select count(*) from t_monitor_temp where StationID=2 and CardID=200 and rssi_monitor=90"));
		assertEquals(0, count("select count(*) from t_rssi_temp where StationID=2"));
		send(station2, frame(2, 0x50, 0, 201, 10));
		assertEquals(-66, count("select RSSI from t_rssi_temp where StationID=2 and CardID=201"));
		// a frame too short to hold a command is logged, not lost silently
		List<String> log = TestDb.log(zfServiceDistance.class);
		// Eight bytes are shorter than the 15-byte header, and the receiver must log an ERROR for
		// this.
		send(station1, new byte[8]);
		assertTrue(log.toString(), log.toString().contains("ERROR"));
	}

	@Test
	public void b_tempRowsAreCopiedToHistoryEveryInterval() throws Exception {
		send(station1, frame(1, 0x61, 0, 110, 50, 0));
		int before = count("select count(*) from t_rssi where CardID=110");
		// 2.5 s is the longest the test waits for the copy into t_rssi to happen.
		Thread.sleep(2500);
		assertTrue(count("select count(*) from t_rssi where CardID=110") > before);
	}

	@Test
	public void c_voiceIsRelayedToTheOtherStationsOnly() throws Exception {
		byte[] voice = frame(1, zigbeeclient.VOICE_COMMAND, 1, 2, 3, 4);
		// The voice frame must reach station 2 byte for byte.
		send(station1, voice);
		byte[] got = new byte[voice.length];
		new DataInputStream(station2.getInputStream()).readFully(got);
		assertArrayEquals(voice, got);
		// read never returns -2, so any byte or end of stream makes the assert fail. Only the 500
		// ms timeout passes, showing station 1 got nothing back.
		station1.setSoTimeout(500);
		try {
			assertEquals(-2, station1.getInputStream().read());
		} catch (java.net.SocketTimeoutException expected) {
		}
	}

	@Test
	public void d_lostStationsAreDroppedAndTakenUpAgainDeletedOnesClosed() throws Exception {
		station2.close();
		Thread.sleep(500);
		// Once station 2 closes, its status row reads -1.
		assertEquals(-1, count("select status from t_jz_status where station_id=2"));
		// The receiver reconnects to the same server socket, and data from the new connection is
		// stored again.
		station2 = accept(server2);
		send(station2, frame(2, 0x61, 0, 120, 50, 0));
		assertEquals(1, count("select count(*) from t_rssi_temp where StationID=2 and CardID=120"));

		jdbcTemplate.update("delete from t_jz_jbxx where station_id=1");
		station1.setSoTimeout(15000);
		// After its row is deleted, the receiver closes station 1's connection, so the read sees
		// end of stream.
		assertEquals(-1, station1.getInputStream().read());
	}
}
