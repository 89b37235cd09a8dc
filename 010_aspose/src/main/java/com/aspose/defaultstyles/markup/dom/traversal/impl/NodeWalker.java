/*
 * Walks a node tree from a settable current node, moving to children, ancestors, siblings and
 * neighbours in document order. Every move tests candidates with acceptsNode, which requires a
 * type listed in flags and, when a filter is set, an ACCEPT from it. A move that finds nothing
 * returns null and leaves current where it was. dispose marks the walker so that every later
 * access raises a DomErrors error.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.defaultstyles.markup.dom.DomErrors;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.defaultstyles.markup.dom.traversal.MutableNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

public class NodeWalker implements MutableNavigator, DeepCloneable2
{
	public NodeWalker(Node2 root, int flags, Selector filter, boolean recursive)
	{
		if (root == null)
			throw new ArgumentNullException3("root");

		this.root = root;

		this.flags = flags;
		this.filter = filter;
		this.recursive = recursive;
		// The root becomes current without the acceptance check that setCurrent applies.
		this.current = root;
	}

	private Node2 root;
	@Override
	public Node2 getRoot()
	{
		return root;
	}

	private int flags;
	@Override
	public int getFlags()
	{
		return flags;
	}

	private Selector filter;
	@Override
	public Selector getFilter()
	{
		return filter;
	}

	private boolean recursive;
	@Override
	public boolean isRecursive()
	{
		return this.recursive;
	}

	private Node2 current;
	private boolean reset;

	private boolean acceptsNode(Node2 node)
	{
		if (!NodeTypes.matchesType(node, this.flags))
			return false;
		if (this.filter != null)
			return (this.filter.select(node) == NodeTypes.ACCEPT);
		return true;
	}

	@Override
	public Node2 getCurrent()
	{
		this.ensureNotReset();
		return this.current;
	}

	@Override
	public void setCurrent(Node2 value)
	{
		this.ensureNotReset();
		if (value == null || !this.acceptsNode(value))
			DomErrors.raise((byte) 9);
		this.current = value;
	}

	@Override
	public Node2 previousNode()
	{
		this.ensureNotReset();
		Node2 node = this.current;
		// The climb stops before stepping onto the root, so the root's children can be returned
		// but the root cannot; e.g. for root > A > B > C with current C, B is tried, then A, then
		// null is returned.
		while (node != this.root && node.getParentNode() != null && node.getParentNode() != this.root)
		{
			node = node.getParentNode();
			if (this.acceptsNode(node))
				return this.current = node;
		}
		return null;
	}

	@Override
	public Node2 firstChild()
	{
		this.ensureNotReset();
		Node2 node = this.current.getFirstChild();
		// Rejected children are skipped along the sibling chain without looking beneath them.
		while (node != null && !this.acceptsNode(node))
			node = node.getNextSibling();

		if (node != null)
			this.current = node;
		return node;
	}

	@Override
	public Node2 lastChild()
	{
		this.ensureNotReset();
		Node2 node = this.current.getLastChild();
		while (node != null && !this.acceptsNode(node))
			node = node.getPreviousSibling();

		if (node != null)
			this.current = node;
		return node;
	}

	@Override
	public Node2 nextSibling()
	{
		this.ensureNotReset();
		Node2 node = this.current;
		// The search starts at current itself and walks through earlier siblings, so an accepted
		// current is returned as it is.
		while (node != null && !this.acceptsNode(node))
			node = node.getPreviousSibling();

		if (node != null)
			this.current = node;
		return node;
	}

	@Override
	public Node2 previousSibling()
	{
		this.ensureNotReset();
		Node2 node = this.current;
		// The same search as nextSibling, but it walks through later siblings from current itself.
		while (node != null && !this.acceptsNode(node))
			node = node.getNextSibling();

		if (node != null)
			this.current = node;
		return node;
	}

	@Override
	public Node2 following()
	{
		this.ensureNotReset();
		Node2 node = this.current;
		while (node != null)
		{
			// A step backward in document order goes to the previous sibling's deepest last
			// descendant, or to the parent when there is no previous sibling. The root is never
			// returned.
			if (node.getPreviousSibling() != null)
			{
				node = node.getPreviousSibling();
				while (node.getLastChild() != null)
					node = node.getLastChild();
			}
			else
			{
				if (node.getParentNode() == this.root || node.getParentNode() == null)
					node = null;
				else
					node = node.getParentNode();
			}

			if (node == null || this.acceptsNode(node))
				break;
		}

		if (node != null)
			this.current = node;
		return node;
	}

	@Override
	public Node2 preceding()
	{
		this.ensureNotReset();
		Node2 node = this.current;
		while (node != null)
		{
			// Forward order is the first child, else the next sibling, else the next sibling of
			// the nearest ancestor that has one. The search gives up, returning null, once the
			// climb would reach the root.
			if (node.getFirstChild() != null)
				node = node.getFirstChild();
			else if (node.getNextSibling() == null)
				while (node != null)
				{
					if (node.getParentNode() == this.root || node.getParentNode() == null)
						return null;
					else if (node.getParentNode().getNextSibling() != null)
					{
						node = node.getParentNode().getNextSibling();
						break;
					}
					else
						node = node.getParentNode();
				}
			else
				node = node.getNextSibling();

			if (node == null || this.acceptsNode(node))
				break;
		}

		if (node != null)
			this.current = node;
		return node;
	}

	private void ensureNotReset()
	{
		if (this.reset)
			DomErrors.raise((byte) 11);
	}

	@Override
	public void dispose()
	{
		this.reset = true;
		this.current = null;
	}
}
