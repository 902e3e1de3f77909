package com.zf.webservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.zf.webservice package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * These QNames must match the localName and targetNamespace in IZFService's RequestWrapper and
	 * ResponseWrapper.
	 */
	private final static QName _GetAlarmResponse_QNAME = new QName(
			"http://webservice.zf.com/", "getAlarmResponse");
	private final static QName _GetAlarm_QNAME = new QName(
			"http://webservice.zf.com/", "getAlarm");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.zf.webservice
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetAlarmResponse }
	 * 
	 */
	public GetAlarmResponse createGetAlarmResponse() {
		// This overload builds the bare type. The JAXBElement overload below wraps an existing
		// instance instead.
		return new GetAlarmResponse();
	}

	/**
	 * Create an instance of {@link GetAlarm }
	 * 
	 */
	public GetAlarm createGetAlarm() {
		return new GetAlarm();
	}

	/**
	 * Create an instance of {@link TAlarm }
	 * 
	 */
	public TAlarm createTAlarm() {
		return new TAlarm();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link GetAlarmResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://webservice.zf.com/", name = "getAlarmResponse")
	public JAXBElement<GetAlarmResponse> createGetAlarmResponse(
			GetAlarmResponse value) {
		// A null scope declares getAlarmResponse as a global element rather than one local to
		// another type. getAlarm below is declared the same way.
		return new JAXBElement<GetAlarmResponse>(_GetAlarmResponse_QNAME,
				GetAlarmResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetAlarm }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://webservice.zf.com/", name = "getAlarm")
	public JAXBElement<GetAlarm> createGetAlarm(GetAlarm value) {
		return new JAXBElement<GetAlarm>(_GetAlarm_QNAME, GetAlarm.class, null,
				value);
	}

}
