/*
 * Keeps the shared station client list in step with the TYPE=1 rows of t_jz_jbxx. After start(), a
 * background thread reconciles every 10 seconds. A row whose ip has a running, connected client is
 * left alone. Any other row gets a new zigbeeclient, which replaces a stale client when one
 * exists. Finally, clients whose host no longer appears in the query result are closed and
 * removed. All changes go to the list returned by zfService.getLs_c().
 */
package com.zf.zigbee.RefreshStation;

import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.log4j.Logger;

@WebService
public class RefreshStation{
		private static Logger logger=Logger.getLogger(RefreshStation.class);
		
		private int socket_timeout_int;
		private int isold;
		private zfService zfservice;
		
		public  RefreshStation(zfService zfservice,int  socket_timeout_int,int  isold){
			this.socket_timeout_int=socket_timeout_int;
			this.isold=isold;
			this.zfservice=zfservice;
		}
		public void start(){
			RefreshStationThread refreshStationThread=new RefreshStationThread();
			refreshStationThread.start();
		}
		
		private boolean isInOldList(String ip,List<zigbeeclient> ls){
			for(int i=0;i<ls.size();i++){
				if(ip.equals(ls.get(i).getHost())){
					return true;
				}
			}
			return false;
		}
		/**
		 * Returns the first match. The fallback 0 is not reached from StartRefreshStation, which
		 * only calls this after isInOldList found the ip.
		 */
		private int getindex(String ip,List<zigbeeclient> ls){
			int i;
			for(i=0;i<ls.size();i++){
				if(ip.equals(ls.get(i).getHost())){
					return i;
				}
			}
			return 0;
		}
		
		private boolean isInNewList(String ip,List<Map> ls){
			for(int i=0;i<ls.size();i++){
				if(ip.equals(ls.get(i).get("ip"))){
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Sleeps before each refresh, so the first refresh happens 10 seconds after start(). An
		 * interrupt is printed and the loop continues.
		 */
		class RefreshStationThread extends Thread{
			public void run() {
				while(true) {
					try {
						Thread.sleep(1000 * 10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} 
					StartRefreshStation();
				}
			}
		}
		
		public void StartRefreshStation(){
			String sql="SELECT mc,ip,port,station_id FROM t_jz_jbxx WHERE TYPE=1";
            List l = this.zfservice.getJdbcTemplate().queryForList(sql);
            List<Map> ls = l;
			
            logger.info("this.zfservice.getLs_c().size="+this.zfservice.getLs_c().size());
			logger.info("this.database.station.size="+ls.size());
			int i;
			for(i=0;i<ls.size();i++){
				Map map = ls.get(i);
				String ip=map.get("ip").toString();	
				if(isInOldList(ip,this.zfservice.getLs_c())){
					int x=getindex(ip,this.zfservice.getLs_c());
					// keep an existing client that is running and connected; otherwise replace it
					if((this.zfservice.getLs_c().get(x).getStatus()==1&&this.zfservice.getLs_c().get(x).getClientStatus())){
						continue;
					}else{
						// stop() sets the client's status to 0 before closing its socket, so its
						// read thread ends without reporting an error.
						this.zfservice.getLs_c().get(x).stop();
						this.zfservice.getLs_c().remove(x);
					}
				}
				// A non-numeric port or station_id throws NumberFormatException out of this
				// method, which also ends the refresh thread's loop.
				int port=Integer.parseInt(map.get("port").toString());
				int station_id=Integer.parseInt(map.get("station_id").toString());
				zigbeeclient c = new zigbeeclient(this.zfservice,ip,port,station_id,socket_timeout_int,isold,zfservice.getJdbcTemplate());
				this.zfservice.getLs_c().add(c);
				// Every new client receives the full list of station rows from this query.
				c.setLsStations(ls);
				c.start();
				logger.info("=====================add thread IP:"+ip);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Iterates backwards so that remove(i) does not shift entries that are still to be
			// visited.
			for(i=this.zfservice.getLs_c().size()-1;i>=0;i--){
				String ip=this.zfservice.getLs_c().get(i).getHost();	
				if(!isInNewList(ip,ls)){
					// closesocket() leaves status at 1, so the client's read thread treats the
					// close as an error and reports status -1 through its receiver.
					this.zfservice.getLs_c().get(i).closesocket();
					this.zfservice.getLs_c().remove(i);
					logger.info("delete thread IP:"+ip);
				}
			}
			
		}
}
