/*
 * Response type with no fields of its own, which JAXB binds to the schema type
 * UninstallAppResponseType.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UninstallAppResponseType")
public class UninstallAppResponse extends ResponseMessage {
}
