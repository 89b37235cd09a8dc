/*
 * Holds per-frame codec state: image size and precision, table dictionaries keyed by byte id, the
 * frame header, quality settings and an ordered list of scan headers. Callers fill it through
 * setters, which store the given references without copying. The public currentIndex chooses which
 * scan getCurrentScan returns, so callers move through the scan list by changing that field.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.Collections.Generic.List;

public class Frame
{
	/**
	 * Starts at 0, so getCurrentScan returns the first scan until a caller changes it; it must
	 * stay below the size of the scan list.
	 */
	public int currentIndex = 0;

	private int numScans;
	private int height;
	private com.aspose.slides.Collections.Generic.Dictionary<Byte, HuffmanTable> dcTables;
	private FrameHeader frameHeader;
	private QualitySettings settings;
	private int width;
	private int precision;
	private com.aspose.slides.Collections.Generic.Dictionary<Byte, QuantTable> acTables;
	private BitWriter quantizer;
	/**
	 * Starts as an empty list, so getCurrentScan has no entry to return until a scan is added here
	 * or setScans supplies a filled list.
	 */
	private List<ScanHeader> scans = new List<ScanHeader>();

	public int getNumScans()
	{
		return numScans;
	}

	public void setNumScans(int value)
	{
		numScans = value;
	}

	public ScanHeader getCurrentScan()
	{
		return scans.get_Item(this.currentIndex);
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}

	public com.aspose.slides.Collections.Generic.Dictionary<Byte, HuffmanTable> getDcTables()
	{
		return dcTables;
	}

	public void setDcTables(com.aspose.slides.Collections.Generic.Dictionary<Byte, HuffmanTable> value)
	{
		dcTables = value;
	}

	public FrameHeader getFrameHeader()
	{
		return frameHeader;
	}

	public void setFrameHeader(FrameHeader value)
	{
		frameHeader = value;
	}

	public QualitySettings getSettings()
	{
		return settings;
	}

	public void setSettings(QualitySettings value)
	{
		settings = value;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int value)
	{
		width = value;
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int value)
	{
		precision = value;
	}

	public com.aspose.slides.Collections.Generic.Dictionary<Byte, QuantTable> getAcTables()
	{
		return acTables;
	}

	public void setAcTables(com.aspose.slides.Collections.Generic.Dictionary<Byte, QuantTable> value)
	{
		acTables = value;
	}

	public BitWriter getQuantizer()
	{
		return quantizer;
	}

	public void setQuantizer(BitWriter value)
	{
		quantizer = value;
	}

	public List<ScanHeader> getScans()
	{
		return scans;
	}

	public void setScans(List<ScanHeader> value)
	{
		scans = value;
	}

	public boolean hasFrameData()
	{
		// Needs both a header and a non-zero horizontal sampling; a header whose hSampling is
		// still 0 counts as having no frame data.
		return getFrameHeader() != null && getFrameHeader().getHSampling() != 0;
	}
}
