/*
 * Carries the per-scan state shared between decoding steps: the frame, the list of scans,
 * quantization and Huffman tables keyed by byte id, a bit-level helper and several counters. The
 * public currentIndex picks the scan in use; callers move it directly, and getCurrentScan reads
 * the list at that position. The scan list starts empty, and the other references stay null until
 * their setters run.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.JpegOptions;
import com.belvovio.parser.internal.common.api.core.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.api.core.runtime.collections.Generic.ItemList;

public class ScanContext
{
	/**
	 * Starts at 0, the first scan. There is no setter, so code advances it by writing the field.
	 */
	public int currentIndex = 0;
	private JpegOptions inputReader;
	private int pendingCount;
	private FrameHeader frame;
	private ItemList<ScanHeader> scans = new ItemList<ScanHeader>();
	private Dictionary<Byte, QuantizationTable> columnTable;
	private Dictionary<Byte, HuffmanTable> rowTable;
	private int lineIndex;
	private BitWriter huffmanDecoder;
	private int sampleCount;
	private int lastIndex;
	private int blockIndex;


	public int getBlockIndex() {
		return blockIndex;
	}

	public void setBlockIndex(int blockIndex) {
		this.blockIndex = blockIndex;
	}

	/// <summary>
	/// Scan at the current index.
	/// </summary>
	public ScanHeader getCurrentScan()
	{
		// Looks the scan up on each call, so after setScans or a change to currentIndex it
		// reflects the new list or position.
		return this.scans.get_Item(this.currentIndex);
	}

	/// <summary>
	/// Huffman tables.
	/// </summary>
	public Dictionary<Byte, HuffmanTable> getRowTable() {
		return rowTable;
	}

	public void setRowTable(Dictionary<Byte, HuffmanTable> rowTable) {
		this.rowTable = rowTable;
	}

	public int getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}

	/// <summary>
	/// Current frame.
	/// </summary>
	public FrameHeader getFrame() {
		return frame;
	}

	public void setFrame(FrameHeader frame) {
		this.frame = frame;
	}

	public void setInputReader(JpegOptions inputReader){
		this.inputReader = inputReader;
	}

	public void setLineIndex(int lineIndex){
		this.lineIndex = lineIndex;
	}

	/// <summary>
	/// Quantization tables.
	/// </summary>
	public Dictionary<Byte, QuantizationTable> getColumnTable() {
		return columnTable;
	}

	public void setColumnTable(Dictionary<Byte, QuantizationTable> columnTable) {
		this.columnTable = columnTable;
	}

	public BitWriter getHuffmanDecoder() {
		return huffmanDecoder;
	}

	public void setHuffmanDecoder(BitWriter huffmanDecoder){
		this.huffmanDecoder = huffmanDecoder;
	}

	public int getLastIndex() {
		return lastIndex;
	}

	/// <summary>
	/// Scans.
	/// </summary>
	public ItemList<ScanHeader> getScans() {
		return scans;
	}

	/**
	 * Replaces the list reference, so a list obtained earlier through getScans is no longer the
	 * one getCurrentScan reads.
	 */
	public void setScans(ItemList<ScanHeader> scans) {
		this.scans = scans;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount){
		this.pendingCount = pendingCount;
	}


}
