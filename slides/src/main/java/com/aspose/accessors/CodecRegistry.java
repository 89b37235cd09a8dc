/*
 * Defines four instances of an EnumBase subtype, ITEM_0 to ITEM_3, carrying values 0 to 3.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class CodecRegistry extends EnumBase<CodecRegistry>
{
    public CodecRegistry() {
    }


    /**
     * VALUE_n is passed here for each ITEM_n, so ITEM_2 is built from 2.
     */
    protected CodecRegistry(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final CodecRegistry ITEM_0 = new CodecRegistry(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final CodecRegistry ITEM_1 = new CodecRegistry(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final CodecRegistry ITEM_2 = new CodecRegistry(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final CodecRegistry ITEM_3 = new CodecRegistry(VALUE_3);


    /**
     * Runs after the four constants because Java initializes statics in textual order; placed
     * above them, it would find the fields still null.
     */
    static
    {
        EnumBase.register(CodecRegistry.class);
    }
}
