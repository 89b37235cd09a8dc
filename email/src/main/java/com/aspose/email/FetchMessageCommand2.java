/*
 * Fetches one IMAP message by sequence number as a series of states kept on a stack. executeStep
 * waits on eventLock between steps and pushes the next state, while buildCommand and
 * processResponse act on whichever state is on top. State 100 loads the headers into a new
 * MailMessage, and state 2 reads the body structure and picks the plain-text and HTML parts. State
 * 1, pushed by loadPart for each chosen part, fetches that part and stores it as the plain or HTML
 * body.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.StringComparison;

class FetchMessageCommand2 extends FetchBodyCommand
{
    private volatile MailMessage message;
    private volatile BodyStructurePart htmlPart;
    private volatile BodyStructurePart textPart;
    private volatile Encoding decoder;

    public FetchMessageCommand2(CompletableImapOperation client, int sequenceNumber)
    {
        super(client);
        // The inherited section field carries the sequence number, which buildCommand formats into
        // the state-100 request.
        this.section = sequenceNumber;
    }

    /**
     * Returns null until buildMessage has run for the state-100 response; the bodies are set on
     * the same object later, as each part arrives.
     */
    public final MailMessage readBody()
    {
        return message;
    }

    @Override
    public void executeStep()
    {
        switch (this.topState())
        {
            case 0:
            {
                this.eventLock.reset();
                {
                    int nextState = 100;
                    this.bottomState();
                    this.pushState(nextState);
                }
                break;
            }
            case 100:
            {
                this.eventLock.waitOne();
                this.eventLock.reset();
                {
                    int nextState = 2;
                    this.bottomState();
                    this.pushState(nextState);
                }
                break;
            }
            case 2:
            {
                this.eventLock.waitOne();
                this.eventLock.reset();
                this.bottomState();
                // Both parts may be pushed, and 102 goes last, so loadPart sees the HTML part
                // first and the text part is fetched after it; with neither part, loadPart pushes
                // nothing.
                if (this.textPart != null)
                    this.pushState(101);
                if (this.htmlPart != null)
                    this.pushState(102);
                loadPart();
                break;
            }
            // Reached after each part's data: loadPart then looks at the new top state, so a
            // pending 101 left under a finished 102 starts the text fetch, and if
            // Integer.MAX_VALUE is on top instead the command completes.
            case 1:
            case 101:
            case 102:
            {
                this.eventLock.waitOne();
                this.eventLock.reset();
                this.bottomState();
                loadPart();
                if (this.topState() == Integer.MAX_VALUE)
                    complete();
                break;
            }
            case Integer.MAX_VALUE:
                complete();
                break;
        }
    }

    private void loadPart()
    {
        BodyStructurePart mif = null;

        if (this.topState() == 101)
            mif = this.textPart;
        if (this.topState() == 102)
            mif = this.htmlPart;

        if (mif != null)
        {
            // UTF-8 is the fallback when the part declares no charset; a declared charset replaces
            // it by name.
            this.decoder = Encoding.getUTF8();
            if (mif.getContentType() != null && !StringHelper.isEmpty(mif.getContentType().getCharSet()))
            {
                Encoding[] eRef = new Encoding[] { null };
                eRef[0] = Encoding.getEncodingByName(mif.getContentType().getCharSet());
                this.decoder = eRef[0];
            }
            // partName and encoding are inherited fields, so this part's id and encoding kind are
            // in place for the parent class's fetch before state 1 is pushed above 101 or 102.
            this.partName = mif.getId();
            this.encoding = mif.getEncodingKind();
            this.pushState(1);
        }
    }

    @Override
    public String buildCommand()
    {
        switch (this.topState())
        {
            case 100:
            {
                return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{this.section});
            }
            default:
                return super.buildCommand();
        }
    }

    @Override
    public void processResponse()
    {
        try
        {
            switch (this.topState())
            {
                case 100:
                {
                    buildMessage();
                    break;
                }
                case 2:
                {
                    super.processResponse();
                    // The inherited part field is scanned only after super.processResponse has
                    // handled the body-structure response.
                    selectBodyParts(this.part);
                    break;
                }
                case 1:
                {
                    super.processResponse();
                    {
                        // After bottomState, topState gives the part state under 1, either 101 or
                        // 102, and that decides whether the bytes become the plain or the HTML
                        // body.
                        this.bottomState();
                        switch (this.topState())
                        {
                            case 101:
                                this.message.setBody(this.decoder.decode(this.body.toArray()));
                                break;
                            case 102:
                                this.message.setHtmlBody(this.decoder.decode(this.body.toArray()));
                                break;
                        }
                    }
                    break;
                }
            }
        }
        catch (java.lang.RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
    }

    private void buildMessage()
    {
        this.message = new MailMessage(false);

        // Only the first part of each response is read; a response with no parts gets an empty
        // buffer.
        for (int i = 0; i < this.getResponses().length; i++)
        {
            byte[] buffer = ((this.getResponses()[i].getParts().size() > 0) ? this.getResponses()[i].getParts().get_Item(0) : new byte[] {  });
            switch (this.getResponses()[i].getOffset())
            {
                // Offset 1 carries the headers: they are loaded from the buffer and the method
                // returns at once, so any later responses are not examined.
                case 1:
                    try
                    {
                        MemoryStream stream = new MemoryStream(buffer);
                        try
                        {
                            this.message.loadHeaders(stream);
                            this.complete();
                        }
                        finally
                        {
                            if (stream != null)
                                stream.dispose();
                        }
                        return;
                    }
                    catch (java.lang.RuntimeException ex)
                    {
                        String data = Encoding.getUTF8().decode(buffer);
                        throw new ImapException(StringHelper.concat(new String[]{}));
                    }
                case 2:
                    // With offset 2, an index of 4 becomes an ImapException carrying that index
                    // and the response name; other values are skipped.
                    if (this.getResponses()[i].getIndex() == 4)
                    {
                        throw new ImapException(this.getResponses()[i].getIndex(), this.getResponses()[i].getName());
                    }
                    break;
            }
        }

        this.complete();
    }

    // The plain-text and HTML body parts: the first ones of their media type that are no attachments,
    // searched through the nested multiparts in order.
    private void selectBodyParts(BodyStructurePart candidate)
    {
        BodyStructureMultipart multi = TypeHelper.tryCast(candidate, BodyStructureMultipart.class);
        if (multi != null)
        {
            for (int i = 0; i < multi.getChildren().size(); i++)
                selectBodyParts(multi.getChildren().get_Item(i));
            return;
        }
        if (candidate == null || candidate.getContentType() == null
                || (candidate.getContentDisposition() != null && StringHelper.equals(candidate.getContentDisposition().getDispositionType(), StringDecoder.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase)))
            return;
        // The else-if lets one part fill at most one slot, and a filled slot is never overwritten,
        // so later matches are ignored.
        if (this.textPart == null && StringHelper.equals(candidate.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase))
            this.textPart = candidate;
        else if (this.htmlPart == null && StringHelper.equals(candidate.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), StringComparison.OrdinalIgnoreCase))
            this.htmlPart = candidate;
    }

}
