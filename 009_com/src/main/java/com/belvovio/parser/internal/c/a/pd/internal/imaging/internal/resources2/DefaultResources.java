/*
 * Supplies the fixed descriptor keys and bundled default data that ResourceConverter uses to walk
 * and rebuild a decoded text resource dictionary. ResourceBlock.createResource chooses this
 * implementation when the decoded root contains the key "1". Every accessor is final and returns
 * either a constant or the result of a helper call, so this implementation carries no state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.embedded.ResourceLoader;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.helpers.StyleKeyNames;

public class DefaultResources implements ResourceKeys {
    @Override
    public final String getResourceVersion() {
        return "1.1";
    }

    @Override
    public final String getRootVersion() {
        return "0.0";
    }

    @Override
    public final String getCharacterStyleKey() {
        return "0.6.0";
    }

    @Override
    public final String getLayoutVersion() {
        return "0.0.6";
    }

    @Override
    public final String getVisibilityKey() {
        return "0.0";
    }

    @Override
    public final String getStyleDictKey() {
        return "0.0.5";
    }

    @Override
    public final String getValueKey() {
        return "1";
    }

    @Override
    public final String getOpacityKey() {
        return "1";
    }

    @Override
    public final String getParagraphStylesKey() {
        return "0.5.0";
    }

    @Override
    public final String getSubArrayIndex() {
        return "0";
    }

    @Override
    public final String getFirstIndex() {
        return "1";
    }

    /**
     * getPropertyKey and getKeyName both resolve through the same StyleKeyNames table. Paragraph
     * property indices and character key indices therefore share one name space.
     */
    @Override
    public final String getPropertyKey(int index) {
        return StyleKeyNames.getName(index);
    }

    @Override
    public final String getKeyName(int index) {
        return StyleKeyNames.getName(index);
    }

    @Override
    public final byte[] getDefaultStyleSheetData() {
        // ResourceConverter parses these bytes once for each default entry it adds. Each parse
        // yields its own dictionary, so entries added in the same call are separate objects.
        return ResourceLoader.load("DefaultStyleSheetDataCompressed");
    }

    @Override
    public final byte[] getDefaultParagraphSheetData() {
        return ResourceLoader.load("DefaultParagraphSheetDataCompressed");
    }

    @Override
    public final byte[] getDefaultColorData() {
        return ResourceLoader.load("DefaultColorDataCompressed");
    }
}
