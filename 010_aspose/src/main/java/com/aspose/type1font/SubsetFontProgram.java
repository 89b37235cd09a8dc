/*
 * Presents a glyph subset of a wrapped FontProgram2: names, weight, version, char map, glyphs and
 * source come from the wrapped font, and the tables are copied from it. It listens on its own
 * GlyphData, and the callbacks clear, include or exclude glyph indices in a TypeG context.
 * lookupGlyph answers only for glyphs that GlyphData contains.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.internal.ListenerCallback;

/** Font program that holds a subset of the glyphs of a wrapped font program.
 * <p>It listens for changes of the glyph selection and passes them on to its
 * context.</p>
 */
public class  SubsetFontProgram 
	extends FontProgram2
	implements FontConstants, ChangeListener, RemoveListener, AddListener
{
	private FontProgram2 wrapped;

	private GlyphData listeners;
	private TypeG context;

	private Object lock = new Object();
	private boolean initialized2;

	SubsetFontProgram(FontProgram2 font)
	{
		super(font.getDescriptor(), TrueTypeFont.copy(font.getTables()));
		setWrapped(font);

		listeners = new GlyphData();
		listeners.changeListeners.add(this);
		listeners.removeListeners.add(this);
		listeners.addListeners.add(this);

		context = new TypeG();
		context.endUpdate();

		((SubsetGlyfTable)getTables().getGlyf()).setGlyphSet(this);
		((SubsetLocaTable)getTables().getLoca()).attach(this);
	}

	@Override
	public String getFamilyName()
	{
		return wrapped.getFamilyName();
	}

	@Override
	public String getStyleName()
	{
		return wrapped.getStyleName();
	}

	@Override
	public int getWeight()
	{
		return wrapped.getWeight();
	}

	@Override
	public String getVersion()
	{
		return wrapped.getVersion();
	}

	@Override
	public NameRecord getCharMap()
	{
		return wrapped.getCharMap();
	}

	@Override
	public FontProgram getGlyphs()
	{
		return wrapped.getGlyphs();
	}

	@Override
	public GlyphData initCffFont()
	{
		return listeners;
	}

  
	TypeG getContext()
	{
		return context;
	}

	@Override
	public FontBase getSource()
	{
		return requireWrapped();
	}

	@Override
	public Glyph lookupGlyph(GlyphId id)
	{
		GlyphData data = initCffFont();
		// Glyphs outside the selection give null instead of falling through to the copied tables.
		if (data.contains(id))
			return super.lookupGlyph(id);
		return null;
	}

	private FontBase requireWrapped()
	{
		// Throws NotSupportedException2 while the flag is unset, which is the case until the
		// constructor reaches setWrapped.
		if (!initialized2)
		{
			synchronized (lock)
			{
				if (!initialized2)
					throw new NotSupportedException2();
			}
		}
		return wrapped;
	}

	void setWrapped(FontProgram2 wrapped)
	{
		this.wrapped = wrapped;
		this.initialized2 = true;
	}

	@Override
	@ListenerCallback
	public void beginEdit(Object sender)
	{
		try
		{
			// Starting an edit empties the context, so later applyEdit calls rebuild the subset
			// from scratch; endUpdate runs in finally even if clear fails.
			context.beginUpdate();
			context.clear();
		}
		finally
		{
			context.endUpdate();
		}
	}

	@Override
	@ListenerCallback
	public void applyEdit(Object sender, ChangeEvent e)
	{
		try
		{
			context.beginUpdate();
			// The event's glyph id is mapped to a glyph index before it is added to the context.
			context.include(getGlyphIndex(e.glyphId));
		}
		finally
		{
			context.endUpdate();
		}
	}

	@Override
	@ListenerCallback
	public void applyDelta(Object sender, ChangeEvent e)
	{
		try
		{
			context.beginUpdate();
			// Mirrors applyEdit and removes the mapped index from the context.
			context.exclude(getGlyphIndex(e.glyphId));
		}
		finally
		{
			context.endUpdate();
		}
	}
}
