package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Forward response; all of its content is inherited from SmartResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForwardItemType")
public class ForwardItem
    extends SmartResponse
{


}
