/*
 * Carries the state an encoding pass shares: frame header, options, bit writer, Huffman tables
 * keyed by byte, and the list of scans with a cursor into it.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

public class EncodeContext {
    private EncoderOptions quantSettings;
    private FrameMarker frame;
    private JpegBitWriter sampler;
    private int sampleCount;
    /**
     * Both table dictionaries stay null until their setters run.
     */
    private Dictionary<Byte, ComponentTable> huffmanDc;
    private Dictionary<Byte, HuffmanTable> huffmanAc;
    /**
     * Starts at 0; advancing it is left to callers.
     */
    public int scanIndex = 0;
    /**
     * Starts empty, so getCurrentScan fails until at least scanIndex + 1 scans have been added or
     * a list has been set.
     */
    private List<ScanSpec> scans = new List<>();
    private int componentCount;
    private int maxLines;

    public int getComponentCount() {
        return this.componentCount;
    }

    public void setComponentCount(int value) {
        this.componentCount = value;
    }

    public ScanSpec getCurrentScan() {
        return this.scans.get_Item(this.scanIndex);
    }

    public Dictionary<Byte, ComponentTable> getHuffmanDc() {
        return this.huffmanDc;
    }

    /**
     * Stores the caller's dictionary by reference; no copy is made.
     */
    public void setHuffmanDc(Dictionary<Byte, ComponentTable> value) {
        this.huffmanDc = value;
    }

    public FrameMarker getFrame() {
        return this.frame;
    }

    public void setFrame(FrameMarker value) {
        this.frame = value;
    }

    public void setQuantSettings(EncoderOptions value) {
        this.quantSettings = value;
    }

    public void setMaxLines(int value) {
        this.maxLines = value;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public void setSampleCount(int value) {
        this.sampleCount = value;
    }

    public Dictionary<Byte, HuffmanTable> getHuffmanAc() {
        return this.huffmanAc;
    }

    public void setHuffmanAc(Dictionary<Byte, HuffmanTable> value) {
        this.huffmanAc = value;
    }

    public JpegBitWriter getSampler() {
        return this.sampler;
    }

    public void setSampler(JpegBitWriter value) {
        this.sampler = value;
    }

    public List<ScanSpec> getScans() {
        return this.scans;
    }

    public void setScans(List<ScanSpec> value) {
        this.scans = value;
    }
}
