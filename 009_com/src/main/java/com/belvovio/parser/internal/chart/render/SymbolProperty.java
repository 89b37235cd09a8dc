/*
 * Holds a symbol as both a numeric code and its text, and tells the owner about changes when the
 * owner is a data label format. Setting the code rewrites the text to the single character with
 * that code. Setting the text leaves the code untouched, so the two can differ.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.compare.ValueComparer;
import com.belvovio.parser.internal.chart.render.internal.ops.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

class SymbolProperty extends FormatBase2 {
    private short symbolCode = -1;
    private String symbolText = StringHelper.EMPTY;
    private SymbolOwner owner;

    public SymbolProperty(SymbolOwner owner) {
        this.owner = owner;
    }

    public final short getSymbolCode() {
        return symbolCode;
    }

    public final void setSymbolCode(short value) {
        // Assigning the current code again changes nothing and sends no notification.
        if (!ValueComparer.equalsShort(symbolCode, value)) {
            symbolCode = value;
            char character = (char) symbolCode;
            symbolText = StringHelper.fromCharArray(new char[] {character});
            notifyOwner();
        }
    }

    public final String getSymbolText() {
        return symbolText;
    }

    public final void setSymbolText(String value) {
        if (!ValueComparer.equalsString(symbolText, value)) {
            symbolText = value;
            notifyOwner();
        }
    }

    /**
     * Owners of any other type are never notified.
     */
    private void notifyOwner() {
        if (Operators.isInstanceOf(owner, DataLabelFormatBase.class)) {
            ((DataLabelFormatBase) owner).notifyChange();
        }
    }

}
