/*
 * Walks an XML DOM tree element by element, skipping non-element nodes, with node as the cursor.
 * Each instance pushes itself onto a static stack when constructed and pops the top on dispose,
 * and current() returns the most recently created live navigator. dispose pops whatever is on top
 * rather than this instance, so navigators must be disposed in reverse order of creation.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class NodeNavigator implements DeepCloneable2 {

    // Every navigator is pushed on creation and popped on dispose; current() returns the latest one.
    static Stack instances = new Stack();
    public NodeNavigator(XmlElement node)
    {
        instances.push(this);
        this.node = node;
    }
    
    private XmlElement node;
    
    
    public XmlElement getNode()
    {
        return node;
    }
    
    
    /**
     * Scans the following siblings for the first element. If none exists, it returns false and
     * node stays where it was.
     */
    public boolean moveToNextElement()
    {
        XmlNode sibling = node;
        while (sibling.getNextSibling() != null)
        {
            sibling = sibling.getNextSibling();
            // node type 1 is an element node
            if (sibling.getNodeType() == 1)
            {
                node = (XmlElement)sibling;
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Returns false and leaves node unchanged when there are no children or none of them is an
     * element.
     */
    public boolean moveToFirstChildElement()
    {
        if (!node.hasChildNodes()) return false;

        XmlNode child = node.getFirstChild();
        while (true)
        {
            if (child.getNodeType() == 1)
            {
                node = (XmlElement)child;
                return true;
            }
            if (child.getNextSibling() == null)
            {
                return false;
            }
            child = child.getNextSibling();
        }
    }
    
    
    /**
     * Replaces the cursor with the parent node, cast to XmlElement through ValueConverter.
     */
    public void moveToParent()
    {
        node = ValueConverter.cast(node.getParentNode(), XmlElement.class);
    }
    
    
    /**
     * Returns null when no navigator is live.
     */
    public static NodeNavigator current()
    {
        if (instances.size() != 0)
            return (NodeNavigator)instances.peek();
        else
            return null;
    }
    
    
    @Override
    public void dispose()
    {
        instances.pop();
    }
}
