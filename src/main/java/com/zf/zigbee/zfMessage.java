/*
 * Keeps one XMPP connection to a chat server on port 5222, sends text to users and passes incoming
 * chat messages to a receiveXMPPmessage callback. start stores the server, credentials and
 * callback; a background thread then waits 3 s and calls init. init connects and calls conn, which
 * logs in, announces presence and starts a listener thread running addListener. sendMessage needs
 * the connection that init sets, so calls made before it return throw. destroy disconnects and
 * clears the field, which also ends the listener's wait loop.
 */
package com.zf.zigbee;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Before;

public class zfMessage {
    private static Logger logger = Logger.getLogger(zfMessage.class);
	private Connection connection;
	private ConnectionConfiguration config;
	private receiveXMPPmessage receiveXMPPmessage;
	private String server,user,password;
	private final void fail(Object message) {
    	if (message != null) {
    		logger.info(message);
    	}
    }

    /**
     * Each {i} placeholder is filled with parameter i, with null given as empty; a parameter that
     * has no placeholder is appended after a space. For example, "a {0}" with "x" and "y" logs "a
     * x y". With no parameters, nothing is logged.
     */
    private final void fail(Object message, Object... parameters) {
    	if (message == null || parameters == null || parameters.length <= 0) {
    		return;
    	}
    	String m = message.toString();
    	for (int i = 0; i < parameters.length; i++) {
    		String p = parameters[i] == null ? "" : parameters[i].toString();
    		if (m.contains("{" + i + "}")) {
    			m = m.replace("{" + i + "}", p);
			} else {
				m = m + " " + p;
			}
    	}
    	logger.info(m);
    }
    
    public Connection getConnection()
    {
    	return connection;
    }
    public void start(String server,String user, String password,receiveXMPPmessage receiveXMPPmessage)
    {
    	this.server=server;
    	this.user=user;
    	this.password=password;
    	this.receiveXMPPmessage=receiveXMPPmessage;
    	zMessageThread zmt = new zMessageThread();
    	zmt.start();
    }
	class zMessageThread extends Thread {
		public void run() {
			try {
				sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}			
			init();
		}
	}

    /**
     * The JUnit annotations only take effect when a JUnit runner runs this class.
     */
    @Before
	public void init() {
    	try {
			config=new ConnectionConfiguration(server, 5222);
			config.setCompressionEnabled(true);
			config.setSASLAuthenticationEnabled(true);
			config.setDebuggerEnabled(false);
			config.setReconnectionAllowed(true);
			// Each init builds a new connection object. Replacing this field ends the previous
			// listener thread's wait loop in addListener.
			connection= new XMPPConnection(config); 
		    connection.connect();	
		    conn(user,password);
		} catch (XMPPException e) {
			e.printStackTrace();
			logger.info("登陆消息服务器失败！");
		}
	}
	
    @After
	public void destroy() {
    	if (connection != null) {
    		connection.disconnect();
    		connection = null;
    	}
    }

	public void conn(String user,String password) throws XMPPException {
		// A refused login throws to init, which logs the failure; then no presence is sent and
		// no listener starts.
		connection.login(user, password);
		Presence presence = new Presence(Presence.Type.available);
		presence.setStatus("Q我吧");
		connection.sendPacket(presence);
		
		logger.info("登陆消息服务器成功！并开始监听线程");
		
		class ThreadListener implements Runnable {
			public void run() {
				addListener();
			}	
		}    	
	    // addListener returns only once this connection is dropped, so it gets its own thread to
	    // keep conn from blocking.
	    ThreadListener tt = new ThreadListener();
	    Thread t=new Thread(tt);
	    t.start();
    }

	public void sendMessage(String user, String msg) {
		ChatManager chatManager = connection.getChatManager();
		logger.info(msg);
		// The recipient address is user@server, using the server name given to start; for example,
		// user u1 on host h1 gives u1@h1.
		Chat chat = chatManager.createChat(user+"@"+this.server, null);
		try {
			chat.sendMessage(msg);
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		try {
			// The caller is held for 5 s after every send, even a failed one, so sending to 3
			// users takes about 15 s.
			Thread.sleep(5*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the listener, then keeps this thread until destroy or a new init drops the
	 * connection.
	 */
	private void addListener() {
		ChatManagerListener chatManagerListener;
		MessageListener messageListener = new MessageListener() {
			public void processMessage(Chat chat, Message message) {
				receiveXMPPmessage.onXMPPReceive(chat,message);
			}
		};
		
		chatManagerListener = new ChatManagerListener() {
			public void chatCreated(Chat chat, boolean createdLocally) {
				// The listener is attached whether the chat started here or remotely, so chats
				// opened by sendMessage also feed the callback.
				chat.addMessageListener(messageListener);
			}
		};
		
		connection.getChatManager().addChatListener(chatManagerListener);
		
		// keeps the listener thread alive while this connection is the current one
		Connection current = connection;
		while (connection == current) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early, so the listener thread stops while the
				// registered listener stays on the connection.
				return;
			}
		}
	}
}
