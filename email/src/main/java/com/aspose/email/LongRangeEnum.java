package com.aspose.email;

/**  
 * For the internal use only. 
 * The enumeration for a range of values.
 */
class LongRangeEnum extends OlmDirectoryEntry {

    /** The min value. */
    private final long minValue;
    
    /** The max value. */
    private final long maxValue;

    /**
     * Initializes a new instance of the class.
     * 
     * @param name the name.
     * @param value the value.
     * @param min the min value.
     * @param max the max value.
     */
    LongRangeEnum(String name, int value, long min, long max) {
        super(name, value);
        minValue = min;
        maxValue = max;
    }

    /**
     * Initializes a new instance of the class without a range (both bounds 0).
     *
     * @param name the name.
     * @param value the value.
     */
    LongRangeEnum(String name, int value) {
        this(name, value, 0L, 0L);
    }

    /**
     * Gets the min value.
     * 
     * @return the min value.
     */
    final long getMinValue() {
        return minValue;
    }
}
