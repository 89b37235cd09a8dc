package com.aspose.email;

/// <summary>Checks the response from the server.</summary>
class ImapResponseCheckCommand extends ImapCommandBase2 {
    /// <summary>Initializes a new instance of the <see cref="ImapResponseCheckCommand" /> class.</summary>
    /// <param name="parent">The parent.</param>
    public ImapResponseCheckCommand(ConnectionBase parent) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
    }

    /// <summary>Executes this instance.</summary>
    @Override
    void startCore() {
        ImapResponseChecker checker = new ImapResponseChecker(this);
        checker.execute();
    }
}
