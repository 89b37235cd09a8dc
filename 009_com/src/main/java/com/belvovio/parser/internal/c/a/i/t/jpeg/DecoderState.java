/*
 * Holds the mutable state of one JPEG coding pass: Huffman tables, quality, frame header and
 * settings, restart interval, scan data, the bit writer and the ordered list of scan headers. The
 * public index field picks the current scan header, so a caller moves between scans by changing
 * index and then calling getCurrentScanHeader. Apart from the scan header list, every field starts
 * at zero or null until its setter is called.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.c.a.i.t.containers.ObjectArray;
import com.belvovio.parser.internal.c.a.i.t.settings.FrameSettings;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public class DecoderState
{
    /**
     * Position in scanHeaders used by getCurrentScanHeader; it must lie inside the list before
     * that call, and it is not reset when setScanHeaders replaces the list.
     */
    public int index = 0;
    private int blockCount;
    private ObjectArray<HuffmanTable> huffmanTables;
    private int quality;
    private FrameHeader frameHeader;
    private FrameSettings frameSettings;
    private int restartInterval;
    private ObjectArray<ScanData> scanData;
    private JpegBitWriter bitWriter;
    private int rowCount;
    /**
     * Starts as an empty list rather than null, so getScanHeaders can be filled in place without a
     * prior setScanHeaders call.
     */
    private ItemList<JpegScanHeader> scanHeaders = new ItemList<JpegScanHeader>();
    private int passCount;

    public int getBlockCount()
    {
        return blockCount;
    }

    public void setBlockCount(int value)
    {
        blockCount = value;
    }

    /**
     * Reads the list at index without a range check of its own, so an index past the list fails
     * inside ItemList.
     */
    public JpegScanHeader getCurrentScanHeader()
    {
        return scanHeaders.get_Item(index);
    }

    public ObjectArray<HuffmanTable> getHuffmanTables()
    {
        return huffmanTables;
    }

    public void setHuffmanTables(ObjectArray<HuffmanTable> value)
    {
        huffmanTables = value;
    }

    public int getQuality()
    {
        return quality;
    }

    public void setQuality(int value)
    {
        quality = value;
    }

    public FrameHeader getFrameHeader()
    {
        return frameHeader;
    }

    public void setFrameHeader(FrameHeader value)
    {
        frameHeader = value;
    }

    public FrameSettings getFrameSettings()
    {
        return frameSettings;
    }

    public void setFrameSettings(FrameSettings value)
    {
        frameSettings = value;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }

    public ObjectArray<ScanData> getScanData()
    {
        return scanData;
    }

    public void setScanData(ObjectArray<ScanData> value)
    {
        scanData = value;
    }

    public JpegBitWriter getBitWriter()
    {
        return bitWriter;
    }

    public void setBitWriter(JpegBitWriter value)
    {
        bitWriter = value;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    public ItemList<JpegScanHeader> getScanHeaders()
    {
        return scanHeaders;
    }

    public void setScanHeaders(ItemList<JpegScanHeader> value)
    {
        scanHeaders = value;
    }

    public int getPassCount()
    {
        return passCount;
    }

    public void setPassCount(int value)
    {
        passCount = value;
    }
}
