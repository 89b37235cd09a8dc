package com.aspose.email;

/**
 * An item that can be stored as a MAPI message (message, contact, calendar, task, note, journal, distribution
 * list): what FolderInfo.addMapiMessageItem and the converters read from it.
 */
public interface IMapiMessageItem {

    /** The message class, e.g. IPM.Note or IPM.Contact. */
    String getMessageClass();

    /** The MAPI properties of the item. */
    MapiPropertyCollection getProperties();

    /** The plain-text body of the item. */
    String getBody();

    void setBody(String body);

    /** The subject of the item. */
    String getSubject();

    void setSubject(String subject);

    /** The item id: the entry identifier kept in the OBJECT_URI named property, or null. */
    default String getItemId() {
        MapiProperty property = getProperties().getProperty(KnownPropertyList.OBJECT_URI);
        return property != null ? property.getString() : null;
    }

    default void setItemId(String value) {
        getProperties().setProperty(KnownPropertyList.OBJECT_URI, value);
    }
}
