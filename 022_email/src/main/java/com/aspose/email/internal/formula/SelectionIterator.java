package com.aspose.email.internal.formula;

import com.aspose.email.internal.navigation.NodeNavigator;
import com.aspose.email.internal.navigation.NodeSetIterator;

/** 
 Iterates through the nodes returned by a source iterator.
 
*/
public class SelectionIterator extends XPathIterator
{
	// The current matched node.
	
	private NodeNavigator current;
	
	// The source iterator
	
	private FormulaNode source;
	
	// The current position.
	
	private int position;
	
	// Initializes a new instance of the SelectionIterator class with the specified nodes and source iterator.
	// @param node The current node.
	// @param source The source iterator.
	public SelectionIterator(NodeNavigator node, FormulaNode source)
	{
		// The node is cloned because moveNext repositions current with moveTo, which would
		// otherwise move the caller's navigator.
		this.current = node.cloneNavigator();
		this.source = source;
	}
	
	// Initializes a new instance of the SelectionIterator class with the specified instance of 
	// the SelectionIterator class.
	// @param iter An instance of the SelectionIterator class.
	protected SelectionIterator(SelectionIterator iter)
	{
		// Both the navigator and the source are copied, so a clone advances independently of the
		// original.
		this.current = iter.current.cloneNavigator();
		this.source = (FormulaNode)iter.source.cloneIterator();
		this.position = iter.position;
	}

	/** 
	 Moves the iterator to its initial state. This invalidates all previous positions.
	*/
	@Override
	public void reset()
	{
		this.source.reset();
		this.position = 0;
	}

	/** 
	 Moves the iterator to the next node.
	 
	 @return True if the iterator was successfully moved; otherwise false.
	*/
	@Override
	public boolean moveNext()
	{
		// position counts the nodes returned so far, so it is 1 after the first successful move.
		NodeNavigator nav = this.source.nextNode();
		if (nav != null)
		{
			this.position++;
			// The existing navigator is reused when it can move to nav. When moveTo fails, a clone
			// of nav replaces it.
			if (!this.current.moveTo(nav))
			{
				this.current = nav.cloneNavigator();
			}
			return true;
		}
		return false;
	}

	/** 
	 Gets the number of nodes in the source iterator.
	*/
	@Override
	public int getCount()
	{
		// The count comes from the source, not from the nodes already returned.
		return this.source.getCount();
	}

	/** 
	 Gets the current node in the iterator.
	*/
	@Override
	public NodeNavigator getCurrent()
	{
		return this.current;
	}

	/** 
	 Gets the position of the current selection of the iterator.
	*/
	@Override
	public int getCurrentPosition()
	{
		return this.position;
	}

	/** 
	 Creates a copy of the current instance of the SelectionIterator class.
	 
	 @return A copy of the current SelectionIterator instance.
	*/
	@Override
	public NodeSetIterator cloneIterator()
	{
		return new SelectionIterator(this);
	}

	/** 
	 Creates a copy of the current instance of the SelectionIterator class.
	 
	 @return A copy of the current SelectionIterator instance.
	*/
	@Override
	public Object deepClone()
	{
		return cloneIterator();
	}
}
