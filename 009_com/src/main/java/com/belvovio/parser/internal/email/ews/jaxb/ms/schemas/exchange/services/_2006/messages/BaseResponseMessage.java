package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BaseResponseMessageType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseResponseMessageType", propOrder = {
        "responseMessages"
})
@XmlSeeAlso({
        // Same role as on BaseRequest: listed response classes are bound together with this type,
        // so they can appear where a BaseResponseMessageType is expected.
        DeleteAttachmentResponse.class,
        MoveItemResponse.class,
        UpdateItemResponse.class,
        GetEventsResponse.class,
        UpdateItemInRecoverableItemsResponse.class,
        GetStreamingEventsResponse.class,
        GetServerTimeZonesResponse.class,
        GetAttachmentResponse.class,
        CreateFolderPathResponse.class,
        DeleteFolderResponse.class,
        CreateAttachmentResponse.class,
        FindFolderResponse.class,
        CopyItemResponse.class,
        MarkAsJunkResponse.class,
        DeleteUserConfigurationResponse.class,
        FindMailboxStatisticsByKeywordsResponse.class,
        GetFolderResponse.class,
        SubscribeResponse.class,
        DeleteItemResponse.class,
        UnsubscribeResponse.class,
        CopyFolderResponse.class,
        GetConversationItemsResponse.class,
        SendItemResponse.class,
        ApplyConversationActionResponse.class,
        GetClientAccessTokenResponse.class,
        GetUserConfigurationResponse.class,
        CreateManagedFolderResponse.class,
        ConvertIdResponse.class,
        CreateUserConfigurationResponse.class,
        UpdateFolderResponse.class,
        SendNotificationResponse.class,
        SyncFolderHierarchyResponse.class,
        SyncFolderItemsResponse.class,
        UpdateUserConfigurationResponse.class,
        ExpandDLResponse.class,
        CreateItemResponse.class,
        SearchMailboxesResponse.class,
        MarkAllItemsAsReadResponse.class,
        ExportItemsResponse.class,
        SetClientExtensionResponse.class,
        GetItemResponse.class,
        UploadItemsResponse.class,
        CreateFolderResponse.class,
        ArchiveItemResponse.class,
        FindItemResponse.class,
        EmptyFolderResponse.class,
        ResolveNamesResponse.class,
        MoveFolderResponse.class,
        GetUserPhotoResponse.class
})
public class BaseResponseMessage {

    /**
     * Gets the value of the responseMessages property.
     * 
     */
    public ResponseMessageArray getResponseMessages() {
        // There is no setter. With field access, only unmarshalling fills this, so it stays null
        // on an instance built in code.
        return responseMessages;
    }

    // required = true shapes a generated schema. JAXB does not reject a null here on its own
    // unless schema validation is switched on.
    @XmlElement(name = "ResponseMessages", required = true)
    protected ResponseMessageArray responseMessages;
}
