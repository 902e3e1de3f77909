/*
 * Carries one station row between a SOAP client and the service as twelve private String fields
 * behind plain getters and setters. No values are validated or converted.
 */
package com.zf.zigbee.ZFWebService;

/**
 * A station row of t_jz_jbxx. ID "0" makes setStation add a new station. Every value is text.
 */
public class T_JZ_JBXX {

	/**
	 * Row key as text. ReceiverTest passes "99999", a key with no row, and setStation answers
	 * "false".
	 */
	private String ID;
	private String MC;
	private String IP;
	private String TYPE;
	private String REPAIRRSSI;
	private String ONE_METRE_RSSI;
	private String DECAY_RATE;
	private String PORT;
	private String YXJL;
	/**
	 * The station number that the service keeps unique. Adding a second row with a number already
	 * in use is answered with "STATION_ID already exist", and delStation and getStation look
	 * stations up by this number.
	 */
	private String STATION_ID;
	private String XGJZ;
	private String XZJL;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getREPAIRRSSI() {
		return REPAIRRSSI;
	}

	public void setREPAIRRSSI(String rEPAIRRSSI) {
		REPAIRRSSI = rEPAIRRSSI;
	}

	public String getONE_METRE_RSSI() {
		return ONE_METRE_RSSI;
	}

	public void setONE_METRE_RSSI(String oNE_METRE_RSSI) {
		ONE_METRE_RSSI = oNE_METRE_RSSI;
	}

	public String getDECAY_RATE() {
		return DECAY_RATE;
	}

	public void setDECAY_RATE(String dECAY_RATE) {
		DECAY_RATE = dECAY_RATE;
	}

	public String getPORT() {
		return PORT;
	}

	public void setPORT(String pORT) {
		PORT = pORT;
	}

	public String getYXJL() {
		return YXJL;
	}

	public void setYXJL(String yXJL) {
		YXJL = yXJL;
	}

	public String getSTATION_ID() {
		return STATION_ID;
	}

	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}

	public String getXGJZ() {
		return XGJZ;
	}

	public void setXGJZ(String xGJZ) {
		XGJZ = xGJZ;
	}

	public String getXZJL() {
		return XZJL;
	}

	public void setXZJL(String xZJL) {
		XZJL = xZJL;
	}

}
