package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Folder;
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
public class CreateFolderRequest
    extends BaseRequest {

    /**
     * Sets the value of the parentFolderId property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetFolderId }
     *     
     */
    public void setParentFolderId(TargetFolderId value) {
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
    public FolderArray getFolders() {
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
    public void setFolders(FolderArray value) {
        // Stores the given reference as is, so later changes to that FolderArray show up in this
        // request.
        this.folders = value;
    }

    // Replaces any previous folder list. Unlike the other array setters, null entries are added as
    // they are, not skipped. A null array throws NullPointerException.
    public void setFolders(Folder[] applicableRecipients) {
        folders = new FolderArray();
        for (Folder item : applicableRecipients) {
            folders.getFolders().add(item);
        }
    }

    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderId parentFolderId;
    @XmlElement(name = "Folders", required = true)
    protected FolderArray folders;
}
