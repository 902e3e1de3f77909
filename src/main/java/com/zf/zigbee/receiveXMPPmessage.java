/*
 * Declares the callback that zfMessage's listener invokes for each incoming XMPP chat message.
 */
package com.zf.zigbee;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

public interface receiveXMPPmessage {
	public void onXMPPReceive(Chat chat, Message message) ;
}
