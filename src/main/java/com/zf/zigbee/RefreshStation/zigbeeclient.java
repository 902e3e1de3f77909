/*
 * Holds one TCP connection to a station. start() sets status to 1 and spawns a thread that
 * connects, reads length-prefixed frames, and hands each frame to a receiveInterface: frames with
 * the voice command go to onReceiveVoice, all others to onReceive. stop() clears status and closes
 * the socket, ending the read loop quietly. A failure while status is still 1 is reported through
 * onSocketStatus with -1 and then onError. sendVoice sends only while the socket is connected and
 * open.
 */
package com.zf.zigbee.RefreshStation;

import com.zf.zigbee.TaskSendVoice;
import com.zf.zigbee.receiveInterface;
import com.zf.zigbee.zfServiceDistance;

import java.io.DataInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class zigbeeclient  {
	private static Logger logger = Logger.getLogger(zigbeeclient.class);
	//语音数据的命令字（数据命令为0x50、0x55、0x61）
	public static final int VOICE_COMMAND=0x56;

	private receiveInterface receiver;
	private String ip;
	private int port;
	private int station_id;
	private int socket_timeout_int;
	private List lsStations;
	/**
	 * Both fields are volatile because the read thread and outside callers use them concurrently.
	 * A status of 1 means the client is running.
	 */
	private volatile Socket socket;
	private volatile int status=0;

	/**
	 * The cast requires the service object to implement receiveInterface. Otherwise construction
	 * throws ClassCastException.
	 */
	public zigbeeclient(zfServiceDistance zfServiceDistance,String ip,int port,
			int station_id, int socket_timeout_int,
			int isold, JdbcTemplate jdbcTemplate) {
		this((receiveInterface)zfServiceDistance,ip,port,station_id,socket_timeout_int,isold,jdbcTemplate);
	}
	// the service that RefreshStation hands in is the receiver, zfServiceDistance
	public zigbeeclient(zfService zfservice, String ip,int port,
			int station_id, int socket_timeout_int,
			int isold, JdbcTemplate jdbcTemplate) {
		this((receiveInterface)zfservice,ip,port,station_id,socket_timeout_int,isold,jdbcTemplate);
	}
	private zigbeeclient(receiveInterface receiver, String ip,int port,
			int station_id, int socket_timeout_int,
			int isold, JdbcTemplate jdbcTemplate) {
		this.receiver=receiver;
		this.ip=ip;
		this.port=port;
		this.station_id=station_id;
		this.socket_timeout_int=socket_timeout_int;
	}
	public String getHost() {
		return ip;
	}
	public int getStatus() {
		return status;
	}
	public void closesocket() {
		try {
			if(socket!=null)
				socket.close();
		} catch (Exception e) {
			logger.info("close socket "+ip+": "+e);
		}
	}
	public void setLsStations(List ls) {
		this.lsStations=ls;
	}
	public void start() {
		status=1;
		new Thread("station "+ip) {
			public void run() {
				receive();
			}
		}.start();
	}

	/**
	 * Reads frames until stopped: a frame is buffer[3]+8 bytes long, its command at byte 8.
	 */
	private void receive() {
		try {
			socket=new Socket();
			// The same value in milliseconds bounds both the connect and each read. A station
			// silent for longer throws SocketTimeoutException, which ends the loop.
			socket.connect(new InetSocketAddress(ip, port), socket_timeout_int);
			socket.setSoTimeout(socket_timeout_int);
			logger.info("station connected: "+ip+":"+port);
			DataInputStream in=new DataInputStream(socket.getInputStream());
			while(status==1) {
				byte[] head=new byte[4];
				in.readFully(head);
				// The length byte is masked to 0–255. For example, head[3]=10 gives an 18-byte
				// frame, of which 14 more bytes are read.
				byte[] b=Arrays.copyOf(head, (head[3]&0x000000ff)+8);
				in.readFully(b, 4, b.length-4);
				// When head[3] is 0 the frame is only 8 bytes and has no command byte, so it goes
				// to onReceive.
				if(b.length>8&&(b[8]&0x000000ff)==VOICE_COMMAND) {
					receiver.onReceiveVoice(ip, port, b);
				} else {
					receiver.onReceive(ip, port, b);
				}
			}
		} catch (Exception e) {
			// After stop(), status is 0, so the exception caused by closing the socket is not
			// reported.
			if(status==1) {
				receiver.onSocketStatus(station_id, ip, -1);
				receiver.onError(ip, port, e.toString());
			}
		}
	}

	public void stop(){
		status=0;
		closesocket();
	}

	public boolean getClientStatus() {
		// Reads the volatile field once so that all three checks apply to the same socket.
		Socket s=socket;
		return s!=null&&s.isConnected()&&!s.isClosed();
	}
	public void sendVoice(byte[] b) {
		if(!getClientStatus())
			return;
		// Each call starts its own thread, so this code does not order two consecutive sends.
		TaskSendVoice task=new TaskSendVoice(socket, station_id);
		task.setB(b);
		new Thread(task).start();
	}
}
