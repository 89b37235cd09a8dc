package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.util.StringUtils;

/**
* Class to represent supported pixel formats.
*/
public class PixelFormat {
    
    // <summary>
    // Pixel format type.
    // </summary>
    private final int type;
    
    public int getType(){ return type;}

    /**
    * Number of bits allocated for each component of the pixel.
    */
    private final int[] componentSizes;

    /**
    * Total number of bits allocated per pixel.
    */
    private final int bitsPerPixel;
    
    public int getBitsPerPixel(){return bitsPerPixel;}

    /**
    * Number of color components in the pixel color model.
    */
    public int getComponentCount() {
        return componentSizes.length;
    }

    public static PixelFormat rgba32() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32,
                1, EncodedStrings.decode(""));
    }

    public static PixelFormat bgra32() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32,
                4, EncodedStrings.decode(""));
    }

    public static PixelFormat rgb24() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24,
                1, PackedStrings.decode(""));
    }

    public static PixelFormat gray8() {

        return new PixelFormat(new int[] { 8 }, 8, 1,
                EncodedStrings.decode(""));
    }

    /**
    * Single bit per pixel image.
    */
    public static PixelFormat bw1() {
        return new PixelFormat(new int[] { 1 }, 1, 1,
                PackedStrings.decode(""));
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="T:PixelFormat"/> class.
    /// </summary>
    /// <param name="componentSizes">The component sizes.</param>
    /// <param name="bitsPerPixel">The bits per pixel.</param>
    /// <param name="type">The data type.</param>
    /// <param name="description">The format description</param>
    private PixelFormat(int[] componentSizes, int bitsPerPixel, int type,
            String description) {
        this.type = type;
        this.componentSizes = componentSizes;

        this.bitsPerPixel = bitsPerPixel;
        this.description = StringUtils.concat(this.description,
                StringUtils.concat(new String[] { description,
                        EncodedStrings.decode("") }));
        for (int i = 0; i < componentSizes.length; i++) {
            this.description = StringUtils
                    .concat(this.description,
                            Converter2.box(componentSizes[i]));

            if (i < componentSizes.length - 1)
                this.description = StringUtils.concat(this.description,
                        Converter2.box(','));
        }
    }

    /**
    *  Pixel Format Description.
    */
    private String description;

    public static PixelFormat argb32() {

        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32,
                5, ScrambledStrings.decode(""));
    }

    public static PixelFormat abgr32() {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32,
                2, ScrambledStrings.decode(""));
    }

    public static PixelFormat bgr24() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24,
                2, PackedStrings.decode(""));
    }

    public static PixelFormat indexed8() {
        return new PixelFormat(new int[] { 8 }, 8,
                0, PackedStrings.decode(""));
    }

    public static PixelFormat bgr24Alt() {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24,
                3, PackedStrings.decode(""));
    }

    public static PixelFormat gray16() {
        return new PixelFormat(new int[] { 8, 8 }, 16,
                0, ScrambledStrings.decode(""));
    }

    /**
    * Checks for equality of this instance with other object
    * @param other  The object to check equality with this instance.
    */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (Converter2.isInstance(other, PixelFormat.class)) {
            result = StringUtils.equals(((PixelFormat) other).description,
                    this.description);
        }

        return result;
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    @Override
    public String toString() {
        return description;
    }

}
