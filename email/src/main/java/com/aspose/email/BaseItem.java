/*
 * Abstract base that passes a source line and column to SourceNode.
 */
package com.aspose.email;

abstract class BaseItem extends SourceNode
{
	protected BaseItem(int line, int column) 
	{
		super(line, column);
	}
}
