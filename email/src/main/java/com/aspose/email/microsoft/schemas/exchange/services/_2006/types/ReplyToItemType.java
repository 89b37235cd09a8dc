package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds nothing to SmartResponse; only the XML type name sets it apart from ReplyAllToItem.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplyToItemType")
public class ReplyToItemType
    extends SmartResponseType
{


}
