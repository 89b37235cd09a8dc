package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFolderChangesType", propOrder =
        {
                "folderChange"
        })
public class FolderChangeArray {

    @XmlElement(name = "FolderChange", required = true)
    protected List<FolderChange> folderChanges;

    // This creates the list on first call, so it never returns null. The list returned is the
    // field itself, not a copy.
    public List<FolderChange> getFolderChanges() {
        if (folderChanges == null) {
            folderChanges = new ArrayList<>();
        }
        return this.folderChanges;
    }
}
