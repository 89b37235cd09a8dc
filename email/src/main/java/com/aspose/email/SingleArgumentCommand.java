/*
 * An ImapCommand whose single argument is the given string encoded as modified UTF-7 and then
 * inserted into a format string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SingleArgumentCommand extends ImapCommand
{

    public SingleArgumentCommand(CompletableImapOperation owner, String argument) {
        super(EncodedStrings.decode(new byte[]{}), owner, StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(argument)}));
    }
}
