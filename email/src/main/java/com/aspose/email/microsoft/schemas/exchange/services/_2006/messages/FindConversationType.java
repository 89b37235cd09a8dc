package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements written to the request, so IndexedPageItemView
 * always comes before ParentFolderId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindConversationType", propOrder = {
        "indexedPageItemView",
        "parentFolderId"
})

/// 
/// The FindConversationType complex type defines the contents of a FindConversation operation.
/// 
public class FindConversationType extends BaseRequestType {
    @XmlElement(name = "IndexedPageItemView")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType indexedPageItemView;
    // Required by the type, yet nothing here enforces it. Set a folder before marshalling.
    @XmlElement(name = "ParentFolderId", required = true)
    protected TargetFolderIdType parentFolderId;


    public void setIndexedPageItemView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        indexedPageItemView = value;
    }

    public TargetFolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(TargetFolderIdType value) {
        parentFolderId = value;
    }


}
