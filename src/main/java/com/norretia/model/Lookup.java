package com.norretia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Lookup complex type, created by ObjectFactory.createLookup.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Lookup")
public class Lookup {

}
