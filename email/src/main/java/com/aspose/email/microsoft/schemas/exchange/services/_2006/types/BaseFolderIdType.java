package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract, so unmarshalling needs a concrete subtype; the listed subclasses join the JAXBContext
 * for that.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderIdType")
@XmlSeeAlso({
    FolderIdVariant.class,
    FolderIdType.class,
    DistinguishedFolderIdType.class
})
public abstract class BaseFolderIdType {
}
