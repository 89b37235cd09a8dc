package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.CipherData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.listeners.OwnerListener;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Style sheet container definition
 */
public class StyleSheetHolder extends PropertyNode {
    /**
     * Style sheets data collection
     */
    private StyleSheetData styleSheetData;

    /**
     * Initializes a new instance of the StyleSheetHolder class
     *
     * @param skipDefaults flag to skip defaults
     */
    public StyleSheetHolder(boolean skipDefaults) {
        // The data node must exist before bindListeners, which subscribes to its changeEvent.
        styleSheetData = new StyleSheetData(skipDefaults);
        bindListeners();
    }

    /**
     * Returns style sheet data collection
     *
     * @return Style sheet data collection
     */
    public final StyleSheetData getStyleSheet() {
        return styleSheetData;
    }

    /**
     * Only StyleSheetData is written. Other items stored on this node are not part of the returned
     * map.
     */
    @Override
    public com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<String, Object> toDictionary() {
        final com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap dict = new com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.PropertyMap<>();
        dict.addItem("StyleSheetData", styleSheetData.toDictionary());
        return dict;
    }

    /**
     * Forwards change notifications of the style sheet data to this node.
     */
    private void bindListeners() {
        // The listener is bound to this holder as its owner. Each change from the data node is
        // re-raised via onPropertyChanged with the original sender and data.
        styleSheetData.changeEvent.add(new OwnerListener<StyleSheetHolder, CipherData>(this) {
            @Override
            protected void onChange(StyleSheetHolder owner, Object o, CipherData s) {
                onPropertyChanged(o, s);
            }
        });
    }
}
