package com.aspose.email;

/**
 * The context of a tag that an HTML content writer hands to its tag callback: which tag it is (start or end),
 * a version that changes with every call (so that a context kept past its call can be told apart), and what
 * the callback asked for (to leave out the tag, its inner content or its end tag).
 */
class ListenerContext
{
	private int version;
	private boolean inCall;
	private boolean endTag;
	private boolean dropTag;
	private boolean dropInnerContent;
	private boolean dropEndTag;

	/**
	 * Starts the context of the next tag.
	 */
	final void reset(boolean endTag)
	{
		this.endTag = endTag;
		dropTag = false;
		dropInnerContent = false;
		dropEndTag = false;
	}

	/**
	 * Opens the context for a callback call.
	 */
	final void incrementVersion()
	{
		version++;
		inCall = true;
	}

	/**
	 * Closes the context after a callback call.
	 */
	final void touch()
	{
		inCall = false;
	}

	/**
	 * The callback asked to leave out the inner content of the tag.
	 */
	final boolean isDirty()
	{
		return dropInnerContent;
	}

	/**
	 * The callback asked to leave out the end tag.
	 */
	final boolean hasData()
	{
		return dropEndTag;
	}

	/**
	 * The callback asked to leave out the tag itself.
	 */
	final boolean isActive()
	{
		return dropTag;
	}
}
