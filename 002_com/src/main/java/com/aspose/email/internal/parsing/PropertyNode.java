/*
 * Text node with fixed names, node type 13 and category 6, whose text is its data. setText accepts
 * only values that pass NameChecker.isValidText and otherwise throws ArgumentException. cloneNode
 * copies the data into a new node of the same document whatever the deep flag says. writeTo writes
 * the data as text, while writeContentTo writes nothing.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.system.exceptions.ArgumentException;

public class PropertyNode extends TextNodeBase {
    protected PropertyNode(String name, NodeDocument owner) {
        super(name, owner);
    }

    @Override
    public String getName() {
        return CoreTextReader.Messages.decode("");
    }

    @Override
    public String getLocalName() {
        return LiteralTable.Literals.decode("");
    }

    @Override
    public int getNodeType() {
        return 13;
    }

    @Override
    int getCategory() {
        return 6;
    }

    @Override
    public String getText() {
        return this.getData();
    }

    @Override
    public void setText(String value) {
        if (!NameChecker.isValidText(value))
            throw new ArgumentException(OccurrenceSpec.Resources.Texts.decode(""));

        this.setData(value);
    }

    @Override
    public NodeBase getParentNode() {
        return super.getParentNode();
    }

    @Override
    public NodeBase cloneNode(boolean deep) {
        return new PropertyNode(this.getData(), this.getOwnerDocument());
    }

    @Override
    public void writeContentTo(NodeWriter xw) {
    }

    @Override
    public void writeTo(NodeWriter xw) {
        xw.writeText(this.getData());
    }
}
