package com.norretia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for ReqControl complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReqControl">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="reqId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="reqSystem" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="reqSubSystem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reqIp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reqTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReqControl", propOrder = { "reqId", "reqSystem",
		"reqSubSystem", "reqIp", "reqTime" })
@XmlSeeAlso({ RespControl.class })
public class ReqControl {

	// Field order comes from propOrder, not from declaration order. RespControl extends this
	// class, and @XmlSeeAlso makes JAXB bind it too. required = true marks reqId as mandatory in
	// the schema, but nothing here stops the field being null.
	@XmlElement(required = true)
	protected String reqId;
	// reqSystem is the second mandatory element and always follows reqId in the XML.
	@XmlElement(required = true)
	protected String reqSystem;
	// reqSubSystem, reqIp and reqTime are optional elements with minOccurs 0. A null value is
	// simply left out of the XML.
	protected String reqSubSystem;
	protected String reqIp;
	// Forces the xs:dateTime schema type, so reqTime is written as a full date and time, never as
	// a date alone.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar reqTime;

	/**
	 * Gets the value of the reqId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReqId() {
		return reqId;
	}

	/**
	 * Sets the value of the reqId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReqId(String value) {
		this.reqId = value;
	}

	/**
	 * Gets the value of the reqSystem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReqSystem() {
		return reqSystem;
	}

	/**
	 * Sets the value of the reqSystem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReqSystem(String value) {
		this.reqSystem = value;
	}

	/**
	 * Gets the value of the reqSubSystem property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReqSubSystem() {
		return reqSubSystem;
	}

	/**
	 * Sets the value of the reqSubSystem property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReqSubSystem(String value) {
		this.reqSubSystem = value;
	}

	/**
	 * Gets the value of the reqIp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReqIp() {
		return reqIp;
	}

	/**
	 * Sets the value of the reqIp property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReqIp(String value) {
		this.reqIp = value;
	}

	/**
	 * Gets the value of the reqTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getReqTime() {
		return reqTime;
	}

	/**
	 * Sets the value of the reqTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setReqTime(XMLGregorianCalendar value) {
		this.reqTime = value;
	}

}
