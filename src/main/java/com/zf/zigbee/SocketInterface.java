/*
 * Declares a callback that takes an address, a port and a boolean flag.
 */
package com.zf.zigbee;

public interface SocketInterface {
	public void onReceive(String ip, int port, boolean isOnet);
}
