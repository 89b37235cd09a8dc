package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Class with logic for processing responses to commands which take a sequence or one or two string parameters.
/// </summary>
class ImapSimpleCommand extends ImapCommand3
{
	/// <summary>
	/// The value or the first of two command parameters.
	/// </summary>
	private volatile Iterable items;

	/// <summary>
	/// The second of two command parameters.
	/// </summary>
	private volatile String secondValue;

	/// <summary>
	/// The value or the first of two command parameters.
	/// </summary>
	private volatile String value;

	/// <summary>
	/// Initializes a new instance of the ImapSimpleCommand class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="sequence">The sequence.</param>
	public ImapSimpleCommand(CompletableCommand client, String sequence)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.value = sequence;
	}

	/// <summary>
	/// Initializes a new instance of the ImapSimpleCommand class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="firstParameter">The first parameter.</param>
	/// <param name="secondParameter">The second parameter.</param>
	public ImapSimpleCommand(CompletableCommand client, String firstParameter, String secondParameter)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.value = firstParameter;
		this.secondValue = secondParameter;
	}

	/// <summary>
	/// Initializes a new instance of the ImapSimpleCommand class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	/// <param name="range">The sequence.</param>
	public ImapSimpleCommand(CompletableCommand client, Iterable range)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		if (range == null)
		{
			this.items = new List();
		}
		else
		{
			this.items = range;
		}
	}

	/// <summary>
	/// A request to build arguments.
	/// </summary>
	@Override
	public String buildArguments()
	{
		if (items != null)
		{
			String arguments = "";
			for (String item : (Iterable<String>)items)
			{
				if (arguments.length() > 0)
				{
					arguments = arguments + ",";
				}
				arguments = arguments + item;
			}
			return arguments;
		}
		else
		{
			if (value != null && secondValue == null)
			{
				return value;
			}
			else
			{
				return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { value, secondValue });
			}
		}
	}

	/// <summary>
	/// Verifies the response.
	/// </summary>
	@Override
	public void verifyResponse()
	{
		super.verifyResponse();
		getSession().setUpdatePending(false);
	}

	/// <summary>
	/// Begins command execution.
	/// </summary>
	/// <param name="callback">The callback routine.</param>
	/// <returns>
	/// An IAsyncResult that represents the asynchronous call.
	/// </returns>
	@Override
	public IAsyncResult beginExecute(AsyncCallback callback)
	{
		Object result;
		if (getSession().isCommandAllowed())
		{
			result = super.beginExecute(callback);
		}
		else
		{
			complete();
			result = this;
		}
		return (IAsyncResult)result;
	}

	/// <summary>
	/// Begins an asynchronous operation.
	/// </summary>
	/// <param name="callback">The callback.</param>
	/// <param name="state">The state.</param>
	/// <returns>
	/// An IAsyncResult that represents the asynchronous call.
	/// </returns>
	@Override
	public IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		Object result;
		if (getSession().isCommandAllowed())
		{
			result = super.beginExecute(callback, state);
		}
		else
		{
			complete();
			result = this;
		}
		return (IAsyncResult)result;
	}
}
