/*
 * NamedCollection with an empty name that also holds a fixed AbstractIntRange target and a parent
 * NamedCollection that is set after construction.
 */
package com.aspose.email;

class ChainedSection extends NamedCollection
{
    private NamedCollection parent;
    private final AbstractIntRange target;
    
    public ChainedSection(final int n, final int n2, final AbstractIntRange target) {
        super(n, n2, "");
        this.target = target;
    }
    
    public final NamedCollection getParent() {
        return this.parent;
    }
    
    public final void setParent(final NamedCollection parent) {
        this.parent = parent;
    }
    
    public final AbstractIntRange getTarget() {
        return this.target;
    }
}
