/*
 * Extends CssColor with access to a resolved style, font information and a CssBrush returned by
 * getLayoutInfo.
 */
package com.belvovio.parser.internal.c.a.pd.internal.style;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontInfo;
import com.belvovio.parser.internal.html.dom.css.CssBrush;
import com.belvovio.parser.internal.html.dom.css.CssColor;

public interface StyleContext extends CssColor {
        StyleContext resolveStyle();

        FontInfo getFontInfo();

        CssBrush getLayoutInfo();
}
