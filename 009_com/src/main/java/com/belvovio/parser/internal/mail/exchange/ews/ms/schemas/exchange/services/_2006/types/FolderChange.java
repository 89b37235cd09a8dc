package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderChangeType", propOrder = {
    "folderId",
    "distinguishedFolderId",
    "updates"
})
public class FolderChange {

    @XmlElement(name = "FolderId")
    protected FolderId folderId;
    @XmlElement(name = "Updates", required = true)
    protected FolderChangeDescriptionArray updates;

    public void setFolderId(FolderId value) {
        this.folderId = value;
    }

    // The argument must be a FolderId or null; any other BaseFolderId subclass fails the cast with
    // ClassCastException.
    public void setFolderId(BaseFolderId value) {
        setFolderId(((FolderId) value));
    }

    // Replaces any earlier updates with a new container. A null array throws NullPointerException;
    // an empty one yields an empty Updates element.
    public void setUpdates(FolderChangeDescription[] value) {
        this.updates = new FolderChangeDescriptionArray();
        for (FolderChangeDescription i : value) {
            updates.getFolderChangeDescriptions().add(i);
        }
    }
}
