package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.p6a2feef8.a;

/**
 * Integer enumeration with the values 0 and 1.
 *
 */
public final class KeywordTokensThroughFor extends a<KeywordTokensThroughFor> {
    /**
     * Only codes 0 and 1. As compile-time constants they are copied into callers, which must be
     * recompiled after a change.
     */
    public static final int doCode = 0;

    public static final KeywordTokensThroughFor doToken = new KeywordTokensThroughFor(doCode);

    public static final int forCode = 1;

    public static final KeywordTokensThroughFor forToken = new KeywordTokensThroughFor(forCode);


    /** 
     * Creates an instance without a value.
     */
    protected KeywordTokensThroughFor()
    {
    }

    /** 
     * Creates an instance with the given value.
     * 
     * @param value - The integer value for the enumeration.
     */
    protected KeywordTokensThroughFor(int value)
    {
        super(value);
    }

    /**
     * Runs after both token fields above are set, because static code runs in textual order.
     */
    static
    {
        a.if__4(KeywordTokensThroughFor.class);
    }

}
