/*
 * Toggleable text item of kind STRING_OPTION_KIND, with five shared instances each built from a
 * fixed value.
 */
package com.aspose.email;

class StringOption extends ToggleableTextItem {
    /**
     * Declared before the shared instances so it is already set when their constructors pass it to
     * the superclass; it is not a compile-time constant, so moving it below them would hand them a
     * null kind.
     */
    static final String STRING_OPTION_KIND = ResourceStringDecoder.decode(new byte[]{});

    public static final StringOption Primary = new StringOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final StringOption Secondary = new StringOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final StringOption Tertiary = new StringOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final StringOption Quaternary = new StringOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final StringOption Quinary = new StringOption(ResourceStringDecoder.decode(new byte[] {}));

    public StringOption()
    {
        super(STRING_OPTION_KIND);
    }

    public StringOption(String value)
    {
        super(STRING_OPTION_KIND, value);
    }

    /**
     Initializes new instance.
     
     */
    public StringOption(HeaderCollection2 headers, String tag)
    {
        super(STRING_OPTION_KIND, headers, tag);
    }
}
