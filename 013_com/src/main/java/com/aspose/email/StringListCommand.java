/*
 * Runs a ListCommandResult for a set of string values as a task and exposes the strings it
 * collects as the task result. The two constructors differ only in whether the task is built on a
 * connection or on an EmailClient.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class StringListCommand extends ImapTask {
    private final IGenericEnumerable<String> values;

    public StringListCommand(IConnection connection, IGenericEnumerable<String> values) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.values = values;
    }

    public StringListCommand(EmailClient client, IGenericEnumerable<String> values) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.values = values;
    }

    @Override
    void execute() {
        {
            // The task itself is passed as the inner command's connection, and setResult receives
            // the items once run returns.
            ListCommandResult command = new ListCommandResult(this, values);
            command.run();
            setResult(command.getItems());
        }
    }
}
