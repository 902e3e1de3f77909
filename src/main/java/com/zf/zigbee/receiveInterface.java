package com.zf.zigbee;

/**
 * Callbacks for received data, errors, socket status and voice frames.
 */
public interface receiveInterface {
	public void onReceive(String id, int ackstatus, byte[] b);
	public void onError(String id, int errorcode, String message);
	public void onSocketStatus(int stationid, String ip, int port);
	public void onReceiveVoice(String id, int ackstatus, byte[] b);
}
