/*
 * Holds what the JPEG header scan finds: pixel size, a numeric colour-space code, the frame
 * decoder, buffered metadata and trailer data, the JFIF header, EXIF data and comment text.
 * JpegParser.readSegments fills it as it meets each segment, and readImage copies the values into
 * a JpegImage. The accessors are plain gets and sets with no checks, so a field whose segment
 * never appeared stays null or zero.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.jpeg2.FrameDecoder;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.buffers.MemoryBuffer;
import com.aspose.email.internal.tiff.TiffWriter;

public class JpegData
{
    /**
     * Width and height are masked with 0xffff when stored by the parser, so each lies in 0..65535.
     */
    private int width;

    private int height;

    /**
     * Parser code: 0 grayscale, 1 RGB, 3 YCbCr, 4 CMYK, 5 YCCK; code 2 is folded into 1 before it
     * is stored.
     */
    private int colorSpace;

    private FrameDecoder frameDecoder;

    /**
     * Set only when the reader's trailer stream was non-empty at the frame header, to a buffer
     * over that stream rewound to its start.
     */
    private MemoryBuffer metadataStream;

    /**
     * Set together with metadataStream to a default stream from ImageDefaults; otherwise it stays
     * null.
     */
    private MemoryBuffer trailerStream;

    private JfifHeader jfif;

    private TiffWriter exif;

    private String comment;

    private FrameHeader frameHeader;

    public int getWidth()
    {
        return width;

    }

    public void setWidth(int value)
    {
        width = value;

    }

    public int getHeight()
    {
        return height;

    }

    public void setHeight(int value)
    {
        height = value;

    }

    public int getColorSpace()
    {
        return colorSpace;

    }

    public void setColorSpace(int value)
    {
        colorSpace = value;

    }

    public FrameDecoder getFrameDecoder()
    {
        return frameDecoder;

    }

    public void setFrameDecoder(FrameDecoder value)
    {
        frameDecoder = value;

    }

    public MemoryBuffer getMetadataStream()
    {
        return metadataStream;

    }

    public void setMetadataStream(MemoryBuffer value)
    {
        metadataStream = value;

    }

    public MemoryBuffer getTrailerStream()
    {
        return trailerStream;

    }

    public void setTrailerStream(MemoryBuffer value)
    {
        trailerStream = value;

    }

    public JfifHeader getJfif()
    {
        return jfif;

    }

    public void setJfif(JfifHeader value)
    {
        jfif = value;

    }

    public TiffWriter getExif()
    {
        return exif;

    }

    public void setExif(TiffWriter value)
    {
        exif = value;

    }

    public String getComment()
    {
        return comment;

    }

    public void setComment(String value)
    {
        comment = value;

    }

    public void setFrameHeader(FrameHeader frameHeader)
    {
        this.frameHeader = frameHeader;

    }
}
