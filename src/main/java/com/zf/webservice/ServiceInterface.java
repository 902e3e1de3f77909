/*
 * Declares one callback that takes a message string and returns a boolean.
 */
package com.zf.webservice;

public  interface ServiceInterface  {
	  public  boolean onAlarmChange(String message);
	   
}
