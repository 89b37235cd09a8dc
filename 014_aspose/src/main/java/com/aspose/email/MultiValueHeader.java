/*
 * IMAP command whose argument is a comma-joined list, a single value, or a value and suffix passed
 * through a format string. While the folder is not marked modified, beginProcess and beginExecute
 * complete synchronously and return without calling the base implementation. verifyDefault clears
 * the modified flag after the base check.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class MultiValueHeader extends ImapCommand
{
	private volatile Iterable<String> values;
	private volatile String value;
	private volatile String suffix;
	
	public MultiValueHeader(AsyncCommand2 parent, String value)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.value = value;
	}
	
	public MultiValueHeader(AsyncCommand2 parent, String value, String suffix)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.value = value;
		this.suffix = suffix;
	}
	
	public MultiValueHeader(AsyncCommand2 parent, Iterable<String> values)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		// A null list becomes an empty one, so buildValue still takes the list branch and returns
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
		if (this.values != null)
		{
			String value = "";
			
			for (String item : this.values)
			{
				// A comma is added only after existing text, e.g. a, b, c gives a,b,c.
				if (value.length() > 0)
				{
					value += ",";
				}

				value += item;
			}
			
			return value;
		}
		else if (this.value != null && this.suffix == null)
		{
			return this.value;
		}
		else
		{
			// Reached when a suffix is set, or when the value is null; both fields are passed as
			// format arguments.
			return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{this.value, this.suffix});
		}
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		
		getFolder().setModified(false);
	}
	
	@Override
	public IAsyncResult beginProcess(AsyncCallback callback)
	{
		if (getFolder().isModified())
		{
			return super.beginProcess(callback);	
		}
				
		completeSynchronously();
		
		return this;
	}
	
	@Override
	public IAsyncResult beginExecute(AsyncCallback callback, Object state)
	{
		if (getFolder().isModified())
		{
			return super.beginExecute(callback, state);
		}
		
		completeSynchronously();

		return this;
	}
}
