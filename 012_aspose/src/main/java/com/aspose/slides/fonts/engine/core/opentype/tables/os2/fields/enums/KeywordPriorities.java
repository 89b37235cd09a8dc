/*
 * Gives fourteen keyword names priority values in hundreds from 100 to 900, with several pairs
 * sharing a value, and registers a KeywordPriorityType table on class load.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

public final class KeywordPriorities extends com.aspose.slides.runtime.lang.EnumUtil {
    public static final int doPriority = 100;
    /**
     * ifPriority and forPriority are both 200, so this value alone cannot put them in order; the
     * same holds for the pairs at 400, 600, 800 and 900.
     */
    public static final int ifPriority = 200;
    public static final int forPriority = 200;
    public static final int intPriority = 300;
    public static final int newPriority = 400;
    public static final int tryPriority = 400;
    public static final int bytePriority = 500;
    public static final int casePriority = 600;
    public static final int charPriority = 600;
    public static final int elsePriority = 700;
    public static final int gotoPriority = 800;
    public static final int longPriority = 800;
    public static final int thisPriority = 900;
    public static final int voidPriority = 900;

    /**
     * Private and empty, so only the constants are used.
     */
    private KeywordPriorities() {

    }

    static {
        com.aspose.slides.runtime.lang.EnumUtil.register(new KeywordPriorityType(KeywordPriorities.class, Integer.class));
    }
}
