package com.zf.zigbee.ZFWebService;

/**
 * A system setting row of t_wh_xtsz. DM "0" makes setXTSZ add a new setting. Every value is text.
 */
public class T_WH_XTSZ {

	private String DM;
	private String MC;
	private String BM;
	private String SM;
	private String SJS;

	public String getDM() {
		return DM;
	}

	public void setDM(String dM) {
		DM = dM;
	}

	public String getMC() {
		return MC;
	}

	public void setMC(String mC) {
		MC = mC;
	}

	public String getBM() {
		return BM;
	}

	public void setBM(String bM) {
		BM = bM;
	}

	public String getSM() {
		return SM;
	}

	public void setSM(String sM) {
		SM = sM;
	}

	public String getSJS() {
		return SJS;
	}

	public void setSJS(String sJS) {
		SJS = sJS;
	}

}
