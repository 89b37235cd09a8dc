/*
 * Exposes a DOM subtree to the XPath engine as a movable cursor. currentNode is the node the
 * cursor points at. contextNode is where evaluation started: moveToParent will not climb past it,
 * and getNodeType reports it as 0. position is the index of the current attribute in its owner
 * element's attribute list. The move methods change only this state and return false when no
 * target exists. cloneNavigator and moveTo copy the state so the engine can save and restore
 * positions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.html.collections.AttributeCollection;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.xpathengine.ActionType;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;

public class XPathNodeIterator extends ActionType implements Cloneable
{
    /**
     * Only meaningful while currentNode is an attribute. moveToFirstAttribute sets it and
     * moveToNextAttribute advances it.
     */
    private int position;
    private Node contextNode;

    public XPathNodeIterator (Node contextNode)
    {
        this.contextNode = contextNode;
        this.currentNode = contextNode;
    }

    private Node currentNode;

    @Override
    public boolean moveToFirstChild ()
    {
        if (this.currentNode.getFirstChild() == null)
            return false;

        this.currentNode = this.currentNode.getFirstChild();
        return true;
    }

    @Override
    public boolean moveToNext ()
    {
        if (this.currentNode.getNextSibling() == null)
            return false;

        this.currentNode = this.currentNode.getNextSibling();
        return true;
    }

    @Override
    public ActionType cloneNavigator ()
    {
        XPathNodeIterator clone = (XPathNodeIterator) this.cloneSelf();
        return clone;
    }

    @Override
    public boolean moveToParent ()
    {
        // Upward moves stop at the context node, compared with equals, so moveToParent never
        // leaves the subtree.
        if (this.currentNode.equals(contextNode))
            return false;

        Node parent = null;
        // Attribute nodes (type 2) are reached through their owner element rather than
        // getParentNode.
        if (this.currentNode.getNodeType() == 2)
        {
            parent = ((Attr) this.currentNode).getOwnerElement();
        }
        else
        {
            parent = this.currentNode.getParentNode();
        }

        if (parent != null)
        {
            this.currentNode = parent;
            return true;
        }
        return false;
    }

    @Override
    public String getLocalName ()
    {
        return this.currentNode.getLocalName();
    }

    @Override
    public boolean moveToFirstNamespace (int byteOffset)
    {
        // The namespace axis is empty: both namespace moves fail and leave the cursor in place.
        return false;
    }

    @Override
    public boolean moveToNextNamespace (int byteOffset)
    {
        return false;
    }

    @Override
    public boolean moveToNextAttribute ()
    {
        // Precondition: currentNode is an attribute, normally after moveToFirstAttribute;
        // otherwise the cast fails. For example, with 3 attributes, position moves from 0 to 1,
        // then to 2, and the next call sees length 3 == 2 + 1 and returns false.
        AttributeCollection attrs = ((Attr) this.currentNode).getOwnerElement().getAttributes();
        if (attrs.getLength() == this.position + 1)
            return false;

        this.currentNode = attrs.itemAt(++position);
        return true;
    }

    // Maps DOM node types (1 element, 2 attribute, 3 text, 8 comment, 9 document)
    // to XPath node type codes.
    @Override
    public int getNodeType ()
    {
        // The context node reports 0 whatever its DOM type. Elsewhere, a text node gives 4, and a
        // document gives 1 like an element.
        if (this.currentNode.equals(this.contextNode))
            return 0;

        switch (this.currentNode.getNodeType())
        {
            case 2:
                return 2;

            case 8:
                return 8;

            case 3:
                return 4;

            case 9:
            case 1:
                return 1;

            default:
                return 9;
        }
    }

    public Node getCurrentNode ()
    {
        return this.currentNode;
    }

    @Override
    public boolean moveTo (ActionType other)
    {
        // Copies all three state fields from another XPathNodeIterator. Any other navigator type
        // leaves this one unchanged and yields false.
        XPathNodeIterator otherIterator = ValueConverter.as(other, XPathNodeIterator.class);
        if (otherIterator != null)
        {
            this.currentNode = otherIterator.currentNode;
            this.contextNode = otherIterator.contextNode;
            this.position = otherIterator.position;
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToId (String partialXPath)
    {
        // Looks the ID up in the current node's owner document, so the new position can lie
        // outside the context node's subtree.
        HtmlElement element = this.currentNode.ownerDocument.getElementById(partialXPath);
        if (element == null)
            return false;

        this.currentNode = element;
        return true;
    }

    @Override
    public boolean moveToFirstAttribute ()
    {
        // position is reset before the type check, so it is 0 even when the method returns false.
        // When the cursor is on an attribute, it restarts at the first attribute of the owner
        // element.
        this.position = 0;
        AttributeCollection attributes = null;
        if (this.currentNode.getNodeType() == 1)
            attributes = ((HtmlElement) this.currentNode).getAttributes();
        else if (this.currentNode.getNodeType() == 2)
            attributes = ((Attr) this.currentNode).getOwnerElement().getAttributes();
        else
            return false;

        if (attributes.getLength() == 0)
            return false;

        this.currentNode = attributes.itemAt(position);
        return true;
    }

    @Override
    public boolean isSamePosition (ActionType other)
    {
        XPathNodeIterator otherIterator = ValueConverter.as(other, XPathNodeIterator.class);
        if (otherIterator != null)
        {
            // Nodes are compared by reference here, unlike the equals calls in moveToParent and
            // getNodeType.
            return otherIterator.currentNode == this.currentNode
                    && otherIterator.contextNode == this.contextNode
                    && otherIterator.position == this.position;
        }
        return false;
    }

    @Override
    public String getName ()
    {
        return this.currentNode.getNodeName();
    }

    @Override
    public String getValue ()
    {
        switch (this.currentNode.getNodeType())
        {
            case 2:
            case 3:
                return this.currentNode.getNodeValue();

            case 8:
                return ((Comment) this.currentNode).getData();

            case 1:
                return this.currentNode.getTextContent();

            // Any other node type, such as a document (9), falls back to toString().
            default:
                return this.currentNode.toString();
        }
    }

    @Override
    public String getNamespaceURI ()
    {
        // A null URI, or one that is the node's default namespace, is reported as
        // StringUtils.EMPTY.
        if (this.currentNode.isDefaultNamespace(this.currentNode.getNamespaceURI())
                || this.currentNode.getNamespaceURI() == null)
            return StringUtils.EMPTY;

        return this.currentNode.getNamespaceURI();
    }

    protected Object cloneSelf ()
    {
        try
        {
            // Object.clone makes a shallow copy. The clone shares the Node references but has its
            // own currentNode and position fields, so moving it leaves this cursor in place.
            return this.clone();
        } catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e); // Can't happen
        }
    }

    @Override
    public Object deepClone ()
    {
        return (Object) this.cloneNavigator();
    }
}
