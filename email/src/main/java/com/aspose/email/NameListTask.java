/*
 * Runs a NameListRequest for the given names over a connection or an email client and takes the
 * request's array of names as its own result.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class NameListTask extends ImapCommandBase2
{
    private final IGenericEnumerable<String> names;

    public NameListTask(
            IConnection connection,
            IGenericEnumerable<String> names)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.names = names;
    }

    public NameListTask(
            EmailClient client,
            IGenericEnumerable<String> names)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
        this.names = names;
    }

    @Override
    void startCore()
    {
        // The task passes itself as the operation the request completes; the result is read only
        // after execute returns.
        NameListRequest request = new NameListRequest(this, names);
        request.execute();
        setResult(request.getResult());
    }
}
