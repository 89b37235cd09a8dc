package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;

class Pop3UidlCommand extends Pop3Command {
    private boolean silent;
    private volatile Pop3UidMap uidMap;

    /// <summary>
    /// Gets the uid map.
    /// </summary>
    public Pop3UidMap getUidMap() {
        return uidMap;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Pop3UidlCommand"/> class.
    /// </summary>
    /// <param name="request">The request.</param>
    public Pop3UidlCommand(CompletableRequest request) {
        super(ByteStringHelper.decode(new byte[] {}), false, request);
        silent = false;
    }

    /// <summary>
    /// Runs this instance.
    /// </summary>
    @Override
    public void run() {
        if (getResponseLines() == null || getResponseLines().length < 1)
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");

        uidMap = new Pop3UidMap();

        if (getResponseLines()[0].getEncodingType() == 1) {
            int count = isExtendedResponse() ? 3 : 2; // checks it is extended response or not.

            for (ContentData item : getResponseLines()) {
                String[] tokens = new String[3];
                SearchTokenizer tokenizer = new SearchTokenizer(item.getText());

                if (count == tokenizer.readTokens(tokens.length, tokens))
                    try {
                        switch (count) {
                        case 2: // Standard response.
                            // Adds the pair unless the first token is the marker string
                            if (!ByteStringHelper.decode(new byte[] {}).equals(tokens[0]))
                                uidMap.addUid(NumberFormatter.parseInt(tokens[0]), tokens[1]);

                            break;
                        case 3: // Extended response.
                            // Adds the pair only when the first token is the marker string
                            if (ByteStringHelper.decode(new byte[] {}).equals(tokens[0]))
                                uidMap.addUid(NumberFormatter.parseInt(tokens[1]), tokens[2]);

                            break;
                        }
                    } catch (RuntimeException ex) {
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
            }
        }
        if (!silent) {
            getRequest().setResult(uidMap);
        }
    }
}
