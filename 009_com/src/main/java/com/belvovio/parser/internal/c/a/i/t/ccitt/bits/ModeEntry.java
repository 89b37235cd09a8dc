/*
 * Describes a coding mode as three ints: mode, weight and flag. getEntry maps a run length onto
 * the seven triples in modeTable, and fromTable reads one triple per index; the two factories
 * build fixed entries with mode 3 and mode 4, each with weight 1 and flag 0.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

public class ModeEntry
{
    private static final int[] modeTable =
    {
        7, 3, 0, 6, 3, 0, 3, 3, 0, 1, 1, 0, 3, 2, 0, 6, 2, 0, 7, 2, 0
    };
    public static ModeEntry createPassMode()
    {
        ModeEntry mode = new ModeEntry();
        mode.setMode(3);
        mode.setWeight(1);
        mode.setFlag(0);
        return mode;
    }

    public static ModeEntry createHorizontalMode()
    {
        ModeEntry mode = new ModeEntry();
        mode.setMode(4);
        mode.setWeight(1);
        mode.setFlag(0);
        return mode;
    }

    private int mode;

    public int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
    }

    private int weight;

    public int getWeight()
    {
        return weight;
    }

    public void setWeight(int value)
    {
        weight = value;
    }

    private int flag;

    public int getFlag()
    {
        return flag;
    }

    public void setFlag(int value)
    {
        flag = value;
    }

    /**
     * The run length is shifted by 3, so only runLen -3 to 3 fits the seven triples, and other
     * values throw ArrayIndexOutOfBoundsException. For example, runLen 0 reads offsets 9 to 11,
     * giving mode 1, weight 1, flag 0.
     */
    public static ModeEntry getEntry(int runLen)
    {
        return fromTable(modeTable, runLen + 3);
    }

    public static ModeEntry fromTable(int[] values, int index)
    {
        int offset = 3 * index;
        ModeEntry entry = new ModeEntry();
        entry.setMode(values[offset]);
        entry.setWeight(values[offset + 1]);
        entry.setFlag(values[offset + 2]);
        return entry;
    }

}
