/*
 * Represents a plain text node that stores raw text and copies itself through the node info
 * factory. It writes that text to a NodeWriter and has no children. Assigning a value also turns
 * on the flag of a preceding TextFlagNode of type code 2. Its sibling lookups skip a whole run of
 * nodes with type codes 3, 4, 13 and 14.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.operators.TypeCaster;

public class TextNode extends MapiNodeFactory
{
    public TextNode(String string)
    {
        this(string, null);
    }

    public TextNode(String string, OlmXmlReader reader)
    {
        super(string, reader);
    }

    @Override
    public String getName()
    {
        return getNodeInfo().text;
    }

    @Override
    public String getValue()
    {
        return getNodeInfo().text;
    }

    @Override
    public int getNodeType()
    {
        return 3;
    }

    @Override
    public MimeEntity getPreviousSiblingNode()
    {
        // Unlike the whitespace node, code 9 yields null, so a text node that follows such a node
        // reports no previous sibling.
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
                return null;

            default:
                return previousNode;
        }
    }

    @Override
    public MimeEntity createNode(boolean includeChildren)
    {
        return getNodeInfo().createTextNode(getRawValue());
    }

    @Override
    public String getStringValue()
    {
        return getRawValue();
    }

    @Override
    public void setValue(String value)
    {
        this.setText(value);
        if (previousNode != null)
        {
            // Only a preceding node of type code 2 is considered, and a null cast result is
            // skipped. The flag is only ever switched on here, never cleared, and a flag that is
            // already on is left alone.
            if (previousNode.getNodeType() == 2)
            {
                TextFlagNode flagNode = TypeCaster.typeCast(previousNode, TextFlagNode.class);
                if (flagNode != null && !flagNode.isFlag())
                {
                    flagNode.setFlag(true);
                }
            }
        }
    }

    @Override
    public void writeTo(NodeWriter xmlWriter)
    {
        xmlWriter.writeValue(getRawValue());
    }

    @Override
    public void writeChildren(NodeWriter xmlWriter)
    {

    }


    @Override
    public int getNodeKind()
    {
        // The kind is fixed at 4, whereas the whitespace node computes its kind through
        // computeType.
        return 4;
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
