/*
 * Carries one layer row between a SOAP client and the service as fifteen private String fields.
 * Each field has a plain getter and setter with no checks or conversion, so a field that is never
 * set stays null. ReceiverTest fills ID, DM and SCALE, sends the object through setLayer, then
 * puts the returned id into ID and sends the same object again.
 */
package com.zf.zigbee.ZFWebService;

/**
 * A layer (map) row of t_dm_layer. ID "0" makes setLayer add a new layer. Every value is text.
 */
public class T_DM_LAYER {

	/**
	 * Row key as text. After an add, callers copy the id returned by setLayer back here so that
	 * the next setLayer call updates that row instead of adding another.
	 */
	private String ID;
	private String DM;
	/**
	 * The four bounds are plain text. Nothing here checks that they are numeric or that a minimum
	 * lies below its maximum.
	 */
	private String MIN_X;
	private String MIN_Y;
	private String MAX_X;
	private String MAX_Y;
	private String URL;
	private String LAYER_NAME;
	private String DATAS_NAME;
	private String SPACE_NAME;
	private String SCALE;
	private String BJTX;
	private String NO_USE_MAPSERVER;
	private String DSID;
	private String HLY;

	public String getID() {
		return ID;
	}

	/**
	 * Stores the value exactly as given. The same holds for every setter below, and null is
	 * accepted.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getDM() {
		return DM;
	}

	public void setDM(String dM) {
		DM = dM;
	}

	public String getMIN_X() {
		return MIN_X;
	}

	public void setMIN_X(String mIN_X) {
		MIN_X = mIN_X;
	}

	public String getMIN_Y() {
		return MIN_Y;
	}

	public void setMIN_Y(String mIN_Y) {
		MIN_Y = mIN_Y;
	}

	public String getMAX_X() {
		return MAX_X;
	}

	public void setMAX_X(String mAX_X) {
		MAX_X = mAX_X;
	}

	public String getMAX_Y() {
		return MAX_Y;
	}

	public void setMAX_Y(String mAX_Y) {
		MAX_Y = mAX_Y;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getLAYER_NAME() {
		return LAYER_NAME;
	}

	public void setLAYER_NAME(String lAYER_NAME) {
		LAYER_NAME = lAYER_NAME;
	}

	public String getDATAS_NAME() {
		return DATAS_NAME;
	}

	public void setDATAS_NAME(String dATAS_NAME) {
		DATAS_NAME = dATAS_NAME;
	}

	public String getSPACE_NAME() {
		return SPACE_NAME;
	}

	public void setSPACE_NAME(String sPACE_NAME) {
		SPACE_NAME = sPACE_NAME;
	}

	public String getSCALE() {
		return SCALE;
	}

	public void setSCALE(String sCALE) {
		SCALE = sCALE;
	}

	public String getBJTX() {
		return BJTX;
	}

	public void setBJTX(String bJTX) {
		BJTX = bJTX;
	}

	public String getNO_USE_MAPSERVER() {
		return NO_USE_MAPSERVER;
	}

	public void setNO_USE_MAPSERVER(String nO_USE_MAPSERVER) {
		NO_USE_MAPSERVER = nO_USE_MAPSERVER;
	}

	public String getDSID() {
		return DSID;
	}

	public void setDSID(String dSID) {
		DSID = dSID;
	}

	public String getHLY() {
		return HLY;
	}

	public void setHLY(String hLY) {
		HLY = hLY;
	}

}
