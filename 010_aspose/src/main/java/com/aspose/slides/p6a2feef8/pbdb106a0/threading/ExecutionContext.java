package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.platform.convert.context.ContextData;

/// <summary>Defines the logical execution context of a thread.</summary>
@ApiExperimental
public final class ExecutionContext implements DeepCloneable2, com.aspose.slides.platform.convert.runtime.serialization.SerializableObject
{
	/**
	 * Created lazily by getContextData, so it may stay null until first requested.
	 */
	private ContextData contextData;

	private boolean flowSuppressed;

	/**
	 * True only for contexts built by the copy constructor, that is, through capture or
	 * createCopy. A default-constructed context refuses createCopy.
	 */
	private boolean isCopyable;

	ExecutionContext()
	{
	}

	/**
	 * The ContextData is copied through its own constructor, and the suppression flag carries
	 * over. The result is marked copyable.
	 */
	ExecutionContext(ExecutionContext context)
	{
		if (context.contextData != null)
			contextData = new ContextData(context.contextData);
		flowSuppressed = context.flowSuppressed;
		isCopyable = true;
	}

	/**
	 * Deserialization is not supported and always throws.
	 */
	ExecutionContext(com.aspose.slides.platform.convert.runtime.serialization.SerializationInfo info, com.aspose.slides.platform.convert.runtime.serialization.StreamingContext context)
	{
		throw new NotSupportedException2();
	}

	/**
	* <summary>Captures the <see cref="T:System.Threading.ExecutionContext" /> object on the current thread.</summary>
	* <returns>An object that represents the captured context, or null if the flow is suppressed.</returns>
	*/
	public static ExecutionContext capture()
	{
		// Returns null while flow is suppressed. Otherwise it returns a copy, so later changes to
		// the thread's context do not alter the captured one.
		ExecutionContext localExectionContext = ManagedThread.getCurrent().getLocalContext();
		if (localExectionContext.isFlowSuppressed())
		{
			return null;
		}

		ExecutionContext result = new ExecutionContext(localExectionContext);
		return result;
	}

	/**
	* <summary>Creates a copy of the current <see cref="T:System.Threading.ExecutionContext" /> object.</summary>
	* <returns>A new copy of the execution context.</returns>
	* <exception cref="T:System.ApplicationException">The current instance does not allow copying. This may be the case for example if this is the Default execution context rather than one captured via <see cref="M:System.Threading.ExecutionContext.capture" />.</exception>
	*/
	public ExecutionContext createCopy()
	{
		if (!isCopyable)
			throw new ApplicationException();
		return new ExecutionContext(this);
	}

	/**
	* <summary>Disposes the <see cref="T:System.Threading.ExecutionContext" /> instance.</summary>
	*/
	@Override
	public void dispose()
	{
		if (contextData != null)
			contextData.dispose();
	}

	/**
	* <summary>Serialization of the <see cref="T:System.Threading.ExecutionContext" /> object is not supported.</summary>
	* <param name="info">The object to be populated with serialization information.</param>
	* <param name="context">The destination context of the serialization.</param>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="info" /> is null.</exception>
	*/
	@Override
	public void getObjectData(com.aspose.slides.platform.convert.runtime.serialization.SerializationInfo info, com.aspose.slides.platform.convert.runtime.serialization.StreamingContext context)
	{
		// The null check comes first, so a null info yields ArgumentNullException rather than
		// NotSupportedException2.
		if (info == null)
		{
			throw new ArgumentNullException3("info");
		}
		throw new NotSupportedException2();
	}

	public ContextData getContextData()
	{
		// Creates the data on first use so callers never receive null.
		if (contextData == null)
			contextData = new ContextData();
		return contextData;
	}

	void setContextData(ContextData value)
	{
		contextData = value;
	}

	boolean isFlowSuppressed()
	{
		return flowSuppressed;
	}

	void setFlowSuppressed(boolean value)
	{
		flowSuppressed = value;
	}

	/**
	* <summary>Gets a value that indicates whether the current flow is suppressed.</summary>
	* <returns>
	* <see langword="true" /> if the flow is suppressed; otherwise, <see langword="false" />.</returns>
	*/
	public static boolean isCurrentFlowSuppressed()
	{
		ManagedThread thread = ManagedThread.getCurrent();
		return thread.getLocalContext().isFlowSuppressed();
	}

	/**
	* <summary>Restores the flow of the execution context across asynchronous threads.</summary>
	* <exception cref="T:System.ApplicationException">Attempted to restore an unsuppressed flow, or attempted to restore a previously restored flow.</exception>
	*/
	public static void restoreFlow()
	{
		ExecutionContext currentContext = ManagedThread.getCurrent().getLocalContext();
		// Throws unless flow is suppressed, so a second restore without a new suppressFlow fails.
		if (!currentContext.isFlowSuppressed())
		{
			throw new ApplicationException();
		}
		currentContext.setFlowSuppressed(false);
	}

	/**
	* <summary>Runs a callback in the specified execution context.</summary>
	* <param name="context">The execution context.</param>
	* <param name="callback">The callback to run.</param>
	* <param name="state">The state to run within the context call back.</param>
	* <exception cref="T:System.ApplicationException">
	* <paramref name="context" /> is null.</exception>
	*/
	public static void runInContext(ExecutionContext context, Holder callback, Object state)
	{
		if (context == null)
		{
			throw new ApplicationException("Null ExecutionContext");
		}
		// Runs with this context's data, creating an empty ContextData if none exists yet.
		ContextData.run(context.getContextData(), callback, state);
	}

	/**
	* <summary>Suppresses the flow of the execution context across asynchronous threads.</summary>
	* <returns>A <see cref="T:System.Threading.ContextRestorer" /> that restores the flow when disposed.</returns>
	*/
	public static ContextRestorer suppressFlow()
	{
		ManagedThread thread = ManagedThread.getCurrent();
		ExecutionContext current = thread.getLocalContext();
		// Suppressing again does not throw, and one restore clears it. The returned restorer uses
		// action 1, which calls restoreFlow at most once.
		current.setFlowSuppressed(true);
		return new ContextRestorer(thread, 1);
	}
}
