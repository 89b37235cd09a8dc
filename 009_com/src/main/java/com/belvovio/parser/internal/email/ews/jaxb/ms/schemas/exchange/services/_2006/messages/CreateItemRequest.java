package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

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
public class CreateItemRequest extends BaseRequest {
    // Optional. When left null, the SavedItemFolderId element is omitted from the request.
    @XmlElement(name = "SavedItemFolderId")
    protected TargetFolderId savedItemFolderId;
    // Marked required, but the marshaller does not check it, so callers must set items before the
    // request is sent.
    @XmlElement(name = "Items", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItems items;
    // Written as an attribute of the CreateItem element. A null value omits the attribute.
    @XmlAttribute(name = "MessageDisposition")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition messageDisposition;
    // Written as an attribute of the CreateItem element. A null value omits the attribute.
    @XmlAttribute(name = "SendMeetingInvitations")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SendMeetingCancellations sendMeetingInvitations;

    ///<summary>
    /// The SavedItemsFolderId that specifies the ID of the folder to save the sent item in.
    ///
    /// <value>
    /// <para>Type: <see cref="TargetFolderId"/></para>
    /// <para>Required: false</para>
    /// </value>
    ///</summary>
    public TargetFolderId getSavedItemFolderId() {
        return savedItemFolderId;
    }

    public void setSavedItemFolderId(TargetFolderId value) {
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
    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItems getItems() {
        return items;
    }

    public void setItems(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItems value) {
        items = value;
    }

    public void setMessageDisposition(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition value) {
        messageDisposition = value;
    }

    public void setSendMeetingInvitations(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SendMeetingCancellations value) {
        sendMeetingInvitations = value;
    }
}
