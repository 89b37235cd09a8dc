package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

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
        DeleteAttachmentResponseType.class,
        MoveItemResponseType.class,
        UpdateItemResponseType.class,
        GetEventsResponseType.class,
        GetStreamingEventsResponseType.class,
        GetServerTimeZonesResponseType.class,
        GetAttachmentResponseType.class,
        CreateFolderPathResponseType.class,
        DeleteFolderResponseType.class,
        CreateAttachmentResponseType.class,
        FindFolderResponseType.class,
        CopyItemResponseType.class,
        MarkAsJunkResponseType.class,
        DeleteUserConfigurationResponseType.class,
        FindMailboxStatisticsByKeywordsResponseType.class,
        GetFolderResponseType.class,
        SubscribeResponseType.class,
        DeleteItemResponseType.class,
        UnsubscribeResponseType.class,
        CopyFolderResponseType.class,
        GetConversationItemsResponseType.class,
        SendItemResponseType.class,
        ApplyConversationActionResponseType.class,
        GetClientAccessTokenResponseType.class,
        GetUserConfigurationResponseType.class,
        CreateManagedFolderResponseType.class,
        ConvertIdResponseType.class,
        CreateUserConfigurationResponseType.class,
        UpdateFolderResponseType.class,
        SyncFolderHierarchyResponseType.class,
        SyncFolderItemsResponseType.class,
        UpdateUserConfigurationResponseType.class,
        ExpandDLResponseType.class,
        CreateItemResponseType.class,
        MarkAllItemsAsReadResponseType.class,
        ExportItemsResponseType.class,
        SetClientExtensionResponseType.class,
        GetItemResponseType.class,
        UploadItemsResponseType.class,
        CreateFolderResponseType.class,
        ArchiveItemResponseType.class,
        FindItemResponseType.class,
        EmptyFolderResponseType.class,
        ResolveNamesResponseType.class,
        MoveFolderResponseType.class,
        GetUserPhotoResponseType.class
})
public class BaseResponseMessageType {

    /**
     * Gets the value of the responseMessages property.
     * 
     */
    public ArrayOfResponseMessagesType getResponseMessages() {
        // There is no setter. With field access, only unmarshalling fills this, so it stays null
        // on an instance built in code.
        return responseMessages;
    }

    // required = true shapes a generated schema. JAXB does not reject a null here on its own
    // unless schema validation is switched on.
    @XmlElement(name = "ResponseMessages", required = true)
    protected ArrayOfResponseMessagesType responseMessages;
}
