/*
 * Holds one JPEG scan header: the frame components the scan covers, the spectral selection range
 * and the packed successive-approximation bit positions. It also carries per-scan decoding state:
 * DC predictors, restart interval, block count and MCU index. readScanHeader parses the segment
 * body that follows the marker. It resolves each component id to an index in the frame's component
 * array and stores that component's table selector byte on the frame component. writeScanHeader
 * emits the marker and body from the header's indices and spectral bytes together with the frame
 * components' ids and selectors.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;

public class JpegScanHeader {
	/**
	 * High nibble is the successive-approximation high bit position and low nibble the low one,
	 * packed as in the scan segment.
	 */
	private byte successiveBits;
	/**
	 * Indices into the frame's component array, not component ids.
	 */
	public int[] componentIndices;
	/**
	 * 63 is the last coefficient index of an 8x8 block, so a default header spans all
	 * coefficients.
	 */
	public byte spectralEnd = 63;
	public byte spectralStart;
	private int[] dcPredictors = new int[10];
	private int restartInterval;
	private int blockCount;
	private int mcuIndex;

	public JpegScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int componentCount) {
		// Component indices start as zeros for the caller to fill.
		this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[componentCount]);
	}

	public JpegScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componentIndices) {
		setSuccessiveHigh(successiveHigh);
		setSuccessiveLow(successiveLow);
		this.spectralStart = spectralStart;
		this.spectralEnd = spectralEnd;
		this.componentIndices = componentIndices;
	}

	public JpegScanHeader()
	{
	}

	public int getSuccessiveHigh() {
		// Masking with 255 stops sign extension, so a stored 0xF0 reads as 15 rather than a
		// negative value.
		return (successiveBits & 255) >> 4;
	}

	/**
	 * Replaces the high nibble with the value and keeps the low one. Values above 15 do not fit.
	 */
	public void setSuccessiveHigh(int successiveHigh)
	{ successiveBits = (byte)((successiveBits & 15) | (successiveHigh << 4)); }



	public int getSuccessiveLow() {
		return (successiveBits & 255) & 15;
	}

	/**
	 * Keeps the high nibble and ORs the value in. The value must be 0 to 15, or its upper bits
	 * land in the high nibble.
	 */
	public void setSuccessiveLow(int successiveLow)
	{ successiveBits = (byte)(((successiveBits & 255) & 240) | successiveLow); }



	public int[] getDcPredictors() {
		return dcPredictors;
	}

	public void setDcPredictors(int[] dcPredictors)
	{ this.dcPredictors = dcPredictors; }



	public int getRestartInterval() {
		return restartInterval;
	}

	public void setRestartInterval(int restartInterval)
	{ this.restartInterval = restartInterval; }



	public int getBlockCount() {
		return blockCount;
	}

	public void setBlockCount(int blockCount)
	{ this.blockCount = blockCount; }



	public int getMcuIndex() {
		return mcuIndex;
	}

	public void setMcuIndex(int mcuIndex)
	{ this.mcuIndex = mcuIndex; }



	public static JpegScanHeader readScanHeader(JpegStreamReader reader, JpegFrameInfo frame) {
		JpegScanHeader header = new JpegScanHeader();
		// Skips the 2-byte segment length; the body layout follows from the component count read
		// next.
		reader.skipBytes(2); //segment size
		int ignored = 0;
		int[] byteValues = { 0 };
		reader.readUByte(byteValues);
		int componentCount = byteValues[0];
		header.componentIndices = new int[componentCount];
		for (int i = 0; i < componentCount; i++) {
			boolean found = false;
			int targetIndex = 0;
			int[] componentIdValues = { 0 };
			reader.readUByte(componentIdValues);
			int componentId = componentIdValues[0];
			ScanComponent[] components = frame.getComponents();
			for (int x = 0; x < components.length; x++) {
				// Ids are compared as unsigned bytes, and the first frame component with a
				// matching id is used.
				if ((components[x].getId() & 255) == componentId) {
					targetIndex = x;
					found = true;
					break;
				}
			}
			if (!found) {
				throw new ImageException2(StringHelper.empty, new UnsupportedFormatException("Corrupted Jpeg scan component id definition. Cannot load image."));
			}
			header.componentIndices[i] = targetIndex;
			int[] tableValues = { 0 };
			reader.readUByte(tableValues);
			int tables = tableValues[0];
			// The whole selector byte is stored on the matched frame component, so selectors live
			// on the frame, not on this header.
			components[targetIndex].setTableSelectors(tables);
		}
		int[] startValues = { 0 };
		reader.readUByte(startValues);
		int spectralStartValue = startValues[0];
		int[] endValues = { 0 };
		reader.readUByte(endValues);
		int spectralEndValue = endValues[0];
		int[] successiveValues = { 0 };
		reader.readUByte(successiveValues);
		int successiveValue = successiveValues[0];
		header.spectralStart = (byte) spectralStartValue;
		header.spectralEnd = (byte) spectralEndValue;
		header.successiveBits = (byte) successiveValue;
		return header;
	}

	public static void writeScanHeader(JpegMarkerStream stream, JpegFrameInfo frame, JpegScanHeader header) {
		// 0xFF 0xDA is the start-of-scan marker.
		stream.writeByte((byte) -1);
		stream.writeByte((byte) -38);
		// The length counts itself (2), the count byte (1), two bytes per component and three
		// trailing bytes, so 3 components give 12.
		stream.writeShort(6 + 2 * header.componentIndices.length & 65535);
		stream.writeByte((byte) (header.componentIndices.length));
		for (int i = 0; i < header.componentIndices.length; i++) {
			ScanComponent component = frame.getComponents()[header.componentIndices[i]];
			byte tables = (byte) ((component.getDcTableSelector() & 255) << 4 | component.getAcTableSelector() & 255);
			stream.writeByte(component.getId());
			stream.writeByte(tables);
		}
		byte startByte = (byte) header.spectralStart;
		byte endByte = (byte) header.spectralEnd;
		byte successive = header.successiveBits;
		stream.writeByte(startByte);
		stream.writeByte(endByte);
		stream.writeByte(successive);
	}
}
