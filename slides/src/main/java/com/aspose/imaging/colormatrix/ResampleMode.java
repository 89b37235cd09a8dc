package com.aspose.imaging.colormatrix;

/**
 * The three predefined modes carry the values 1 to 3. The constructor is public, so getValue can
 * return other values as well.
 */
public final class ResampleMode
{
	public static final int FIRST_VALUE = 1;
    public static final int SECOND_VALUE = 2;
    public static final int  THIRD_VALUE = 3;
    public static final  ResampleMode FIRST = new  ResampleMode(1);
    public static final  ResampleMode SECOND = new  ResampleMode(2);
    public static final  ResampleMode THIRD = new  ResampleMode(3);
    private int value;
    /**
     * <b>[get]</b> Gets Value.
     * @return Value&lt;int&gt;.
     */
    public int getValue()
    {
        return this.value;
    }
    /**
     * Initializes a new instance of the ResampleMode class.
     * @param val<int>
     */
    public   ResampleMode(int val)
    {
        this.value = val;
    }

}
