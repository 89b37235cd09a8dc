package com.aspose.markup.dom;

/**
 * Walks the owner's children through links[0] (previous) and links[1] (next). Depth counts steps
 * from the head, and flags record whether set and remove are allowed.
 */
public class NodeCursor implements com.aspose.markup.ListCursor, NodeIterator {
    
    // state flags for the Cursor. 
    private static final int STATE_INITIAL = 0;
    private static final int STATE_MOVED = 0x01;
    private static final int STATE_DESCENDED = 0x02;
    
    // the currently selected node 
    private Node current;
    
    // the node whose children the Cursor walks 
    private BaseRecord owner;
    
    // the position of the selected node 
    private int depth;
    
    // flags telling whether set and remove are allowed 
    private int flags = 0;
    
    
    /**
     * Starts on the head with depth 0, so the first next() returns the head itself.
     */
    public NodeCursor(BaseRecord node) {
        owner = node;
        current = node.head;
        depth = 0;
        flags = STATE_INITIAL;
    }
    
    // the node whose children are traversed 
    @Override
    public BaseRecord getOwner() {
        return owner;
    }

    // moves to the next node and returns it. 
    @Override
    public Object next() {
        if (null != current) {
            // At depth 0 the current node has not been returned yet, so it is not advanced. Later
            // calls follow links[1] and throw at the end of the chain.
            if (0 != depth) {
                if (null == current.links || null == current.links[1])
                    throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct("Element was not found");
                current = current.links[1];
            }
            depth++;
            flags |= (STATE_MOVED | STATE_DESCENDED);
            return current;
        }
        throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct("Element was not found");
    }

    // moves to the previous node and returns it. 
    @Override
    public Object previous() {
        if (null == current.links || null == current.links[0])
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct("Element was not found");
        depth--;
        current = current.links[0];
        flags |= (STATE_MOVED | STATE_DESCENDED);
        return current;
    }

    // replaces the current node with the given one. 
    @Override
    public void set(Object value) {
        // Allowed only after next or previous. The new node takes the old one's neighbours, and
        // head or tail if the old node held them.
        if ((flags & STATE_MOVED) == STATE_MOVED) {
            Node newNode = (Node) value;
            if (current == owner.head) {
                owner.head = newNode;
            } else
                Node.link(current.links[0], newNode);
            if (null != current.links && null != current.links[1])
                Node.link(newNode, current.links[1]);
            if (current == owner.tail)
                owner.tail = newNode;
        } else
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.do_();
    }
    
    // inserts a new node at the Cursor's current location. 
    @Override
    public void add(Object value) {
        Node newNode = (Node) value;
        // Depth -1 is reached by calling previous at depth 0: the node goes before current and
        // becomes the head. Otherwise it is linked in after current.
        if (depth == -1 || null == current) {
            if (null != current)
                Node.link(newNode, current);
            owner.head = newNode;
            depth = 0;
            current = newNode;
            if (owner.tail == null)
                owner.tail = newNode;
        } else {
            if (null != current.links && null != current.links[1])
                Node.link((Node) value, current.links[1]);
            Node.link(current, (Node) value);
            if (current == owner.tail)
                owner.tail = newNode;
        }
        // ANDing with 0 clears both flags, so set and remove need a fresh next or previous.
        flags &= STATE_INITIAL;
    }

    // whether a next node exists 
    @Override
    public boolean hasNext() {
        // True at depth 0 whenever a node exists, because next then returns it without moving.
        return (null != current && (0 == depth || (null != current.links && null != current.links[1])));
    }

    // whether a previous node exists 
    @Override
    public boolean hasPrevious() {
        return null != current.links && null != current.links[0];
    }

    // the index of the next node 
    @Override
    public int nextIndex() {
        return depth + 1;
    }

    @Override
    public int previousIndex() {
        return depth - 1;
    }

    // removes the current node from the owner. 
    @Override
    public void remove() {
        if ((flags & STATE_DESCENDED) == STATE_DESCENDED) {
            owner.removeChild(current);
            // After removal the cursor steps back to the predecessor, or to the new head at depth
            // 0 when there is no predecessor.
            if (0 == depth)
                current = owner.head;
            else if (null != current.links && null != current.links[0]) {
                current = current.links[0];
                depth--;
            } else {
                current = owner.head;
                depth = 0;
            }
            flags &= STATE_INITIAL;
        } else
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.do_();
    }

    @Override
    public Node moveLast() {
        // Depth grows by one per step, so it stays a count of steps from the head.
        while (null != current && null != current.links && null != current.links[1]) {
            current = current.links[1];
            depth++;
        }
        return current;
    }

    @Override
    public Node moveFirst() {
        current = owner.head;
        depth = 0;
        return current;
    }

    @Override
    public Node nextNode() {
        return (Node) this.next();
    }

    @Override
    public Node previousNode() {
        return (Node) this.previous();
    }

}
