package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type DeleteFolderType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteFolderType", propOrder = {
    "folderIds"
})
public class DeleteFolderType
    extends BaseRequestType
{

    /**
     * Element FolderIds.
     */
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    /**
     * Attribute DeleteType.
     */
    @XmlAttribute(name = "DeleteType", required = true)
    protected DisposalType deleteType;

    // Returns the container built by the last setFolderIds call, or null if it was never called.
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    // Replaces any earlier ids with a new container and skips null entries, so {a, null, b} gives
    // two ids. An empty array gives an empty container. A null array throws NullPointerException.
    public void setFolderIds(BaseFolderIdType[] folderIdArray) {
        folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType folderId : folderIdArray)
            if (folderId != null)
                folderIds.addFolderId(folderId);
    }

    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    // DeleteType is a required attribute; null is not rejected here.
    public void setDeleteType(DisposalType deleteType) {
        this.deleteType = deleteType;
    }

}
