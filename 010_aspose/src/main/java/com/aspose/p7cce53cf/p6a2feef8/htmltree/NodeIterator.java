/*
 * Steps through the direct children of one root node, advancing on each hasNext call and exposing
 * the node through getCurrent or next. It remembers the previously visited child, so iteration can
 * go on after the caller moves the current child out of the root, as normalize and fixTreeNode do.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

class NodeIterator implements IGenericEnumerator {

    private Node2 root;

    private Node2 previousNode;

    private Node2 currentNode;

    private boolean started;

    public NodeIterator(Node2 node) {
        this.root = node;
    }

    @Override
    public void dispose() {
        this.root = null;
        this.previousNode = null;
        this.currentNode = null;
    }

    @Override
    public boolean hasNext() {
        if (!this.started) {
            currentNode = this.root.getFirstChild();
            this.started = true;
            return this.currentNode != null;
        }

        // the current node was moved elsewhere: continue after the previous one
        if (this.currentNode.getParentNode() != this.root) {
            if(this.previousNode == null)
            {
                this.currentNode = this.root.getFirstChild();
            }
            else
            {
                this.currentNode = this.previousNode.getNextSibling();
            }
        } else {
            this.previousNode = this.currentNode;
            this.currentNode = this.currentNode.getNextSibling();
        }

        return this.currentNode != null;
    }

    @Override
    public void reset() {
        this.currentNode = null;
        this.previousNode = null;
        this.started = false;
    }

    public Node2 getCurrent() {
        return this.currentNode;
    }

    @Override
    public void remove() {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return this.getCurrent();
    }
}
