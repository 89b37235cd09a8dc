package com.aspose.imaging.colormatrix;

/**
 * The fields are private and set only in the constructor.
 */
public class ImageSize
{
	private int width;
    private int height;
    private boolean flipped;
    /**
     * Initializes a new instance of the ImageSize class.
     * @param width<int>
     * @param height<int>
     * @param flipped<bool>
     */
    public   ImageSize(int width, int height, boolean flipped)
    {
        this.width = width;
        this.height = height;
        this.flipped = flipped;
    }

}
