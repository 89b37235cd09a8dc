/*
 * Holds an inbox classification override, made of an entry id, a classification and a sender
 * address, and converts it to and from a JsonObject. toDictionary writes the classification as one
 * of two fixed strings, the id when CompositeEntryId can parse it, and a nested object with the
 * sender's address and display name. fromDictionary reads these back, wrapping the raw id in a new
 * CompositeEntryId with defaultKey. An unrecognised classification string leaves the int field at
 * 0, which equals ClassificationType.Focused.
 */
package com.aspose.email;

/**
 Override for Focused/Other Inbox classification feature
*/
public class ClassificationOverride {
    /**
     * key name
     */
    final static String defaultKey = zblm.a(new byte[]{});

    static com.aspose.email.internal.json.JsonObject toDictionary(ClassificationOverride entity) {
        com.aspose.email.internal.json.JsonObject dict = new com.aspose.email.internal.json.JsonObject();
        // Classification values other than Focused and Other add no classification entry at all.
        switch (entity.getClassifyAs()) {
            case ClassificationType.Focused:
                dict.put(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
                break;
            case ClassificationType.Other:
                dict.put(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
                break;

        }
        // The id is written only when tryParse returns a result; otherwise the key is omitted.
        CompositeEntryId id = CompositeEntryId.tryParse(entity.getId());
        if (id != null) {
            dict.put("", (Object) id.getId());
        }

        if (entity.getSender() != null) {
            com.aspose.email.internal.json.JsonObject senderDict = new com.aspose.email.internal.json.JsonObject();
            dict.put(zblm.a(new byte[]{}), senderDict);
            senderDict.put(zblm.a(new byte[]{}), (Object) entity.getSender().getAddress());
            senderDict.put(zblm.a(new byte[]{}), (Object) entity.getSender().getDisplayName());
        }

        return dict;
    }

    static ClassificationOverride fromDictionary(com.aspose.email.internal.json.JsonObject dict) {
        ClassificationOverride entity = new ClassificationOverride();
        // The raw JSON id is wrapped with type code 10 and defaultKey, so getId returns the
        // composite form, not the string read.
        entity.setId(CompositeEntryId.toId(new CompositeEntryId(10, dict.getString(""), null, defaultKey, 0, null)));
        String value = dict.getString(zblm.a(new byte[]{}));
        // If neither string matches, classifyAs keeps its default 0, the same value as Focused.
        if (value.equals(zblm.a(new byte[]{}))) {

            entity.setClassifyAs(ClassificationType.Focused);
        } else if (value.equals(zblm.a(new byte[]{}))) {
            entity.setClassifyAs(ClassificationType.Other);
        }
        //retrieve sender address
        if (dict.has(zblm.a(new byte[]{}))) {
            // The sender is built from two strings of the nested object, with true as the third
            // argument.
            entity.setSender(new MailAddress(dict.getObject(zblm.a(new byte[]{})).getString(zblm.a(new byte[]{})), dict.getObject(zblm.a(new byte[]{})).getString(zblm.a(new byte[]{})), true));
        }

        return entity;
    }

    /**
     Constructor.
    */
    public ClassificationOverride() {
    }

    /**
     <p>Constructor.</p>
     @param address E-mail address.
     @param classification Classification.
    */
    public ClassificationOverride(MailAddress address, int classification) {
        // No entry id is given, so getId stays null until one is set.
        this(null, address, classification);
    }

    /**
     <p>Constructor.</p>
     @param id Entry id.
     @param address E-mail address.
     @param classification Classification.
    */
    public ClassificationOverride(String id, MailAddress address, int classification) {
        this.setId(id);
        this.setClassifyAs(classification);
        this.setSender(address);
    }

    /**
     Entry ID. <b>null</b>, if not set.
    */
    private String identifier;

    public final String getId() {
        return identifier;
    }

    public final void setId(String value) {
        identifier = value;
    }

    /**
     Classification.
    */
    private int classifyAs;

    public final int getClassifyAs() {
        return classifyAs;
    }

    public final void setClassifyAs(int value) {
        classifyAs = value;
    }

    /**
     E-mail address for override.
    */
    private MailAddress sender;

    public final MailAddress getSender() {
        return sender;
    }

    public final void setSender(MailAddress value) {
        sender = value;
    }
}
