package com.aspose.email;

/// <summary>
/// Task that sends a fixed command.
/// </summary>
class FixedCommandTask extends ImapCommand {
    /// <summary>
    /// Initializes a new instance of the <see cref="FixedCommandTask"/> class.
    /// </summary>
    /// <param name="container">Container to operate with.</param>
    public FixedCommandTask(CompletableImapOperation container) {
        super(zbfb.a(new byte[]{}), container);
    }
}
