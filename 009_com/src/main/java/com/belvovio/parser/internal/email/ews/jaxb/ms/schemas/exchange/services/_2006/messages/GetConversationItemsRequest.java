package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.formats.email.ews.ms.schemas.exchange.services._2006.types.ConversationArray;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsType", propOrder = {
        "itemShape",
        "foldersToIgnore",
        "maxItemsToReturn",
        "sortOrder",
        "mailboxScope",
        "conversations"
})
public class GetConversationItemsRequest
        extends BaseRequest {

    // ItemShape is written before Conversations because of propOrder. Both are required by the
    // schema, but neither is checked here, so set both before marshalling.
    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShape itemShape;
    // Holds the reference passed to setConversations. Later changes to that ConversationArray show
    // up in this request.
    @XmlElement(name = "Conversations", required = true)
    protected ConversationArray conversations;

    /**
     * Gets the value of the itemShape property.
     *
     * @return possible object is
     * {@link ItemResponseShape }
     */
    public ItemResponseShape getItemShape() {
        return itemShape;
    }

    /**
     * Sets the value of the itemShape property.
     *
     * @param value allowed object is
     *              {@link ItemResponseShape }
     */
    public void setItemShape(ItemResponseShape value) {
        this.itemShape = value;
    }

    /**
     * Gets the value of the conversations property.
     *
     * @return possible object is
     * {@link ConversationArray }
     */
    public ConversationArray getConversations() {
        return conversations;
    }

    /**
     * Sets the value of the conversations property.
     *
     * @param value allowed object is
     *              {@link ConversationArray }
     */
    public void setConversations(ConversationArray value) {
        this.conversations = value;
    }

}
