/*
 * Runs an action supplied by a subclass and reports whether it failed, keeping an exception type
 * that thrown ParseExceptions are checked against.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;

public abstract class ExceptionGuard
{
	private TypeInfoBase exceptionType;

	protected ExceptionGuard(TypeInfoBase exceptionType)
	{
		if (exceptionType == null)
			throw new ArgumentNullException3("exceptionType");

		this.exceptionType = exceptionType;
	}

	public TypeInfoBase getExceptionType()
	{
		return this.exceptionType;
	}

	public void setExceptionType(TypeInfoBase value)
	{
		// Rejecting null here and in the constructor keeps exceptionType non-null for the
		// comparison in tryExecute.
		if (value == null)
			throw new ArgumentNullException3("ExceptionType");

		if (value != this.exceptionType)
			this.exceptionType = value;
	}

	/**
	 * Returns true when execute throws any Exception or OutOfMemoryError, and false when it
	 * finishes; a ParseException of another type is rethrown, and the sibling catch clauses below
	 * do not catch it.
	 */
	public boolean tryExecute()
	{
		boolean result = false;

		try
		{
			execute();
		}
		catch (ParseException exception)
		{
			if (exception.getType() != this.exceptionType)
			{
				// Wrong type of exception was thrown
				throw exception;
			}

			result = true;
		}
		catch (Exception ignored)
		{
			result = true;
		}
		catch (OutOfMemoryError ignored)
		{
			result = true;
		}

		return result;
	}

	protected abstract void execute();
}
