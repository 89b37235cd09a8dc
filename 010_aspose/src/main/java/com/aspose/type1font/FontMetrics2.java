/*
 * Holds the metrics of one Type 1 font. Name and style values are set by callers. The bounding
 * box, font matrix and units per em are derived from the provider's font data the first time they
 * are read. A provider that is a ShapeEffectWriter gets a default box and matrix and 1000 units
 * per em instead. Setters replace derived values outright, and advance lookups fall back to the
 * provider's glyph widths when the base class has none.
 */
package com.aspose.type1font;

/** 
 Font metrics
*/
public class FontMetrics2 extends FontMetricsBase
{
	/** 
	 Font provider
	*/
	private Type1Font provider;
	
	/**
	 * Zero means not yet derived, so getUnitsPerEm fills it on its first call.
	 */
	private long unitsPerEm;
	/**
	 * Null until getBoundingBox builds it or setBoundingBox stores a value.
	 */
	private TextEncodingSettings boundingBox;
	private PointMapper fontMatrix;
	/**
	 * boxLock guards building both the bounding box and units per em; matrixLock guards only the
	 * font matrix.
	 */
	private Object boxLock = new Object();
	private Object matrixLock = new Object();
	
	/**
	 * The provider supplies the font data, glyphs and widths behind every lazily derived value.
	 */
	FontMetrics2(Type1Font provider)
	{
		this.provider = provider;
	}
	
	/** 
	 Font family
	*/
	private String fontFamily;
	public String getFontFamily()
	{
		return fontFamily;
	}
	public void setFontFamily(String value)
	{
		fontFamily = value;
	}
	
	/** 
	 PostScript name
	*/
	private String postScriptName;
	public String getPostScriptName()
	{
		return postScriptName;
	}
	public void setPostScriptName(String value)
	{
		postScriptName = value;
	}
	
	/** 
	 Full name
	*/
	private String fullName;
	public String getFullName()
	{
		return fullName;
	}
	public void setFullName(String value)
	{
		fullName = value;
	}
	
	/** 
	 The angle of inclination of dominant vertical strokes from vertical
	*/
	private double italicAngle;
	public double getItalicAngle()
	{
		return italicAngle;
	}
	public void setItalicAngle(double value)
	{
		italicAngle = value;
	}
	
	/** 
	 Ascender
	*/
	private double ascender;
	public double getAscender()
	{
		return ascender;
	}
	public void setAscender(double value)
	{
		ascender = value;
	}
	
	/** 
	 Descender
	*/
	private double descender;
	public double getDescender()
	{
		return descender;
	}
	public void setDescender(double value)
	{
		descender = value;
	}
	
	/** 
	 Ascender for uppercase characters
	*/
	private double capHeight;
	public double getCapHeight()
	{
		return capHeight;
	}
	public void setCapHeight(double value)
	{
		capHeight = value;
	}
	
	/** 
	 Ascender for lowercase characters
	*/
	private double xHeight;
	public double getXHeight()
	{
		return xHeight;
	}
	public void setXHeight(double value)
	{
		xHeight = value;
	}
	
	/**
	 * -Double.MAX_VALUE marks an empty cache, so a box edge with exactly that value is read again
	 * on every call.
	 */
	double cachedXMin = -Double.MAX_VALUE;
	double cachedYMin = -Double.MAX_VALUE;
	
	/** 
	 Bounding box left
	*/
	@Override
	public double getXMin()
	{
		// Reads through getBoundingBox, so the first call may also build the box.
		if (cachedXMin == -Double.MAX_VALUE)
			cachedXMin = getBoundingBox().xMin;
		return cachedXMin;
	}
	
	/** 
	 Bounding box bottom
	*/
	@Override
	public double getYMin()
	{
		if (cachedYMin == -Double.MAX_VALUE)
			cachedYMin = getBoundingBox().yMin;
		return cachedYMin;
	}
	
	/** 
	 Amount of variation of the quality of strokes of the font
	*/
	private double stemV;
	public double getStemV()
	{
		return stemV;
	}
	public void setStemV(double value)
	{
		stemV = value;
	}
	
	/** 
	 Distance between lines
	*/
	private double leading;
	public double getLeading()
	{
		return leading;
	}
	public void setLeading(double value)
	{
		leading = value;
	}
	
	/** 
	 Get font bounding box
	*/
	@Override
	public TextEncodingSettings getBoundingBox()
	{
		// The outer test skips locking once the box exists; the inner test stops a thread that
		// waited on the lock from building it a second time.
		if (boundingBox == null)
		{
			synchronized (boxLock)
			{
				if (boundingBox == null)
				{
					// Passes the first four entries of the provider's bounds array in order; a
					// ShapeEffectWriter provider gets a default-constructed box.
					if (!(provider instanceof ShapeEffectWriter))
						boundingBox = new TextEncodingSettings(provider.getFontData().getBounds().getArray()[0], provider.getFontData().getBounds().getArray()[1], provider.getFontData().getBounds().getArray()[2], provider.getFontData().getBounds().getArray()[3]);
					else
						boundingBox = new TextEncodingSettings();
				}
			}
		}
		return boundingBox;
	}
	
	@Override
	public void setBoundingBox(TextEncodingSettings value)
	{
		boundingBox = value;
	}
	
	/** 
	 Get font matrix
	*/
	@Override
	public PointMapper getFontMatrix()
	{
		if (fontMatrix == null)
		{
			synchronized (matrixLock)
			{
				if (fontMatrix == null)
				{
					// Wraps the provider's matrix array; a ShapeEffectWriter provider gets a
					// default PointMapper.
					if (!(provider instanceof ShapeEffectWriter))
						fontMatrix = new PointMapper(provider.getFontData().getMatrix().getArray());
					else

						fontMatrix = new PointMapper();
				}
			}
		}
		
		return fontMatrix;
	}
	
	@Override
	public void setFontMatrix(PointMapper value)
	{
		fontMatrix = value;
	}
	
	/** 
	 Get UnitsPerEm
	*/
	@Override
	public long getUnitsPerEm()
	{
		if (unitsPerEm == 0)
		{
			synchronized (boxLock)
			{
				if (unitsPerEm == 0)
				{
					// Takes the reciprocal of the first matrix entry, truncated to long: 0.001
					// gives 1000 and 0.0005 gives 2000. An entry of zero gives infinity, which the
					// cast turns into Long.MAX_VALUE. An entry above 1 gives 0, so the value is
					// derived again on the next call.
					if (!(provider instanceof ShapeEffectWriter))
						unitsPerEm = (long)(1 / provider.getFontData().getMatrix().getArray()[0]);
					else

						unitsPerEm = 1000;
				}
			}
		}
		return unitsPerEm;
	}
	
	@Override
	public void setUnitsPerEm(long value)
	{
		unitsPerEm = value;
	}
	
	/** 
	 Compute hash key for glyph
	 
	 @param glyphId 
	*/
	@Override
	int keyHash(GlyphId glyphId)
	{
		// Glyphs referenced by name hash by the name string, so references with equal names share
		// a key; other ids use their own hashCode.
		GlyphNameRef glyphNameRef = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.tryCast(glyphId, GlyphNameRef.class);
		if (glyphNameRef != null)
			return glyphNameRef.getName().hashCode();
		return glyphId.hashCode();
	}
	
	/** 
	 Compute advance by key
	 
	 @param glyphId 
	*/
	@Override
	public double getAdvance(GlyphId glyphId)
	{
		// A base advance of zero counts as missing. The provider's glyph width is used instead,
		// unless the provider is a ShapeEffectWriter or has no such glyph, in which case zero is
		// returned.
		double advance = super.getAdvance(glyphId);
		if (advance == 0 && !(provider instanceof ShapeEffectWriter))
		{
			FontProgram glyph = provider.getGlyph(glyphId);
			if (glyph != null)
				return glyph.getWidth();
		}
		return advance;
	}
}
