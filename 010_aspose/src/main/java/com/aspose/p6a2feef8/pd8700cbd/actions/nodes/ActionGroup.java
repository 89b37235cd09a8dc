package com.aspose.p6a2feef8.pd8700cbd.actions.nodes;

import com.aspose.slides.Collections.ArrayList;

/**
 * Labelled action node with lazily created child groups.
 */
public class ActionGroup
{
	private String label;
	private boolean enabled;
	private ArrayList children;
	private Action action;

	public ActionGroup(String text, boolean flag, Action node)
	{
		label = text;
		enabled = flag;
		action = node;
	}

	public String getLabel()
	{
		return label;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public Action getAction()
	{
		return action;
	}

	public void setAction(Action node)
	{
		action = node;
	}

	public void addChild(ActionGroup group)
	{
		if (children == null)
			children = new ArrayList();
		children.addItem(group);
	}

	public ArrayList getChildren()
	{
		// With no children this returns a new empty list each time, so items added to it are not
		// kept.
		if (children == null)
			return new ArrayList();
		else
			return children;
	}
}
