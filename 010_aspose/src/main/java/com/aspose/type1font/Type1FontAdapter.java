/*
 * Presents a subset view of a parent Type 1 font. Names, flags and encoding are read from the
 * parent, while the adapter keeps its own glyph table and listens to it. Each change, append or
 * flush on that table rewrites the list of glyph names to keep. The embedder reads that list when
 * writing the subset.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.lang.ThreadSafe;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Type1FontAdapter extends Type1Font implements FontConstants, ChangeListener, RemoveListener, AddListener
{

	private Type1Font parentFont;
	private GlyphData glyphTable2;
	private NameList pending;
	private Object lock = new Object();
	private boolean initialized;

	Type1FontAdapter(Type1Font parentFont)
	{
		super(parentFont.getFontFile());
		setParentFont(parentFont);
		this.glyphTable2 = new GlyphData();
		// Registering as all three listener kinds routes every table edit to updateGlyph,
		// appendGlyph or flush.
		this.glyphTable2.changeListeners.add(this);
		this.glyphTable2.removeListeners.add(this);
		this.glyphTable2.addListeners.add(this);
		this.pending = new NameList();
		this.pending.endUpdate();
	}

	@Override
	public String getFullName()
	{
		return parentFont.getFullName();
	}

	@Override
	public String getStyleName()
	{
		return parentFont.getStyleName();
	}

	@Override
	public int getFlags()
	{
		return parentFont.getFlags();
	}

	@Override
	public String getFamilyName()
	{
		return parentFont.getFamilyName();
	}

	@Override
	public NameRecord getNameRecord()
	{
		return parentFont.getNameRecord();
	}

	@Override
	public GlyphMapper getEncoding()
	{
		return parentFont.getEncoding();
	}

	@Override
	public GlyphData getGlyphTable2()
	{
		return this.glyphTable2;
	}

	/**
	 Names of the glyphs to be kept when embedded.
	 
	*/
	NameList getKeptGlyphNames()
	{
		return pending;
	}

	@Override
	public FontBase getParentFont()
	{
		return requireParentFont();
	}

	@Override
	public FontProgram getGlyph(GlyphId glyphId)
	{
		// A glyph not yet in this adapter's table returns null, even if the parent font holds it.
		return this.getGlyphTable2().contains(glyphId) ? super.getGlyph(glyphId) : null;
	}

	private FontBase requireParentFont()
	{
		// initialized is set by setParentFont, which the constructor calls. The exception
		// therefore arises only if that call never ran; the second check happens under lock.
		if (!initialized)
		{
			synchronized (lock)
			{
				if (!initialized) { throw new NotSupportedException2(); }
			}
		}
		return parentFont;
	}
	void setParentFont(Type1Font value)
	{
		parentFont = value;
		initialized = true;
	}

	@Override
	@ThreadSafe
	public void flush(Object sender)
	{
		try
		{
			// Each list edit is wrapped in beginUpdate and endUpdate. endUpdate sits in finally,
			// so a failure never leaves the list in update mode.
			this.pending.beginUpdate();
			this.pending.clear();
		}
		finally
		{
			this.pending.endUpdate();
		}
	}

	@Override
	@ThreadSafe
	public void updateGlyph(Object sender, ChangeEvent e)
	{
		try
		{
			this.pending.beginUpdate();
			// The list is replaced by this single resolved name rather than extended.
			this.pending.replaceAll(resolveGlyphName(e.glyphId));
		}
		finally
		{
			this.pending.endUpdate();
		}
	}

	@Override
	@ThreadSafe
	public void appendGlyph(Object sender, ChangeEvent e)
	{
		try
		{
			this.pending.beginUpdate();
			this.pending.append(resolveGlyphName(e.glyphId));
		}
		finally
		{
			this.pending.endUpdate();
		}
	}

	/**
	 * A Glyph is resolved through the parent's encoding by its char code, giving null when the
	 * code has no GlyphNameRef. A GlyphNameRef gives its own name, and any other id falls back to
	 * the default glyph's name.
	 */
	String resolveGlyphName(GlyphId glyphId)
	{
		Glyph g = ValueConverter.cast(glyphId, Glyph.class);
		if (g != null)
		{
			GlyphNameRef rec = ValueConverter.cast(this.getEncoding().getGlyphName((char) g.getCharCode()), GlyphNameRef.class);
			return rec != null ? rec.getName() : null;
		}
		GlyphNameRef recName = ValueConverter.cast(glyphId, GlyphNameRef.class);
		return recName != null ? recName.getName() : GlyphNameRef.DEFAULT.getName();
	}
}
