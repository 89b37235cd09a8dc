/*
 * Gathers the values a JPEG encoder reads: quality and its derived scale, restart interval, input
 * and output ICC profile sources, and color mode. It also holds a comment, an Exif writer and a
 * thumbnail, which stay null until set. Quality is the only value checked, and each successful
 * setQuality also recomputes qualityScale, so the two stay in step.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.imageoptions;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JfifHeader;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.PaletteHolder;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;

/**
 * Represents Jpeg encode options.
 */
public class EncoderOptions extends PaletteHolder {

    private int qualityScale;
    private int quality;
    /**
     * Has a getter but no setter here, so it stays 0.
     */
    private int restartInterval = 0;
    private IccProfileSource inputSource;
    private IccProfileSource outputSource;
    /**
     * Starts at 1, and setColorMode enforces no range on it.
     */
    private int colorMode = 1;
    private String comment;
    private ExifBytesWriter exifData;
    private JfifHeader thumbnail;

    /**
     * Creates new instance with default quality.
     */
    public EncoderOptions() {
        // Goes through setQuality so that qualityScale is set as well: 75 gives 200 - 150 = 50.
        this.setQuality(75);
    }

    public JfifHeader getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Sets the thumbnail information to serialize.
     *
     * @param value Thumbnail data.
     */
    public void setThumbnail(JfifHeader value) {
        this.thumbnail = value;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Sets the comment to serialize.
     */
    public void setComment(String value) {
        comment = value;
    }

    public ExifBytesWriter getExifData() {
        return exifData;
    }

    /**
     * Sets the Exif data to serialize.
     */
    public void setExifData(ExifBytesWriter value) {
        exifData = value;
    }

    public int getRestartInterval() {
        return restartInterval;
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public void setColorMode(int value) {
        this.colorMode = value;
    }

    /**
     * Accepts 1 to 100 inclusive. Anything else throws ArgumentOutOfRangeException and leaves both
     * quality and qualityScale unchanged.
     */
    public void setQuality(int value) {
        if (value <= 100 && value >= 1) {
            this.quality = value;
            this.qualityScale = computeQualityScale(value);
        } else {
            throw new ArgumentOutOfRangeException(
                    "Quality must be between 1 and 100.");
        }
    }

    public int getQualityScale() {
        return this.qualityScale;
    }

    public IccProfileSource getInputSource() {
        return this.inputSource;
    }

    public void setInputSource(IccProfileSource value) {
        this.inputSource = value;
    }

    public IccProfileSource getOutputSource() {
        return this.outputSource;
    }

    public void setOutputSource(IccProfileSource value) {
        this.outputSource = value;
    }

    /**
     * Clamps the input to 1..100. Below 50 it divides 5000 by quality, and from 50 up it uses 200
     * - 2*quality. So 10 gives 500, 49 gives 102, 50 gives 100 and 100 gives 0, and the scale
     * falls as quality rises.
     */
    private static int computeQualityScale(int quality) {
        if (quality <= 0) {
            quality = 1;
        }
        if (quality > 100) {
            quality = 100;
        }
        return ((quality < 50) ? (5000 / quality) : (200 - (quality * 2)));
    }
}
