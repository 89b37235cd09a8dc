package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PostReplyItemBaseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostReplyItemBaseType")
@XmlSeeAlso({
        // Lets a JAXB context built from this class also bind PostReplyItem.
        PostReplyItemType.class
})
public class PostReplyItemBaseType extends ResponseObjectType {
}
