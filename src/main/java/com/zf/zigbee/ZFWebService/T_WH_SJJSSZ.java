package com.zf.zigbee.ZFWebService;

/**
 * A receiver setting row of t_wh_sjjssz. ID "0" makes setSJJSSZ add a new setting. Every value is text.
 */
public class T_WH_SJJSSZ {

	private String ID;
	private String SBID;
	private String SBKEY;
	private String SBVALUE;
	private String SBDETAIL;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSBID() {
		return SBID;
	}

	public void setSBID(String sBID) {
		SBID = sBID;
	}

	public String getSBKEY() {
		return SBKEY;
	}

	public void setSBKEY(String sBKEY) {
		SBKEY = sBKEY;
	}

	public String getSBVALUE() {
		return SBVALUE;
	}

	public void setSBVALUE(String sBVALUE) {
		SBVALUE = sBVALUE;
	}

	public String getSBDETAIL() {
		return SBDETAIL;
	}

	public void setSBDETAIL(String sBDETAIL) {
		SBDETAIL = sBDETAIL;
	}

}
