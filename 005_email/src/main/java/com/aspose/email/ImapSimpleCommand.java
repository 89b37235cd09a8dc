/*
 * Sends a single command with no argument, one, two or a list, and can complete without contacting
 * the server. beginInvoke and beginInvokeWithState check the client's isCommandRequired flag; when
 * it is false they complete synchronously and return this object. A successful validateResponse
 * clears that flag, so later invocations on the same client complete at once until something sets
 * it again. valueAsString renders whichever arguments the chosen constructor stored.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/**
 * Simple IMAP command
 */
/** 
 Represents a simple IMAP command.
*/
class ImapSimpleCommand extends ImapCommand
{

    /** 
     Initializes a new instance of the ImapSimpleCommand class.

     @param client The AsyncCommand.
    */
    public ImapSimpleCommand(AsyncCommand client)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
    }

    /**
     * The constructor sets at most one argument form: the list, or one or two single values.
     * valueAsString picks its branch from which fields are non-null.
     */
    private volatile Iterable<String> argList;
    private volatile String firstArg;
    private volatile String secondArg;

    public ImapSimpleCommand(AsyncCommand parentContext, String arg)
    {
            super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        this.firstArg = arg;
    }

    public ImapSimpleCommand(AsyncCommand parentContext, String arg1, String arg2)
    {
            super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    public ImapSimpleCommand(AsyncCommand parentContext, Iterable<String> args)
    {
        super(ResourceStringDecoder.decode(new byte[]{}),parentContext);
        // A null list becomes an empty one, so valueAsString returns "" instead of falling through
        // to the two-value format with null values.
        if (args == null)
        {
            this.argList = new List<String>();
        }
        else
        {
            this.argList = args;
        }
    }

    @Override
    public String valueAsString()
    {
        // The list takes precedence and is joined with commas: ["A", "B", "C"] gives "A,B,C".
        if (this.argList != null)
        {
            String args = "";
            for (String arg : this.argList)
            {
                if (args.length() > 0)
                {
                    args += ",";
                }
                args += arg;
            }
            return args;
        }
        else if (this.firstArg != null && this.secondArg == null)
        {
            return this.firstArg;
        }
        else
        {
            // Reached when both single values are set, and also when neither is, in which case the
            // format receives two nulls.
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg});
        }
    }

    /**
     * Validates the response.
     */
    @Override
    public void validateResponse()
    {
        super.validateResponse();
        // Runs only after base validation has passed, so a failed response leaves the flag set.
        this.getImapClient().setCommandRequired(false);
    }

    @Override
    public IAsyncResult beginInvoke(AsyncCallback callback)
    {
        // When no command is required, the command completes at once and nothing is sent to the
        // server.
        if (this.getImapClient().isCommandRequired())
        {
            return super.beginInvoke(callback);
        }
        else
        {
            this.completeSynchronously();
            return this;
        }
    }

    @Override
    public IAsyncResult beginInvokeWithState(AsyncCallback callback, Object asyncState)
    {
        if (this.getImapClient().isCommandRequired())
        {
            return super.beginInvokeWithState(callback, asyncState);
        }
        else
        {
            this.completeSynchronously();
            return this;
        }
    }
}
