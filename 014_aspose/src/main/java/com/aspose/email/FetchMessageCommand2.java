package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.io.MemoryStream;

class FetchMessageCommand2 extends ImapFetchBodyCommand
{
    private volatile MailMessage message;
    private volatile MimePartInfo htmlPart;
    private volatile MimePartInfo textPart;
    private volatile Encoding decoder;

    public FetchMessageCommand2(CompletableImapOperation client, int sequenceNumber)
    {
        super(client);
        this.sequenceNumber = sequenceNumber;
    }

    public final MailMessage readBody()
    {
        return message;
    }

    @Override
    public void execute()
    {
        switch (this.getTopState())
        {
            case 0:
            {
                this.eventLock.reset();
                {
                    int nextState = 100;
                    this.getBottomState();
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
                    this.getBottomState();
                    this.pushState(nextState);
                }
                break;
            }
            case 2:
            {
                this.eventLock.waitOne();
                this.eventLock.reset();
                this.getBottomState();
                if (this.textPart != null)
                    this.pushState(101);
                if (this.htmlPart != null)
                    this.pushState(102);
                loadPart();
                break;
            }
            case 1:
            case 101:
            case 102:
            {
                this.eventLock.waitOne();
                this.eventLock.reset();
                this.getBottomState();
                loadPart();
                if (this.getTopState() == Integer.MAX_VALUE)
                    abort();
                break;
            }
            case Integer.MAX_VALUE:
                abort();
                break;
        }
    }

    private void loadPart()
    {
        MimePartInfo mif = null;

        if (this.getTopState() == 101)
            mif = this.textPart;
        if (this.getTopState() == 102)
            mif = this.htmlPart;

        if (mif != null)
        {
            this.decoder = Encoding.getUTF8();
            if (mif.getContentType() != null && !StringHelper.isEmpty(mif.getContentType().getCharSet()))
            {
                Encoding[] eRef = new Encoding[] { null };
                CodePageInfo.tryGetEncodingByName(mif.getContentType().getCharSet(), eRef);
                this.decoder = eRef[0];
            }
            this.section = mif.getFileName();
            this.process = mif.getEncoding();
            this.pushState(1);
        }
    }

    @Override
    public String getCommandText()
    {
        switch (this.getTopState())
        {
            case 100:
            {
                return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{this.sequenceNumber});
            }
            default:
                return super.getCommandText();
        }
    }

    @Override
    public void verifyDefault()
    {
        try
        {
            switch (this.getTopState())
            {
                case 100:
                {
                    buildMessage();
                    break;
                }
                case 2:
                {
                    super.verifyDefault();
                    MimeContainer multi = TypeHelper.tryCast(this.bodyPart, MimeContainer.class);
                    if (multi != null)
                    {
                        MimePartInfo[] tmpInfos = new MimePartInfo[]{null};
                        MimePartInfo[] otherInfos = new MimePartInfo[]{null};
                        this.message.distributeParts(multi, tmpInfos, otherInfos);
                        this.textPart = tmpInfos[0];
                        this.htmlPart = otherInfos[0];
                    }
                    else
                    {
                        if (StringHelper.matchesMediaType(this.bodyPart.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), (short)5))
                            this.textPart = this.bodyPart;
                        else if (StringHelper.matchesMediaType(this.bodyPart.getContentType().getMediaType(), StringDecoder.decodeString(new byte[]{}), (short)5))
                            this.htmlPart = this.bodyPart;
                    }
                    break;
                }
                case 1:
                {
                    super.verifyDefault();
                    {
                        this.getBottomState();
                        switch (this.getTopState())
                        {
                            case 101:
                                this.message.setBody(this.decoder.decode(this.bodyStream.toArray()));
                                break;
                            case 102:
                                this.message.setHtmlBody(this.decoder.decode(this.bodyStream.toArray()));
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

        for (int i = 0; i < this.getResponses().length; i++)
        {
            byte[] buffer = ((this.getResponses()[i].getData().size() > 0) ? (byte[])this.getResponses()[i].getData().get_Item(0) : new byte[] {  });
            switch (this.getResponses()[i].getIndex())
            {
                case 1:
                    try
                    {
                        MemoryStream stream = new MemoryStream(buffer);
                        try
                        {
                            this.message.readMime(stream);
                            this.complete(this.message);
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
                    if (this.getResponses()[i].getSize() == 4)
                    {
                        throw new ImapException(this.getResponses()[i].getSize(), this.getResponses()[i].getText());
                    }
                    break;
            }
        }

        this.complete(this.message);
    }

}
