/*
 * Font wrapper that forwards its name and character map to an inner FontObject. It tracks a set of
 * glyph names through visitor callbacks and draws only the glyphs that its encoding contains. Each
 * change to the glyph set unlocks it, applies the change and relocks it in a finally block.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

public class SyncedFont extends FontObject
        implements Listener, ItemVisitor, PostScriptValue {
    private FontObject font;

    @Override
    public String getFontName() {
        return this.font.getFontName();
    }

    @Override
    public CharMap getCharMap() {
        return this.font.getCharMap();
    }

    private EncodingMap encoding;

    public final EncodingMap getEncoding() {
        return encoding;
    }

    private LockedCollection glyphSet;

    public final LockedCollection getGlyphSet() {
        return glyphSet;
    }

    private Object lock;
    private boolean initialized;

    public FontHandle getFont() {
        return this.requireFont();
    }

    @Override
    public Drawing drawGlyph(Pen glyph) {
        // A glyph outside the encoding yields null instead of a drawing.
        if (this.encoding.contains(glyph)) {
            return super.drawGlyph(glyph);
        } else {
            return null;
        }
    }

    private FontHandle requireFont() {
        // While initialized is false, both checks fail and the call throws
        // NotImplementedException2. The font is returned only after initialization.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    throw new NotImplementedException2();
                }
            }
        }
        return this.font;
    }

    @Override
    public final void accept(Object value) {
        try {
            this.glyphSet.unlock();
            this.glyphSet.clear();
        } finally {
            this.glyphSet.lock();
        }
    }

    @Override
    public final void visit(Object value, ItemContext path) {
        try {
            this.glyphSet.unlock();
            this.glyphSet.add(this.resolveGlyphName(path.glyph));
        } finally {
            this.glyphSet.lock();
        }
    }

    public final String resolveGlyphName(Pen glyph) {
        {
            Styles number = TypeHelper.cast(glyph, Styles.class);

            if (number != null) {
                // The glyph index is cast to char, which keeps its low 16 bits, so index 65601
                // looks up code 65. A missing or non-GlyphName result gives null, unlike the
                // .notdef fallback below.
                GlyphName b = TypeHelper.cast(this.getCharMap()
                        .getGlyphName((char)number.getIndex()), GlyphName.class);
                return (b != null) ? b.getName() : null;
            }

            GlyphName b = TypeHelper.cast(glyph, GlyphName.class);

            if (b != null) {
                return b.getName();
            }
        }

        return GlyphName.NOTDEF.getName();
    }
}
