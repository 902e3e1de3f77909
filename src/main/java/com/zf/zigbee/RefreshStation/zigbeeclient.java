package com.zf.zigbee.RefreshStation;

import com.zf.zigbee.zfServiceDistance;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Client for one station, matched to stations by comparing getHost with the station ip. The two
 * constructors accept either service type.
 */
public class zigbeeclient  {
	public zigbeeclient(zfServiceDistance zfServiceDistance,String ip2,int port2,
			int station_id2, int socket_timeout_int,
			int isold, JdbcTemplate jdbcTemplate) {
		
	}
	public zigbeeclient(zfService zfservice, String ip,int port,
			int station_id2, int socket_timeout_int,
			int isold, JdbcTemplate jdbcTemplate) {
	}
	public String getHost() {
		return null;
	}
	public int getStatus() {
		return 1;
	}
	public void closesocket() {
	}
	public void setLsStations(List ls) {
	}
	public void start() {
	}
	
	public void stop(){
		
	}

	public boolean getClientStatus() {
		return false;
	}
	public void sendVoice(byte[] b) {
	}
}
