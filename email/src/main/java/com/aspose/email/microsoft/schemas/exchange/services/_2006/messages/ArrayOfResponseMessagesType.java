/*
 * Gathers the per-operation response messages of a reply into one list of ResponseMessageType. On
 * unmarshalling, the element name of each child picks the concrete class it is read into, so
 * messages from different operations can share the list. getItems exposes that list. The second
 * getter builds a fresh list of wrappers around the same message objects, for callers that expect
 * JAXBElement values.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResponseMessagesType", propOrder = {
        "items"
})
public class ArrayOfResponseMessagesType {

    // Each operation answers with its own element name; the element name picks the message type.
    @XmlElements({
            // Several names share one class; for example, the four item operations all map to
            // ItemInfoResponseMessageType, so after reading, the Java type alone does not show
            // which operation a message came from.
            @XmlElement(name = "CreateItemResponseMessage", type = ItemInfoResponseMessageType.class),
            @XmlElement(name = "GetItemResponseMessage", type = ItemInfoResponseMessageType.class),
            @XmlElement(name = "MoveItemResponseMessage", type = ItemInfoResponseMessageType.class),
            @XmlElement(name = "CopyItemResponseMessage", type = ItemInfoResponseMessageType.class),
            @XmlElement(name = "DeleteItemResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "SendItemResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "CreateFolderResponseMessage", type = FolderInfoResponseMessageType.class),
            @XmlElement(name = "GetFolderResponseMessage", type = FolderInfoResponseMessageType.class),
            @XmlElement(name = "UpdateFolderResponseMessage", type = FolderInfoResponseMessageType.class),
            @XmlElement(name = "MoveFolderResponseMessage", type = FolderInfoResponseMessageType.class),
            @XmlElement(name = "CopyFolderResponseMessage", type = FolderInfoResponseMessageType.class),
            @XmlElement(name = "DeleteFolderResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "EmptyFolderResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "FindItemResponseMessage", type = FindItemResponseMessageType.class),
            @XmlElement(name = "FindFolderResponseMessage", type = FindFolderResponseMessageType.class),
            @XmlElement(name = "ResolveNamesResponseMessage", type = ResolveNamesResponseMessageType.class),
            @XmlElement(name = "CreateAttachmentResponseMessage", type = AttachmentInfoResponseMessageType.class),
            @XmlElement(name = "GetAttachmentResponseMessage", type = AttachmentInfoResponseMessageType.class),
            @XmlElement(name = "ExpandDLResponseMessage", type = ExpandDLResponseMessageType.class),
            @XmlElement(name = "ConvertIdResponseMessage", type = ConvertIdResponseMessageType.class),
            @XmlElement(name = "ExportItemsResponseMessage", type = ExportItemsResponseMessageType.class),
            @XmlElement(name = "GetUserConfigurationResponseMessage", type = GetUserConfigurationResponseMessageType.class),
            @XmlElement(name = "CreateUserConfigurationResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "UpdateUserConfigurationResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "DeleteUserConfigurationResponseMessage", type = ResponseMessageType.class),
            @XmlElement(name = "SubscribeResponseMessage", type = SubscribeResponseMessageType.class),
            @XmlElement(name = "UnsubscribeResponseMessage", type = ResponseMessageType.class)
    })
    protected List<ResponseMessageType> items;

    // Returns the live list and never null, so a reply with no response messages gives an empty
    // list, and code can add messages to it directly.
    public List<ResponseMessageType> getItems() {
        if (items == null) {
            items = new ArrayList<ResponseMessageType>();
        }
        return items;
    }

    // The messages wrapped as elements, for callers that read them with getValue().
    public List<JAXBElement<? extends ResponseMessageType>> getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() {
        // A new list is built on each call, so adding to or removing from it leaves items
        // unchanged, while the message objects inside are the same ones held in items.
        List<JAXBElement<? extends ResponseMessageType>> result = new ArrayList<JAXBElement<? extends ResponseMessageType>>();
        // Goes through getItems, so with no messages the loop runs zero times and an empty list is
        // returned.
        for (ResponseMessageType item : getItems()) {
            // Every wrapper gets the same name, ResponseMessage in the messages namespace, and the
            // declared type ResponseMessageType, whatever element the message was read from; for
            // example, a FindItemResponseMessage entry comes back wrapped as ResponseMessage
            // holding a FindItemResponseMessageType.
            result.add(new JAXBElement<ResponseMessageType>(new QName("http://schemas.microsoft.com/exchange/services/2006/messages", "ResponseMessage"), ResponseMessageType.class, item));
        }
        return result;
    }

}
