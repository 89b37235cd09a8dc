/*
 * RecordNode subclass holding one mutable int index, zero until setIndex runs; its constructor
 * only passes the located node to RecordNode.
 */
package com.belvovio.parser.internal.layout;

import com.belvovio.parser.internal.core.net.runtime.internal.records.RecordNode;

public class IndexRecord extends RecordNode
{
	private int index;

	public IndexRecord(RecordNode located)
	{
		super(located);
	}

	public final int getIndex()
	{
		return this.index;
	}

	public final void setIndex(int value)
	{
		this.index = value;
	}
}
