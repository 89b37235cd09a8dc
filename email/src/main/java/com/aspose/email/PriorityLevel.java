/*
 * Header property that holds an integer priority, with shared levels 0, 1, 5 and 9. The value
 * comes from the int constructor, from the default of 0, or from IntHolder.parse of text in the
 * property-list constructor and setValue. getValue turns the number back into text through
 * BoolConverter.toString.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BoolConverter;
import com.aspose.email.internal.lang.IntHolder;

/**
 * Represents priority level.
 */
class PriorityLevel extends com.aspose.email.NamedHeader {
    /**
     * Declared before the level constants so it is initialised first; each constant's constructor
     * passes it to super.
     */
    static final String INTEGER_KIND = StringDecoder.decode(new byte[] {});
    public static final PriorityLevel LEVEL_NONE = new PriorityLevel(0);

    public static final PriorityLevel LEVEL_LOW = new PriorityLevel(1);

    public static final PriorityLevel LEVEL_MEDIUM = new PriorityLevel(5);

    public static final PriorityLevel LEVEL_HIGH  = new PriorityLevel(9);

    public PriorityLevel()
    {
        super(com.aspose.email.PriorityLevel.INTEGER_KIND);
        // Copies LEVEL_NONE's value, which is 0.
        this.value = LEVEL_NONE.getValue3();
    }

    public PriorityLevel(com.aspose.email.VPropertyList a, String data)
    {
        super(com.aspose.email.PriorityLevel.INTEGER_KIND, a);
        value = IntHolder.parse(data);
    }

    public PriorityLevel(int value)
    {
        super(com.aspose.email.PriorityLevel.INTEGER_KIND);
        this.value = value;
    }

    private int value;

    /**
     * Gets the value.
     */
    public final int getValue3() {
        return value;
    }

    /**
     * Sets new value.
     *
     */
    @Override
    protected void setValue(String value) {
        this.value = IntHolder.parse(value);
    }

    @Override
    protected String getValue() {
        return BoolConverter.toString(Integer.valueOf(getValue3())); }
}
