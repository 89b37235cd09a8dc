/*
 * Token of kind 2 that stands for the owner's nodes from startIndex to endIndex, inclusive. It
 * rebuilds that run as text and caches it, and it uses that text to fill the owner's entityTable
 * or its own resolved value. reset clears the cache and range and restores kind 2.
 */
package com.aspose.email.internal.parsing;

class EntityRef extends Token {
    /**
     * startIndex and endIndex are inclusive indexes into owner.nodes; equal values mean a single
     * node.
     */
    public int startIndex;
    public int endIndex;
    private String text;
    private com.aspose.email.internal.text.TextBuilder buffer = new com.aspose.email.internal.text.TextBuilder();

    public EntityRef(XmlTokenizer owner) {
        super(owner);
        this.kind = 2;
    }

    // A single node is returned as is (kind 5 gets wrapped); a range is rebuilt, non-text nodes as &name;
    @Override
    public String getText() {
        // The cache holds until setText replaces it or reset clears it.
        if (this.text != null)
            return this.text;

        if (this.startIndex == this.endIndex) {
            Token node = this.owner.nodes[this.startIndex];
            // A lone kind 5 node becomes its entityName between two fixed markers; any other lone
            // node gives its own text.
            if (node.kind == 5)
                this.text = com.aspose.email.internal.b.StringExtensions.concat(new String[]{CoreTextReader.Messages.decode(""), node.entityName, CoreTextReader.Messages.decode("")});
            else
                this.text = node.getText();
            return this.text;
        }

        // The shared buffer is cleared first, so text from an earlier call does not leak in.
        this.buffer.setLength(0);
        for (int i = this.startIndex; i <= this.endIndex; i++)

        {
            Token node = this.owner.nodes[i];
            // Kind 3 nodes add their text and every other kind adds &name;. For example, nodes
            // "a", entity x, "b" give "a&x;b".
            if (node.kind == 3)
                buffer.append(node.getText());
            else {
                buffer.append('&');
                buffer.append(node.entityName);
                buffer.append(';');
            }
        }

        this.text = buffer.substring(0, buffer.getLength());
        return this.text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void reset() {
        super.reset();
        this.text = null;
        this.kind = 2;
        this.endIndex = 0;
        this.startIndex = 0;
    }

    void flushName() {
        // Stores the text in the owner's entityTable under rawValue when displayName matches one
        // literal, or under StringExtensions.Empty when entityName matches another; otherwise
        // nothing is stored.
        if (com.aspose.email.internal.util.ObjectExtensions.areEqual(this.displayName, LiteralTable.Literals.decode("")))
        {
            this.owner.entityTable.add(this.rawValue, this.getText());

        } else if (com.aspose.email.internal.util.ObjectExtensions.areEqual(this.entityName, LiteralTable.Literals.decode("")))

        {
            this.owner.entityTable.add(com.aspose.email.internal.b.StringExtensions.Empty, this.getText());
        }
    }

    void resolveValue() {
        // A match on either name gives a fixed text, an empty displayName gives empty, and
        // anything else is expanded by the owner with true.
        if (com.aspose.email.internal.util.ObjectExtensions.areEqual(this.displayName, OccurrenceSpec.Resources.Texts.decode("")) || com.aspose.email.internal.util.ObjectExtensions.areEqual(this.entityName, OccurrenceSpec.Resources.Texts.decode("")))

        {
            this.resolved = OccurrenceSpec.Resources.Texts.decode("");
        } else if (this.displayName.length() == 0) {
            this.resolved =com.aspose.email.internal.b.StringExtensions.Empty;
        } else
            this.resolved= owner.expandValue(this.displayName, true);
    }
}
