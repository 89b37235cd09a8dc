/*
 * Defines five instances of an EnumBase subtype, ITEM_0 to ITEM_4, whose values run 0 to 4 without
 * gaps.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.lang.EnumBase;

public final class GraphicsObject extends EnumBase<GraphicsObject>
{
    public GraphicsObject() {
    }


    /**
     * Each ITEM constant is built here from its VALUE constant; the public no-argument constructor
     * passes none.
     */
    protected GraphicsObject(int value) {
        super(value);
    }


    public static final int VALUE_0 = 0;
    public static final GraphicsObject ITEM_0 = new GraphicsObject(VALUE_0);

    public static final int VALUE_1 = 1;
    public static final GraphicsObject ITEM_1 = new GraphicsObject(VALUE_1);

    public static final int VALUE_2 = 2;
    public static final GraphicsObject ITEM_2 = new GraphicsObject(VALUE_2);

    public static final int VALUE_3 = 3;
    public static final GraphicsObject ITEM_3 = new GraphicsObject(VALUE_3);

    public static final int VALUE_4 = 4;
    public static final GraphicsObject ITEM_4 = new GraphicsObject(VALUE_4);


    /**
     * Placed after the constants because Java runs static initializers in textual order, so all
     * five are assigned before registration.
     */
    static
    {
        EnumBase.register(GraphicsObject.class);
    }
}
