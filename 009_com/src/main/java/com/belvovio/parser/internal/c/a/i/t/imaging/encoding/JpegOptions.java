/*
 * Holds encoder settings: metadata, a comment, an ExifWriter value, two IccProfile tables, a
 * sample ratio, a predictor and a quality level. Quality is the only setting that is checked.
 * setQuality keeps it within 1..100 and derives the scale that getScale returns at the same
 * moment, so the two always match. The constructor also goes through setQuality, so a new instance
 * starts with quality 75 and scale 50.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.encoding;

import com.belvovio.parser.internal.buffers.PaletteHolder;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;
import com.belvovio.parser.internal.core.imaging.metadata.Metadata;
import com.belvovio.parser.internal.core.imaging.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.drawing.imaging.core.icc.IccProfile;

public class JpegOptions extends PaletteHolder {
    private ExifWriter colorSpace;
    private Metadata metadata;
    private IccProfile lumaTable;
    private IccProfile chromaTable;
    private String comment;
    private int sampleRatio = 1;
    /**
     * Has no setter, so getPredictor always returns 0.
     */
    private int predictor = 0;
    private int quality;


    public JpegOptions() {
        this.setQuality(75);
    }


    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata value) {
        metadata = value;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        comment = value;
    }

    public ExifWriter getColorSpace() {
        return this.colorSpace;
    }

    public void setColorSpace(ExifWriter value) {
        this.colorSpace = value;
    }


    public int getPredictor() {
        return predictor;
    }


    public int getSampleRatio() {
        return sampleRatio;
    }

    public void setSampleRatio(int value) {
        sampleRatio = value;
    }


    /**
     * Values outside 1..100 throw ArgumentOutOfRangeException2 before either field changes, so a
     * rejected call leaves the old quality and scale in place.
     */
    public void setQuality(int value) {
        if (value > 100 || value < 1) {
            throw new ArgumentOutOfRangeException2("Quality must be between 1 and 100.");
        }

        this.quality = value;
        this.scale = toScale(value);
    }


    public int getScale() {
        return this.scale;
    }

    private int scale;


    public IccProfile getLumaTable() {
        return lumaTable;
    }

    public void setLumaTable(IccProfile value) {
        lumaTable = value;
    }

    public IccProfile getChromaTable() {
        return chromaTable;
    }

    public void setChromaTable(IccProfile value) {
        chromaTable = value;
    }


    // Maps a quality of 1..100 to a scale factor; values outside are clamped.
    private static int toScale(int quality) {
        if (quality <= 0) {
            quality = 1;
        }

        if (quality > 100) {
            quality = 100;
        }

        // Below 50 the scale falls steeply, and from 50 up it falls linearly: quality 1 gives
        // 5000, 10 gives 500, 50 gives 200 - 100 = 100, 75 gives 50, and 100 gives 0.
        return quality < 50 ? 5000 / quality : 200 - (quality << 1);
    }

}
