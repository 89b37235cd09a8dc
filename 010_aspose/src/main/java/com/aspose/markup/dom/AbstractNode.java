/*
 * Text passed to appendText is buffered in one pending Container2 instead of becoming a child at
 * once. The buffer is flushed into the child list when appendChild or complete runs next. Flushing
 * links the buffer to this node, or to the nearest ancestor of type 3, and records it in that
 * node's section field. firstChild marks where a run of children starts; insertChild hands it to
 * the document's builder, and detachChildren closes the nodes from it onward and clears it.
 */
package com.aspose.markup.dom;

import com.aspose.internal.xml.SourceLocator;

public abstract class AbstractNode extends BaseRecord {
    private Container2 pending = null;
    
    protected Node firstChild;
    
    public Container2 section = null;
    
    protected AbstractNode(Node namespaces) {
        super(namespaces);
    }

    @Override
    public void appendText(char[] value, int start, int end, ErrorHandler errorHandler, SourceLocator location) {
        // Only the first appendText of a run creates the buffer, so its location and error handler
        // come from that call; the handler is set only while this node is not complete.
        if (null == pending) {
            pending = new Container2(this);
            pending.setLocation(location);
            if (!this.isComplete())
                pending.setErrorHandler(errorHandler);
        }
        // Null handler and locator are passed because the buffer already holds those from its
        // creation.
        pending.appendText(value, start, end, null, null);
    }
    
    @Override
    public void close() {
        super.close();
        // Children are detached on close when the node is incomplete, and always for type 44.
        if (!isComplete() || getNodeType() == 44) {
            detachChildren();
        }
    }
    
    protected static void insertChild(AbstractNode parent, Node child) {
        // The builder gets the parent, the parent's current firstChild and the new child; complete
        // passes null as the child.
        parent.getDocument().getBuilder().insert(parent, parent.firstChild, child);
    }
    
    // attaches the buffered text to the nearest node of type 3 and appends it as a child
    private void flushPending() {
        if (null != pending) {
            // pending is cleared before the buffer reaches appendChild below, which calls
            // flushPending again; left set, it would be flushed twice.
            Container2 node = pending;
            pending = null;
            if (getNodeType() == 3) {
                node.attachTo((com.aspose.markup.dom.elements.ElementNode) this);
                section = node;
            } else if (getNodeType() == 44 || getNodeType() == 80 || getNodeType() == 7) {
                
            } else  {
                Node temp = this.parent;
                int nType = temp.getNodeType();
                // Walks up until it meets type 3, 44, 80, 7 or 53; there is no null check, so one
                // of these must sit above. If the parent is already type 3, the loop is skipped.
                while ((nType != 3) && (nType != 44) && (nType != 80) && (nType != 7) && (nType != 53)) {
                    temp = temp.getParent();
                    nType = temp.getNodeType();
                }
                if (nType == 3) {
                    node.attachTo((com.aspose.markup.dom.elements.ElementNode) temp);
                    ((AbstractNode) temp).section = node;
                } else if (nType == 53 && node.isBlank()) {
                    
                }
            }
            // The buffer becomes a child of this node whichever branch ran.
            appendChild(node);
        }
    }
    
    private void detachChildren() {
        if (null != firstChild) {
            // Every node from firstChild to the end of the list is closed; type 10 nodes are
            // released first.
            NodeIterator cursor = iterateFrom(firstChild);
            while (cursor.hasNext()) {
                Node current = cursor.nextNode();
                if (current.getNodeType() == 10)
                    current.release();
                current.close();
            }
        }
        firstChild = null;
    }
    
    @Override
    public void appendChild(Node child) {
        // Flushing first keeps buffered text ahead of the new child.
        flushPending();
        if (!isComplete()) {
            if (!com.aspose.slides.p6a2feef8.p6a2feef8.e.if__3(child, Container2.class) && child.getNodeType() != 10) {
                insertChild(this, child);
                detachChildren();
            } else if (null == this.firstChild)
                this.firstChild = child;
        }
        super.appendChild(child);
    }
    
    @Override
    public void removeChild(Node child) {
        super.removeChild(child);
        // When the removed child was firstChild, its successor takes its place, or null if it has
        // no links.
        if (child == firstChild)
            firstChild = child.links != null ? child.links[1] : null;
    }
    
    @Override
    public void complete() {
        flushPending();
        if (!isComplete() || getNodeType() == 44) {
            // Completion flushes the buffer first, then calls the builder with a null child.
            insertChild(this, null);
        }
    }
    
    @Override
    public FormatException createFormatException() {
        return new NodeFormatException(this);
    }

}
