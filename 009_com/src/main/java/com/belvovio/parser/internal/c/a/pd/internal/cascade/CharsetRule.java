/*
 * Represents a charset at-rule that stores an encoding string and serializes itself through
 * CssSerializer. It registers with the base rule under type code 2, which keeps its parent sheet
 * and owning rule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssCharsetRule;

public class CharsetRule extends CssRule implements CssCharsetRule {

    private String encoding;

    public CharsetRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner) {
        super(sheet, owner, (short) 2);
        // The encoding starts empty rather than null, so getEncoding returns a non-null value
        // before setEncoding is ever called.
        encoding = StringUtils.EMPTY;
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    /**
     * Кодировка CSS-файла
     */
    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public void setEncoding(String value) {
        encoding = value;
    }
}
