/*
 * Produces the argument text of an IMAP command from a comma-joined list of strings, a single
 * name, or a name and sub-name run through a format string. Sending and reply handling come from
 * ImapCommand. The overrides here clear the connection's in-progress flag once a reply is
 * resolved. When the connection reports it is not ready, they complete the command at once without
 * sending it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class CommaListHeader extends ImapCommand
{
	private volatile Iterable<String> values;
	private volatile String name;
	private volatile String subName;

	public CommaListHeader(NotifyingOperation operation, String name)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		this.name = name;
	}

	public CommaListHeader(NotifyingOperation operation, String name, String subName)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		this.name = name;
		this.subName = subName;
	}

	public CommaListHeader(NotifyingOperation operation, Iterable<String> values)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		// A null list becomes an empty list, so buildValue still takes the list branch and returns
		// an empty string.
		if (values == null)
		{
			this.values = new List<String>();
		}
		else
		{
			this.values = values;
		}
	}

	@Override
	public String buildValue()
	{
		if (values != null)
		{
			String joined = "";
			for (String item : values)
			{
				// The comma test looks at the text built so far, so an empty first item adds no
				// comma: items "" and "x" give "x".
				if (joined.length() > 0)
				{
					joined = joined + ",";
				}

				joined = joined + item;
			}

			return joined;
		}
		else if (name != null && subName == null)
		{
			return name;
		}
		else
		{
			return StringUtil.format(ByteStringDecoder.decode(new byte[] {
																		}), new Object[] { name, subName });
		}
	}

	@Override
	public void resolveValue()
	{
		super.resolveValue();
		getConnection().setInProgress(false);
	}

	@Override
	public IAsyncResult beginRequest(AsyncCallback asyncCallback)
	{
		if (getConnection().isReady())
		{
			return super.beginRequest(asyncCallback);
		}
		else
		{
			// Nothing is sent; the command completes synchronously and serves as its own async
			// result.
			completeSynchronously();
			return this;
		}
	}

	@Override
	public IAsyncResult beginRequestWith(AsyncCallback asyncCallback, Object asyncState)
	{
		if (getConnection().isReady())
		{
			return super.beginRequestWith(asyncCallback, asyncState);
		}
		else
		{
			completeSynchronously();
			return this;
		}
	}
}
