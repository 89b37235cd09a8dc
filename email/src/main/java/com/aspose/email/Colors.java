package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Represents object Colors
 */
public class Colors {
    private String background;
    private String foreground;

    /**
     * Create new Colors instance
     */
    public Colors() {
    }

    /**
     * Create new Colors instance, and initialize they with values
     * @param background Background color
     * @param foreground Foreground color
     */
    public Colors(String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    /**
     Gets a background color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).

     @return A background color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).
     */
    public final String getBackground() {
        return background;
    }

    /**
     Sets a background color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).

     @param value A background color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).
     */
    public final void setBackground(String value) {
        background = value;
    }

    /**
     Gets a foreground color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).

     @return A foreground color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).
     */
    public final String getForeground() {
        return foreground;
    }

    /**
     Sets a foreground color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).

     @param value A foreground color for a category name in hexadecimal color as the #RRGGBB (for example, #ff0000).
     */
    public final void setForeground(String value) {
        foreground = value;
    }

    /**
     Returns a string that represents the current object.

     @return A string that represents the current object.
     */
    @Override
    public String toString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getBackground(), getForeground()});
    }
}
