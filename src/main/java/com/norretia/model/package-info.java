/**
 * Every element of the model package's types is namespace-qualified.
 */
@XmlSchema(namespace = "http://www.norretia.com/model", elementFormDefault = XmlNsForm.QUALIFIED)
package com.norretia.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
