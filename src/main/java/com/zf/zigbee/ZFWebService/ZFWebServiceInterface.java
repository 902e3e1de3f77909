/*
 * Declares the operations published as a JAX-WS service, each answering with a String. Depending
 * on the operation, that String is JSON, a new id, "true" or "false", or an error message.
 */
package com.zf.zigbee.ZFWebService;

import java.util.Date;

import javax.jws.WebService;

@WebService
 public interface ZFWebServiceInterface
{

    public String getPostion(int cardid);
    public String getLayerInfo(int layerid);
    public String getStations();
    public String getStation(int stationid);
    public String getStationById(int id);
    /**
     * The set operations treat an id of "0" as a request to insert and any other id as a request
     * to update.
     */
    public String setStation(T_JZ_JBXX o);
    public String setXTSZ(T_WH_XTSZ o);
    public String getXTSZ();
    public String getXTSZ_DM(int DM);
    public String getXTSZ_BM(String BM);
    public String setSJJSSZ(T_WH_SJJSSZ o);
    public String getSJJSSZ();
    public String getSJJSSZ_SBKEY(String SBKEY);
    public String getSJJSSZ_ID(int id);
    public String setLayer(T_DM_LAYER o);
    public String getLayer();
    public String getLayerById(int id);
    public String getAlarm();
    public String delLayer(int id);
    public String delStation(int stationid);
    public String delStationById(int id);
    public String setSystime(Date date);
    public String sysReboot();
    
    public String getqyList(int id);
}
