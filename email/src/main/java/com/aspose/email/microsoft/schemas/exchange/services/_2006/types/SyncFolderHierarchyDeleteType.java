package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyDeleteType", propOrder = {"folderId"})
public class SyncFolderHierarchyDeleteType {
    // Marked required, but there is no setter; the value arrives only through the protected field,
    // normally by unmarshalling.
    @XmlElement(name = "FolderId", required = true)
    protected FolderIdType folderId;

    public FolderIdType getFolderId() {
        return folderId;
    }
}
