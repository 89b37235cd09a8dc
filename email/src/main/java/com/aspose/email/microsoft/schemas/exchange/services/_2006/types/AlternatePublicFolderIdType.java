package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an identifier of a public folder in EWS format.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlternatePublicFolderIdType")
@XmlSeeAlso({
    // Adds no members. It is a concrete type and names its subclass for JAXB binding.
    AlternatePublicFolderItemIdType.class
})
public class AlternatePublicFolderIdType
    extends AlternateIdBaseType
{


}
