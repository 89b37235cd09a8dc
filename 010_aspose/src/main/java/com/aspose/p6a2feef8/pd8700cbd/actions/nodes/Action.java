package com.aspose.p6a2feef8.pd8700cbd.actions.nodes;

import com.aspose.engine.common.Expression;
import com.aspose.internal.xml.ContentHandler;
import com.aspose.engine.processing.common.ActionNode;

/**
 * Base for action nodes that ActionRegistry names and deduplicates through matches.
 */
public abstract class Action implements ActionNode
{
	private String name;
	private Expression registry;

	public void setName(String score)
	{
		name = score;
	}

	public String getName()
	{
		return name;
	}

	public void setRegistry(Expression score)
	{
		registry = score;
	}

	public Expression getRegistry()
	{
		return registry;
	}

	public boolean hasName()
	{
		return name != null;
	}

	/**
	 * ActionRegistry keeps the first registered action for which this returns true.
	 */
	public abstract boolean matches(Action score);

	public boolean canRun()
	{
		return true;
	}

	/**
	 * Returning null makes ActionRegistry.assignName throw for an action that has no name yet.
	 */
	public String getAlias()
	{
		return null;
	}

	@Override
	public abstract void process(ContentHandler context);
}
