/*
 * Declares four callbacks: received bytes, received voice bytes, an error message, and a station's
 * socket status.
 */
package com.zf.zigbee;

public interface receiveInterface {
	public void onReceive(String ip, int port, byte[] b);
	public void onError(String ip, int port, String message);
	public void onSocketStatus(int stationid, String ip, int status);
	public void onReceiveVoice(String ip, int port, byte[] b);
}
