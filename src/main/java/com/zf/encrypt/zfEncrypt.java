package com.zf.encrypt;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.TreeSet;

/**
 * The licence key of this installation. create_key gives the key of this machine, built from its
 * host name and network cards; verify gives the verify string that the service company hands out
 * for a key. The receiver compares it with the stored encrypt_verify.
 */
public class zfEncrypt {

	public String create_key() {
		StringBuffer sb = new StringBuffer();
		try {
			sb.append(InetAddress.getLocalHost().getHostName());
			// sorted, so that the order of the cards does not change the key
			TreeSet<String> macs = new TreeSet<String>();
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null) {
					macs.add(hex(mac));
				}
			}
			sb.append(macs);
		} catch (Exception e) {
			sb.append(System.getProperty("os.name"));
		}
		return hex(digest("key:" + sb));
	}

	public String verify(String key) {
		return hex(digest("verify:" + key)).substring(0, 32);
	}

	private static byte[] digest(String s) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format("%02X", b[i] & 0xff));
		}
		return sb.toString();
	}
}
