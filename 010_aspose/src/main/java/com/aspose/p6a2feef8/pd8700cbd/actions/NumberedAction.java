package com.aspose.p6a2feef8.pd8700cbd.actions;

import com.aspose.engine.agent.UserAgent;
import com.aspose.engine.output.ActionUtils;
import com.aspose.engine.output.actions.base.BaseAction;

/**
 * Action that counts its flushes.
 */
public class NumberedAction extends BaseAction
{
	private int counter;
	private UserAgent sourceContext;

	public NumberedAction(ActionHost wrapper, UserAgent context)
	{
		super(wrapper);
		sourceContext = context;
	}

	@Override
	public void flushBuffer()
	{
		super.flushBuffer();
		// Incremented after the base flush, so the first apply receives 1.
		counter++;
		ActionUtils.forContext(sourceContext.getSettingsKey()).apply(this, counter);
	}
}
