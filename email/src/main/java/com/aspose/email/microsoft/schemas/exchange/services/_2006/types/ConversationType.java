/*
 * JAXB binding for a conversation summary read from XML. Most properties come in pairs: a plain
 * element and a Global-prefixed twin, each bound to its own field so the two are read
 * independently. The class has getters only, so it is filled solely by unmarshalling, and every
 * property is optional, meaning a missing element leaves its field null. The propOrder list fixes
 * the expected element order, with each plain element directly before its Global counterpart and
 * ConversationNodes last.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationType", propOrder = {
        "conversationId",
        "conversationTopic",
        "uniqueRecipients",
        "globalUniqueRecipients",
        "uniqueUnreadSenders",
        "globalUniqueUnreadSenders",
        "uniqueSenders",
        "globalUniqueSenders",
        "lastDeliveryTime",
        "globalLastDeliveryTime",
        "categories",
        "globalCategories",
        "flagStatus",
        "globalFlagStatus",
        "hasAttachments",
        "globalHasAttachments",
        "messageCount",
        "globalMessageCount",
        "unreadCount",
        "globalUnreadCount",
        "size",
        "globalSize",
        "itemClasses",
        "globalItemClasses",
        "importance",
        "globalImportance",
        "itemIds",
        "globalItemIds",
        "conversationNodes"
})
public class ConversationType {

    // Identifies the conversation, and it comes first in propOrder, so it precedes all the
    // aggregate properties.
    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    // Each recipient, sender or category list arrives as one ArrayOfStringsType wrapper element,
    // and a missing list leaves the field null rather than empty.
    @XmlElement(name = "UniqueRecipients")
    protected ArrayOfStringsType uniqueRecipients;
    // The Global fields mirror their plain neighbours field for field, but nothing in this class
    // derives one from the other, so each holds only what the XML supplied for it.
    @XmlElement(name = "GlobalUniqueRecipients")
    protected ArrayOfStringsType globalUniqueRecipients;
    @XmlElement(name = "UniqueUnreadSenders")
    protected ArrayOfStringsType uniqueUnreadSenders;
    @XmlElement(name = "GlobalUniqueUnreadSenders")
    protected ArrayOfStringsType globalUniqueUnreadSenders;
    @XmlElement(name = "UniqueSenders")
    protected ArrayOfStringsType uniqueSenders;
    @XmlElement(name = "GlobalUniqueSenders")
    protected ArrayOfStringsType globalUniqueSenders;
    // Stored as XMLGregorianCalendar, so the timezone offset written in the XML is kept with the
    // value instead of being converted.
    @XmlElement(name = "LastDeliveryTime")
    protected XMLGregorianCalendar lastDeliveryTime;
    @XmlElement(name = "GlobalLastDeliveryTime")
    protected XMLGregorianCalendar globalLastDeliveryTime;
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "GlobalCategories")
    protected ArrayOfStringsType globalCategories;
    @XmlElement(name = "FlagStatus")
    protected FlagStatusType flagStatus;
    @XmlElement(name = "GlobalFlagStatus")
    protected FlagStatusType globalFlagStatus;
    // The Boolean and Integer fields are boxed, so a missing element can be told apart from false
    // or zero.
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "GlobalHasAttachments")
    protected Boolean globalHasAttachments;
    @XmlElement(name = "MessageCount")
    protected Integer messageCount;
    @XmlElement(name = "GlobalMessageCount")
    protected Integer globalMessageCount;
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;
    @XmlElement(name = "GlobalUnreadCount")
    protected Integer globalUnreadCount;
    // Typed as Integer, so the value it holds is limited to the 32-bit signed range.
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "GlobalSize")
    protected Integer globalSize;
    @XmlElement(name = "ItemClasses")
    protected ArrayOfItemClassType itemClasses;
    @XmlElement(name = "GlobalItemClasses")
    protected ArrayOfItemClassType globalItemClasses;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "GlobalImportance")
    protected ImportanceChoicesType globalImportance;
    // Item id lists are kept in the NonEmptyArrayOfBaseItemIdsType wrapper and returned as that
    // wrapper, not as a Java list.
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "GlobalItemIds")
    protected NonEmptyArrayOfBaseItemIdsType globalItemIds;
    // Last in propOrder, so it is read after every summary property.
    @XmlElement(name = "ConversationNodes")
    protected ArrayOfConversationNodesType conversationNodes;

    public ItemIdType getConversationId() {
        return conversationId;
    }

    // The topic is plain text: a missing element gives null, while an empty element gives an empty
    // string.
    public String getConversationTopic() {
        return conversationTopic;
    }

    public ArrayOfStringsType getUniqueRecipients() {
        return uniqueRecipients;
    }

    public ArrayOfStringsType getGlobalUniqueRecipients() {
        return globalUniqueRecipients;
    }

    public ArrayOfStringsType getUniqueUnreadSenders() {
        return uniqueUnreadSenders;
    }

    public ArrayOfStringsType getGlobalUniqueUnreadSenders() {
        return globalUniqueUnreadSenders;
    }

    public ArrayOfStringsType getUniqueSenders() {
        return uniqueSenders;
    }

    public ArrayOfStringsType getGlobalUniqueSenders() {
        return globalUniqueSenders;
    }

    public XMLGregorianCalendar getLastDeliveryTime() {
        return lastDeliveryTime;
    }

    public XMLGregorianCalendar getGlobalLastDeliveryTime() {
        return globalLastDeliveryTime;
    }

    public ArrayOfStringsType getCategories() {
        return categories;
    }

    public ArrayOfStringsType getGlobalCategories() {
        return globalCategories;
    }

    public FlagStatusType getFlagStatus() {
        return flagStatus;
    }

    public FlagStatusType getGlobalFlagStatus() {
        return globalFlagStatus;
    }

    // Named in the JAXB isX style but returns the boxed Boolean, so callers must check for null
    // before unboxing.
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    public Boolean isGlobalHasAttachments() {
        return globalHasAttachments;
    }

    // Returns null, not zero, when MessageCount was absent, and unboxing that result straight into
    // an int throws NullPointerException.
    public Integer getMessageCount() {
        return messageCount;
    }

    public Integer getGlobalMessageCount() {
        return globalMessageCount;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public Integer getGlobalUnreadCount() {
        return globalUnreadCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getGlobalSize() {
        return globalSize;
    }

    public ArrayOfItemClassType getItemClasses() {
        return itemClasses;
    }

    public ArrayOfItemClassType getGlobalItemClasses() {
        return globalItemClasses;
    }

    public ImportanceChoicesType getImportance() {
        return importance;
    }

    public ImportanceChoicesType getGlobalImportance() {
        return globalImportance;
    }

    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    public NonEmptyArrayOfBaseItemIdsType getGlobalItemIds() {
        return globalItemIds;
    }

    public ArrayOfConversationNodesType getConversationNodes() {
        return conversationNodes;
    }

}
