/*
 * ImapCommand3 subclass tied to a completable parent command; its command text is the one
 * argument, encoded by ArgumentEncoder and formatted into a pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ExceptionCommand extends ImapCommand3
{
    public ExceptionCommand(final CompletableCommand completableCommand, final String s) {
        super(StringDecoder.decode(new byte[]{}), completableCommand, StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { ArgumentEncoder.encode(s) }));
    }
}
