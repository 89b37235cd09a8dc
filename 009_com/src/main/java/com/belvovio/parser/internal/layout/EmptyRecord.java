/*
 * RecordNode subclass with no fields of its own; its constructor only forwards the located node.
 */
package com.belvovio.parser.internal.layout;

import com.belvovio.parser.internal.core.net.runtime.internal.records.RecordNode;

public class EmptyRecord extends RecordNode
{
	public EmptyRecord(RecordNode located)
	{
		super(located);
	}
}
