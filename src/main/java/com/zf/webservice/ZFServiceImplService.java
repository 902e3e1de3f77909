package com.zf.webservice;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ZFServiceImplService", wsdlLocation = ".//bin//alarm.wsdl", targetNamespace = "http://webservice.zf.com/")
public class ZFServiceImplService extends Service {
	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName(
			"http://webservice.zf.com/", "ZFServiceImplService");
	public final static QName ZFServiceImplPort = new QName(
			"http://webservice.zf.com/", "ZFServiceImplPort");
	static {
		URL url = null;
		try {
			// bin/alarm.wsdl of the working directory. If the path cannot be made a URL, the
			// failure is only logged and WSDL_LOCATION stays null.
			url = new File(".//bin//alarm.wsdl").toURI().toURL();
		} catch (MalformedURLException e) {
			Logger
					.getLogger(ZFServiceImplService.class.getName()).log(
							Level.INFO,
							"Can not initialize the default wsdl from {0}",
							".//bin//alarm.wsdl");
		}
		WSDL_LOCATION = url;
	}

	public ZFServiceImplService(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public ZFServiceImplService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * This constructor and the features-only one pass WSDL_LOCATION, bin/alarm.wsdl, straight to
	 * Service.
	 */
	public ZFServiceImplService() {
		super(WSDL_LOCATION, SERVICE);
	}

	public ZFServiceImplService(WebServiceFeature... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public ZFServiceImplService(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public ZFServiceImplService(URL wsdlLocation, QName serviceName,
			WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return returns IZFService
	 */
	@WebEndpoint(name = "ZFServiceImplPort")
	public IZFService getZFServiceImplPort() {
		// Returns a proxy for IZFService bound to ZFServiceImplPort. The port must be defined in
		// the WSDL this service was built from.
		return super.getPort(ZFServiceImplPort, IZFService.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default values.
	 * @return returns IZFService
	 */
	@WebEndpoint(name = "ZFServiceImplPort")
	public IZFService getZFServiceImplPort(WebServiceFeature... features) {
		return super.getPort(ZFServiceImplPort, IZFService.class, features);
	}

}
