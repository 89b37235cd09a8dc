/*
 * Runs a command over a sequence of strings by handing it to a ValueListNode built on this
 * command, then takes that node's result as its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class EnumerableStringNode extends CancelableCommand 
{
	private final IGenericEnumerable<String> values;
	public EnumerableStringNode(BaseConnection connection, IGenericEnumerable<String> values)
	{
		super(stringDecoder.decode(new byte[]{}), connection);
		this.values = values;
	}

	@Override
	void doExecute()
	{
		ValueListNode node = new ValueListNode(this, this.values);
		node.execute();
		this.setResult(node.getResult());
	}

}
