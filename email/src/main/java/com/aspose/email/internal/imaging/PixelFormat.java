/*
 * Describes a pixel layout through static factories, each of which returns a new instance holding
 * per-component bit widths, a total bit count, a numeric id and a composed name. The constructor
 * appends the component widths, comma-separated, to the factory's name. equals and hashCode use
 * only that composed name, so two instances from the same factory compare equal, while the id
 * plays no part in identity.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.BitHelper;

public class PixelFormat
{
    private final int[] components;
    private final int bitsPerPixel;
    private String name;
    /**
     * Ids repeat across formats (1 for rgba32, rgb24, grayscale8 and bilevel1; 0 for indexed8 and
     * gray16), so this value alone does not tell formats apart.
     */
    private final int formatId;
    private PixelFormat(int[] colorComponents, int bitsPerPix, int formatIdentifier, String formatName)
    {
        formatId = formatIdentifier;
        components = colorComponents;
        bitsPerPixel = bitsPerPix;

        name = StringUtil.concat(name, StringUtil.concatAll(new String[] { formatName, SymbolDecoder.decode("") }));
        // Widths are appended one by one, with a comma only before each later element, so {8, 8,
        // 8} adds 8,8,8 with no trailing separator.
        for (int i = 0; i < components.length; i++)
        {
            name = StringUtil.concat(name, BitHelper.toStringValue(Integer.valueOf(components[i])));
            if (i < components.length - 1)
            {
                name = StringUtil.concat(name, BitHelper.toStringValue(Character.valueOf(',')));
            }
        }
    }

    public static PixelFormat rgba32Format()
    {
        // Bits per pixel is passed in rather than summed from the components.
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 1, TextDecoder.decode(""));
    }

    public static PixelFormat argb32Format()
    {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 4, StringDecoder.decode(""));
    }

    public static PixelFormat rgb24Format()
    {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 1, StringDecoder.decode(""));
    }

    public static PixelFormat grayscale8Format()
    {
    	return new PixelFormat(new int[] { 8 }, 8, 1, TextDecoder.decode(""));
    }

    public static PixelFormat bilevel1Format()
    {
        return new PixelFormat(new int[] { 1 }, 1, 1, StringDecoder.decode(""));
    }

    public int getFormatId()
    {
        return formatId;
    }

    public int getBitsPerPixel()
    {
        return bitsPerPixel;
    }

    public int getComponentCount()
    {
        return components.length;
    }

    public static PixelFormat bgr24Format()
    {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 3, SymbolDecoder.decode(""));
    }

    public static PixelFormat indexed8Format()
    {
    	return new PixelFormat(new int[] { 8 }, 8, 0, ResourceDecoder.decode(""));
    }
    
    public static PixelFormat cmyk32Format()
    {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 5, ResourceDecoder.decode(""));
    }    

    public static PixelFormat bgra32Format()
    {
        return new PixelFormat(new int[] { 8, 8, 8, 8 }, 32, 2, StringDecoder.decode(""));
    }

    public static PixelFormat rgb24ReversedFormat()
    {
        return new PixelFormat(new int[] { 8, 8, 8 }, 24, 2, TextDecoder.decode(""));
    }

    public static PixelFormat gray16Format()
    {
        return new PixelFormat(new int[] { 8, 8 }, 16, 0, SymbolDecoder.decode(""));
    }

    public boolean equals(Object obj)
    {
        boolean equal = false;
        if (BitHelper.isInstanceOf(obj, PixelFormat.class))
        {
            // Only the composed name is compared; the id and the stored widths are not checked
            // separately.
            equal = StringUtil.equalsOrdinal(((PixelFormat)obj).name, name);
        }

        return equal;
    }

    public int hashCode()
    {
    	// Hashing the same name keeps hashCode consistent with equals.
    	return name.hashCode();
    }

    public String toString()
    {
    	return name;
    }
}
