package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing ID of target folder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetFolderIdType", propOrder =
        {
                "folderId",
                "distinguishedFolderId"
        })
@XmlSeeAlso({
        UserConfigurationNameType.class
})
public class TargetFolderIdType {

    // Holds either a plain folder ID or a distinguished one. The two fields are independent, and
    // setting one does not clear the other.
    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "DistinguishedFolderId")
    protected DistinguishedFolderIdType distinguishedFolderId;

    /**
     * Gets the value of the folderId property
     */
    public FolderIdType getFolderId() {
        return folderId;
    }

    /**
     * Sets the value of the folderId property
     */
    public void setFolderId(FolderIdType folderId) {
        this.folderId = folderId;
    }

    /**
     * Sets the folderID.
     *
     * @param value The folder ID.
     */
    public void setFolder(BaseFolderIdType value) {
        // A null value fails the instanceof test and clears folderId. Any non-distinguished value
        // that is not a FolderId throws ClassCastException.
        if (value instanceof DistinguishedFolderIdType)
            this.distinguishedFolderId = (DistinguishedFolderIdType) value;
        else
            this.folderId = (FolderIdType) value;
    }

    /**
     * Gets the value of the distinguishedFolderId property.
     */
    public DistinguishedFolderIdType getDistinguishedFolderId() {
        return distinguishedFolderId;
    }

    /**
     * Sets the value of the distinguishedFolderId property
     */
    public void setDistinguishedFolderId(DistinguishedFolderIdType distinguishedFolderId) {
        this.distinguishedFolderId = distinguishedFolderId;
    }

    public void setItem(BaseFolderIdType value) {
        setFolder(value);
    }

}
