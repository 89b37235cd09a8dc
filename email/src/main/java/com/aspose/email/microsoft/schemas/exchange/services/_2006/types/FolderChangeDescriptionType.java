package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own. XmlSeeAlso makes JAXB bind the listed subclasses wherever this
 * type appears.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeDescriptionType")
@XmlSeeAlso({
    SetFolderFieldType.class,
    ExtendedItemBase.class
})
public class FolderChangeDescriptionType
    extends ChangeDescriptionType
{


}
