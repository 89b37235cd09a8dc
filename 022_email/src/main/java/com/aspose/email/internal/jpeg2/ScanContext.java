/*
 * Mutable holder for the state of an encode: the list of scan headers with a public cursor, per-id
 * component and AC tables, the frame, colour options and restart interval. getCurrentScan reads
 * the scan at currentIndex, so callers must keep that cursor within the list.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.imaging2.ExtendedImageOptions;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.HuffmanTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

public class ScanContext
{
    private int depth;

    /**
     * Public and unchecked; getCurrentScan indexes scans with it, and setScans does not reset it.
     */
    public int currentIndex = 0;

    /**
     * Starts empty, so getCurrentScan has no valid scan until the list holds at least currentIndex
     * + 1 entries.
     */
    private List<ScanHeader> scans = new List<ScanHeader>();

    /**
     * Null until setByteTables runs; the getter returns the stored map itself, keyed by a byte id.
     */
    private Dictionary<Byte, ComponentTable> byteTables;

    private int height;

    private FrameHeader2 frame;

    private ExtendedImageOptions colorInfo;

    private int rowBytes;

    private Dictionary<Byte, HuffmanTable> byteAcTables;

    private JpegBitWriter quantTable;

    private int sampleCount;

    private int restartInterval;

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final ScanHeader getCurrentScan()
    {
        return scans.get_Item(currentIndex);
    }

    public final Dictionary<Byte, ComponentTable> getByteTables()
    {
        return byteTables;
    }

    public final void setByteTables(Dictionary<Byte, ComponentTable> value)
    {
        byteTables = value;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    public final FrameHeader2 getFrame()
    {
        return frame;
    }

    public final void setFrame(FrameHeader2 value)
    {
        frame = value;
    }

    public final ExtendedImageOptions getColorInfo()
    {
        return colorInfo;
    }

    public final void setColorInfo(ExtendedImageOptions value)
    {
        colorInfo = value;
    }

    public final void setRowBytes(int value)
    {
        rowBytes = value;
    }

    public final Dictionary<Byte, HuffmanTable> getByteAcTables()
    {
        return byteAcTables;
    }

    public final void setByteAcTables(Dictionary<Byte, HuffmanTable> value)
    {
        byteAcTables = value;
    }

    public final JpegBitWriter getQuantTable()
    {
        return quantTable;
    }

    public final void setQuantTable(JpegBitWriter value)
    {
        quantTable = value;
    }

    public final int getSampleCount()
    {
        return sampleCount;
    }

    public final List<ScanHeader> getScans()
    {
        return scans;
    }

    public final void setScans(List<ScanHeader> value)
    {
        scans = value;
    }

    public final int getRestartInterval()
    {
        return restartInterval;
    }

    public final void setRestartInterval(int value)
    {
        restartInterval = value;
    }
}
