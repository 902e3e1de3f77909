package com.zf.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tAlarm complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tAlarm">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CARDID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CLJG" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DT" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DT_END" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DT_START" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="geo_x" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="geo_y" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="inside_qyids" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="inside_qymcs" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="layer_id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="layer_name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MESSAGENAME" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MESSAGETYPE" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RYMC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RYXB" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SOURCESTATIONID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="STATUS" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAlarm", propOrder = { "cardid", "cljg", "dt", "dtend",
		"dtstart", "geoX", "geoY", "id", "insideQyids", "insideQymcs",
		"layerId", "layerName", "messagename", "messagetype", "rymc", "ryxb",
		"sourcestationid", "status" })
public class TAlarm {

	// All 18 elements are optional strings. propOrder lists them in case-insensitive alphabetical
	// order of element name. It names Java fields, so renaming a field means updating propOrder,
	// while renaming an XML element only needs the name attribute changed. In getAlarm, CARDID
	// filters alarms and links to person records through their sn column.
	@XmlElement(name = "CARDID")
	protected String cardid;
	// CLJG is filled from the cljg column in responses. It is never used as a request filter.
	@XmlElement(name = "CLJG")
	protected String cljg;
	// DT is kept as plain text, and nothing here parses it. getAlarm compares the DT column
	// against DT_START and DT_END but does not return this field.
	@XmlElement(name = "DT")
	protected String dt;
	// DT_END and DT_START serve as query bounds in getAlarm requests. They are expected to hold a
	// date without a time, since a time of day is appended to each.
	@XmlElement(name = "DT_END")
	protected String dtend;
	@XmlElement(name = "DT_START")
	protected String dtstart;
	// Coordinates are kept as strings, with no numeric check or conversion here.
	@XmlElement(name = "geo_x")
	protected String geoX;
	@XmlElement(name = "geo_y")
	protected String geoY;
	// ID is text rather than a number. In getAlarm, an empty ID adds no id condition to the query.
	@XmlElement(name = "ID")
	protected String id;
	@XmlElement(name = "inside_qyids")
	protected String insideQyids;
	@XmlElement(name = "inside_qymcs")
	protected String insideQymcs;
	@XmlElement(name = "layer_id")
	protected String layerId;
	@XmlElement(name = "layer_name")
	protected String layerName;
	@XmlElement(name = "MESSAGENAME")
	protected String messagename;
	@XmlElement(name = "MESSAGETYPE")
	protected String messagetype;
	// RYMC and RYXB are filled only in responses, from columns of the joined person tables. Values
	// sent in a request are not used as filters.
	@XmlElement(name = "RYMC")
	protected String rymc;
	@XmlElement(name = "RYXB")
	protected String ryxb;
	@XmlElement(name = "SOURCESTATIONID")
	protected String sourcestationid;
	// getAlarm always restricts results to status 0, so a STATUS sent in a request has no effect.
	@XmlElement(name = "STATUS")
	protected String status;

	/**
	 * Gets the value of the cardid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCARDID() {
		// Accessor names do not affect the XML, because binding uses fields. Callers use these
		// upper-case names, for example getCARDID and getDTSTART.
		return cardid;
	}

	/**
	 * Sets the value of the cardid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCARDID(String value) {
		this.cardid = value;
	}

	/**
	 * Gets the value of the cljg property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCLJG() {
		return cljg;
	}

	/**
	 * Sets the value of the cljg property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCLJG(String value) {
		this.cljg = value;
	}

	/**
	 * Gets the value of the dt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDT() {
		return dt;
	}

	/**
	 * Sets the value of the dt property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDT(String value) {
		this.dt = value;
	}

	/**
	 * Gets the value of the dtend property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDTEND() {
		return dtend;
	}

	/**
	 * Sets the value of the dtend property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDTEND(String value) {
		this.dtend = value;
	}

	/**
	 * Gets the value of the dtstart property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDTSTART() {
		return dtstart;
	}

	/**
	 * Sets the value of the dtstart property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDTSTART(String value) {
		this.dtstart = value;
	}

	/**
	 * Gets the value of the geoX property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeoX() {
		return geoX;
	}

	/**
	 * Sets the value of the geoX property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGeoX(String value) {
		this.geoX = value;
	}

	/**
	 * Gets the value of the geoY property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGeoY() {
		return geoY;
	}

	/**
	 * Sets the value of the geoY property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGeoY(String value) {
		this.geoY = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getID() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setID(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the insideQyids property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInsideQyids() {
		return insideQyids;
	}

	/**
	 * Sets the value of the insideQyids property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInsideQyids(String value) {
		this.insideQyids = value;
	}

	/**
	 * Gets the value of the insideQymcs property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInsideQymcs() {
		return insideQymcs;
	}

	/**
	 * Sets the value of the insideQymcs property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInsideQymcs(String value) {
		this.insideQymcs = value;
	}

	/**
	 * Gets the value of the layerId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLayerId() {
		return layerId;
	}

	/**
	 * Sets the value of the layerId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLayerId(String value) {
		this.layerId = value;
	}

	/**
	 * Gets the value of the layerName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Sets the value of the layerName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLayerName(String value) {
		this.layerName = value;
	}

	/**
	 * Gets the value of the messagename property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMESSAGENAME() {
		return messagename;
	}

	/**
	 * Sets the value of the messagename property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMESSAGENAME(String value) {
		this.messagename = value;
	}

	/**
	 * Gets the value of the messagetype property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMESSAGETYPE() {
		return messagetype;
	}

	/**
	 * Sets the value of the messagetype property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMESSAGETYPE(String value) {
		this.messagetype = value;
	}

	/**
	 * Gets the value of the rymc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRYMC() {
		return rymc;
	}

	/**
	 * Sets the value of the rymc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRYMC(String value) {
		this.rymc = value;
	}

	/**
	 * Gets the value of the ryxb property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRYXB() {
		return ryxb;
	}

	/**
	 * Sets the value of the ryxb property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRYXB(String value) {
		this.ryxb = value;
	}

	/**
	 * Gets the value of the sourcestationid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSOURCESTATIONID() {
		return sourcestationid;
	}

	/**
	 * Sets the value of the sourcestationid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSOURCESTATIONID(String value) {
		this.sourcestationid = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSTATUS() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSTATUS(String value) {
		this.status = value;
	}

}
