/*
 * A plain bean holding the same eighteen alarm values as TAlarm, all as Strings, with no JAXB
 * annotations. Its field names follow the XML element names of tAlarm, such as DT_START and geo_x,
 * whereas TAlarm uses camel-case fields and maps them by annotation. Every field starts null, and
 * nothing checks or converts its values.
 */
package com.zf.webservice;

public class T_Alarm {

	/**
	 * Upper-case fields get accessors such as getID, which match TAlarm's getter names for the
	 * same values.
	 */
	private String ID;
	private String CARDID;
	private String RYMC;
	private String RYXB;
	private String SOURCESTATIONID;
	private String DT;
	/**
	 * Here the accessors keep the underscore (getDT_START, getDT_END), while TAlarm names them
	 * getDTSTART and getDTEND. Code that copies between the two must therefore map these by hand.
	 */
	private String DT_START;
	private String DT_END;
	private String MESSAGETYPE;
	private String MESSAGENAME;
	private String STATUS;
	private String CLJG;
	/**
	 * The lower-case fields give accessors such as getLayer_name and getGeo_x, unlike TAlarm's
	 * getLayerName and getGeoX.
	 */
	private String layer_name;
	private String layer_id;
	private String inside_qyids;
	private String inside_qymcs;
	private String geo_x;
	private String geo_y;

	/**
	 * Each setter stores its argument as given, including null or empty strings.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCARDID() {
		return CARDID;
	}

	public void setCARDID(String cARDID) {
		CARDID = cARDID;
	}

	public String getRYMC() {
		return RYMC;
	}

	public void setRYMC(String rYMC) {
		RYMC = rYMC;
	}

	public String getRYXB() {
		return RYXB;
	}

	public void setRYXB(String rYXB) {
		RYXB = rYXB;
	}

	public String getSOURCESTATIONID() {
		return SOURCESTATIONID;
	}

	public void setSOURCESTATIONID(String sOURCESTATIONID) {
		SOURCESTATIONID = sOURCESTATIONID;
	}

	public String getDT() {
		return DT;
	}

	public void setDT(String dT) {
		DT = dT;
	}

	public String getDT_START() {
		return DT_START;
	}

	public void setDT_START(String dT_START) {
		DT_START = dT_START;
	}

	public String getDT_END() {
		return DT_END;
	}

	public void setDT_END(String dT_END) {
		DT_END = dT_END;
	}

	public String getMESSAGETYPE() {
		return MESSAGETYPE;
	}

	public void setMESSAGETYPE(String mESSAGETYPE) {
		MESSAGETYPE = mESSAGETYPE;
	}

	public String getMESSAGENAME() {
		return MESSAGENAME;
	}

	public void setMESSAGENAME(String mESSAGENAME) {
		MESSAGENAME = mESSAGENAME;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getCLJG() {
		return CLJG;
	}

	public void setCLJG(String cLJG) {
		CLJG = cLJG;
	}

	public String getLayer_name() {
		return layer_name;
	}

	public void setLayer_name(String layer_name) {
		this.layer_name = layer_name;
	}

	public String getLayer_id() {
		return layer_id;
	}

	public void setLayer_id(String layer_id) {
		this.layer_id = layer_id;
	}

	public String getInside_qyids() {
		return inside_qyids;
	}

	public void setInside_qyids(String inside_qyids) {
		this.inside_qyids = inside_qyids;
	}

	public String getInside_qymcs() {
		return inside_qymcs;
	}

	public void setInside_qymcs(String inside_qymcs) {
		this.inside_qymcs = inside_qymcs;
	}

	public String getGeo_x() {
		return geo_x;
	}

	public void setGeo_x(String geo_x) {
		this.geo_x = geo_x;
	}

	public String getGeo_y() {
		return geo_y;
	}

	public void setGeo_y(String geo_y) {
		this.geo_y = geo_y;
	}

}
