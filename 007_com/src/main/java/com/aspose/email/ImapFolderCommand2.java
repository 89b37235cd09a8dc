/*
 * IMAP command whose arguments are a comma-joined list, one value, or a formatted pair of values.
 * After a successful reply, it marks the connection as having no selected folder. Asynchronous
 * starts are passed to the base class only when the connection is authenticated. Otherwise the
 * command completes at once and returns itself as the async result, so nothing is sent.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

//	IMAP command whose arguments are a list of values, one value or a pair of values.
class ImapFolderCommand2 extends ImapCommand {

    /**
     * buildArguments checks these in a fixed order: a non-null values list wins, then a lone value
     * without value2, and anything else falls through to the formatted pair.
     */
    private volatile Iterable values;
    private volatile String value;
    private volatile String value2;

    public ImapFolderCommand2(
            CancelableCommand parent,
            String value,
            String value2)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.value = value;
        this.value2 = value2;
    }


    public ImapFolderCommand2(
            CancelableCommand parent,
            String value)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.value = value;
    }

    public ImapFolderCommand2(
            CancelableCommand parent,
            Iterable values)
    {
        super(StringDecoder.decode(new byte[] {}), parent);
        // A null list is replaced by an empty one, so the list branch is still taken and the
        // arguments come out as an empty string.
        if (values == null)
        {
            this.values = new List();
            return;
        }

        this.values = values;
    }


    //	Prepares a string for processing this command.
    @Override
    public String buildArguments()
    {
        if (this.values != null)
        {
            String result = "";

            // Example: values "1", "5", "9" give "1,5,9"; the comma is added only once result is
            // non-empty.
            for(String value : (Iterable<String>) this.values){
                if (result.length() > 0)
                {
                    result += ",";
                }

                result += value;
            }

            return result;
        }

        if (this.value != null && this.value2 == null)
        {
            return this.value;
        }

        // Also reached when value is null, so both parts are passed to the format as they stand.
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {this.value, this.value2 });
    }


    @Override
    public void checkSuccess()
    {
        super.checkSuccess();
        // Runs only after the base check returns without throwing, so a failed reply leaves the
        // selected-folder flag untouched.
        getConnection().setFolderSelected(false);
    }


    @Override
    public IAsyncResult beginExecute(AsyncCallback callback)
    {
        // Without authentication, the command completes immediately instead of going to the
        // server.
        if (getConnection().isAuthenticated())
        {
            return super.beginExecute(callback);
        }

        completeImmediately();
        return this;
    }

    @Override
    public IAsyncResult beginExecuteWithState(AsyncCallback callback, Object state)
    {
        if (getConnection().isAuthenticated())
        {
            return super.beginExecuteWithState(callback, state);
        }

        completeImmediately();
        return this;
    }

}
