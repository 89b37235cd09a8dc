/*
 * Short record whose flags setter accepts only zero and throws ArgumentOutOfRangeException2 for
 * any other value.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class ZeroValueRecord2 extends AbstractShortRecord {
    public ZeroValueRecord2(Record record) {
        super(record);
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        if (value != 0) {
            throw new ArgumentOutOfRangeException2("value");
        }

        // Reached only for zero; flags that come from the copy constructor are not checked.
        super.setFlags(value);
    }
}
