/*
 * Content-model node for an optional particle that wraps one inner node and steps through it.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

class DtdOptionalNode extends ContentNode {
    private ContentNode inner;

    public DtdOptionalNode(DtdParseContext owner, ContentNode inner) {
        super(owner);
        this.inner = inner;
    }

    public ContentNode getInner() {
        return inner;
    }

    @Override
    public ContentNode selectChild(String name) {
        ContentNode next = inner.selectChild(name);
        // The object returned by getElementDecls marks a failed match and is passed back as is.
        // Any other result is followed by an attribute node made for this optional node.
        if (next != getOwner().getElementDecls())
            return next.followedBy(getOwner().getAttributeDecls().create(this));
        return getOwner().getElementDecls();
    }

    @Override
    public ContentNode nextStep() {
        return isNullable() ? inner.nextStep() : getOwner().getElementDecls();
    }
}
