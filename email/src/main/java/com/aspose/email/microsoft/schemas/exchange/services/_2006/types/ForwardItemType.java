package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Forward response; all of its content is inherited from SmartResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ForwardItemType")
public class ForwardItemType
    extends SmartResponseType
{


}
