package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.html.dom.DomTarget;
import com.belvovio.parser.internal.html.dom.NodeFilter;

/// <summary>
/// A node filter implementation that accepts every node.
/// </summary>
public class AcceptAllFilter extends NodeFilter
{
	@Override
	public boolean accept(DomTarget node)
	{
		// Every argument passes, null included, so this filter never rejects a node.
		return true;
	}
}
