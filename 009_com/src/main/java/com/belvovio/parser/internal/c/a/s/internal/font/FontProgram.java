/*
 * Answers font-level metric queries from a set of parsed font tables. Advance widths come from
 * hmtx, the ascender from hhea, and the bounding box and units per em from head. Kerning comes
 * from this program's own pairs or from the kern table. The bounding box and the scaling matrix
 * are each built lazily once and cached, under their own lock objects. When a table is missing,
 * the methods fall back to a fixed value (0, an empty box or 1000 units per em) or to the base
 * class.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class FontProgram extends FontProgramBase {
    private FontTables tables;
    private FontBBox fontBBox;
    private AffineMatrix fontMatrix;
    private Object bboxLock = new Object();
    private Object matrixLock = new Object();

    @Deprecated
    private CoverageBase firstFontMetrics;

    public FontProgram(FontTables tables) {
        this.tables = tables;
        // Keeps the first cmap subtable found for the pair (3, 1), if there is one.
        if (tables != null && tables.getCmap() != null) {
            CoverageBase[] subtables =
                    tables.getCmap().findSubtables(3, 1);
            if (subtables != null && subtables.length > 0) {
                this.firstFontMetrics = subtables[0];
            }
        }
    }

    @Override
    public double getGlyphWidth(Pen glyph) {
        {
            Styles number = TypeHelper.cast(glyph, Styles.class);

            if (number != null) {
                double advanceWidth = 0;

                // Three cases, tried in order. A single hmtx metric serves every glyph. An index
                // within range uses its own metric. A larger index uses the last metric, so with 3
                // metrics glyph 5 gets metric 2. Values are masked to unsigned 16 bits.
                if (tables.getHmtx() != null &&
                        tables.getHmtx().getMetrics().getCount() == 1) {
                    advanceWidth = tables.getHmtx().getMetrics().getMetric(0).getValue() & 0xffff;
                } else if (tables.getHmtx() != null &&
                        number.getIndex() <= tables.getHmtx().getMetrics().getCount() - 1) {
                    advanceWidth = tables.getHmtx().getMetrics()
                            .getMetric(number.getIndex()).getValue() & 0xffff;
                } else if (tables.getHmtx() != null &&
                        tables.getHmtx().getMetrics().getCount() > 0) {
                    advanceWidth = tables.getHmtx().getMetrics()
                            .getMetric(tables.getHmtx().getMetrics().getCount() - 1).getValue() & 0xffff;
                }

                // The width stays 0 when no branch applies, such as when hmtx is absent or empty.
                return advanceWidth;
            }
        }

        return super.getGlyphWidth(glyph);
    }

    @Override
    public double getAscender() {
        if (tables.getHhea() != null) {
            return tables.getHhea().getAscender();
        } else {
            return 0;
        }
    }

    @Override
    public FontBBox getFontBBox() {
        // Double-checked: the unsynchronized test skips the lock once the box exists, and the
        // second test keeps two threads from both building it.
        if (fontBBox == null) {
            synchronized (bboxLock) {
                if (fontBBox == null) {
                    if (tables.getHead() != null) {
                        fontBBox = new FontBBox(tables.getHead().getXMin(),
                                tables.getHead().getYMin(),
                                tables.getHead().getXMax(),
                                tables.getHead().getYMax());
                    } else {
                        fontBBox = new FontBBox(0, 0, 0, 0);
                    }
                }
            }
        }
        return fontBBox;
    }

    @Override
    public AffineMatrix getFontMatrix() {
        if (fontMatrix == null) {
            synchronized (matrixLock) {
                if (fontMatrix == null) {
                    // Both axes scale by 1/unitsPerEm. With 2048 units, one font unit becomes
                    // 1/2048 of the em, and with no head table the factor is 1/1000. The matrix is
                    // cached, so later changes to head are not picked up.
                    fontMatrix = new AffineMatrix(new double[]{
                            1.0 / (this.getUnitsPerEm() & 0xffffffffL), 0, 0,
                            1.0 / (this.getUnitsPerEm() & 0xffffffffL), 0, 0});
                }
            }
        }
        return fontMatrix;
    }

    @Override
    public double getKerning(Pen glyph1, Pen glyph2) {
        // Kerning pairs held by this program take priority over the kern table's program.
        if (pairs.size() > 0) {
            return super.getKerning(glyph1, glyph2);
        } else if (tables.getKern() != null && tables.getKern().getFontProgram().pairs.size() > 0)
        {
            return tables.getKern().getFontProgram().getKerning(glyph1, glyph2);
        } else {
            return 0;
        }
    }

    @Override
    public long getUnitsPerEm() {
        if (tables.getHead() == null) {
            return 1000;
        }
        return tables.getHead().getUnitsPerEm();
    }

    @Override
    public int getCharCode(Pen glyph) {
        {
            Styles number = TypeHelper.cast(glyph, Styles.class);
            if (number != null) {
                return Int32Parser.getHashCode(number.getIndex());
            }
        }
        return glyph.hashCode();
    }
}
