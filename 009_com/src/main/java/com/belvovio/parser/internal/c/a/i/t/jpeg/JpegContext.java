/*
 * Carries the shared state of one JPEG parse: the stream reader supplied at construction, the
 * source stream, frame and JFIF headers, the current scan header, image info, restart interval,
 * position, quantization tables, decoder tables, the largest sampling factors, a finished flag,
 * and lists of Huffman tables and scan data. Parsing steps read and update this object through its
 * accessors rather than passing values to each other. Only the reader is set by the constructor;
 * the two lists start empty, and every other field is zero, false or null until its setter is
 * called.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImageInfo;
import com.belvovio.parser.internal.c.a.i.t.containers.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.jfif.JfifHeader;
import com.belvovio.parser.internal.c.a.i.t.render.DecoderTables;
import com.belvovio.parser.internal.io2.Stream;

public class JpegContext
{
    /**
     * Created once and never replaced; there is no setter, so callers add tables to the list that
     * getHuffmanTables returns.
     */
    private ObjectList<HuffmanTable> huffmanTables = new ObjectList<HuffmanTable>();
    private boolean markerFound;
    private Stream stream;
    private boolean finished;
    private FrameHeader frameHeader;
    private JfifHeader jfifHeader;
    private JpegScanHeader scanHeader;
    private JpegImageInfo imageInfo;
    private int restartInterval;
    private int position;
    private int[][] quantizationTables;
    /**
     * Like the Huffman list, exposed only through its getter, so scan data is added to this same
     * list in place.
     */
    private ObjectList<ScanData> scanData = new ObjectList<ScanData>();
    private DecoderTables decoderTables;
    private JpegStreamReader reader;
    private int maxHorizontalFactor;
    private int maxVerticalFactor;

    /**
     * Only the reader is required up front; setReader can swap it later, and getReader always
     * returns the latest one.
     */
    public JpegContext(JpegStreamReader reader)
    {
        this.reader = reader;
    }

    public ObjectList<HuffmanTable> getHuffmanTables()
    {
        return huffmanTables;
    }

    public void setMarkerFound(boolean value)
    {
        markerFound = value;
    }

    public Stream getStream()
    {
        return stream;
    }

    public void setStream(Stream value)
    {
        stream = value;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void setFinished(boolean value)
    {
        finished = value;
    }

    public FrameHeader getFrameHeader()
    {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value)
    {
        frameHeader = value;
    }

    public JfifHeader getJfifHeader()
    {
        return jfifHeader;
    }

    public void setJfifHeader(JfifHeader value)
    {
        jfifHeader = value;
    }

    public JpegScanHeader getScanHeader()
    {
        return scanHeader;
    }

    public void setScanHeader(JpegScanHeader value)
    {
        scanHeader = value;
    }

    public JpegImageInfo getImageInfo()
    {
        return imageInfo;
    }

    public void setImageInfo(JpegImageInfo value)
    {
        imageInfo = value;
    }

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int value)
    {
        position = value;
    }

    public int[][] getQuantizationTables()
    {
        return quantizationTables;
    }

    public void setQuantizationTables(int[][] value)
    {
        quantizationTables = value;
    }

    /**
     * Returns the live list, not a copy, so changes by one caller are seen by every other holder
     * of this context.
     */
    public ObjectList<ScanData> getScanData()
    {
        return scanData;
    }

    public void setDecoderTables(DecoderTables value)
    {
        decoderTables = value;
    }

    public JpegStreamReader getReader()
    {
        return reader;
    }

    public void setReader(JpegStreamReader value)
    {
        reader = value;
    }

    public int getMaxHorizontalFactor()
    {
        return maxHorizontalFactor;
    }

    public void setMaxHorizontalFactor(int value)
    {
        maxHorizontalFactor = value;
    }

    public int getMaxVerticalFactor()
    {
        return maxVerticalFactor;
    }

    public void setMaxVerticalFactor(int value)
    {
        maxVerticalFactor = value;
    }
}
