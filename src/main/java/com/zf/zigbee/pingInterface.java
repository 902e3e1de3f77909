/*
 * Declares a callback that takes an address string and a boolean flag.
 */
package com.zf.zigbee;

public interface pingInterface {
	public void onPingReceive(String ip, boolean isOnet);
}
