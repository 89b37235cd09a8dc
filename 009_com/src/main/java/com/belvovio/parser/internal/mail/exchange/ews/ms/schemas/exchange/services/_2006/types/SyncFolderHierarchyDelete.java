package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyDeleteType", propOrder = {"folderId"})
public class SyncFolderHierarchyDelete {
    // Marked required, but there is no setter; the value arrives only through the protected field,
    // normally by unmarshalling.
    @XmlElement(name = "FolderId", required = true)
    protected FolderId folderId;

    public FolderId getFolderId() {
        return folderId;
    }
}
