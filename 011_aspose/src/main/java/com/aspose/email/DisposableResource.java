/*
 * Abstract base for a resource that keeps an active flag, a dirty flag, a key, a name and a
 * length. Subclasses set these through the protected fields and read them back through the final
 * accessors.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

/// Resource allocated for local lifetime usage
abstract class DisposableResource implements IDisposable
{
	protected boolean active;
	protected String key;
	protected String name;
	protected int length;
	protected boolean dirty;
	
	/**
	 * Clears only the active and dirty flags. Key, name and length keep their values.
	 */
	final void reset()
	{
		active = false;
		dirty = false;
	}
	

	protected void releaseResources(boolean disposing)
	{
	}

	abstract void serializeTo(boolean disposing, ContentWriter writer);
		
	/**
	 * Passes true to releaseResources. The base version does nothing, so disposing has an effect
	 * only where a subclass overrides it.
	 */
	public void dispose()
	{
		releaseResources(true);
	}
	
	final boolean hasName()
	{	
		return name != null ;
	}
	
	final boolean hasKey()
	{
		return key != null ;
	}
	
	final boolean isActive()
	{
		return active;
	}
	
	final int getLength()
	{
		return length;
	}
	
	final boolean isDirty()
	{
		return dirty;
	}
	
	protected DisposableResource()
	{
		
	}
}
