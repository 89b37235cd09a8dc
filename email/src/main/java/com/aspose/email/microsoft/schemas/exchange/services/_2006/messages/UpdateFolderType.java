/*
 * Folder update request whose single FolderChanges element is set either as a ready wrapper or
 * built from an array of changes. The getter returns null until one of the setters runs.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangesType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateFolderType", propOrder = {
        "folderChanges"
})
public class UpdateFolderType extends BaseRequestType {

    @XmlElement(name = "FolderChanges")
    protected NonEmptyArrayOfFolderChangesType folderChanges;

    public NonEmptyArrayOfFolderChangesType getFolderChanges() {
        return folderChanges;
    }

    public void setFolderChanges(NonEmptyArrayOfFolderChangesType value) {
        this.folderChanges = value;
    }

    // Discards any earlier wrapper and adds every entry in array order, nulls and duplicates
    // included. For example, three changes give a three-entry list. A null array throws
    // NullPointerException.
    public void setFolderChanges(FolderChangeType[] value) {
        this.folderChanges = new NonEmptyArrayOfFolderChangesType();
        for (FolderChangeType change : value) {
            this.folderChanges.getFolderChanges().add(change);
        }
    }

}
