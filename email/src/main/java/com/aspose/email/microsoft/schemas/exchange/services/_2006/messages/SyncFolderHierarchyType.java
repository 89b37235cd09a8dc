package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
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
public class SyncFolderHierarchyType extends BaseRequestType {
    @XmlElement(name = "FolderShape", required = true)
    protected FolderResponseShapeType folderShape;
    // Optional; when null, the SyncFolderId element is omitted.
    @XmlElement(name = "SyncFolderId")
    protected TargetFolderIdType syncFolderId;
    // Optional sync state; when null, the SyncState element is omitted from the request.
    @XmlElement(name = "SyncState")
    protected String syncState;

    public FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(FolderResponseShapeType value) {
        this.folderShape = value;
    }

    public TargetFolderIdType getSyncFolderId() {
        return syncFolderId;
    }

    public void setSyncFolderId(TargetFolderIdType value) {
        this.syncFolderId = value;
    }

    public void setSyncState(String value) {
        this.syncState = value;
    }
}
