package com.aspose.email.internal.formula;

import com.aspose.email.internal.navigation.NodeNavigator;
import com.aspose.email.internal.navigation.NodeSetIterator;

/** 
 Iterates through document nodes in a descendant axis.
 
*/
public final class DescendantIterator extends AxisIterator
{
	// whether the iterator is inside a descendant
	
	private boolean inDescendants = false;
	
	// Initializes a new instance of the DescendantIterator class with the specified source, 
	// node type, local name and namespace.
	// @param source The source iterator.
	// @param nodeType The node type.
	// @param localName The local name.
	// @param namespaceUri The namespace.
	public DescendantIterator(FormulaNode source, String localName, String namespaceUri, int nodeType)
	{
		super(source, localName, namespaceUri, nodeType);
	}
	
	// Initializes a new instance of the DescendantIterator class with the specified instance of 
	// the DescendantIterator class.
	// @param iter An instance of the DescendantIterator class.
	private DescendantIterator(DescendantIterator iter)
	{
		super(iter);
		// Copying the flag lets a clone resume partway through a subtree, just like the original.
		this.inDescendants = iter.inDescendants;
	}

	/** 
	 Moves the iterator to its initial state.
	*/
	@Override
	public void reset()
	{
		this.inDescendants = false;
		super.reset();
	}

	/** 
	 Moves to the next node in the iterator.
	 
	 @return The next node in the iterator; or null if there are no remaining nodes.
	*/
	@Override
	public NodeNavigator nextNode()
	{		
		// Each source node's descendants are walked on a clone, so the source's navigator is not
		// moved. position restarts at 0 for each source node, so it counts matches within that
		// node's subtree only.
		do
		{
			if (!this.inDescendants)
			{
				this.current = this.source.nextNode();
				if (this.current == null)
				{
					return null;
				}
				this.position = 0;
				this.current = this.current.cloneNavigator();
				// False when the node has no descendants, which sends the loop on to the next
				// source node.
				this.inDescendants = this.current.moveToFirstDescendant();
			}
			else
			{
				this.inDescendants = this.current.moveToNextDescendant();
			}
		} while (!this.inDescendants || !this.matches(this.current));
		this.position++;
		return this.current;
	}

	/** 
	 Creates a copy of the DescendantIterator.
	 
	 @return A copy of the DescendantIterator object.
	*/
	@Override
	public NodeSetIterator cloneIterator()
	{
		return new DescendantIterator(this);
	}

	/** 
	 Creates a copy of the DescendantIterator.
	 
	 @return A copy of the DescendantIterator object.
	*/
	@Override
	public Object deepClone()
	{
		return cloneIterator();
	}
}
