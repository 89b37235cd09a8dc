/*
 * Represents a whitespace node whose text is kept. It checks its characters when it is created,
 * unless the reader permits invalid whitespace, and again on every setValue. It writes its raw
 * text straight to a NodeWriter and writes no children. Its sibling lookups treat nodes of type
 * codes 3, 4, 13 and 14 as one run of text and skip over that run as a whole.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.system.exceptions.ArgumentException;

public class SignificantWhitespaceNode extends MapiNodeFactory
{
    public SignificantWhitespaceNode(String string, OlmXmlReader reader)
    {
        super(string, reader);
        // Validation is skipped when the reader allows invalid whitespace. setValue below has no
        // such bypass, so later assignments are always checked.
        if (!reader.allowsInvalidWhitespace() && !super.isValidString(string))
            throw new ArgumentException(StringFormatter.format("The string for white space contains an invalid character."));
    }

    @Override
    public String getName()
    {
        return getNodeInfo().whitespace;
    }

    @Override
    public String getValue()
    {
        return getNodeInfo().whitespace;
    }

    @Override
    public int getNodeType()
    {
        return 14;
    }

    @Override
    public MimeEntity getPreviousSiblingNode()
    {
        // Code 9 defers to the base class lookup, unlike TextNode, which returns null there. Any
        // other kind of previous node is itself the sibling.
        switch (previousNode.getNodeType())
        {
            // text-like node kinds: walk up past all text nodes
            case 3:
            case 4:
            case 13:
            case 14:
                MimeEntity form = previousNode.previousNode;
                while (form.isTextNode())
                {
                    form = form.previousNode;
                }
                return form;

            case 9:
                return super.getPreviousSiblingNode();

            default:
                return previousNode;
        }
    }

    @Override
    public MimeEntity createNode(boolean includeChildren)
    {
        return getNodeInfo().createWhitespaceNode(this.getRawValue());
    }

    @Override
    public String getStringValue()
    {
        return getRawValue();
    }

    @Override
    public void setValue(String value)
    {
        if (isValidString(value))
            setText(value);
        else
            throw new ArgumentException(StringFormatter.format("The string for white space contains an invalid character."));
    }

    @Override
    public void writeTo(NodeWriter xmlWriter)
    {
        xmlWriter.writeValue(this.getRawValue());
    }

    @Override
    public void writeChildren(NodeWriter xmlWriter)
    {

    }


    @Override
    public int getNodeKind()
    {
        // The one-element array acts as an out parameter. computeType may overwrite the starting
        // kind of 5, and whatever value it leaves is returned.
        int[] type = {5};
        computeType(this, type);
        return type[0];
    }

    @Override
    public boolean isTextNode()
    {
        return true;
    }

    @Override
    public MimeEntity getPreviousTextSibling()
    {
        if (previousNode.isTextNode())
        {
            return previousNode;
        }
        return null;
    }
}
