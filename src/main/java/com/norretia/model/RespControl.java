package com.norretia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for RespControl complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RespControl">
 *   &lt;complexContent>
 *     &lt;extension base="ReqControl">
 *       &lt;sequence>
 *         &lt;element name="status" type="RespStatus"/>
 *         &lt;element name="respSystem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="respSubSystem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="respIp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="respTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="message" type="RespMessage" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RespControl", propOrder = { "status", "respSystem",
		"respSubSystem", "respIp", "respTime", "message" })
public class RespControl extends ReqControl {

	// These six elements follow the five inherited ReqControl elements in the XML. A response
	// therefore repeats the request's control fields before its own. status is written using the
	// enum's XML values, not its Java constant names.
	@XmlElement(required = true)
	protected RespStatus status;
	// respSystem is mandatory in the schema. Like reqSystem, the field may still be null because
	// nothing here checks it.
	@XmlElement(required = true)
	protected String respSystem;
	// respSubSystem, respIp, respTime and message are optional elements. Any of them left null is
	// omitted from the XML.
	protected String respSubSystem;
	protected String respIp;
	// As with reqTime, this forces xs:dateTime on respTime.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar respTime;
	// Carries errCode and description when present. A response may leave it null.
	protected RespMessage message;

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link RespStatus }
	 * 
	 */
	public RespStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link RespStatus }
	 * 
	 */
	public void setStatus(RespStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the respSystem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRespSystem() {
		return respSystem;
	}

	/**
	 * Sets the value of the respSystem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRespSystem(String value) {
		this.respSystem = value;
	}

	/**
	 * Gets the value of the respSubSystem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRespSubSystem() {
		return respSubSystem;
	}

	/**
	 * Sets the value of the respSubSystem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRespSubSystem(String value) {
		this.respSubSystem = value;
	}

	/**
	 * Gets the value of the respIp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRespIp() {
		return respIp;
	}

	/**
	 * Sets the value of the respIp property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRespIp(String value) {
		this.respIp = value;
	}

	/**
	 * Gets the value of the respTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getRespTime() {
		return respTime;
	}

	/**
	 * Sets the value of the respTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setRespTime(XMLGregorianCalendar value) {
		this.respTime = value;
	}

	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is {@link RespMessage }
	 * 
	 */
	public RespMessage getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *            allowed object is {@link RespMessage }
	 * 
	 */
	public void setMessage(RespMessage value) {
		this.message = value;
	}

}
