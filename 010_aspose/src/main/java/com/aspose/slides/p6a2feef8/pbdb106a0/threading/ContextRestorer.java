/*
 * Undoes a suppression of context flow once: ExecutionContext.suppressFlow returns one built with
 * the current thread and action 1, and restore or dispose later turns the flow back on. The stored
 * thread acts only as a used-once marker, while copying and equality work on the thread and action
 * pair.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/// <summary>Allows restoration of suppressed context.</summary>
public class ContextRestorer extends ChartObjectBase implements DeepCloneable2
{
	/**
	 * Non-null until the first successful restore. Restore only tests it for null, and the flow
	 * actions apply to whichever thread calls restore.
	 */
	private ManagedThread context = null;

	/**
	 * Picks the flow to restore: 1 for ExecutionContext and 2 for ContextData. Any other value
	 * makes restore only clear the marker.
	 */
	private int action = 0;

	public ContextRestorer()
	{
	}

	/**
	* <summary>Initializes a new instance of the <see cref="T:System.Threading.ContextRestorer" /> class.</summary>
	* <param name="context">Context to be restored.</param>
	* <param name="action">Context specific action to perform upon restoration.</param>
	*/
	public ContextRestorer(ManagedThread context, int action)
	{
		this.context = context;
		this.action = action;
	}

	/**
	* <summary>Restores the asynchronous context using the parameters specified in the constructor.</summary>
	*/
	public void restore()
	{
		// A second call, or a call on an instance made with the no-argument constructor, finds
		// context null and throws.
		if (context == null)
		{
			throw new ApplicationException("Can only be called once.");
		}
		switch (action)
		{
			// If the calling thread's flow is not suppressed, this throws before context is
			// cleared, so the instance stays usable.
			case 1:
				ExecutionContext.restoreFlow();
				break;
			case 2:
				com.aspose.slides.platform.convert.context.ContextData.restoreFlow();
				break;
		}
		context = null;
	}

	/**
	* <summary>Disposes the <see cref="T:System.Threading.ContextRestorer" /> instance.</summary>
	*/
	@Override
	public void dispose()
	{
		// After restore this guard makes dispose do nothing, so calling restore and then dispose
		// does not throw.
		if (context != null)
		{
			restore();
			context = null;
			action = 0;
		}
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ContextRestorer)
		{
			return ((ContextRestorer) obj).equals2(copy());
		}
		return false;
	}

	/**
	 * Unlike the instance equals, a null a or b here ends in NullPointerException.
	 */
	public static boolean equals(ContextRestorer a, ContextRestorer b)
	{
		return a.equals2(b.copy());
	}

	public static boolean notEquals(ContextRestorer a, ContextRestorer b)
	{
		return !a.equals2(b.copy());
	}

	public void copyTo(ContextRestorer dest)
	{
		dest.context = context;
		dest.action = action;
	}

	/**
	 * The copy shares the same thread reference, so restoring one instance does not clear the
	 * other's marker.
	 */
	public ContextRestorer copy()
	{
		ContextRestorer value = new ContextRestorer();
		copyTo(value);
		return value;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	private boolean equals2(ContextRestorer valObj)
	{
		return NumberComparer.areEqual(valObj.context, context) && valObj.action == action;
	}

	public static boolean areEqual(ContextRestorer a, ContextRestorer b)
	{
		return a.equals(b);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dst)
	{
		copyTo((ContextRestorer)dst);
	}
}
