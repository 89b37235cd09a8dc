/*
 * Adds no members, so JAXB maps UpdateItemResponseMessageType using only what
 * ItemInfoResponseMessageType declares.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateItemResponseMessageType")
public class UpdateItemResponseMessageType extends ItemInfoResponseMessageType {

}
