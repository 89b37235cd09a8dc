/*
 * Holds the ordered children of one parent Node2 and keeps each child's previousSibling,
 * nextSibling and parent fields consistent with list order as nodes are appended or removed.
 * Lookups compare nodes by reference. requireIndexOf turns a missing node into an
 * ArgumentOutOfRangeException, and iteration goes through a NodeEnumerator over the backing list.
 */
package com.aspose.html.dom;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
*
* Represents collection of DOM nodes.
*
*/ 
public class NodeCollection implements IEnumerable {
	
	private List<Node2> nodes;
	
	/**
	 * Assigned as the parent of every node appended here.
	 */
	private Node2 parent;
	
	public NodeCollection(Node2 parent){
		this.nodes = new List<Node2>();
		this.parent = parent;
	}
	
	public int size() {
		return nodes.size();
	}
	
	public void removeNodeAt(int index) {
		Node2 prev = null;
		Node2 next = null;
		
		// Neighbours are read before removal because removeAt shifts later items down; removing
		// index 1 from [A,B,C] links A.next to C and C.previous to A.
		Node2 node = nodes.get_Item(index);
		
		if (index > 0) {
			prev = nodes.get_Item(index-1); 
		}
		
		if (index < nodes.size()-1) {
			next = nodes.get_Item(index+1);
		}
				
		nodes.removeAt(index);
		if (prev != null) {
			if (next == prev) {
				throw new RuntimeException("Unexpected error.");
			}
			
			prev.nextSibling = next;
		}
		if(next != null) {
			next.previousSibling = prev;
		}
		
		// The removed node loses every link, leaving no stale references into this collection.
		node.previousSibling = null;
		node.nextSibling = null;
		node.parent = null;
	}
	
	public void appendNode(Node2 node) {
		Node2 prev = null;
					
		if (nodes.size() > 0) {
			prev = nodes.get_Item(nodes.size() -1);
		}
		
		nodes.addItem(node);
			
		// The new node is always last, so its next link is cleared and its previous link points at
		// the former last element, or null when the list was empty.
		node.previousSibling = prev;
		node.nextSibling = null;
		node.parent = parent;
		
		if (prev != null) {
			// a node must never become its own sibling
			if (prev == node) {
				throw new RuntimeException("Unexpected error.");
			}
			
			prev.nextSibling = node;
		}
	}
	
	public Node2 getNode(int index) {
		return ValueConverter.cast(nodes.get_Item(index), Node2.class);
	}
	
	public int indexOfNode(Node2 node){
		for (int i = 0; i < nodes.size(); i++) {
			Node2 item = nodes.get_Item(i);
			if (node == item) {
				return i;
			}
		}
		
		return -1;
	}
	
	public int requireIndexOf(Node2 node) {
		int index = indexOfNode(node);
		if (index == -1) {
			// The message embeds the node's text, so node must not be null here.
			throw new ArgumentOutOfRangeException("node", StringHelper.format(CultureInfo.getInvariantCulture(), "Node \"{0}\" was not found in the collection", node.getText()));
		}
        
		return index;
	}
	
	@Override
	public NodeEnumerator iterator() {
		
		return new NodeEnumerator(nodes);
	}


	/**
	 * Returns the same enumerator as iterator, typed as the non-generic IEnumerator.
	 */
	public IEnumerator enumerate() {
		return iterator();
	}
	
}
