/*
 * Mutable holder for one Context reference, read and replaced through its getter and setter; it
 * starts as null.
 */
package com.aspose.email;

import com.aspose.email.private_.text.Context;

/// <summary>
/// Holds a context reference.
/// </summary>
final class ReferenceHolder
{
	private Context context;
	
	public Context getContext()
	{
		return context;
	}
	
	public void setContext(Context context)
	{
		this.context = context;
	}

	public ReferenceHolder()
	{
	}
}
