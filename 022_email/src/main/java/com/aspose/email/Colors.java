/*
 * Mutable pair of background and foreground color strings. toString passes them to
 * StringUtil.format, background as the first argument and foreground as the second.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class Colors {
    private String background;
    private String foreground;

    public Colors() {
    }

    /**
     * Both values are stored as given, and either may be null.
     */
    public Colors(String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public final String getBackground() {
        return background;
    }

    public final void setBackground(String value) {
        background = value;
    }

    public final String getForeground() {
        return foreground;
    }

    public final void setForeground(String value) {
        foreground = value;
    }

    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getBackground(), getForeground()});
    }
}
