package com.aspose.email.internal.formula;

import com.aspose.email.internal.navigation.NodeNavigator;
import com.aspose.email.internal.navigation.NodeSetIterator;

/** 
 Iterates through document nodes in an axis that have a specific node type, local name and namespace.
 
*/
public final class FilteredIterator extends AxisIterator
{	
	// Initializes a new instance of the FilteredIterator class with the specified source iterator, 
	// the node type of the nodes to iterate through, and the node name.
	// @param source The source iterator.
	// @param nodeType The node type to iterate through.
	// @param localName The node name to iterate through.
	// @param namespaceUri The namespace of the nodes to iterate through.
	public FilteredIterator(FormulaNode source, String localName, String namespaceUri, int nodeType)
	{
		super(source, localName, namespaceUri, nodeType);
	}

	// Initializes a new instance of the FilteredIterator class with the specified instance of 
	// the FilteredIterator class.
	// @param iter An instance of the FilteredIterator class.
	private FilteredIterator(FilteredIterator iter)
	{
		super(iter);
	}

	/** 
	 Moves to the next node in the iterator.
	 
	 @return The next node in the iterator; or null if there are no remaining nodes.
	*/
	@Override
	public NodeNavigator nextNode()
	{
		// Source nodes that fail the node type, local name or namespace test are skipped. The
		// source supplies the candidates; this iterator does not move along an axis itself. When
		// the source runs out, current is left null.
		while ((this.current = this.source.nextNode()) != null)
		{
			if (this.matches(this.current))
			{
				this.position = 1;
				return this.current;
			}
		}
		return null;
	}

	/** 
	 Creates a copy of the FilteredIterator.
	 
	 @return A copy of the FilteredIterator object.
	*/
	@Override
	public NodeSetIterator cloneIterator()
	{
		return new FilteredIterator(this);
	}

	/** 
	 Creates a copy of the FilteredIterator.
	 
	 @return A copy of the FilteredIterator object.
	*/
	@Override
	public Object deepClone()
	{
		return cloneIterator();
	}
}
