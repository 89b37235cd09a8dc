/*
 * Abstract base for ranges that passes offset and length unchanged to RangeBase.
 */
package com.aspose.email;

abstract class AbstractRange extends RangeBase {
    protected AbstractRange(int offset, int length) {
        super(offset, length);
    }

}
