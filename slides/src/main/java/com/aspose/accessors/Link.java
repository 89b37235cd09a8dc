/*
 * Defines eight instances of an EnumBase subtype, ITEM_0 to ITEM_7, whose values run 0 to 7.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class Link extends EnumBase<Link>
{
    public Link() {
    }


    /**
     * Each ITEM constant is built here from its VALUE constant, so ITEM_5 carries 5. The public
     * no-argument constructor passes nothing.
     */
    protected Link(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final Link ITEM_0 = new Link(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final Link ITEM_1 = new Link(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final Link ITEM_2 = new Link(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final Link ITEM_3 = new Link(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final Link ITEM_4 = new Link(VALUE_4);

    public static final int VALUE_5 = 5;
    public static final Link ITEM_5 = new Link(VALUE_5);

    public static final int VALUE_6 = 6;
    public static final Link ITEM_6 = new Link(VALUE_6);

    public static final int VALUE_7 = 7;
    public static final Link ITEM_7 = new Link(VALUE_7);


    /**
     * Sits after all eight constants because Java runs static initializers in textual order;
     * placed higher, it would see null ITEM fields.
     */
    static
    {
        EnumBase.register(Link.class);
    }
}
