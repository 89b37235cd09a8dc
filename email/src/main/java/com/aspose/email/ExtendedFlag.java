package com.aspose.email;

/// <summary>
/// A flag value registered in the list of all flags.
/// </summary>
class ExtendedFlag extends ImapMessageFlag {
    public static final ExtendedFlag DEFAULT = new ExtendedFlag(268435456L, StringDecoder.decode(new byte[]{}));

    static {
        allFlags.addItem(DEFAULT);
    }

    public static String getFlagName(ExtendedFlag v) {
        return v.getName();
    }

    private ExtendedFlag(long mask, String name) {
        super(mask, name);
    }
}
