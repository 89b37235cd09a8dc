/*
 * A ValueRange from start to end that also records an enclosing range and a label; both are set at
 * construction and exposed only through getters.
 */
package com.aspose.email;

class ParentNode extends ValueRange
{
    private final ValueRange parent;
    private final String label;
    
    public ParentNode(final int start, final int end, final ValueRange parent, final String label) {
        super(start, end);
        this.parent = parent;
        this.label = label;
    }
    
    public final ValueRange getParent() {
        return this.parent;
    }
    
    public final String getLabel() {
        return this.label;
    }
}
