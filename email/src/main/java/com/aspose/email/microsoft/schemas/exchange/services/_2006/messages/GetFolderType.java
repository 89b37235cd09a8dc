package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFolderType", propOrder = {
        "folderShape",
        "folderIds"
})
public class GetFolderType
        extends BaseRequestType {

    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShapeType folderShape;
    @XmlElement(name = "FolderIds", required = true)
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;

    /**
     * Gets the value of the folderShape property.
     *
     * @return possible object is
     * {@link FolderResponseShape }
     */
    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    /**
     * Sets the value of the folderShape property.
     *
     * @param value allowed object is
     *              {@link FolderResponseShape }
     */
    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    /**
     * Sets the value of the folderIds property.
     *
     * @param value allowed object is
     *              {@link FolderIdArray }
     */
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    // Replaces any earlier folderIds with a new array holding ids in their given order. A null
    // array throws NullPointerException, and entries are added with no null check. A literal null
    // passed to setFolderIds does not compile, since both overloads accept it.
    public void setFolderIds(BaseFolderIdType[] ids) {
        folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        for (BaseFolderIdType id : ids) {
            folderIds.getFolderIds().add(id);
        }
    }

}
