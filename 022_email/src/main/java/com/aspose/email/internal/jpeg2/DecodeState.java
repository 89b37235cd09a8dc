/*
 * Holds the mutable state of one JPEG decode, shared by reference between the code that parses
 * segments and the scan decoders; TileRenderer reaches it through its decoder's getState. Most
 * members are plain getters and setters that store and return references without copying. The two
 * table maps and the options object are created with the state and have no setters, so they live
 * exactly as long as it does.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.DecodeOptions;
import com.aspose.email.internal.jpeg3.HuffmanTable;
import com.aspose.email.internal.transform.TransformData;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

public class DecodeState
{
    /**
     * No setter replaces this map, so callers fill it in place through getTableMap and every
     * holder of this state sees the same entries.
     */
    private Dictionary<Integer, ComponentTable> tableMap = new Dictionary<Integer, ComponentTable>();

    private boolean progressive;

    private MemoryStream buffer;

    private boolean finished;

    private FrameHeader2 frame;

    private TransformData encodeSettings;

    private ScanHeader scan;

    private JpegLsePresets huffman;

    private int componentCount;

    private int mcuCount;

    private int[][] coefficients;

    /**
     * Like tableMap, created once and filled in place through getAcTables, since no setter exists.
     */
    private Dictionary<Integer, HuffmanTable> acTables = new Dictionary<Integer, HuffmanTable>();

    /**
     * Neither a getter nor a setter exposes this instance; exportOptions hands it to the target's
     * copyFrom instead.
     */
    private DecodeOptions options = new DecodeOptions();

    private JpegInputStream reader;

    private int pass;

    private int lineCount;

    /**
     * Only the reader is taken here; every other field keeps its Java default (null, false or
     * zero) until its setter runs, so getFrame or getScan return null before setup.
     */
    public DecodeState(JpegInputStream reader)
    {
        this.reader = reader;

    }

    public final Dictionary<Integer, ComponentTable> getTableMap()
    {
        return tableMap;
    }

    public final void setProgressive(boolean value)
    {
        progressive = value;
    }

    public final MemoryStream getBuffer()
    {
        return buffer;
    }

    public final void setBuffer(MemoryStream value)
    {
        buffer = value;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final void setFinished(boolean value)
    {
        finished = value;
    }

    public final FrameHeader2 getFrame()
    {
        return frame;
    }

    public final void setFrame(FrameHeader2 value)
    {
        frame = value;
    }

    public final TransformData getEncodeSettings()
    {
        return encodeSettings;
    }

    public final void setEncodeSettings(TransformData value)
    {
        encodeSettings = value;
    }

    public final ScanHeader getScan()
    {
        return scan;
    }

    public final void setScan(ScanHeader value)
    {
        scan = value;
    }

    public final JpegLsePresets getHuffman()
    {
        return huffman;
    }

    public final void setHuffman(JpegLsePresets value)
    {
        huffman = value;
    }

    public final int getComponentCount()
    {
        return componentCount;
    }

    public final void setComponentCount(int value)
    {
        componentCount = value;
    }

    public final int getMcuCount()
    {
        return mcuCount;
    }

    public final void setMcuCount(int value)
    {
        mcuCount = value;
    }

    /**
     * Returns the stored array itself, so writes through the result change this state.
     */
    public final int[][] getCoefficients()
    {
        return coefficients;
    }

    public final void setCoefficients(int[][] value)
    {
        coefficients = value;
    }

    public final Dictionary<Integer, HuffmanTable> getAcTables()
    {
        return acTables;
    }

    /**
     * The target must not be null; callers get the values through copyFrom and never receive the
     * stored options instance.
     */
    public final void exportOptions(DecodeOptions target)
    {
        target.copyFrom(options);
    }

    public final JpegInputStream getReader()
    {
        return reader;
    }

    public final void setReader(JpegInputStream value)
    {
        reader = value;
    }

    public final int getPass()
    {
        return pass;
    }

    public final void setPass(int value)
    {
        pass = value;
    }

    public final int getLineCount()
    {
        return lineCount;
    }

    public final void setLineCount(int value)
    {
        lineCount = value;
    }
}
