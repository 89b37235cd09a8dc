package com.aspose.email;

/// <summary>Checks the response from the server.</summary>
class ImapResponseChecker extends ImapCommand {
    /// <summary>Initializes a new instance of the <see cref="ImapResponseChecker" /> class.</summary>
    /// <param name="parent">The parent.</param>
    public ImapResponseChecker(ImapSession parent) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent);
    }

    /// <summary>Processes server's response after connection.</summary>
    @Override
    public void handleResponse() {
        if (getResponseLines() != null && getResponseLines().length > 0) {
            for (ResponseLine line : getResponseLines()) {
                switch (line.getIndex()) {
                    case 2:
                    {
                        switch (line.getStatus()) {
                            case 4:
                                throw new ImapException(line.getStatus(), line.getRaw());
                        }
                    }
                    break;
                }
            }
        }
    }
}
