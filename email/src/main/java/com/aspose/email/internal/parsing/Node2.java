/*
 * Base node that defaults to non-leaf with no block kind and an untyped payload.
 */
package com.aspose.email.internal.parsing;

public abstract class Node2 extends AttributeNode
{
	Object payload;


	protected Node2()
	{
	}


	boolean isLeaf()
	{
		return false;
	}


	BlockKind getKind()
	{
		return null;
	}
}
