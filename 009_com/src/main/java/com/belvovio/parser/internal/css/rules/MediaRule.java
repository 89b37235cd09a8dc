/*
 * Models an @media rule as a media query chain plus a nested rule list bound to the same owner
 * document. getCssText writes it as @media, then the query text, then the rules inside braces.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.html.lib.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.css.values.OptionProperty;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.PropertyList;

/**
 * Represents a @media rule.
 */
public class MediaRule extends TableElementBase implements OptionProperty {

    private NodeList2 rules;
    private StyleChain mediaQueryList;

    /**
     * Creates a new @media rule.
     *
     * @param styleDocument
     * The owner document.
     */
    public MediaRule(StyleDocument styleDocument, Property parent) {
        super(styleDocument, parent, (short) 4);
        // Both members are created here, so the getters return non-null live objects that callers
        // fill.
        this.rules = new NodeList2(styleDocument);
        this.mediaQueryList = new StyleChain();
    }

    @Override
    public String getCssText() {
        // Doubled braces are escapes for literal braces; the rule list is written through its
        // string form.
        return StringHelper.formatWithArgs("@media {0} {{ {1} }}", this.mediaQueryList.toText(), this.getRules());
    }

    @Override
    public void setName(String value) {
        throw new NotImplementedException2();
    }

    public StyleChain getMediaQueryList() {
        return this.mediaQueryList;
    }

    public PropertyList getRules() {
        return this.rules;
    }
}
