/*
 * Builds an IMAP command whose argument text comes from one string, from two strings placed into a
 * resource format, or from a list joined with commas, and runs it synchronously. prepare switches
 * the connection's async mode off, and both beginAsync overloads then run the command with runSync
 * and return the command itself as the IAsyncResult.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class StringArgumentRequest extends ImapCommand
{
    private volatile Iterable<String> values;
    private volatile String first;
    private volatile String second;
    
    public StringArgumentRequest(CompletableImapOperation request, String text)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.first = text;
    }

    public StringArgumentRequest(CompletableImapOperation request, String list,
        String text)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        this.first = list;
        this.second = text;
    }

    public StringArgumentRequest(CompletableImapOperation request,
        Iterable<String> list)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        // A null list becomes an empty one so that values is non-null and argumentText returns an
        // empty string instead of reaching the two-string format.
        if (list == null)
        {
            values = new List<String>();
        }
        else
        {
            values = list;
        }
    }

    @Override
    public String argumentText()
    {
        if (this.values != null)
        {
            String value = "";
            // Commas go only between items, so a, b and c give a,b,c.
            for (String s : values)
            {
                if (value.length() > 0)
                {
                    value += ",";
                }
                value += s;
            }
            return value;
        }
        if (this.first != null && this.second == null)
        {
            return this.first;
        }
        // Reached whenever values is null and it is not the first-only case, so a null first with
        // a set second also lands here.
        return StringHelper
		            .format(ResourceStringDecoder
					            .decode(new byte[]{}),
					            new Object[]{this.first, this.second});
    }

    @Override
    public void prepare()
    {
        super.prepare();
        getConnection().setAsync(false);
    }

    @Override
    public IAsyncResult beginAsync(AsyncCallback callback)
    {
        if (getConnection().isAsync())
        {
            return super.beginAsync(callback);
        }
        else
        {
            runSync();
            return this;
        }
    }

    @Override
    public IAsyncResult beginAsync(AsyncCallback callback, Object stateObject)
    {
        if (getConnection().isAsync())
        {
            return super.beginAsync(callback, stateObject);
        }
        else
        {
            runSync();
            return this;
        }
    }
}
