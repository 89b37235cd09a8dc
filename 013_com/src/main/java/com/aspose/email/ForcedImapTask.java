package com.aspose.email;

class ForcedImapTask extends ImapTask {

    /// <summary>
    /// Initializes a new instance of the <see cref="ForcedImapTask"/> class.
    /// </summary>
    /// <param name="connection">A connection object.</param>
    public ForcedImapTask(ImapConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);

        forced = true;
    }

    @Override
    public void execute() {
        process(true);
    }
}
