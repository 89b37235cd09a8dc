/*
 * Leaf math node holding a text value and a portion format. It never has children, and its
 * constructors reject a null text or a null format with ArgumentNullException. classifyPortion
 * maps a format's bold and italic flags to a small style code.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public final class MathParagraph extends MathNode implements IMathParagraph {
    private final OutlineStyle portionFormat;
    private String text;

    public final String getValue() {
        return this.text;
    }

    public final FormFieldProperties getPortionFormat() {
        return this.portionFormat;
    }

    @Override
    public final Element2[] getChildren() {
        return EMPTY;
    }

    /**
     * Returns 0 for null, 4 when bold and italic are both 1, 2 for bold only, 3 for italic only
     * and 1 otherwise. For example, bold 1 with italic 0 gives 2.
     */
    static int classifyPortion(FormFieldProperties portionFormat) {
        if (portionFormat == null) {
            return 0;
        } else if (portionFormat.getFontBold() == 1 && portionFormat.getFontItalic() == 1) {
            return 4;
        } else {
            return portionFormat.getFontBold() == 1 ? 2 : (portionFormat.getFontItalic() == 1 ? 3 : 1);
        }
    }

    /**
     * Delegates with an empty string, so the default instance also gets a fresh OutlineStyle.
     */
    public MathParagraph() {
        this(StringHelper.EMPTY);
    }

    public MathParagraph(String mathText) {
        if (mathText == null) {
            throw new ArgumentNullException("mathText");
        } else {
            this.portionFormat = new OutlineStyle();
            this.text = mathText;
        }
    }

    public MathParagraph(String mathText, FormFieldProperties portionFormat) {
        if (mathText == null) {
            throw new ArgumentNullException("mathText");
        } else if (portionFormat == null) {
            throw new ArgumentNullException("portionFormat");
        } else {
            // The format must be an OutlineStyle; any other FormFieldProperties implementation
            // fails this cast with ClassCastException.
            this.portionFormat = (OutlineStyle) portionFormat;
            this.text = mathText;
        }
    }
}
