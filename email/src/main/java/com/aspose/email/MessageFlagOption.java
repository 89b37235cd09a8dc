/*
 * Adds one message flag option with mask 268435456 (0x10000000) and registers it in the shared
 * allFlags list when the class loads.
 */
package com.aspose.email;

class MessageFlagOption extends MessageFlag {
    public static final MessageFlagOption defaultOption = new MessageFlagOption(268435456L, ResourceStringReader.decodeString(new byte[]{}));

    static {
        allFlags.addItem(defaultOption);
    }

    public static String getLabel(MessageFlagOption value) {
        return value.getName();
    }

    private MessageFlagOption(long mask, String name) {
        super(mask, name);
    }
}
