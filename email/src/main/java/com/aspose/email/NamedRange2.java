/*
 * RangeBase with bounds taken from the constructor plus a label string fixed at construction.
 */
package com.aspose.email;

class NamedRange2 extends RangeBase
{
    private final String label;
    
    public NamedRange2(final int n, final int n2, final String label) {
        super(n, n2);
        this.label = label;
    }
    
    public final String getLabel() {
        return this.label;
    }
}
