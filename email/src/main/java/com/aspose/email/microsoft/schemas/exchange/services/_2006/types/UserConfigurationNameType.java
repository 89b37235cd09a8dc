/*
 * JAXB bean naming a user configuration. It holds a required Name attribute and the folder the
 * configuration lives in, given either as a FolderId or as a DistinguishedFolderId element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Nothing here makes the two folder fields exclusive. Each non-null one is written, with FolderId
 * first as propOrder sets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationNameType", propOrder = {
        "folderId",
        "distinguishedFolderId"
})
public class UserConfigurationNameType {

    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "DistinguishedFolderId")
    protected DistinguishedFolderIdType distinguishedFolderId;
    // required shapes the schema only, and the setter does not reject a null name.
    @XmlAttribute(name = "Name", required = true)
    protected String name;

    public FolderIdType getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderIdType value) {
        this.folderId = value;
    }

    public DistinguishedFolderIdType getDistinguishedFolderId() {
        return distinguishedFolderId;
    }

    public void setDistinguishedFolderId(DistinguishedFolderIdType value) {
        this.distinguishedFolderId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
