package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.io.MemoryStream;

class ImapFullMessageFetcher extends FetchBodyCommand
{

    // Used to store result of the fetch operation

    private volatile MailMessage message;

    private volatile EntityPart htmlPart;
    private volatile EntityPart textPart;
    // Encoding that should be used to decode body stream.

    private volatile EncodingProvider decoder;

    public ImapFullMessageFetcher(CompletableImapOperation container, int tag) 
    {
        super(container);
        this.tag = tag;

    }

    public final MailMessage selectPartResult()
    {
        return message;
    }

    /** 
 Implements the state machine that executes commands on buffer.
 
*/
    @Override
    public void advance()
    {
        switch (currentState())
        {
            // Start message fetch.
            case 0:
                // Waiting for the command to start.
                lock.reset();

                lastState();

                pushState(100);
                break;

            // Get content structure of the message
            case 2:
                // Wait for the data to arrive and/or command successful completion.
                lock.waitOne();

                lock.reset();

                lastState();

                // Content structure was loaded successfully.
                if (textPart != null)
                {
                    pushState(101);
                }

                // Load message html body
                if (htmlPart != null)
                {
                    pushState(102);
                }

                selectPart();

                break;

            // Load the body of message.
            case 1:
            case 101:
            case 102:
                lock.waitOne();

                lock.reset();

                lastState();

                selectPart();

                // All done, transfer results back to the caller.
                if (currentState() == Integer.MAX_VALUE)
                {
                    complete();
                }

                break;
            // Load message header
            case 100:
                // Wait for the data to arrive.
                lock.waitOne();

                lock.reset();

                lastState();

                // Transfer to state that requests message parts.
                pushState(2);
                break;
            // All done processing.
            case 2147483647:
                complete();
                break;
        }

    }

    private void selectPart()
    {
        EntityPart selectedPart = null;

        if (currentState() == 101)
        {
            selectedPart = textPart;
        }

        if (currentState() == 102)
        {
            selectedPart = htmlPart;
        }

        if (selectedPart != null)
        {
            // Get the charset of part and use it for the body decoding.
            decoder = EncodingProvider.getDefault();
            if (selectedPart.getContentType() != null && !StringHelper.isNullOrEmpty(selectedPart.getContentType().getCharSet()))
            {
                EncodingProvider[] encodings = new EncodingProvider[] { null };
                CodePage.tryGetEncodingByName(selectedPart.getContentType().getCharSet(), encodings);
                decoder = encodings[0];
            }

            text = selectedPart.getPartId();
            compression = selectedPart.getEncoding();

            pushState(1);
        }

    }

    /** 
 Builds the command string that will be sent to a server.
 
 @return The command string to send.
*/
    @Override
    public String buildCommand()
    {
        switch (currentState())
        {
            case 100: // Fetch headers of the message
                return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{Integer.valueOf(tag)});
        }

        return super.buildCommand();
    }



    /** 
 Validates server response.
 
*/
    @Override
    public void validateResponse()
    {
        try
        {
            switch (currentState())
            {
                case 100:
                    loadMessage();
                    break;
                case 2:
                    super.validateResponse();
                    EntityNode entityNode = ResponseCodeFormatter.as(part, EntityNode.class);
                    if (entityNode != null)
                    {
                        // Read structure and find body part
                        EntityPart[] textParts = new EntityPart[] { null };
                        EntityPart[] htmlParts = new EntityPart[] { null };
                        message.findBodyParts(entityNode, textParts, htmlParts);
                        textPart = textParts[0];
                        htmlPart = htmlParts[0];
                    }
                    else // Determine the part type
                    {
                        if (StringHelper.matches(part.getContentType().getMediaType(), zbfb.a(new byte[]{}), (short) 5))
                        {
                            textPart = part;
                        }
                        else if (StringHelper.matches(part.getContentType().getMediaType(), zbfb.a(new byte[]{}), (short) 5))
                        {
                            htmlPart = part;
                        }
                    }

                    break;
                case 1:
                    // Read body stream.
                    super.validateResponse();

                    lastState();

                    // Determine part state.
                    switch (currentState())
                    {
                        case 101:
                            message.setBody(decoder.getString(body.toArray()));
                            break;
                        case 102:
                            message.setHtmlBody(decoder.getString(body.toArray()));
                            break;
                    }

                    break;
            }

        }
        catch (java.lang.RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }

    }

    /** 
 Parses multiresponse that contains the message headers.
 
*/
    private void loadMessage()
    {
        // Initialize the message variable and load headers.

        message = new MailMessage(false);
        for (int i = 0; i < getResponses().length; i++)
        {
            byte[] data = getResponses()[i].getData();
            switch (getResponses()[i].getType())
            {
                case 2:
                    if (getResponses()[i].getStatus() == 2)
                    {
                        throw new ImapException(getResponses()[i].getStatus(), getResponses()[i].getMessage());
                    }

                    break;
                // If response is response stream - get the headers.
                case 1:
                    try
                    {
                        MemoryStream responseStream = new MemoryStream(data);
                        try
                        {
                            message.loadHeaders(responseStream);
                            setResult(message);
                        }
                        finally
                        {
                            if (responseStream != null)
                            {
                                responseStream.dispose();
                            }
                        }

                    }
                    catch (java.lang.RuntimeException ex)
                    {
                        String responseData = EncodingProvider.getDefault().getString(data);
                        throw new ImapException(StringHelper.concat(new String[]{}));
                    }

                    // Success, return the message with headers loaded.
                    return;
            }
        }

        // Neither headers received nor error, return the message.
        setResult(message);
    }
}
