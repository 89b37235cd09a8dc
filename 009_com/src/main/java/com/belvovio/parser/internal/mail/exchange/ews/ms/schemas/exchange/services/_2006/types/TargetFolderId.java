package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
                "distinguishedFolderId",
                "addressListId"
        })
@XmlSeeAlso({
        UserConfigurationName.class
})
public class TargetFolderId {

    // Holds either a plain folder ID or a distinguished one. The two fields are independent, and
    // setting one does not clear the other.
    @XmlElement(name = "FolderId")
    protected FolderId folderId;
    @XmlElement(name = "DistinguishedFolderId")
    protected DistinguishedFolderId distinguishedFolderId;

    /**
     * Gets the value of the folderId property
     */
    public FolderId getFolderId() {
        return folderId;
    }

    /**
     * Sets the value of the folderId property
     */
    public void setFolderId(FolderId folderId) {
        this.folderId = folderId;
    }

    /**
     * Sets the folderID.
     *
     * @param value The folder ID.
     */
    public void setFolder(BaseFolderId value) {
        // A null value fails the instanceof test and clears folderId. Any non-distinguished value
        // that is not a FolderId throws ClassCastException.
        if (value instanceof DistinguishedFolderId)
            this.distinguishedFolderId = (DistinguishedFolderId) value;
        else
            this.folderId = (FolderId) value;
    }

    /**
     * Gets the value of the distinguishedFolderId property.
     */
    public DistinguishedFolderId getDistinguishedFolderId() {
        return distinguishedFolderId;
    }

    /**
     * Sets the value of the distinguishedFolderId property
     */
    public void setDistinguishedFolderId(DistinguishedFolderId distinguishedFolderId) {
        this.distinguishedFolderId = distinguishedFolderId;
    }
}
