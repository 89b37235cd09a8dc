package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType", propOrder = {
    "folderId",
    "updates"
})
public class FolderChangeType {

    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "Updates", required = true)
    protected NonEmptyArrayOfFolderChangeDescriptionsType updates;

    public void setFolderId(FolderIdType value) {
        this.folderId = value;
    }

    // The argument must be a FolderId or null; any other BaseFolderId subclass fails the cast with
    // ClassCastException.
    public void setFolderId(BaseFolderIdType value) {
        setFolderId(((FolderIdType) value));
    }

    // Replaces any earlier updates with a new container. A null array throws NullPointerException;
    // an empty one yields an empty Updates element.
    public void setUpdates(FolderChangeDescriptionType[] value) {
        this.updates = new NonEmptyArrayOfFolderChangeDescriptionsType();
        for (FolderChangeDescriptionType i : value) {
            updates.getFolderChangeDescriptions().add(i);
        }
    }

    public void setUpdates(NonEmptyArrayOfFolderChangeDescriptionsType value) {
        this.updates = value;
    }

    public NonEmptyArrayOfFolderChangeDescriptionsType getUpdates() {
        return updates;
    }
    public void setItem(BaseFolderIdType value) {
        setFolderId(value);
    }

}
