/*
 * Builds the argument text of an IMAP command over message identifiers given as strings: a list,
 * one id, or a pair. buildArguments joins a list with commas, writes a lone first argument bare,
 * or formats the pair. It then adds a parenthesized modifier with extraValue only when the
 * client's server info reports conditional store enabled and the value is positive, appends a
 * fixed string chosen by storeMode (0, 1 or 2), and ends with the flags' command string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

class ImapStoreCommand2 extends ImapCommandBase
{
    /**
     * Carries the constructor's unchangedSinceModSeq; zero or less leaves the modifier out.
     */
    private final long extraValue;
    private volatile Iterable<String> argList;
    private volatile String firstArg;
    private volatile String secondArg;
    private final ImapMessageFlags flags;
    private final int storeMode;

    public ImapStoreCommand2(CompletableImapOperation parentContext, Iterable<String> messageIds, int dataItemStoreMode, ImapMessageFlags flags, long unchangedSinceModSeq)
    {
            // The list constructor leaves firstArg and secondArg null, and the others leave
            // argList null; which fields are set decides the branch taken in buildArguments.
            super(parentContext,2);
        this.argList = messageIds;
        this.flags = flags;
        this.storeMode = dataItemStoreMode;
        this.extraValue = unchangedSinceModSeq;
    }

    public ImapStoreCommand2(CompletableImapOperation parentContext, String messageId, int dataItemStoreMode, ImapMessageFlags flags, long unchangedSinceModSeq)
    {
            super(parentContext, 2);
        this.firstArg = messageId;
        this.flags = flags;
        this.storeMode = dataItemStoreMode;
        this.extraValue = unchangedSinceModSeq;
    }

    public ImapStoreCommand2(CompletableImapOperation parentContext, String argument1, String argument2, int dataItemStoreMode, ImapMessageFlags flags, long unchangedSinceModSeq)
    {
            super(parentContext,2);
        this.firstArg = argument1;
        this.secondArg = argument2;
        this.flags = flags;
        this.storeMode = dataItemStoreMode;
        this.extraValue = unchangedSinceModSeq;
    }

    @Override
    public String buildArguments()
    {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        final HtmlStringBuilder extras = new HtmlStringBuilder();
        if (this.argList != null)
        {
            String args = "";
            for (String arg : this.argList)
            {
                // A comma is added only once args is non-empty, so "4" and "9" give "4,9".
                if (args.length() > 0)
                {
                    args += ",";
                }
                args += arg;
            }
            builder.append(args);
        }
        else if (this.firstArg != null && this.secondArg == null)
        {
            builder.append(this.firstArg);
        }
        else
        {
            builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg}));
        }
        builder.append(" ");
        // The Boolean is null-checked before unboxing, so unknown support counts as disabled.
        if (getClient().getServerInfo().isCondStoreEnabled() != null && getClient().getServerInfo().isCondStoreEnabled() && this.extraValue > 0)
        {
            extras.append(ResourceStringDecoder.decode(new byte[]{})).append(this.extraValue);
        }
        if(extras.length() > 0)
        {
            builder.append("(").append(extras.toString()).append(") ");
        }
        
        switch (this.storeMode)
        {
            case 0:
            {
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            }
            case 1:
            {
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            }
            case 2:
            {
                builder.append(ResourceStringDecoder.decode(new byte[]{}));
                break;
            }
            default:
            {
                // The error text shows storeMode through ImapResultKind's names.
                throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(ImapResultKind.class, this.storeMode)}));
            }
        }
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.flags.toCommandString()});
        return builder.toString();
    }
}
