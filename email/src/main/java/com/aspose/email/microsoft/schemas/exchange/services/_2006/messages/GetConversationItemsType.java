package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetConversationItemsType", propOrder = {
        "itemShape",
        "conversations"
})
public class GetConversationItemsType
        extends BaseRequestType {

    // ItemShape is written before Conversations because of propOrder. Both are required by the
    // schema, but neither is checked here, so set both before marshalling.
    @XmlElement(name = "ItemShape", required = true)
    protected ItemResponseShapeType itemShape;
    // Holds the reference passed to setConversations. Later changes to that ConversationArray show
    // up in this request.
    @XmlElement(name = "Conversations", required = true)
    protected ArrayOfConversationsType conversations;

    /**
     * Gets the value of the itemShape property.
     *
     * @return possible object is
     * {@link ItemResponseShape }
     */
    public ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    /**
     * Sets the value of the itemShape property.
     *
     * @param value allowed object is
     *              {@link ItemResponseShape }
     */
    public void setItemShape(ItemResponseShapeType value) {
        this.itemShape = value;
    }

    /**
     * Gets the value of the conversations property.
     *
     * @return possible object is
     * {@link ConversationArray }
     */
    public ArrayOfConversationsType getConversations() {
        return conversations;
    }

    /**
     * Sets the value of the conversations property.
     *
     * @param value allowed object is
     *              {@link ConversationArray }
     */
    public void setConversations(ArrayOfConversationsType value) {
        this.conversations = value;
    }

}
