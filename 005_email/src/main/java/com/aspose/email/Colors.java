package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * 
 * A pair of colors for foreground/background of options.
 * 
 * The format of definition of colors is 0xAARRGGBB, in Hex as:  "FF00FF00".
 */
public class Colors {
    public Colors () {
    }

    public Colors (String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    /**
     * Gets a color of background
     */
    private String background;

    public final String getBackground() {
        return background;
    }

    public final void setBackground(String value) {
        background = value;
    }

    /**
     * Gets a color of foreground
     */
    private String foreground;

    public final String getForeground() {
        return foreground;
    }

    public final void setForeground(String value) {
        foreground = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getBackground(), getForeground());
    }
}
