/*
 * Holds the shared state for reading a frame: the frame and scan headers, sampling maxima,
 * quantization and Huffman tables, restart settings, metadata blocks and a bit reader over the
 * source stream. The constructor wraps the given JpegStream in a BitReader, so bit-level reads
 * start from the stream's current position. Both table dictionaries are created empty, so entries
 * can be added without a null check. Every other field keeps its Java default (null, 0 or false)
 * until a setter runs.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.system.drawing.options.ImageInfo;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.DataBlock;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class FrameState
{
    /**
     * Stays 0 until setRestartInterval is called.
     */
    private int restartInterval;
    /**
     * Created eagerly so entries can be added without a null check; setHuffmanDcTables replaces
     * the dictionary instead of merging into it.
     */
    private com.aspose.slides.Collections.Generic.Dictionary<Integer, HuffmanTable> huffmanDcTables = new com.aspose.slides.Collections.Generic.Dictionary<Integer, HuffmanTable>();
    private boolean progressive;
    private MemoryStream colorSpace;
    private boolean adobeMarker;
    private FrameHeader frameHeader;
    private ImageInfo iccProfile;
    private ScanHeader scanHeader;
    /**
     * Both maxima stay 0 until set, so any division by them must wait until the frame's components
     * have been read.
     */
    private int maxHSampling;
    private int maxVSampling;
    /**
     * Unlike the two dictionaries, this array is null until setQuantTables is called.
     */
    private int[][] quantTables;
    /**
     * Keyed by Integer, while Frame keys its tables by Byte, so the two sets of tables cannot be
     * handed from one class to the other directly.
     */
    private com.aspose.slides.Collections.Generic.Dictionary<Integer, QuantTable> acTables = new com.aspose.slides.Collections.Generic.Dictionary<Integer, QuantTable>();
    private DataBlock exifData;
    private BitReader bitStream;
    private int restartMarker;

    /**
     * Only the bit reader is set here; all headers, tables and flags wait for their setters.
     */
    public FrameState(JpegStream stream)
    {
        this.bitStream = new BitReader(stream);
    }

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public com.aspose.slides.Collections.Generic.Dictionary<Integer, HuffmanTable> getHuffmanDcTables()
    {
        return huffmanDcTables;
    }

    public void setHuffmanDcTables(com.aspose.slides.Collections.Generic.Dictionary<Integer, HuffmanTable> value)
    {
        huffmanDcTables = value;
    }

    public boolean isProgressive()
    {
        return progressive;
    }

    public void setProgressive(boolean value)
    {
        progressive = value;
    }

    public MemoryStream getColorSpace()
    {
        return colorSpace;
    }

    public void setColorSpace(MemoryStream value)
    {
        colorSpace = value;
    }

    public boolean hasAdobeMarker()
    {
        return adobeMarker;
    }

    public void setAdobeMarker(boolean value)
    {
        adobeMarker = value;
    }

    public FrameHeader getFrameHeader()
    {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value)
    {
        frameHeader = value;
    }

    public ImageInfo getIccProfile()
    {
        return iccProfile;
    }

    public void setIccProfile(ImageInfo value)
    {
        iccProfile = value;
    }

    public ScanHeader getScanHeader()
    {
        return scanHeader;
    }

    public void setScanHeader(ScanHeader value)
    {
        scanHeader = value;
    }

    public int getMaxHSampling()
    {
        return maxHSampling;
    }

    public void setMaxHSampling(int value)
    {
        maxHSampling = value;
    }

    public int getMaxVSampling()
    {
        return maxVSampling;
    }

    public void setMaxVSampling(int value)
    {
        maxVSampling = value;
    }

    public int[][] getQuantTables()
    {
        return quantTables;
    }

    public void setQuantTables(int[][] value)
    {
        quantTables = value;
    }

    public com.aspose.slides.Collections.Generic.Dictionary<Integer, QuantTable> getAcTables()
    {
        return acTables;
    }

    public void setAcTables(com.aspose.slides.Collections.Generic.Dictionary<Integer, QuantTable> value)
    {
        acTables = value;
    }

    public DataBlock getExifData()
    {
        return exifData;
    }

    public void setExifData(DataBlock value)
    {
        exifData = value;
    }

    public BitReader getBitStream()
    {
        return bitStream;
    }

    /**
     * Replaces the reader built by the constructor; a caller holding the old reader keeps reading
     * its own state.
     */
    public void setBitStream(BitReader value)
    {
        bitStream = value;
    }

    public int getRestartMarker()
    {
        return restartMarker;
    }

    public void setRestartMarker(int value)
    {
        restartMarker = value;
    }
}
