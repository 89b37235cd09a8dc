/*
 * Base node of a document tree that keeps its children in a singly linked ring, in which lastChild
 * links back to the first child. It provides navigation, text extraction, qualified-name handling,
 * name-test creation and serialization hooks that subclasses override. Appending, inserting,
 * detaching and disposing all rewrite the ring's nextSibling links. getFirstChild and
 * getNextSibling rely on the ring staying closed until detachChildren or dispose breaks it. Nodes
 * of type 3 supply text, type 5 marks the root element, and type 1 is treated as an ElementState.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.runtime.system.Disposable;
import com.belvovio.parser.internal.output.runtime.system.Finalization;
import com.belvovio.parser.internal.output.runtime.system.StringBuilderUtil;
import java.util.Iterator;

abstract class TreeNode implements Disposable, Iterable
{    
    TreeNode parent;
    int nodeType;
    // Children form a circular list; lastChild.nextSibling is the first child
    TreeNode lastChild;
    /**
     * For the last child this link points to the first child, so iteration must go through
     * getNextSibling to stop.
     */
    TreeNode nextSibling;
    String prefix;
    String localName;
    String qualifiedName;
    String value;
    /**
     * Passed to the TextWriter in serialize and serializeChildren.
     */
    boolean preserveSpace;
    /**
     * Clears this node's children, then walks its own sibling ring until it comes back to itself.
     * Called on lastChild, it therefore clears every child and, through each child's lastChild,
     * every descendant. Finalization is suppressed last.
     */
    @Override
    public void dispose() 
    {
        if (this.lastChild != null)
        {
            this.lastChild.dispose();
        }
        this.lastChild = null;
        TreeNode nextNode = this.nextSibling;
        
        this.nextSibling = null;
        while (nextNode != null && nextNode != this)
        {
            if (nextNode.lastChild != null)
            {
                nextNode.lastChild.dispose();
                nextNode.lastChild = null;
            }
            TreeNode tmp = nextNode.nextSibling;
            nextNode.nextSibling = null;
            nextNode = tmp;
                    
        }
        Finalization.suppress(this);
    }
    public TreeNode(TreeNode parent, int nodeType)
    {
        this.parent = parent;
        this.nodeType = nodeType;
    }
    public String getText()
    {
        return getTextContent();
    }
    
    /**
     * A single text child's value is returned directly without a builder. Otherwise the text of
     * every leaf text descendant is joined depth first, and a node with no children gives an empty
     * string.
     */
    public String getTextContent()
    {
        TreeNode node = getFirstChild();
        if (node == null)
        {
            return "";
        }
        if (node.getNextSibling() == null)
        {
            switch (node.nodeType)
            {
                case 3:
                    return node.value;

                default:
                    break;
            }
        }
        StringBuilder helper = new StringBuilder();
        this.appendText(helper);
        return StringBuilderUtil.asString(helper);
    }
    /**
     * The ring is cut as it is walked. The first child is reached twice, the second time with its
     * link already null, which ends the loop; a single child links to itself, gets cleared, and
     * the next read is null.
     */
    void detachChildren()
    {
            TreeNode node = this.getFirstChild();
            TreeNode nextNode = null;
            while (node != null)
            {
                nextNode = node.nextSibling;
                node.nextSibling = null;
                node = nextNode;
            }
            this.lastChild = null;
        
    }
    public void detach()
    {
        this.detachChildren();
        
        if (this.nodeType == 1)
        {
            ((ElementState)this).attachedData = null;
        }

    }
    
    /**
     * A node with children contributes only its descendants' text, and leaf nodes that are not
     * text are skipped.
     */
    private void appendText(StringBuilder builder)
    {
        TreeNode child;
        for (child = this.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child.getFirstChild() == null)
            {
                if (child.nodeType == 3)
                {
                    builder.append(child.value);
                }
                continue;
            }
            child.appendText(builder);
        }
    }
    
    /**
     * The new child is linked between the current last and first child and becomes lastChild; an
     * only child links to itself.
     */
    public TreeNode appendChild(TreeNode newChild)
    {
        newChild.parent = this;
        if (this.lastChild != null)
        {
            newChild.nextSibling = this.lastChild.nextSibling;
            this.lastChild.nextSibling = newChild;
            this.lastChild = newChild;
        }
        else
        {
            newChild.nextSibling = newChild;
            this.lastChild = newChild;
        }
        return newChild;
    }
    
    /**
     * Searches the ring for the node whose nextSibling is refChild and links newChild after it. If
     * refChild is the first child, that node is lastChild, so newChild becomes the new first.
     * Success returns refChild; if refChild is not found, nothing is linked and newChild is
     * returned.
     */
    public TreeNode insertBefore(TreeNode newChild, TreeNode refChild)
    {
        if (refChild == null)
        {
            return this.appendChild(newChild);
        }
        if (newChild == refChild)
        {
            return newChild;
        }
        if (this.lastChild == null)
        {
            this.appendChild(newChild);
            return newChild;
        }
        TreeNode node3 = this.lastChild;
        do
        {
            if (node3.nextSibling != refChild)
            {
                continue;
            }
            newChild.parent = this;
            node3.nextSibling = newChild;
            newChild.nextSibling = refChild;
            return refChild;
            
        }
        while ((node3 = node3.nextSibling) != this.lastChild);
        return newChild;
    }
    
    /**
     * Walks up the parents to the first node of type 5 and returns its document model, or null
     * when no ancestor has that type.
     */
    public DocumentModel getRootElement()
    {
        TreeNode node2 = this;
        while ((node2 != null) && (node2.nodeType != 5))
        {
            node2 = node2.parent;
        }
        TreeNode node;
        if (node2 != null)
        {
            node = node2;
        }
        else
        {
            return null;
        }
        return (node.nodeType == 5)
                ? ((RootElement)node).getDocumentModel()
                : null;
    }
    
    /**
     * The name is split at its first colon, so "xs:item" gives prefix "xs" and name "item";
     * without a colon the prefix stays null.
     */
    public NodeSet createNameTest(String node)
    {
        String prefix = null;
        int index = node.indexOf(':');
        if (index != -1)
        {
            prefix = node.substring(0, 0 + index);
            node = node.substring(index + 1);
        }
        return new com.belvovio.parser.internal.output.NameTest(this, prefix, node);
    }
    
    public NodeSet createAttributeTest(String node, String name)
    {
        return new com.belvovio.parser.internal.output.NameTest(this, node);
    }
    @Override
    public Iterator iterator() {
        return new NodeIterator(this );
    }
    
    /**
     * Uses indent 0 and the node's preserveSpace. writeTo does nothing in this class, so without
     * an override the result is an empty string; the writer is closed even if writing throws.
     */
    public String serialize()
            throws Exception
    {
        StringBuilder target = new StringBuilder();
        TextWriter writer = new TextWriter(target);
        writer.setPreserveSpace(this.preserveSpace);
        writer.setIndent(0);
        try
        {
            this.writeTo(writer);
        }
        finally
        {
            writer.close();
        }
        return StringBuilderUtil.asString(target);
    }
    
    public void serializeContent(TextWriter writer) 
            throws Exception
    {
        // Do nothing
    }
    
    public void writeTo(TextWriter writer) 
            throws Exception
    {
        // Do nothing
    }
    
    /**
     * Like serialize, but writes only the content through serializeContent and keeps the writer's
     * default indent.
     */
    public String serializeChildren() 
            throws Exception
    {
        StringBuilder target = new StringBuilder();
        TextWriter writer = new TextWriter(target);
        writer.setPreserveSpace(this.preserveSpace);
        try
        {
            this.serializeContent(writer);
        }
        finally
        {
            writer.close();
        }
        return StringBuilderUtil.asString(target);
    }
    
    public void setEncoding(String value) 
            throws Exception
    {
        //Do nothing
    }
    
    public boolean hasChildren()
    {
        return this.lastChild != null;
    }
    
    /**
     * Built from prefix and localName on first use and cached. Later changes to prefix or
     * localName do not show here unless setName has reset the cached value.
     */
    public String getQualifiedName()
    {        
        String local = this.qualifiedName;
        if (local == null)
        {
            if (this.prefix == null)
            {
                this.qualifiedName = this.localName;
            }
            else
            {
                this.qualifiedName = this.prefix + ":" + this.localName;
            }
            return this.qualifiedName;
        }
        return local;
    }
    
    public void setName(String qName)
    {
        // An unprefixed name clears prefix and sets localName and qualifiedName.
        int index = qName.indexOf(':');
        if (index == -1)
        {
            this.prefix = null;
            this.localName = qName;
            this.qualifiedName = qName;
        }
        else
        {
            this.prefix = qName.substring(0, 0 + index);
            this.localName = qName.substring(index + 1);
            this.qualifiedName = qName;
        }        
    }
    
    public NodeSet createNodeSet()
    {
        return new NodeSet(this);
    }

    public TreeNode getFirstChild()
    {
        TreeNode last = this.lastChild;
        if (last != null)
        {
            TreeNode first = last.nextSibling; 
            return first;
        }
        return null;
    }   
    public TreeNode selectFirst(String name)
    {
        return this.createNodeSet().selectSingle(name);
    }
    
    /**
     * Returns null for the last child, whose link wraps to the first, and for a node without a
     * parent.
     */
    public TreeNode getNextSibling()
    {
        if (this.parent != null && this.parent.lastChild != this)
        {
            return this.nextSibling;
        }
        return null;
    }
    
    /**
     * qualifiedName is left as it is, so a value already cached by getQualifiedName or setName
     * stays in place.
     */
    public void copyFrom(NodeData data)
    {
        this.localName = data.getLocalName();
        this.prefix = data.getPrefix();
        this.nodeType = data.getNodeType();
        this.value = data.getValue();
    }

    public NamespaceContext getNamespaceContext() 
    {
        return null;
    }
    
    
}
