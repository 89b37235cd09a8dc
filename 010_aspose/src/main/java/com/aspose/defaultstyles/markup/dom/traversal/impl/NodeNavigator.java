/*
 * Steps through nodes one sibling at a time, starting from a root, and returns only nodes whose
 * type is in flags and that the optional filter accepts. The field current remembers the last
 * returned node. While current is null, the next search begins at the root itself, and each move
 * continues along the sibling chain in the chosen direction. reset and dispose clear current and
 * mark the navigator so that later moves raise a DomErrors error.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.defaultstyles.markup.dom.DomErrors;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.defaultstyles.markup.dom.traversal.Navigator;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;

public class NodeNavigator implements Navigator, DeepCloneable2
{
	public NodeNavigator(Node2 root, int flags, Selector filter, boolean recursive)
	{
		if (root == null)
			throw new ArgumentNullException3("root");

		this.root = root;

		this.flags = flags;
		this.filter = filter;
		this.recursive = recursive;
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

	@Override
	public Node2 nextNode()
	{
		this.ensureNotReset();
		// When the search runs off the end of the chain, null is returned and current keeps its
		// previous node, so a later call resumes from there.
		Node2 node = (this.current == null) ? this.root : this.current.getNextSibling();
		for (; node != null; node = node.getNextSibling())
		{
			if (!NodeTypes.matchesType(node, this.flags))
				continue;

			// The filter's SKIP and REJECT results are treated alike: both just pass over the
			// node.
			if (this.filter == null)
				return this.current = node;

			if (this.filter.select(node) == NodeTypes.ACCEPT)
				return this.current = node;
		}
		return node;
	}

	@Override
	public Node2 previousNode()
	{
		this.ensureNotReset();
		Node2 node = (this.current == null) ? this.root : this.current.getPreviousSibling();
		for (; node != null; node = node.getPreviousSibling())
		{
			if (!NodeTypes.matchesType(node, this.flags))
				continue;

			if (this.filter == null)
				return this.current = node;

			if (this.filter.select(node) == NodeTypes.ACCEPT)
				return this.current = node;
		}

		return node;
	}

	@Override
	public void reset()
	{
		this.reset = true;
		this.current = null;
	}

	private void ensureNotReset()
	{
		if (this.reset)
			DomErrors.raise((byte) 11);
	}

	@Override
	public void dispose()
	{
		this.reset();
	}
}
