package com.aspose.email;

import com.aspose.email.internal.core.IntHelper;
import com.aspose.email.internal.b.LongParser;

/**
 * POP3 LIST command: reads message numbers and sizes.
 */
class Pop3ListCommand extends Pop3ProtocolCommand {

    private Pop3MessageInfoCollection messages;

    /**
     * Getter for property 'messages'.
     *
     * @return Value for property 'messages'.
     */
    public final Pop3MessageInfoCollection getMessages() {
        return messages;
    }

    /**
     * Initializes a new instance of the {@link Pop3ListCommand} class.
     *
     * @param caller Parent operation.
     */
    public Pop3ListCommand(CompletableImapOperation caller) {
        super(zblm.a(new byte[]{}), false, caller);
    }

    /**
     * Initializes a new instance of the {@link Pop3ListCommand} class for
     * multipart response.
     *
     * @param caller            Parent operation.
     * @param expectedResponses Expected response count.
     */
    public Pop3ListCommand(CompletableImapOperation caller, int expectedResponses) {
        super(zblm.a(new byte[]{}), true, caller, IntHelper.valueOf(expectedResponses));
    }

    /**
     * Parse response.
     */
    @Override
    public void parseResponse()
    {
        messages = null;
        if (getResponses() == null || getResponses().length < 1)
        {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection coll = new Pop3MessageInfoCollection();
        if (getResponses()[0].getType() == 1)
        {

            int expect = isMultipart() ? 3 : 2;
            for (ResponseData response : getResponses())
            {
                final int MAX_TOKENS = 3;
                String[] tokens = new String[MAX_TOKENS];
                ResponseTokenizer tokenizer = new ResponseTokenizer(response.getText());
                int te = tokenizer.nextTokens(tokens.length, tokens);
                if (expect == te)
                    try
                    {
                        switch (te)
                        {
                            case 2: // SN SIZE
                                if (!zblm.a(new byte[]{}).equals(tokens[0]))
                                    coll.addItem(new Pop3MessageInfo(IntHelper.parse(tokens[0]), null,
                                            LongParser.parse(tokens[1])));
                                break;
                            case 3: // marker, SN, SIZE
                                if (zblm.a(new byte[]{}).equals(tokens[0]))
                                    coll.addItem(new Pop3MessageInfo(IntHelper.parse(tokens[1]), null,
                                            LongParser.parse(tokens[2])));
                                break;
                        }
                    }
                    catch (RuntimeException ex)
                    {
                        throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                    }
            }
            messages = coll;
        }
    }

}
