/*
 * Runs a JoinedValuesTask over the given values as a client operation, built either on a
 * connection or on an email client.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ClientTask extends ClientOperation
{
    private final IGenericEnumerable values;

    public ClientTask(IConnection con, IGenericEnumerable values)
    {
        super(StringDecoder.decode(new byte[]{}), con);
        this.values = values;
    }

    public ClientTask(EmailClient client, IGenericEnumerable values)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        this.values = values;
    }

    @Override
    void execute()
    {
        // The command gets this operation as its completer and runs at once, and its result then
        // completes this operation.
        final JoinedValuesTask task = new JoinedValuesTask(this, this.values);
        task.run();
        this.complete(task.getResult());
    }
}
