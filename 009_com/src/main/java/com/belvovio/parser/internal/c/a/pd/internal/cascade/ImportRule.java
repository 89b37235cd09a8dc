/*
 * Models an import rule that holds the referenced href, a media list and the imported style sheet,
 * serialized through CssSerializer under base type code 3. The href and the style sheet stay null
 * until their setters run, so readers must allow for an unresolved import.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssImportRule;
import com.belvovio.parser.internal.html.dom.css.CssMediaList;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;

public class ImportRule extends CssRule implements CssImportRule {

    private CssStyleSheet styleSheet;
    private String href;
    /**
     * Created empty in the constructor and never replaced. getMedia and getMediaList return this
     * same instance, so queries added through either are seen by both.
     */
    private final MediaList mediaList;

    public ImportRule(StyleSheet sheet, com.belvovio.parser.internal.html.dom.css.CssRule owner) {
        super(sheet, owner, (short) 3);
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

    @Override
    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        href = value;
    }

    public MediaList getMediaList() {
        return mediaList;
    }

    @Override
    public CssMediaList getMedia() {
        return getMediaList();
    }

    @Override
    public CssStyleSheet getStyleSheet() {
        return styleSheet;
    }

    public void setStyleSheet(CssStyleSheet value) {
        styleSheet = value;
    }
}
