/*
 * Mutable set of rendering options with defaults of 96 dpi on both axes, quality 100 and BMP as
 * the output format. Some setters also raise package-visible change flags: dirty for either dpi,
 * plus angleChanged, channelsChanged and codecChanged. No method here clears those flags, so once
 * raised they stay set until other code resets them.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

class RenderSettings2 {
    private int dpiX = 96;
    private int dpiY = 96;
    private int channels = 2;
    private int angle = 0;
    private int quality = 100;
    private ImageFormat codecOptions = ImageFormat.bmp();
    private boolean grayscale = false;
    private boolean smooth = true;

    boolean dirty = false;
    boolean angleChanged = false;
    boolean channelsChanged = false;
    boolean codecChanged = false;
    boolean forced = false;

    private int margin = 20;
    boolean enabled = true;
    private boolean progressive = false;

    int getMargin() {
        return margin;
    }

    /**
     * Changing the margin also switches the output format to ImageFormat.icon(), which raises
     * codecChanged as a side effect.
     */
    void setMargin(int value) {
        margin = value;
        setCodecOptions(ImageFormat.icon());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getDpiX() {
        return dpiX;
    }

    public void setDpiX(int value) {
        // Either dpi setter marks the settings dirty, even when the new value equals the old one.
        dirty = true;
        dpiX = value;
    }

    public int getDpiY() {
        return dpiY;
    }

    public void setDpiY(int value) {
        dirty = true;
        dpiY = value;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int value) {
        channelsChanged = true;
        channels = value;
    }

    int getAngle() {
        return angle;
    }

    void setAngle(int value) {
        angleChanged = true;
        angle = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        // Accepts 0 to 100 inclusive; 101 or -1 throws ArgumentOutOfRangeException and leaves the
        // previous quality in place.
        if (value >= 0 && value <= 100)
            quality = value;
        else
            throw new ArgumentOutOfRangeException("Quality must be between 0 and 100");
    }

    public ImageFormat getCodecOptions() {
        return codecOptions;
    }

    public void setCodecOptions(ImageFormat value) {
        // codecChanged is raised on every call, even when the same format is set again.
        codecOptions = value;
        codecChanged = true;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    /**
     * The grayscale, smooth, progressive and enabled setters raise no change flag.
     */
    public void setGrayscale(boolean value) {
        grayscale = value;
    }

    boolean isSmooth() {
        return smooth;
    }

    void setSmooth(boolean value) {
        smooth = value;
    }

    public boolean isProgressive() {
        return progressive;
    }

    public void setProgressive(boolean value) {
        progressive = value;
    }
}
