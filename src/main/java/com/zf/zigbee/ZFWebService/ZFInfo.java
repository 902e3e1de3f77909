/*
 * Runs the database upgrade and then publishes the alarm query SOAP endpoint on the address read
 * from the stored settings, falling back to a local default.
 */
package com.zf.zigbee.ZFWebService;

import com.zf.webservice.IZFServiceImpl;
import com.zf.zigbee.DatabaseManager;

import javax.xml.ws.Endpoint;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Publishes the alarm query service (IZFServiceImpl, described by bin/alarm.wsdl) at the
 * alarmServiceUrl setting.
 */
public class ZFInfo {
	private static Logger logger = Logger.getLogger(ZFInfo.class);
	private JdbcTemplate jdbcTemplate;

	public ZFInfo(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void start() {
		DatabaseManager dbManager = new DatabaseManager(jdbcTemplate);
		// Must run before getProperty. DatabaseManagerTest reads settings only after update has
		// filled them.
		dbManager.update();
		String address = dbManager.getProperty("alarmServiceUrl", "http://localhost:8889/ZFServiceImpl");
		try {
			Endpoint.publish(address, new IZFServiceImpl(jdbcTemplate));
			logger.info("alarm query service published at " + address);
		} catch (Exception e) {
			logger.info("can not publish the alarm query service at " + address + ": " + e);
		}
	}
}
