/*
 * Toggleable text item of kind ContentLine.stringConstAo, with five shared instances each built
 * from a fixed value. getOptionIndex turns the current value into an index from 0 to 3 by looking
 * it up in optionNames.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

class TriStateOption extends ToggleableTextItem {

    public static final TriStateOption First = new TriStateOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final TriStateOption Second = new TriStateOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final TriStateOption Third = new TriStateOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final TriStateOption Fourth = new TriStateOption(ResourceStringDecoder.decode(new byte[] {}));

    public static final TriStateOption Fifth = new TriStateOption(ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Declared after the shared instances, so it is still null while they are built, and no
     * constructor may consult it; its four entries are the positions getOptionIndex maps.
     */
    private static final FieldMap optionNames = new FieldMap(
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

    public TriStateOption()
    {
        // Every constructor uses the same kind and differs only in where the value comes from.
        super(ContentLine.stringConstAo);
    }

    public TriStateOption(String value)
    {
        super(ContentLine.stringConstAo, value);
    }

    /**
     Initializes new instance.
     
     @param headers List of headers.
     @param tag Header tag.
     */
    public TriStateOption(HeaderCollection2 headers, String tag)
    {
        super(ContentLine.stringConstAo, headers, tag);
    }

    public final int getOptionIndex() {
        // A value matching one of the four optionNames entries gives that entry's position; a
        // null, empty or unlisted value gives -1.
        if (!StringHelper.isNullOrEmpty(value)) {
            switch (optionNames.indexOf(value)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            }
        }
        return -1;
    }
}
