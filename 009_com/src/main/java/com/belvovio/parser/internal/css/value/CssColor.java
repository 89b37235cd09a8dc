/*
 * Holds a color as ShortNode channels and renders it once, in the constructor, to rgb(...) or
 * rgba(...) text that format returns as is. The static factories wrap plain floats as CssLength
 * nodes with unit 1 and pass them on.
 */
package com.belvovio.parser.internal.css.value;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.ShortNode;

public class CssColor extends CssValueBase {

    private final ShortNode red;
    private final ShortNode green;
    private final ShortNode blue;
    private final ShortNode alpha;

    private final String text;

    public CssColor(ShortNode red, ShortNode green, ShortNode blue) {
        super((short) 27);

        this.red = red;
        this.green = green;
        this.blue = blue;
        // Alpha is set to a preset CssValues keyword, but it is not written into the three-channel
        // text.
        this.alpha = CssValues.Keywords.length255px;
        // The text is built here, so every channel must be non-null, because format() is called on
        // each one.
        this.text = StringHelper.formatWithArgs("rgb({0}, {1}, {2})", new Object[]{red.format(), green.format(), blue.format()});
    }

    /**
     * Alpha comes first among the parameters but last in the output: new CssColor(a, r, g, b)
     * renders as rgba(r, g, b, a).
     */
    public CssColor(ShortNode alpha, ShortNode red, ShortNode green, ShortNode blue) {
        super((short) 27);

        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.text = StringHelper.formatWithArgs("rgba({0}, {1}, {2}, {3})", new Object[]{red.format(), green.format(), blue.format(), alpha.format()});
    }

    public static CssColor rgb(float r, float g, float b) {
        // Unit 1 selects UNITS[0] in CssLength, which is StringHelper.empty, so each channel is
        // written with that suffix.
        return new CssColor(CssLength.of(r, (short) 1),
                CssLength.of(g, (short) 1),
                CssLength.of(b, (short) 1)
        );
    }

    public static CssColor rgba(float alpha, float r, float g, float b) {
        return new CssColor(
                CssLength.of(alpha, (short) 1),
                CssLength.of(r, (short) 1),
                CssLength.of(g, (short) 1),
                CssLength.of(b, (short) 1)
                );

    }

    @Override
    public String format() {
        return this.text;
    }
}
