package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Contains colors for specific event.
 */
public class Colors {
    private String background;

    /**
     The background color of the event.
     */
    public final String getBackground() {
        return background;
    }

    public final void setBackground(String value) {
        background = value;
    }

    private String foreground;

    /**
     The text color of the event.
     */
    public final String getForeground() {
        return foreground;
    }

    public final void setForeground(String value) {
        foreground = value;
    }

    /**
     Initializes an instance of {@link Colors} with default values.
     */
    public Colors() {
    }

    /**
     Initializes an instance of {@link Colors} with the specified colors.
     @param background The background color of the event.
     @param foreground The text color of the event.
     */
    public Colors(String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    @Override
    public String toString() {
        return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{getBackground(), getForeground()});
    }
}
