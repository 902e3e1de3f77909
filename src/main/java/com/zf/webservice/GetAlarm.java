package com.zf.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAlarm complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getAlarm">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="tAlarm" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAlarm", propOrder = { "arg0" })
public class GetAlarm {

	// arg0 is optional in the schema, so a request may leave it null. IZFServiceImpl, however,
	// reads arg0 without checking it first.
	protected TAlarm arg0;

	/**
	 * Gets the value of the arg0 property.
	 * 
	 * @return possible object is {@link TAlarm }
	 * 
	 */
	public TAlarm getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 * 
	 * @param value
	 *            allowed object is {@link TAlarm }
	 * 
	 */
	public void setArg0(TAlarm value) {
		this.arg0 = value;
	}

}
