/*
 * Builds a paragraph attribute node from a StyleSheet filled with default values and an
 * AxisLayout. It stores each one's toDictionary result under ParagraphSheet and Adjustments, then
 * relays change events from either nested node as this node's own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.CipherData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Paragraph attributes definition
 */
public class ParagraphAdjustments extends PropertyNode {

    /**
     * Document paragraph style description
     */
    private StyleSheet paragraphSheet;

    private AxisLayout adjustments;

    public ParagraphAdjustments() {
        // Passing false leaves skipDefaults off, so the nested ParagraphProperties is filled by
        // its initDefaults.
        paragraphSheet = new StyleSheet(false);
        adjustments = new AxisLayout();
        setItem("ParagraphSheet", paragraphSheet.toDictionary());
        setItem("Adjustments", adjustments.toDictionary());
        // This runs last because bindListeners dereferences both fields, which must already be
        // assigned.
        bindListeners();
    }

    /**
     * Gets the value paragraph sheet.
     *
     * @return Paragraph sheet value
     */
    public final StyleSheet getParagraphSheet() {
        return paragraphSheet;
    }

    /**
     * Forwards change notifications of the nested nodes to this node.
     */
    private void bindListeners() {
        paragraphSheet.changeEvent.add(new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.ChangeListener() {
            @Override
            public void onChange(Object o, CipherData s) {
                // The sender and change data pass on unchanged through onPropertyChanged, and the
                // Adjustments listener below does the same.
                onPropertyChanged(o, s);
            }
        });

        adjustments.changeEvent.add(new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.common.ChangeListener() {
            @Override
            public void onChange(Object o, CipherData s) {
                onPropertyChanged(o, s);
            }
        });
    }
}
