/*
 * Holds the encoding name of an @charset rule and writes it back as @charset "name"; text passed
 * to setText replaces the stored name.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.engine.html.lib.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.TextProperty;

/**
 * Represents the @charset rule.
 */
class CharsetRule extends TableElementBase implements TextProperty {

    private String charset;

    public CharsetRule(StyleDocument styleDocument, Property parent) {
        super(styleDocument, parent, (short) 2);

        // Starting from the empty string means getCssText called before setText writes @charset
        // ""; and never prints null.
        this.charset = StringHelper.empty;
    }

    @Override
    public String getCssText() {
        return StringHelper.formatWithArgs("@charset \"{0}\";", this.charset);
    }

    @Override
    public void setName(String value) {
        throw new NotImplementedException2();
    }

    @Override
    public void setText(String text) {
        this.charset = text;
    }

}
