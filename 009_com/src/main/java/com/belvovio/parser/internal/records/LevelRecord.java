/*
 * Stores a level number that may not exceed 63.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class LevelRecord extends AbstractGraphicRecord
{
    public LevelRecord(Record flags)
    {
        super(flags);
    }

    private int level;

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int value)
    {
        // Only the upper limit is tested: 63 is stored, while 64 throws and leaves the previous
        // level unchanged.
        if (value > 63)
            throw new ArgumentOutOfRangeException2("value");

        level = value;
    }
}
