/*
 * Declares the getAlarm SOAP operation in the webservice.zf.com namespace, taking one TAlarm
 * filter and wrapped in the GetAlarm and GetAlarmResponse beans.
 */
package com.zf.webservice;

import com.norretia.model.RespControl;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://webservice.zf.com/", name = "IZFService")
@XmlSeeAlso({ com.norretia.model.ObjectFactory.class, ObjectFactory.class })
public interface IZFService {

	// The returned list travels as repeated "return" elements, while control is OUT-only: the
	// caller passes a Holder and reads control.value after the call.
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(localName = "getAlarm", targetNamespace = "http://webservice.zf.com/", className = "com.zf.webservice.GetAlarm")
	@WebMethod
	@ResponseWrapper(localName = "getAlarmResponse", targetNamespace = "http://webservice.zf.com/", className = "com.zf.webservice.GetAlarmResponse")
	public List<TAlarm> getAlarm(
			@WebParam(name = "arg0", targetNamespace = "") TAlarm arg0,
			@WebParam(name = "control", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<RespControl> control);
}
