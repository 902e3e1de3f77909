/*
 * Holds the settings from SystemConfig.properties in the working directory, loaded once when the
 * class initialises. If that file is missing or unreadable, the error is ignored and the table
 * starts empty, so every lookup returns its default. writeProperty updates the table and rewrites
 * the whole file.
 */
package com.zf.zigbee;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SysConfig {

	private static Properties SYSTEM_CONFIG_PROPERTIES = new Properties();

	static {
		InputStream is = null;
		try {
			is = new FileInputStream("SystemConfig.properties");
			SYSTEM_CONFIG_PROPERTIES.load(is);
		} catch (IOException e) {
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private SysConfig() {
	}

	public static String getProperty(String key, String defaultValue) {
		String property = SYSTEM_CONFIG_PROPERTIES.getProperty(key);
		// A key that is present with an empty value yields defaultValue, just as a missing key
		// does.
		return (property == null) || property.equals("") ? defaultValue
				: property;
	}
	/**
	 * 修改配置文件
	 * @param keyname
	 * @param keyvalue
	 */
	public static void writeProperty(String keyname,String keyvalue){
		SYSTEM_CONFIG_PROPERTIES.setProperty(keyname, keyvalue);
		// Writes to SystemConfig.properties, the file read at class load. The in-memory value
		// changes even if the write fails.
		try (OutputStream fos = new FileOutputStream("SystemConfig.properties")) {
			SYSTEM_CONFIG_PROPERTIES.store(fos, "Update '" + keyname + "' value");
		} catch (IOException e) {
			System.err.println("属性文件更新错误");
		}
		
	}
	
}
