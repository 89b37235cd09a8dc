/*
 * Reads five spacing settings from an element's attributes into strings. The two indents and the
 * two spaces start at "0cm", while the relative width stays null unless its attribute is present.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;

public class ChartLayoutSpacing extends XmlParserBase {
    private String relWidth;
    private String startIndent;
    private String endIndent;
    private String spaceBefore;
    private String spaceAfter;
    private static final AttributeNames SPACING_KEYS = new AttributeNames("style:rel-width",
            "fo:start-indent", "fo:end-indent", "fo:space-before", "fo:space-after");

    /**
     * Defaults are set before the attributes are read, so any attribute that is present overwrites
     * them. The handler matches keys with their prefixes as written, for example fo:space-before,
     * and returns false for any other key; skipElement is then called on the reader.
     */
    public ChartLayoutSpacing(XmlReader r) {
        initDefaults();

        skipAttributes(r, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String key, String val) {
                switch (SPACING_KEYS.indexOf(key)) {
                    case 0:
                        ChartLayoutSpacing.this.relWidth = val;
                        return true;
                    case 1:
                        ChartLayoutSpacing.this.startIndent = val;
                        return true;
                    case 2:
                        ChartLayoutSpacing.this.endIndent = val;
                        return true;
                    case 3:
                        ChartLayoutSpacing.this.spaceBefore = val;
                        return true;
                    case 4:
                        ChartLayoutSpacing.this.spaceAfter = val;
                        return true;
                }

                return false;
            }
        });
        skipElement(r);
    }

    public ChartLayoutSpacing() {
        initDefaults();
    }

    private void initDefaults() {
        this.startIndent = "0cm";
        this.endIndent = "0cm";
        this.spaceBefore = "0cm";
        this.spaceAfter = "0cm";
    }
}
