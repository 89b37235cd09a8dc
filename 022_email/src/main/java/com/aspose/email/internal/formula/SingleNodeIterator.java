package com.aspose.email.internal.formula;

import com.aspose.email.internal.navigation.NodeNavigator;
import com.aspose.email.internal.navigation.NodeSetIterator;

/** 
 Iterates through a single node.
 
*/
public class SingleNodeIterator extends XPathIterator
{	
	/**
	 * Held as given, so moving the caller's navigator also moves this node. Only the copy
	 * constructor clones it.
	 */
	private NodeNavigator node;
	
	// The position of the node.
	
	private int position;
	
	// Initializes a new instance of the SingleNodeIterator class with the specified node.
	// @param node The node to iterate through.
	public SingleNodeIterator(NodeNavigator node)
	{
		this.node = node;
	}
	
	// Initializes a new instance of the SingleNodeIterator class with the specified node. 
	// If the second parameter is true, the iterator starts as if the node had already been returned.
	// @param node The node to iterate through.
	// @param iterated Whether the node has already been iterated through.
	public SingleNodeIterator(NodeNavigator node,boolean iterated)
	{
		this(node);
		if (iterated)
		{
			// Starts exhausted: moveNext returns false until reset is called.
			this.position = 1;
		}
	}
	
	// Initializes a new instance of the SingleNodeIterator class with the specified instance of 
	// the SingleNodeIterator class.
	// @param iter An instance of the SingleNodeIterator class.
	public SingleNodeIterator(SingleNodeIterator iter)
	{
		node = iter.node.cloneNavigator();
		position = iter.position;
	}

	/** 
	 Creates a copy of the current instance of the SingleNodeIterator class.
	 
	 @return A copy of the current SingleNodeIterator instance.
	*/
	@Override
	public NodeSetIterator cloneIterator()
	{
		return new SingleNodeIterator(this);
	}

	/** 
	 Gets the current node in the iterator.
	*/
	@Override
	public NodeNavigator getCurrent()
	{
		return this.node;
	}

	/** 
	 Gets the current position in the iterator.
	*/
	@Override
	public int getCurrentPosition()
	{
		return this.position;
	}

	/** 
	 Gets the number of nodes to iterate through.
	*/
	@Override
	public int getCount()
	{
		// Always 1, even when constructed as already iterated.
		return 1;
	}

	/** 
	 Moves the iterator to the next node.
	 
	 @return True if the iterator was successfully moved; otherwise false.
	*/
	@Override
	public boolean moveNext()
	{
		// position is 0 before the node is returned and 1 after, so moveNext succeeds once per
		// reset.
		if (this.position == 0)
		{
			this.position = 1;
			return true;
		}
		return false;
	}

	/** 
	 Moves the iterator to its initial state. This invalidates all previous positions.
	*/
	@Override
	public void reset()
	{
		this.position = 0;
	}

	/** 
	 Creates a copy of the current instance of the SingleNodeIterator class.
	 
	 @return A copy of the current SingleNodeIterator instance.
	*/
	@Override
	public Object deepClone()
	{
		return cloneIterator();
	}
}
