/*
 * Sends a search built from an ordered list of terms, possibly over several writes, and collects
 * the numbers it returns. The constructor queues the terms, and each sendCommand() call writes the
 * next one. The first plain term carries the command header, and each literal term writes only its
 * literal text. awaitContinuation() lets the caller wait between writes. processResponses() then
 * parses numbers from status-1 responses into uids, which getUids() exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ListAdapter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.List;

class ImapSearchCommand extends ImapCommand
{
    private final ListAdapter<ImapSearchTerm> pending = new ListAdapter<ImapSearchTerm>();
    private final List<Long> uids = new List<Long>();
    /**
     * Set once the header has been written, so later non-literal terms write only their criteria.
     */
    private volatile boolean started;

    public ImapSearchCommand(ImapContext context, ImapSearchTerm terms[])
    {
        super(StringDecoder.decode(new byte[]{}), context);
        // pushed in reverse so that the first term is taken first
        for(int i = terms.length - 1; i >= 0; i--)
        {
            ImapSearchTerm term = terms[i];
            pending.push(term);
        }

    }

    @Override
    public void awaitContinuation()
    {
        continuationEvent.waitOne();
        // Re-armed only when more than one term is still queued, so the next wait blocks again;
        // otherwise the event stays signalled.
        if(pending.size() > 1)
        {
            continuationEvent.reset();
        }
        // When the next queued term is a literal, a non-zero status on the first response aborts
        // with that response's message.
        if(TypeCaster.is(pending.peek(), ImapLiteralTerm.class))
        {
            ImapResponse responses[] = getResponses();
            if(responses[0].getStatus() != 0)
            {
                throw new ImapException(responses[0].getMessage());
            }
        }
    }

    public void sendCommand()
    {
        ImapSearchTerm error = pending.pop();
        CommandBuilder b = new CommandBuilder();

        ImapLiteralTerm literal = TypeCaster.as(error, ImapLiteralTerm.class);
        if(null != literal)
        {
            b.append(literal.getLiteral());
            b.append(newLine);

        }

        else
	{
	    if(!started)
	    {
	        b.append(getTag());
	        b.appendChar(' ');
	        b.append(getCommandName());
	        b.appendChar(' ');
	        // The option text is added only when the context's search option is explicitly true
	        // and the term carries a non-empty option.
	        if(getContext().getOptions().isSearchOptionEnabled() != null && getContext().getOptions().isSearchOptionEnabled() && !StringHelper.isNullOrEmpty(error.getOption()))
	            b.appendFormat(StringDecoder.decode(new byte[]{}), error.getOption());
	        if(error.getCharset() != null)
	        {
	            b.append(StringDecoder.decode(new byte[]{}));
	            b.append(StringHelper.toUpper(CharsetRegistry.getName(error.getCharset())));
	            b.appendChar(' ');
	        }

	        started = true;
	    }
	    // Example: terms A, literal L and B pop as A, L, B; A writes the header plus its criteria,
	    // L writes its literal, and B writes only its criteria.
	    b.append(error.getCriteria().toString());

	    b.append(newLine);

	}
	getWriter().write(b.build());
	// The command counts as sent only after the last queued term is written.
	if(pending.size() == 0)
	    setSent(true);
}

public final List<Long> getUids()
{
    return uids;
}

public void processResponses()
{
    super.processResponses();
    ImapResponse responses[] = getResponses();
    int count = responses.length;
    for(int i = 0; i < count; i++)
    {
        ImapResponse r = responses[i];
        switch(r.getStatus())
        {

        case 1:
        {
            ImapTokenizer tok = r.getTokenizer();
            // skip the two leading tokens of the response
            tok.hasNext();
            tok.hasNext();
            while(tok.hasNext())
            {
                int parsed[] = {
                        0
                };
                // Tokens that do not parse as an int are skipped; each parsed value is widened to
                // long before it is stored.
                boolean success = IntFormatter.tryParse(tok.getCurrent(), parsed);
                int num = parsed[0];
                if(success)
                {
                    uids.addItem((long) num);
                }
            }

            break;
        }
        default:
            break;
        }
    }

}
}
