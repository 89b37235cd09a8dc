package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

/**
 * <p>Java class for EmptyFolderType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyFolderType", propOrder = {
    "folderIds"
})
public class EmptyFolderType
    extends BaseRequestType
{

    // The schema requires FolderIds, but nothing here enforces it: it stays null until
    // setFolderIds is called.
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    @XmlAttribute(name = "DeleteType", required = true)
    protected DisposalType deleteType;
    // As a primitive this attribute always has a value and is false unless set, so it is written
    // even if the setter is never called.
    @XmlAttribute(name = "DeleteSubFolders", required = true)
    protected boolean deleteSubFolders;

    /**
     * Gets the value of the folderIds property.
     * 
     * @return
     *     possible object is
     *     {@link FolderIdArray }
     *     
     */
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    /**
     * Sets the value of the deleteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeleteType }
     *     
     */
    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

    /**
     * Sets the value of the deleteSubFolders property.
     * 
     */
    public void setDeleteSubFolders(boolean value) {
        this.deleteSubFolders = value;
    }

    /**
     * Replaces the folderIds property with a new list of the given ids,
     * skipping null entries.
     * 
     * @param value
     *     the folder ids to set
     *     
     */
    public void setFolderIds(BaseFolderIdType[] value) {
        // Each call builds a new FolderIdArray, so ids from an earlier call are replaced, not
        // merged. A null array throws NullPointerException in the loop. Null entries are dropped,
        // so {a, null, b} stores two ids.
        this.folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType id : value) {
            if (id != null) {
                this.folderIds.addFolderId(id);
            }
        }
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

}
