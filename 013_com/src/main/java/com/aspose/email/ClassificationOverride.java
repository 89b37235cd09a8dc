/*
 * Holds a classification override, made of an item id, a classification value and a sender, and
 * converts it to and from a JSON dictionary. toDictionary writes the classification only for
 * Focused or Other, the item id only when the id parses, and the sender as a nested object.
 * fromDictionary reverses this: it wraps the raw item id into an encoded EntryIdentifier with a
 * fixed type and marker.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

public class ClassificationOverride {
    /**
     * Marker passed to EntryIdentifier when fromDictionary rebuilds an id from a raw item id.
     */
    static final String marker = ResourceStringDecoder.decode(new byte[]{});
    private String id;
    private int classifyAs;
    private MailAddress sender;

    static JsonReader toDictionary(ClassificationOverride instance) {
        JsonReader dictionary = new JsonReader();

        // Values other than Focused and Other write no classification entry at all.
        switch (instance.getClassifyAs()) {
            case ClassificationType.Focused:
                dictionary.put(ResourceStringDecoder.decode(new byte[]{}),
                        (Object) ResourceStringDecoder.decode(new byte[]{}));
                break;
            case ClassificationType.Other:
                dictionary.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
                break;
        }

        // A null or unparsable id leaves the empty-string key unset.
        EntryIdentifier entryID = EntryIdentifier.parseId(instance.getId());
        if (entryID != null) {
            dictionary.put("", (Object) entryID.getItemId());
        }

        // The sender goes in as a nested dictionary holding its address and display name, and is
        // left out when the sender is null.
        if (instance.getSender() != null) {
            JsonReader address = new JsonReader();
            dictionary.put(ResourceStringDecoder.decode(new byte[]{}), (Object) address);

            address.put(ResourceStringDecoder.decode(new byte[]{}), (Object) instance.getSender().getAddress());
            address.put(ResourceStringDecoder.decode(new byte[]{}), (Object) instance.getSender().getDisplayName());
        }

        return dictionary;
    }

    static ClassificationOverride fromDictionary(JsonReader dictionary) {
        ClassificationOverride instance = new ClassificationOverride();

        // Builds an identifier of type 10 from the raw item id under the empty-string key, then
        // encodes it to form the public id.
        EntryIdentifier entryID =
                new EntryIdentifier(10, dictionary.getString(""), null, marker, 0, null);

        instance.setId(EntryIdentifier.encodeId(entryID));

        String value = dictionary.getString(ResourceStringDecoder.decode(new byte[]{}));

        // If the value matches neither string, classifyAs keeps its default of 0, which equals
        // Focused.
        if (value.equals(ResourceStringDecoder.decode(new byte[]{}))) {
            instance.setClassifyAs(ClassificationType.Focused);
        } else if (value.equals(ResourceStringDecoder.decode(new byte[]{}))) {
            instance.setClassifyAs(ClassificationType.Other);
        }

        // Both address and display name are read from the same nested object and passed to
        // MailAddress with true.
        if (dictionary.has(ResourceStringDecoder.decode(new byte[]{}))) {
            instance.setSender(
                    new MailAddress(dictionary.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
                            dictionary.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
                            true));
        }

        return instance;
    }

    public ClassificationOverride() {
    }

    public ClassificationOverride(MailAddress sender, int classifyAs) {
        // The id is left null; toDictionary then writes no item id.
        this(null, sender, classifyAs);
    }

    public ClassificationOverride(String id, MailAddress sender, int classifyAs) {
        setId(id);
        setClassifyAs(classifyAs);
        setSender(sender);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final int getClassifyAs() {
        return this.classifyAs;
    }

    public final void setClassifyAs(int value) {
        this.classifyAs = value;
    }

    public final MailAddress getSender() {
        return this.sender;
    }

    public final void setSender(MailAddress value) {
        this.sender = value;
    }
}
