/*
 * Value-pair record adding a settable int mapping mode, stored in the field mode2.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class MapModeRecord extends WmfValuePairRecord
{
    private int mode2;

    public int getMode()
    {
        return this.mode2;
    }

    public void setMode(int value)
    {
        this.mode2 = value;
    }
}
