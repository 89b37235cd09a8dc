/*
 * Holds glyphs keyed by character and resolves lookups in stages. Symbol fonts optionally retry
 * between a character and its private-use counterpart through FontNameUtils. Failing that, the
 * default glyph is used, then the space glyph, and getGlyph and getGlyphByCode throw
 * InvalidOperationException2 when neither exists.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.api.impl.engine.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.api.impl.engine.collections.IGenericEnumerable;
import com.belvovio.parser.internal.io.FontNameUtils;

public class GlyphTable {
	
	private final Hashtable2 glyphsByChar = new Hashtable2();
	private Glyph defaultGlyph;
	private final boolean useSymbolFallback;
	
	public GlyphTable(boolean useSymbolFallback) {
		this.useSymbolFallback = useSymbolFallback;
	}
	
	public Glyph findGlyph(char ch) {
		Glyph result = (Glyph)this.glyphsByChar.get(ch);
		if (result != null)
			return result;
		// A private-use character is retried as its mapped-from form and any other character as
		// its private-use form, with only one retry.
		if (this.useSymbolFallback) {
			if (FontNameUtils.isPrivateUse(ch))
				return (Glyph)this.glyphsByChar.get(FontNameUtils.fromPrivateUse(ch));
			return (Glyph)this.glyphsByChar.get(FontNameUtils.toPrivateUse(ch));
		}
		return null;
	}
	
	public void addGlyph(Glyph glyph) {
		this.glyphsByChar.put(glyph.getChar(), glyph);
	}
	
	public Glyph getDefaultGlyph() {
		return this.defaultGlyph;
	}
	
	public void setDefaultGlyph(Glyph value) {
		this.defaultGlyph = value;
	}
	
	public Glyph getGlyph(char ch) {
		Glyph glyph = this.findGlyph(ch);
		if (glyph != null)
			return glyph;
		else
			return this.getFallbackGlyph();
	}
	
	public Glyph getGlyphByCode(int glyphCode) {
		// Linear scan over every stored glyph on each call; the first match in the table's
		// iteration order wins.
		for (Glyph glyph : (IGenericEnumerable<Glyph>)this.glyphsByChar.getValues()) {
			if (glyph.getGlyphIndex() == glyphCode)
				return glyph;
		}
		return this.getFallbackGlyph();
	}
	
	/**
	 * The space lookup goes through findGlyph, so the symbol fallback applies to it too.
	 */
	private Glyph getFallbackGlyph() {
		if (this.defaultGlyph != null)
			return this.defaultGlyph;
		Glyph glyph = this.findGlyph(' ');
		if (glyph != null)
			return glyph;
		throw new InvalidOperationException2("Cannot find a glyph for this character code.");
	}
}
