/*
 * A TextSpan from start to end that also keeps its label in a field of its own, returned by
 * getLabel.
 */
package com.aspose.email;

class LabelItem extends TextSpan {

    public LabelItem(int start, int end, String label) {
        super(start, end, label);
        this.label = label;
    }

    private final String label;

    public final String getLabel() {
        return this.label;
    }
}
