/*
 * JAXB binding for one action applied to a conversation: which conversation, the folders that
 * scope it or receive it, the kind of action, and the read state or deletion mode it uses. Every
 * field stays null until its setter runs, and null fields are left out when the object is
 * marshalled. The propOrder list sets the order of the elements in the output.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationActionType", propOrder = {
        "conversationId",
        "contextFolderId",
        "destinationFolderId",
        "isRead",
        "action",
        "deleteType"
})
public class ConversationActionType {

    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;
    @XmlElement(name = "ContextFolderId")
    protected TargetFolderIdType contextFolderId;
    @XmlElement(name = "DestinationFolderId")
    protected TargetFolderIdType destinationFolderId;
    // Boxed, so an unset value stays null and no IsRead element is written.
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "Action")
    protected ConversationActionTypeType action;
    @XmlElement(name = "DeleteType")
    protected DisposalType deleteType;

    public ItemIdType getConversationId() {
        return conversationId;
    }

    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    public TargetFolderIdType getContextFolderId() {
        return contextFolderId;
    }

    public void setContextFolderId(TargetFolderIdType value) {
        this.contextFolderId = value;
    }

    public TargetFolderIdType getDestinationFolderId() {
        return destinationFolderId;
    }

    public void setDestinationFolderId(TargetFolderIdType value) {
        this.destinationFolderId = value;
    }

    // Takes a primitive, so once this is called the field can no longer be set back to null
    // through this class.
    public void setIsRead(boolean value) {
        this.isRead = value;
    }

    public void setAction(ConversationActionTypeType value) {
        this.action = value;
    }

    public void setDeleteType(DisposalType value) {
        this.deleteType = value;
    }

}
