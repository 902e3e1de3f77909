/*
 * Writes one prepared byte buffer to a socket that is already connected, as a Runnable for its own
 * thread. The caller sets the buffer with setB before run. Afterwards getStatus reads 2 if the
 * write threw, otherwise 0. The socket is neither read nor closed here.
 */
package com.zf.zigbee;

import java.io.DataOutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public class TaskSendVoice implements Runnable {

	private static Logger logger = Logger.getLogger(TaskSendVoice.class);

	private Socket client;

	/**
	 * @return the b
	 */
	public byte[] getB() {
		return b;
	}
	/**
	 * @param b the b to set
	 */
	public void setB(byte[] b) {
		this.b = b;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	private byte[] b=null;

	private int status = 0; // 2=发送失败

	private int stationid;

	public static byte BagNum = 0;

	public TaskSendVoice(Socket client,int stationid) {
		this.client = client;
		this.stationid=stationid;
		
		logger.info("socket connected status："+client.isConnected());
	}

	public void run() {
		try {
			handleSocketSend(stationid);
		} catch (Exception e) {
			this.status = 2;
		}
	}

	private void handleSocketSend(int stationid) throws Exception {
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		// b stays null until setB is called. Writing null throws, and run turns that into status
		// 2.
		out.write(b);
		out.flush();
	}
	

}
