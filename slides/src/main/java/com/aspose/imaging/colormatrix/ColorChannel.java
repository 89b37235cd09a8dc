package com.aspose.imaging.colormatrix;

public final class ColorChannel
{
	/**
	 * These index constants must stay equal to the indices given to the predefined channels below.
	 */
	public static final int  BLUE = 0;
    public static final int  GREEN = 1;
    public static final int  RED = 2;
    public static final int  ALPHA = 3;
    private String name;
    private int index;
    public static final String RED_NAME = "Red";
    public static final String GREEN_NAME = "Green";
    public static final String BLUE_NAME = "Blue";
    public static final String ALPHA_NAME = "Alpha";
    /**
     * Each predefined channel pairs an index constant with its name string, and toString returns
     * that name.
     */
    public static final  ColorChannel RED_CHANNEL = new  ColorChannel(2, "Red");
    public static final  ColorChannel GREEN_CHANNEL = new  ColorChannel(1, "Green");
    public static final  ColorChannel BLUE_CHANNEL = new  ColorChannel(0, "Blue");
    public static final  ColorChannel ALPHA_CHANNEL = new  ColorChannel(3, "Alpha");
    
    /**
     * Creates a color channel with the specified index and name.
     * @param index<int> The channel index: 0-Blue, 1-Green, 2-Red, 3-Alpha.
     * @param name<java.lang.String> The name.
     */
    public   ColorChannel(int index, String name)
    {
        this.name = name;
        this.index = index;
    }
    /**
     * <b>[get]</b> Gets the name.
     * @return the name.
     */
    @Override
    public String toString()
    {
        return this.name;
    }
    /**
     * <b>[get]</b> Gets the index.
     * @return the index.
     */
    public int getIndex()
    {
        return this.index;
    }

}
