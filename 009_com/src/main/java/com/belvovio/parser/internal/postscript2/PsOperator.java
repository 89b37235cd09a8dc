/*
 * Groups PostScriptOperator implementations under one operator name and picks which of them runs.
 * Implementations are appended in order through addImplementation, and null is refused. When
 * exactly one is registered, execute runs it directly. Otherwise execute walks the list in
 * insertion order and runs the first one whose isDefined is true. If none qualifies, it throws an
 * ApplicationException that names the operator.
 */
package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ApplicationException;
import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.operators.PostScriptOperator;
import com.belvovio.parser.internal.core.common.impl.engine.runtime.TypeUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.impl.system.IDisposable;
import com.belvovio.parser.internal.core.common.impl.system.collections.Generic.ItemList;

import java.util.Iterator;

/**
 *	PostScript operators. 
 */
public class PsOperator extends PsObject
{
	public PsOperator(String operatorName)
	{
		super();
		if (StringHelper.isNullOrEmpty(operatorName))
		{
			throw new ArgumentException("operatorName");
		}
		this.setName(operatorName);
		this.implementations = new ItemList<PostScriptOperator>();
	}
	
	
	private String name;
	
	/**
	 *	Gets the operator's name. 
	 */
	public final String getName()
	{
		return name;
	}
	private void setName(String value)
	{
		name = value;
	}
	
	private final ItemList<PostScriptOperator> implementations;
	
	public final void addImplementation(PostScriptOperator implementation)
	{
		if (implementation == null)
		{
			throw new ArgumentNullException("implementation");
		}
		this.implementations.addItem(implementation);
	}
	
	/**
	 *	Executes the appropriate implementation. 
	 */
	public final void execute()
	{
		// With a single implementation, isDefined is never checked. With none, the walk below
		// finds nothing and the not-found exception is thrown.
		if (implementations.size() == 1)
		{
			//  Execute general implementation. 
			implementations.get_Item(0).execute();
		}
		else
		{
			// Execute suitable implementation if there are multiple implementations. 
			executeFirstApplicable();
		}
	}
	
	private void executeFirstApplicable()
	{
		Iterator iterator = this.implementations.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				PostScriptOperator implementation = (PostScriptOperator) iterator.next();
				if (implementation.isDefined())
				{
					implementation.execute();
					// Returning here skips the throw below, and the finally block still disposes
					// the iterator.
					return;
				}
			}
		}
		finally
		{
			// Runs on both the return path and the exception path, and disposes the enumerator
			// only if it implements IDisposable.
			if (TypeUtils.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		throw new ApplicationException(StringHelper.formatWithArgs("Applicable implementation of the PostScript operator '{0}' not found.", new Object[]{getName()}));
	}
}
