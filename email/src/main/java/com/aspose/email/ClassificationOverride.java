/*
 * Holds a sender, a classification type and an optional id, and converts them to and from a
 * ContactSourceEntry map. toCalendarProperties writes the classification, the id's name and a
 * nested sender entry. fromCalendarProperties rebuilds an instance from such a map and turns the
 * stored name back into an id string through ItemIdentifier.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

public class ClassificationOverride {
    static final String marker = ResourceStringReader.decodeString(new byte[] {});

    static ContactSourceEntry toCalendarProperties(ClassificationOverride overrideItem) {
        ContactSourceEntry properties = new ContactSourceEntry();
        // Only Focused and Other add an entry; any other classifyAs value writes no classification
        // key.
        switch (overrideItem.getClassifyAs()) {
            case ClassificationType.Focused:
                properties.put(ResourceStringReader.decodeString(new byte[] {}), (Object) ResourceStringReader.decodeString(new byte[] {}));
                break;
            case ClassificationType.Other:
                properties.put(ResourceStringReader.decodeString(new byte[] {}), (Object) ResourceStringReader.decodeString(new byte[] {}));
                break;
        }
        // When parseAlias returns null, the id key is left out.
        ItemIdentifier id = ItemIdentifier.parseAlias(overrideItem.getId());
        if (id != null) {
            properties.put("", (Object) id.getName());
        }
        // Address and display name go into a nested entry rather than the top-level map.
        if (overrideItem.getSender() != null) {
            ContactSourceEntry addressWellEntry = new ContactSourceEntry();
            properties.put(ResourceStringReader.decodeString(new byte[] {}), (Object) addressWellEntry);
            addressWellEntry.put(ResourceStringReader.decodeString(new byte[] {}), (Object) overrideItem.getSender().getAddress());
            addressWellEntry.put(ResourceStringReader.decodeString(new byte[] {}), (Object) overrideItem.getSender().getDisplayName());
        }
        return properties;
    }

    static ClassificationOverride fromCalendarProperties(ContactSourceEntry properties) {
        ClassificationOverride overrideItem = new ClassificationOverride();
        // Rebuilds the identifier from the stored name with kind 10 and marker; the id becomes
        // whatever encodeOrNull returns.
        ItemIdentifier id = new ItemIdentifier(10, properties.getString(""), null, marker, 0, null);
        overrideItem.setId(ItemIdentifier.encodeOrNull(id));
        // The classification value is dereferenced, so it must not be null; a value matching
        // neither constant leaves classifyAs at its default 0, which equals
        // ClassificationType.Focused.
        String classifyAs = properties.getString(ResourceStringReader.decodeString(new byte[] {}));
        if (classifyAs.equals(ResourceStringReader.decodeString(new byte[] {}))) {
            overrideItem.setClassifyAs(ClassificationType.Focused);
        } else if (classifyAs.equals(ResourceStringReader.decodeString(new byte[] {}))) {
            overrideItem.setClassifyAs(ClassificationType.Other);
        }
        // The sender is rebuilt only when the nested sender entry exists, reading both of its
        // fields from that child.
        if (properties.containsKey(ResourceStringReader.decodeString(new byte[] {}))) {
            overrideItem.setSender(new MailAddress(properties.getChild(ResourceStringReader.decodeString(new byte[] {})).getString(ResourceStringReader.decodeString(new byte[] {})), properties.getChild(ResourceStringReader.decodeString(new byte[] {})).getString(ResourceStringReader.decodeString(new byte[] {})), true));
        }
        return overrideItem;
    }

    /**
     Initializes an instance of {@link ClassificationOverride} with default values.
     */
    public ClassificationOverride() {
    }

    /**
     Initializes an instance of {@link ClassificationOverride} with sender and classification type.
     @param sender Sender of the message.
     @param classifyAs Classify the sender's subsequent messages. View possible values in {@link ClassificationType}.
     */
    public ClassificationOverride(MailAddress sender, int classifyAs) {
        this(null, sender, classifyAs);
    }

    /**
     Initializes an instance of {@link ClassificationOverride} with sender and classification type.
     @param id Identifier of classification override.
     @param sender Sender of the message.
     @param classifyAs Classify the sender's subsequent messages. View possible values in {@link ClassificationType}.
     */
    public ClassificationOverride(String id, MailAddress sender, int classifyAs) {
        // Plain assignments with no checks, so a null id or sender and any int classification are
        // accepted.
        setId(id);
        setClassifyAs(classifyAs);
        setSender(sender);
    }

    private String overrideId;

    public final String getId() {
        return overrideId;
    }

    public final void setId(String value) {
        overrideId = value;
    }

    /**
     * Defaults to 0, the value of ClassificationType.Focused, when never set.
     */
    private int classifyAs;

    public final int getClassifyAs() {
        return classifyAs;
    }

    public final void setClassifyAs(int value) {
        classifyAs = value;
    }

    private MailAddress sender;

    public final MailAddress getSender() {
        return sender;
    }

    public final void setSender(MailAddress value) {
        sender = value;
    }
}
