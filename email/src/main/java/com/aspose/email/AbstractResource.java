/*
 * Base for disposable resources that carry an open flag, name, code, text and pending flag.
 * dispose runs releaseResources(true), which does nothing unless a subclass overrides it, and then
 * suppresses finalization.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GarbageCollector;
import com.aspose.email.internal.io.ResourceHandler;
import com.aspose.email.system.IDisposable;

abstract class AbstractResource implements IDisposable{
	protected boolean open;
	protected String name;
	protected int code;
	protected String text;
	protected boolean pending;

	protected AbstractResource() {
	}

	protected void releaseResources(boolean disposing) {
	}

	abstract void releaseWith(boolean disposing, ResourceHandler handler);

	/**
	 * Clears only open and pending; name, code and text keep their values.
	 */
	void reset() {
		open = false;
		pending = false;
	}

	@Override
	public void dispose() {
		releaseResources(true);
		GarbageCollector.suppressFinalize(this);
	}

	boolean hasName() {
		return name != null;
	}

	boolean hasText() {
		return text != null;
	}

	boolean isOpen() {
		return open;
	}

	int getCode() {
		return code;
	}

	boolean isPending() {
		return pending;
	}

}
