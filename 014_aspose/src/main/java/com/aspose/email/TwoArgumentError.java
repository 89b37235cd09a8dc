/*
 * IMAP command whose argument text is built from two strings, each encoded by
 * ImapUtf7Codec.encodeMailboxName before it is placed into a format template.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class TwoArgumentError extends ImapCommand {

    public TwoArgumentError(AsyncCommand2 parent, String firstArg, String secondArg)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent);
        firstArgument = firstArg;
        secondArgument = secondArg;
    }

    @Override
    public String getArguments()
    {
        // Encoding happens on each call, so the stored fields keep the text exactly as it was
        // passed in.
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]
                { ImapUtf7Codec.encodeMailboxName(firstArgument), ImapUtf7Codec.encodeMailboxName(secondArgument) });
    }

    private final String firstArgument;
    private final String secondArgument;
}
