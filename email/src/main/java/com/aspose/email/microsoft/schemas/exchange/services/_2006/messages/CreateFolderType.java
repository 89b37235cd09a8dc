package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CreateFolderType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateFolderType", propOrder = {
    "parentFolderId",
    "folders"
})
public class CreateFolderType
    extends BaseRequestType {

    /**
     * Sets the value of the parentFolderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetFolderId }
     *     
     */
    public void setParentFolderId(TargetFolderIdType value) {
        this.parentFolderId = value;
    }

    /**
     * Gets the value of the folders property.
     * 
     * @return
     *     possible object is
     *     {@link FolderArray }
     *     
     */
    public NonEmptyArrayOfFoldersType getFolders() {
        return folders;
    }

    /**
     * Sets the value of the folders property.
     * 
     * @param value
     *     allowed object is
     *     {@link FolderArray }
     *     
     */
    public void setFolders(NonEmptyArrayOfFoldersType value) {
        // Stores the given reference as is, so later changes to that FolderArray show up in this
        // request.
        this.folders = value;
    }

    // Replaces any previous folder list. Unlike the other array setters, null entries are added as
    // they are, not skipped. A null array throws NullPointerException.
    public void setFolders(FolderType[] applicableRecipients) {
        folders = new NonEmptyArrayOfFoldersType();
        for (FolderType item : applicableRecipients) {
            folders.getFolders().add(item);
        }
    }

    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderIdType parentFolderId;
    @XmlElement(name = "Folders", required = true)
    protected NonEmptyArrayOfFoldersType folders;
}
