/*
 * Keeps a URL and a JdbcTemplate. Once start is called, it publishes a ZFWebServiceImpl built on
 * that template as a JAX-WS endpoint, from a separate thread after a three-second pause.
 */
package com.zf.webservice;

import com.zf.zigbee.ZFWebService.ZFWebServiceImpl;
import com.zf.zigbee.ZFWebService.ZFWebServiceInterface;

import javax.xml.ws.Endpoint;

import org.springframework.jdbc.core.JdbcTemplate;

public class IZFService_ZFServiceImplPort_Server {
	private String webServiceUrl;
	private JdbcTemplate jdbcTemplate;
	
	public IZFService_ZFServiceImplPort_Server(String webServiceUrl,JdbcTemplate jdbcTemplate) {
		this.webServiceUrl=webServiceUrl;
		this.jdbcTemplate=jdbcTemplate;
	}

	/**
	 * Runs when WebserviceThread calls it, and publishes a ZFWebServiceImpl at webServiceUrl.
	 */
	public void publish() {
		System.out.println("Starting Server");

		ZFWebServiceInterface implementor = new ZFWebServiceImpl(jdbcTemplate);

		Endpoint.publish(webServiceUrl, implementor);
	}

	/**
	 * This returns at once, so the endpoint is not reachable until the thread has slept and
	 * published.
	 */
	public void start() {
		WebserviceThread ws = new WebserviceThread();
		ws.start();
	}

	class WebserviceThread extends Thread {
		public void run() {
			try {
				// If the sleep is interrupted, the trace is printed and publish still runs.
				sleep(3000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			publish();
		}
	}

}
