package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PostReplyItemType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostReplyItemType", propOrder = {
})
public class PostReplyItemType extends PostReplyItemBaseType {
}
