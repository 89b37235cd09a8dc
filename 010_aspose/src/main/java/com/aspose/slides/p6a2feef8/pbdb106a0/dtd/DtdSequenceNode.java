/*
 * Content-model node for a sequence of two particles, left then right. Its nullability is computed
 * once and cached.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

class DtdSequenceNode extends ContentNode {
    private ContentNode left;
    private ContentNode right;
    private boolean computed;
    private boolean nullable;

    public DtdSequenceNode(DtdParseContext owner, ContentNode left, ContentNode right) {
        super(owner);
        this.left = left;
        this.right = right;
    }

    public ContentNode getLeft() {
        return left;
    }

    public ContentNode getRight() {
        return right;
    }

    @Override
    public ContentNode selectChild(String token) {
        ContentNode leftChild = left.selectChild(token);
        ContentNode rightChild = right.selectChild(token);
        // When the left side rejects the token, a match can come only from the right, and only if
        // the left may be skipped.
        if (leftChild == getOwner().getElementDecls()) {
            return left.isNullable() ? rightChild : leftChild;
        }
        // After a left match, what remains is the left remainder followed by the whole right. If
        // left can be empty, matching right directly is an alternative.
        ContentNode merged = leftChild.followedBy(right);
        if (left.isNullable())
            return rightChild.or(merged);
        return merged;
    }

    @Override
    public ContentNode nextStep() {
        return left.isNullable() ? right : getOwner().getElementDecls();
    }

    @Override
    public boolean isNullable() {
        if (!computed) {
            nullable = left.isNullable() && right.isNullable();
            computed = true;
        }
        return nullable;
    }
}
