package com.aspose.email.internal.tiling;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;

/**
 * Specifies number of channels and color spec kind
 */
public class ImageDataKind {
    /**
     * Stored as given; every factory passes a new array.
     */
    private final int[] channelBits;
    private final int bitsPerPixel;
    private String description;
    private final int kind;

    /**
     * Initializes an instance of the ImageDataKind class with the specified kind, bits per pixel and description.
     *
     * @param channelBits   Bits per channel.
     * @param bitsPerPixel  Bits per pixel.
     * @param kindInt       Kind's integer representation.
     * @param descr Kind's description.
     */
    private ImageDataKind(int[] channelBits, int bitsPerPixel, int kindInt, String descr) {
        this.kind = kindInt;
        //Channels or Pixels
        this.channelBits = channelBits;
        this.bitsPerPixel = bitsPerPixel;
        // The description ends with the name and the channel bits, e.g. "Rgb24Bpp, used channels:
        // 8,8,8". equals and hashCode depend only on it.
        this.description = StringHelper.concat(description, StringHelper.concat(new String[]{descr, ", used channels: "}));
        for (int i = 0; i < Array.boxing(this.channelBits).getLength(); i++) {
            this.description = StringHelper.concat(description, String.valueOf(this.channelBits[i]));
            if (i < Array.boxing(this.channelBits).getLength() - 1) {
                // A comma goes between channel values, with none after the last.
                this.description = StringHelper.append(description, ',');
            }
        }
    }

    /**
     * Returns a 4 channel, 32 bits per pixel based instance of the ImageDataKind class.
     */
    public static ImageDataKind cmyk() {
        // Kind values are grayscale 0, rgb24 1, ycbcr 2, cmyk 3 and ycck 4.
        return new ImageDataKind(new int[]{8, 8, 8, 8}, 32, 3, "CMYK");
    }

    /**
     * Returns a 24bits per pixel, 8bits per channel based instance of the ImageDataKind class.
     */
    public static ImageDataKind rgb24() {
        // Each factory call creates a new instance, so compare kinds with equals, not ==.
        return new ImageDataKind(new int[]{8, 8, 8}, 24, 1, "Rgb24Bpp");
    }

    /**
     * @return kind color space.
     */
    public int getKind() {
        return kind;
    }

    /**
     * @return Number of bits per pixel.
     */
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * Returns number of channels.
     *
     * @return Number of channels.
     */
    public int getChannelCount() {
        return Array.boxing(channelBits).getLength();
    }

    /**
     * Returns a 3 channel, 8 bits per channel, 24 bits per pixel based instance of the ImageDataKind class.
     */
    public static ImageDataKind ycbcr() {
        // Same channels and bits as rgb24; only the name tells them apart in equals.
        return new ImageDataKind(new int[]{8, 8, 8}, 24, 2, "YCbCr");
    }

    /**
     * Returns a 8 bits per pixel based instance of the ImageDataKind class.
     */
    public static ImageDataKind grayscale() {
        return new ImageDataKind(new int[]{8}, 8, 0, "Grayscale");
    }

    /**
     * Returns a 4 channel, 8 bits per channel, 32 bits per pixel based instance of the ImageDataKind class.
     */
    public static ImageDataKind ycck() {
        return new ImageDataKind(new int[]{8, 8, 8, 8}, 32, 4, "YCCK");
    }

    /**
     * Checks is specified object equals to current one.
     *
     * @param obj Object to check.
     * @return Flag indicating whether is specified object equals to current one.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (TypeConverter.isInstanceOf(obj, ImageDataKind.class)) {
            // kind and bitsPerPixel are not compared, so two kinds with the same name and channel
            // bits are equal.
            result = StringHelper.areEqual(((ImageDataKind) obj).description, description);
        }
        return result;
    }

    /**
     * Retrieves the hash code for the current instance.
     *
     * @return The hash code for the current instance.
     */
    @Override
    public int hashCode() {
        // Matches equals, which compares descriptions.
        return description.hashCode();
    }

    /**
     * @return The descipription of the kind.
     */
    @Override
    public String toString() {
        return description;
    }
}
