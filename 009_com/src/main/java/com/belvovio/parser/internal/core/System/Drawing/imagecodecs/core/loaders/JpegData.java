/*
 * Mutable holder that JpegLoader.parseJpeg fills while walking JPEG marker segments up to the
 * start of scan, and whose values loadJpeg then copies into a JpegParameters.
 */
package com.belvovio.parser.internal.core.System.Drawing.imagecodecs.core.loaders;

import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JfifHeader;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegEncoder;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;

/// <summary>
/// Jpeg data representation class.
/// </summary>
public class JpegData
{
    /**
     * Set from the X value of the start-of-frame header.
     */
    private int width;

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth( int value )
    {
        this.width = value;
    }

    /**
     * Set from the Y value of the start-of-frame header.
     */
    private int height;

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight( int value )
    {
        this.height = value;
    }

    /**
     * Holds the colour-space code chosen in parseJpeg (0 grayscale, 1 RGB, 3 YCbCr, 4 CMYK, 5
     * YCCK); code 2 is folded into 1 before being stored.
     */
    private int pixelFormat;

    public int getPixelFormat()
    {
        return this.pixelFormat;
    }

    public void setPixelFormat( int value )
    {
        this.pixelFormat = value;
    }

    /**
     * The JpegEncoder built around the encoding controller when a supported start-of-frame marker
     * is read; it stays null if none was seen.
     */
    private JpegEncoder frame;

    public JpegEncoder getFrame()
    {
        return this.frame;
    }

    public void setFrame( JpegEncoder value )
    {
        this.frame = value;
    }

    /**
     * Set only when the embedded ICC stream is non-empty, as an IccProfileSource over that stream
     * rewound to 0.
     */
    private IccProfileSource imageData;

    public IccProfileSource getImageData()
    {
        return this.imageData;
    }

    public void setImageData( IccProfileSource value )
    {
        this.imageData = value;
    }

    /**
     * In the same non-empty ICC case, parseJpeg sets this to IccProfiles.loadSystemProfile();
     * otherwise it is left null.
     */
    private IccProfileSource alphaData;

    public IccProfileSource getAlphaData()
    {
        return this.alphaData;
    }

    public void setAlphaData( IccProfileSource value )
    {
        this.alphaData = value;
    }

    private JfifHeader jfif;

    public JfifHeader getJfif()
    {
        return this.jfif;
    }

    public void setJfif( JfifHeader value )
    {
        this.jfif = value;
    }

    private ExifBytesWriter exif;

    public ExifBytesWriter getExif()
    {
        return this.exif;
    }

    public void setExif( ExifBytesWriter value )
    {
        this.exif = value;
    }

    /**
     * Text of the last COM segment read, or null when the file has none.
     */
    private String comment;

    public String getComment()
    {
        return this.comment;
    }

    public void setComment( String value )
    {
        this.comment = value;
    }
}
