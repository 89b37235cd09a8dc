package com.aspose.email;

/// <summary>Checks the response from the server.</summary>
class ImapResponseChecker extends ImapCommand {
    /// <summary>Initializes a new instance of the <see cref="ImapResponseChecker" /> class.</summary>
    /// <param name="parent">The parent.</param>
    public ImapResponseChecker(CompletableImapOperation parent) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
    }

    /// <summary>Processes server's response after connection.</summary>
    @Override
    public void handleResponse() {
        if (getResponses() != null && getResponses().length > 0) {
            for (ImapResponse line : getResponses()) {
                switch (line.getKind()) {
                    case 2:
                    {
                        switch (line.getStatus()) {
                            case 4:
                                throw new ImapException(line.getStatus(), line.getName());
                        }
                    }
                    break;
                }
            }
        }
    }
}
