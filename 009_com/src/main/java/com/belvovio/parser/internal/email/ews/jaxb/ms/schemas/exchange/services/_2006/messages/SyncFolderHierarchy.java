package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderResponseShape;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Folder-hierarchy sync request. FolderShape is marked required, so it must be set before
 * marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyType", propOrder = {"folderShape", "syncFolderId", "syncState"})
public class SyncFolderHierarchy extends BaseRequest {
    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShape folderShape;
    // Optional; when null, the SyncFolderId element is omitted.
    @XmlElement(name = "SyncFolderId")
    protected TargetFolderId syncFolderId;
    // Optional sync state; when null, the SyncState element is omitted from the request.
    @XmlElement(name = "SyncState")
    protected String syncState;

    public FolderResponseShape getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShape value) {
        this.folderShape = value;
    }

    public TargetFolderId getSyncFolderId() {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderId value) {
        this.syncFolderId = value;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }
}
