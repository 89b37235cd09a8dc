/*
 * Holds what readJpegState gathers from the header segments until readJpeg copies it into a
 * JpegImage; every member is a plain get/set pair with no checks.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.gif;

import com.belvovio.parser.internal.core.api.imaging.engine.frame.JfifHeader;
import com.belvovio.parser.internal.core.api.imaging.engine.frame.TiffEmptyFrame;
import com.belvovio.parser.internal.common.drawing.imaging.core.icc.IccProfile;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;

public class JpegState
{
    /**
     * Set from the frame header, and left at 0 when no frame marker came before the scan marker.
     */
    private int height;
    private int width;
    /**
     * Color type code; readJpegState stores only 0, 1, 3, 4 or 5 here.
     */
    private int colorSpace;
    /**
     * Null until a frame marker has been read; readJpeg calls setImage on it, so it must be set by
     * then.
     */
    private TiffEmptyFrame scanReader;
    private IccProfile exifBlock;
    private IccProfile thumbnail;
    private JfifHeader jfifHeader;
    /**
     * Null when no segment yielded Exif metadata.
     */
    private ExifWriter metadata;
    /**
     * Null unless a comment segment was found; holds the last one, decoded as UTF-8.
     */
    private String comment;

    public int getHeight()
    {
        return this.height;
    }

    public void setHeight(int value)
    {
        this.height = value;
    }

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    public int getColorSpace()
    {
        return this.colorSpace;
    }

    public void setColorSpace(int value)
    {
        this.colorSpace = value;
    }

    public TiffEmptyFrame getScanReader()
    {
        return this.scanReader;
    }

    public void setScanReader(TiffEmptyFrame value) {
        this.scanReader = value;
    }

    public IccProfile getExifBlock() {
        return this.exifBlock;
    }

    public void setExifBlock(IccProfile value) {
        this.exifBlock = value;
    }

    public IccProfile getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(IccProfile value) {
        this.thumbnail = value;
    }

    public JfifHeader getJfifHeader() {
        return this.jfifHeader;
    }

    public void setJfifHeader(JfifHeader value) {
        this.jfifHeader = value;
    }

    public ExifWriter getMetadata() {
        return this.metadata;
    }

    public void setMetadata(ExifWriter value) {
        this.metadata = value;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }
}
