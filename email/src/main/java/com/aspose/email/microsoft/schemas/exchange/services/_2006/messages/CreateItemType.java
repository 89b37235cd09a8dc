package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so SavedItemFolderId is always written before Items, whatever
 * order the setters are called in. The two attributes are outside propOrder because XML gives
 * attributes no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateItemType", propOrder = {
        "savedItemFolderId",
        "items"
})

/// 
/// The CreateItemType complex type defines the contents of the CreateItem element.
/// 
public class CreateItemType extends BaseRequestType {
    // Optional. When left null, the SavedItemFolderId element is omitted from the request.
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderIdType savedItemFolderId;
    // Marked required, but the marshaller does not check it, so callers must set items before the
    // request is sent.
    @XmlElement(name = "Items", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType items;
    // Written as an attribute of the CreateItem element. A null value omits the attribute.
    @XmlAttribute(name = "MessageDisposition")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType messageDisposition;
    // Written as an attribute of the CreateItem element. A null value omits the attribute.
    @XmlAttribute(name = "SendMeetingInvitations")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType sendMeetingInvitations;

    ///<summary>
    /// The SavedItemsFolderId that specifies the ID of the folder to save the sent item in.
    ///
    /// <value>
    /// <para>Type: <see cref="TargetFolderId"/></para>
    /// <para>Required: false</para>
    /// </value>
    ///</summary>
    public TargetFolderIdType getSavedItemFolderId() {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderIdType value) {
        savedItemFolderId = value;
    }

    ///<summary>
    /// The Items element specifies the Item to create. Items can be attached or saved.
    ///
    /// <value>
    /// <para>Type: <see cref="NonEmptyArrayOfAllItems"/></para>
    /// <para>Required: true</para>
    /// </value>
    ///</summary>
    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType getItems() {
        return items;
    }

    public void setItems(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType value) {
        items = value;
    }

    public void setMessageDisposition(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType value) {
        messageDisposition = value;
    }

    public void setSendMeetingInvitations(com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType value) {
        sendMeetingInvitations = value;
    }
}
