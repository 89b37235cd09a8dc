/*
 * Reads numeric entries from a BitmapData source: the base value as a Length, the two scales as
 * floats taken from Length items, and transform and offset as typed ReservedWordSet values.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Length;

public class NumericAccessor extends BaseAccessor {
    public NumericAccessor(BitmapData bitmapData) {
        super(bitmapData);
    }
    
    public Length getBaseValue() {
        return resolveItem(JavaToken.BASE_VALUE);
    }
    
    public ReservedWordSet4B getTransform() {
        return resolveTyped(JavaToken.TRANSFORM, ReservedWordSet4B.class);
    }
    
    public float getScaleX() {
        // Unlike the int getters in other accessors, this float is returned from getValue()
        // without conversion.
        return resolveItem(JavaToken.SCALE_X).getValue();
    }
    
    public float getScaleY() {
        return resolveItem(JavaToken.SCALE_Y).getValue();
    }
    
    public ReservedWordSet3 getOffset() {
        return resolveTyped(JavaToken.OFFSET, ReservedWordSet3.class);
    }
}
