/*
 * Stores the URL of an @import rule and writes it back as @import url(...);. A media list and a
 * media query chain are held alongside the URL, but getCssText writes neither of them.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.engine.html.lib.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.css.values.Container2;
import com.belvovio.parser.internal.css.values.MarkerProperty;
import com.belvovio.parser.internal.css.values.Property;

/**
 * Represents the @import rule.
 */
public class ImportRule extends TableElementBase implements MarkerProperty {

    private String url;
    private Container2 mediaList;
    private StyleChain mediaQueries;

    /**
     * Creates a new @import rule.
     */
    public ImportRule(StyleDocument styleDocument, Property parent) {
        super(styleDocument, parent, (short) 3);
        // Created in the constructor, so getMediaQueries never returns null and callers fill this
        // same chain.
        this.mediaQueries = new StyleChain();
    }

    @Override
    public String getCssText() {
        return StringHelper.formatWithArgs("@import url({0});", this.url);
    }

    @Override
    public void setName(String value) {
        throw new NotImplementedException2();
    }

    /**
     * Sets the url of the @import rule.
     * @param url The URL of the import rule.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public StyleChain getMediaQueries() {
        return this.mediaQueries;
    }

    public void setMediaList(Container2 value) {
        this.mediaList = value;
    }
}
