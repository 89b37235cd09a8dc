package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.DocumentContext;
import com.belvovio.parser.internal.html.dom.DomDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.services.SelectorChain;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.TiffEmptyFrame;

/// <summary>
/// Holds two selector chains, creates cascade resolvers and walks element trees.
/// </summary>
public class DomWalker extends ServiceBase implements TiffEmptyFrame
{
	private SelectorChain scopeStack;
	private SelectorChain listStack;

	public DomWalker()
	{
		// Both chains are created here and their setters are private, so the getters never return
		// null.
		setScopeStack(new SelectorChain());
		setListStack(new SelectorChain());
	}

	/**
	 * Gets the scope stack.
	 */
	@Override
	public SelectorChain getScopeStack()
	{
		return scopeStack;
	}

	private void setScopeStack(SelectorChain value)
	{
		this.scopeStack = value;
	}

	/**
	 * Gets the list stack.
	 */
	@Override
	public SelectorChain getListStack()
	{
		return listStack;
	}

	private void setListStack(SelectorChain value)
	{
		this.listStack = value;
	}

	/**
	 * Creates a new traversal for the given document and context.
	 */
	@Override
	public CascadeResolver createTraversal(DomDocument document, DocumentContext context)
	{
		// Each call returns a new resolver. None is cached or reused.
		return new CascadeResolver(document, context);
	}

	/**
	 * First invalidates this element's extras. It then visits elements from getFirstElementChild
	 * through next siblings, invalidating each one and recursing into it. Recursion depth follows
	 * nesting depth.
	 */
	@Override
	public void walkTree(HtmlElement element)
	{
		element.getExtras().invalidate();

		for (HtmlElement child = element.getFirstElementChild();
		     child != null;
		     child = child.getNextElementSibling())
		{
			child.getExtras().invalidate();
			walkTree(child);
		}
	}
}
