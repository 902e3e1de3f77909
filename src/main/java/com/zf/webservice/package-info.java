/**
 * Puts the JAXB-bound types of this package in the XML namespace shown.
 */
@XmlSchema(namespace = "http://webservice.zf.com/")
package com.zf.webservice;

import javax.xml.bind.annotation.XmlSchema;
