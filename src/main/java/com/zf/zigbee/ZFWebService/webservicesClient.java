/*
 * Runs a manual check: a CXF proxy built from the service interface calls getqyList for layer 1 on
 * a local endpoint and prints the JSON it returns.
 */
package com.zf.zigbee.ZFWebService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class webservicesClient {
	public static void main(String[] args)
  {
    JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
    factory.setServiceClass(ZFWebServiceInterface.class);
    factory.setAddress("http://localhost:8888/ZFServiceImpl?wsdl");
    
    ZFWebServiceInterface zfWebService = (ZFWebServiceInterface) factory.create();
    System.out.println("invoke webservice..."); 
    System.out.println("message context is:"+zfWebService.getqyList(1));

  }
}
