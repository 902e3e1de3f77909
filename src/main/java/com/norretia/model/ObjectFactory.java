package com.norretia.model;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.norretia.model package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.norretia.model
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ReqControl }
	 * 
	 */
	public ReqControl createReqControl() {
		// Plain no-arg construction, so every field starts null, including the required reqId and
		// reqSystem, until a caller sets it.
		return new ReqControl();
	}

	/**
	 * Create an instance of {@link Lookup }
	 * 
	 */
	public Lookup createLookup() {
		return new Lookup();
	}

	/**
	 * Create an instance of {@link RespControl }
	 * 
	 */
	public RespControl createRespControl() {
		return new RespControl();
	}

	/**
	 * Create an instance of {@link RespMessage }
	 * 
	 */
	public RespMessage createRespMessage() {
		return new RespMessage();
	}

}
