/*
 * Integer codes for the kinds of item a RuleEntry holds, from plain text through the four quote
 * markers. The static block registers the class with EnumBase, and the private constructor blocks
 * instances.
 */
package com.aspose.css.accessors.internal.css;

public class EntryKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static int TEXT = 0;
    public static int STRING = 1;
    public static int IDENT = 2;
    public static int FUNCTION = 3;
    public static int OPEN_QUOTE = 4;
    public static int CLOSE_QUOTE = 5;
    public static int NO_OPEN_QUOTE = 6;
    public static int NO_CLOSE_QUOTE = 7;

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new EnumInfo(EntryKind.class, Integer.class));
    }

    private EntryKind() {
    }
}
