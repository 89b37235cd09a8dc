/*
 * Holds the mutable state of one decoding run. That state is the tables keyed by integer ids, the
 * frame and scan headers, the image size, the block grid counts, the coefficient array and a
 * finished flag. Each value is a plain field behind getters and setters that do no checks, so
 * callers fill and read it in whatever order the decoder follows. Both dictionaries are created
 * empty with the object and handed out by reference. The bit reader is built once, from the stream
 * given to the constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.c.a.i.t.imaging.settings.CodecSettings;
import com.belvovio.parser.internal.common.api.core.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.io2.MemoryStream;

public class DecodingContext
{
	/**
	 * Created with the context and returned by reference, so tables are added to this same map
	 * rather than passed in through a setter.
	 */
	private Dictionary<Integer, HuffmanTable> blockMap = new Dictionary<>();
	private boolean interleaved;
	private MemoryStream stream;
	private boolean finished;
	private FrameHeader frameHeader;
	private CodecSettings quantTable;
	private ScanHeader constants;
	private int width;
	private int height;
	private int[][] coefficients;


	private Dictionary<Integer, QuantizationTable> componentMap = new Dictionary<>();
	private Chunk scanHeader;
	private JpegMarkerReader bitReader;
	private int rowCount;
	private int columnCount;


	public Dictionary<Integer, HuffmanTable> getBlockMap() {
		return blockMap;
	}

	public void setInterleaved(boolean interleaved) {
		this.interleaved = interleaved;
	}

	public MemoryStream getStream() {
		return stream;
	}

	public void setStream(MemoryStream stream) {
		this.stream = stream;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean value) {
		finished = value;
	}

	public FrameHeader getFrameHeader() {
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader frameHeader) {
		this.frameHeader = frameHeader;
	}

	public CodecSettings getQuantTable() {
		return quantTable;
	}

	public void setQuantTable(CodecSettings quantTable) {
		this.quantTable = quantTable;
	}

	public ScanHeader getConstants() {
		return constants;
	}

	public void setConstants(ScanHeader constants) {
		this.constants = constants;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int[][] getCoefficients() {
		return coefficients;
	}

	public void setCoefficients(int[][] coefficients) {
		this.coefficients = coefficients;
	}

	/**
	 * The reader wraps the given stream here and has no setter, so every caller of getBitReader
	 * shares this one reader and its position.
	 */
	public DecodingContext(OffsetStream stream) {
		bitReader = new JpegMarkerReader(stream);
	}

	public Dictionary<Integer, QuantizationTable> getComponentMap() {
		return componentMap;
	}

	public void setScanHeader(Chunk scanHeader) {
		this.scanHeader = scanHeader;
	}

	public JpegMarkerReader getBitReader() {
		return bitReader;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}
}
