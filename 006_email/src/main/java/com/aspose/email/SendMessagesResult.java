/*
 * Collects the outcome of a send operation in three groups: a list of succeeded items, a
 * dictionary of failed items, and a list of items not handled. Results from several partial sends
 * can be folded into one instance with mergeFrom.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

public class SendMessagesResult
{
	private final List succeeded = new List();
	private final Dictionary failed = new Dictionary();
	private final List notHandled = new List();

	public final java.util.List getSucceeded()
	{
		return List.toJava(this.succeededList());
	}

	List succeededList()
	{
		return succeeded;
	}

	public final Dictionary getFailed()
	{
		return failed;
	}

	public final java.util.List getNotHandled()
	{
		return List.toJava(this.notHandledList());
	}

	List notHandledList()
	{
		return notHandled;
	}

	/**
	 * A null argument leaves this result unchanged. Otherwise the other result's succeeded and
	 * not-handled entries are appended after this result's own entries, and each failed key/value
	 * pair is added to this result's failed dictionary.
	 */
	final void mergeFrom(SendMessagesResult value)
	{
		if (value == null)
		{
			return;
		}
		this.succeededList().addRange(value.succeededList());
		this.notHandledList().addRange(value.notHandledList());
		for (KeyValuePair kvp : (Iterable<KeyValuePair>) value.getFailed())
		{
			this.getFailed().addItem(kvp.getKey(), kvp.getValue());
		}
	}
}
