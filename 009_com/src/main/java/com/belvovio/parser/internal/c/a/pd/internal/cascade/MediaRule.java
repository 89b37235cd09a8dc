/*
 * Represents a media block rule that holds a media list and a list of child rules, serialized
 * through CssSerializer under base type code 4.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssMediaList;
import com.belvovio.parser.internal.html.dom.css.CssMediaRule;

public class MediaRule extends CssRule implements CssMediaRule {

    private CssRuleList childRules;
    private MediaList mediaList;

    public MediaRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner) {
        super(sheet, owner, (short) 4);
        // Both collections are created empty here, and the getters return these instances directly
        // rather than copies. Additions made through the returned objects therefore change this
        // rule's contents.
        childRules = new CssRuleList();
        mediaList = new MediaList();
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException2();
    }

    public MediaList getMediaList() {
        return mediaList;
    }

    @Override
    public CssMediaList getMedia() {
        // Returns the same MediaList as getMediaList, typed as the CssMediaList interface.
        return getMediaList();
    }

    @Override
    public com.belvovio.parser.internal.html.dom.css.CssRuleList getRules() {
        return childRules;
    }

    @Override
    public long findIndex(String selectorText, long line) {
        throw new NotImplementedException2();
    }

    @Override
    public void setPosition(long line) {
        throw new NotImplementedException2();
    }
}
