/*
 * The per-element callback for BlockPredicate's array read. It ignores its Integer argument and
 * parses one entry with readAndReport into the shared resultHolder builder.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ValueAction extends Action
{
	final BlockPredicate owner;

	ValueAction(BlockPredicate predicate)
	{
		super();
		this.owner = predicate;
	}

	public void apply(Integer t)
	{
		this.owner.owner.readAndReport(this.owner.reader, this.owner.resultHolder[0]);
	}

	@Override
	public void invoke(Object obj)
	{
		apply((Integer)obj);
	}
}
