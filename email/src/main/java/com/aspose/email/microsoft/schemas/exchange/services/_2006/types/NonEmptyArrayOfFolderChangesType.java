package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFolderChangesType", propOrder =
        {
                "folderChanges"
        })
public class NonEmptyArrayOfFolderChangesType {

    @XmlElement(name = "FolderChange", required = true)
    protected List<FolderChangeType> folderChanges;

    // This creates the list on first call, so it never returns null. The list returned is the
    // field itself, not a copy.
    public List<FolderChangeType> getFolderChanges() {
        if (folderChanges == null) {
            folderChanges = new ArrayList<>();
        }
        return this.folderChanges;
    }

    public java.util.List<FolderChangeType> getFolderChange() {
        if (folderChanges == null) {
            folderChanges = new java.util.ArrayList<FolderChangeType>();
        }
        return folderChanges;
    }

}
