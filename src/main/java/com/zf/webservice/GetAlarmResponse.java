package com.zf.webservice;

import com.norretia.model.RespControl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getAlarmResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="getAlarmResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="control" type="RespControl"/>
 *         &lt;element name="return" type="tAlarm" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getAlarmResponse", propOrder = { "control", "_return" })
public class GetAlarmResponse {

	// control is the mandatory first element of the response.
	@XmlElement(required = true)
	protected RespControl control;
	// The field is named _return because return is a Java keyword. The name attribute restores the
	// XML element name, and propOrder has to use the field name.
	@XmlElement(name = "return")
	protected List<TAlarm> _return;

	/**
	 * Gets the value of the control property.
	 * 
	 * @return possible object is {@link RespControl }
	 * 
	 */
	public RespControl getControl() {
		return control;
	}

	/**
	 * Sets the value of the control property.
	 * 
	 * @param value
	 *            allowed object is {@link RespControl }
	 * 
	 */
	public void setControl(RespControl value) {
		this.control = value;
	}

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the return property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReturn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TAlarm }
	 * 
	 * 
	 */
	public List<TAlarm> getReturn() {
		// The list is created lazily. A response with no return elements therefore still yields an
		// empty list rather than null, and items are added through this live list.
		if (_return == null) {
			_return = new ArrayList<TAlarm>();
		}
		return this._return;
	}

}
