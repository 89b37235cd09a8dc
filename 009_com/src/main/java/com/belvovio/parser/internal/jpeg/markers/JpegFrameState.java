/*
 * Mutable per-frame state shared by whatever code processes a frame. It holds the frame header,
 * restart interval, options, byte-keyed component and Huffman tables, a bit writer, counters and a
 * list of LengthResolver blocks with a public cursor. Nothing here validates or derives values:
 * callers set each part before others read it. The dictionaries, header and bit writer stay null
 * until assigned.
 */
package com.belvovio.parser.internal.jpeg.markers;

import com.belvovio.parser.internal.components.graphics.engine.imaging.options.JpegOptions;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

public class JpegFrameState {
   private JpegFrameHeader frameHeader;
   private int restartInterval;
   private JpegOptions colorSpace;
   private int precision;
   private int scanLines;
   private int sampleCount;
   private ObjectDictionary<Byte, PaletteChunk> componentTable;
   /**
    * Public cursor into blockList read by getCurrentBlock. Callers must keep it within the list
    * bounds.
    */
   public int itemIndex = 0;
   private ObjectDictionary<Byte, EndChunk> huffmanTables;
   /**
    * Starts as an empty list, unlike the tables and bitWriter, which stay null until set.
    */
   private GenericList<LengthResolver> blockList = new GenericList<LengthResolver>();
   private JpegBitWriter bitWriter;
   private int mcuCount;

    public int getPrecision() {
        return precision;
    }
    public void setPrecision(int precision) {
        this.precision = precision;
    }
    
   /**
    * Indexes blockList with itemIndex and does no range check of its own.
    */
   public LengthResolver getCurrentBlock()
   {
       return blockList.get_Item(itemIndex);
   }

   public ObjectDictionary<Byte, PaletteChunk> getComponentTable() {
        return componentTable;
    }

    public void setComponentTable(ObjectDictionary<Byte, PaletteChunk> value) {
        componentTable = value;
    }

    public int getScanLines() {
        return scanLines;
    }
    public void setScanLines(int value) {
        scanLines = value;
    }
   public JpegFrameHeader getFrameHeader() {
        return frameHeader;
    }
   public void setFrameHeader(JpegFrameHeader value) {
       frameHeader = value;
   }
    public void setColorSpace(JpegOptions value) {
        colorSpace = value;
    }
    public void setRestartInterval(int value) {
        restartInterval = value;
    }
    public ObjectDictionary<Byte, EndChunk> getHuffmanTables() {
        return huffmanTables;
    }
    public void setHuffmanTables(ObjectDictionary<Byte, EndChunk> value) {
        huffmanTables = value;
    }
    public JpegBitWriter getBitWriter() {
        return bitWriter;
    }
    public void setBitWriter(JpegBitWriter value) {
        bitWriter = value;
    }

    public int getSampleCount() {
        return sampleCount;
    }
    public GenericList<LengthResolver> getBlockList() {
        return blockList;
    }
    public void setBlockList(GenericList<LengthResolver> value) {
        blockList = value;
    }
    public int getMcuCount() {
        return mcuCount;
    }
    public void setMcuCount(int value) {
        mcuCount = value;
    }
}
