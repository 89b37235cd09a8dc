package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 
 Colors information.
*/
public class Colors {
    /**
     
     Constructor
    */
    public Colors() {
    }

    /**
     
     Constructor
     @param background Background color.
     @param foreground Foreground color.
    */
    public Colors(String background, String foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    /**
     
     Background color.
    */
    private String background;

    public final String getBackground() {
        return background;
    }

    public final void setBackground(String value) {
        background = value;
    }

    /**
     
     Foreground color.
    */
    private String foreground;

    public final String getForeground() {
        return foreground;
    }

    public final void setForeground(String value) {
        foreground = value;
    }

    /**
     
     Get colors representation as string.   
     @return {@see System.String} value.
    */
    @Override
    public String toString() {
        return StringHelper.format(zblm.a(new byte[]{}), new Object[]{getBackground(), getForeground()});
    }
}
