package com.aspose.email;

import com.aspose.email.internal.collections.StateStack;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchCommand2 extends ImapResultCommand
{
    // states
    final static int Stream_1 = 0x1;
    final static int Parser = 0x2;
    
    protected final int getLastState()
    {
		synchronized (pendingStates)
		{
			int i = (pendingStates.size() == 0) ? Integer.MAX_VALUE :pendingStates.pop();
			 return i;
		}
		
    }
    public ImapFetchCommand2(AsyncCommand parentCommand) 
    {
    	super(parentCommand);
		// Start in the initial state
		pushState(0);
		contentEncoding = - 1;
    }
    
	@Override
	public boolean isFinished() {
		// Finished when terminated, canceled, failed or no state is left
		return isTerminated() || isCanceled() || getErrorInfo() != null
				||	peekState() == Integer.MAX_VALUE;
	}
	protected final int peekState()
	{
	    synchronized (pendingStates)
	    {
	    	int i = (pendingStates.size() == 0) ? Integer.MAX_VALUE : pendingStates.peek();  return i;
	    }
	}
	protected final void pushState(int state)
	{
	    synchronized (pendingStates)
	    {
	        pendingStates.push(state);
	    }
	}
    protected volatile int contentEncoding;
    protected volatile int errorCode;
    protected volatile String mailboxName4;
    protected volatile MemoryStream bodyStream;
    protected volatile MimePart2 entity;
    protected volatile String currentValue;
    private final StateStack<Integer> pendingStates = new StateStack<Integer>();

    @Override
    public String describeCommand()
    {
        switch (peekState())
        {
            case Stream_1:
                return (StringHelper.isNullOrEmpty(mailboxName4)) ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { errorCode }) 
                                : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { errorCode, mailboxName4 });
            case Parser:
                return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { errorCode });
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());
        }
    }

    @Override
    public void validateResponse()
    {
        try
        {
            switch (peekState())
            {
                case Stream_1:
                    // Create body stream
                    decodeBody();
                    break;
                case Parser:
                    parseResponse();
                    break;
                default:
                    break;
            }
            return;
        }
        catch (RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void decodeBody()
    {
        byte[] content = getResponses()[0].getData();
        if (content == null)
        {
            content = new byte[0];
        }
        byte[] data = content;
        // Create a memory stream from server response
        if (data.length == 0)
        {
            bodyStream = new MemoryStream(new byte[0]);
        }
        else if ((contentEncoding == 1) || (contentEncoding == 0))
        {
            // Create a memory stream from server response
            MemoryStream ms1 = new MemoryStream(data);
            // Apply decoder to create a final body stream
            MemoryStream ms2 = new MemoryStream();
            FileTransferEncoder decoder = (contentEncoding == 1) ? (FileTransferEncoder)new SevenBitEncoder() : (FileTransferEncoder)new IdentityEncoder();
            decoder.decode(ms1, ms2);
            // Set the position at the beginning of the stream
            ms2.seek(0L, 0);
            bodyStream = ms2;
        }
        else
        {
            bodyStream = new MemoryStream(data);
        }
    }

    
    final void parseResponse()
    {
        // Create gate for all attributes
        entity = null;
        // Gather data from all request response's items
        for (int i = 0; i < getResponses().length; i++)
        {
            switch (getResponses()[i].getIndex())
            {
                case 1:
                    // Create a tokenizer
                    ResponseTokenizer tokenizer = getResponses()[i].toValue();
                    // Parse all tokens
                    while (tokenizer.hasNext())
                    {
                        String keyword = tokenizer.getToken();
                        if (keyword == null)
                        {
                            keyword = "";
                        }
                        switch (keywordMap.indexOf(StringHelper.toUpperInvariant(keyword)))
                        {
                            case 1:
                                if (tokenizer.skipParenthesized())
                                {
                                    entity = parseBodyPart(tokenizer.getToken(), "");
                                }
                                break;
                            case 0:
                                tokenizer.hasNext();
                                currentValue = tokenizer.getToken();
                                break;
                        }
                    }
                    break;
                case 2:
                    // Check if the error was generated
                    if (getResponses()[i].getLength() != 2)
                    {
                        continue;
                    }
                    throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getText());
            }
        }
    }
    
    private MimePart2 parseBodyPart(String data, String partId)
    {
        // Create tokenizer
        MimePart2 result = null;
        ResponseTokenizer tokenizer = new ResponseTokenizer(data);
        String contentMainType = "";
        // Check if the body part is multipart
        if (tokenizer.skipParenthesized())
        {
            // Create container iunstance
            result = new MimePartContainer();
            int i = 1;
            // Parse all child parts
            do
            {
            	String newId = (StringHelper.isNullOrEmpty(partId)) ? (NumberParser.toString(i)) : (StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { partId, 
                    i }));
                // Create a nested child part
                ((MimePartContainer)result).getChildren().addItem(parseBodyPart(tokenizer.getToken(), newId));
                i++;
            } while (tokenizer.skipParenthesized());
            contentMainType = ResourceStringDecoder.decode(new byte[] {});
        }
        else
        {
            // Create the part instance
            result = new MimePart2();
            // Move to the content type token
            	tokenizer.hasNext();
                contentMainType = StringHelper.toLowerInvariant(tokenizer.getToken());
            
        }
        // Set ID of content
        result.setName(partId);
        // Move to the content subtype token
        tokenizer.hasNext();

        HtmlStringBuilder contentTypeStrBuilder = new HtmlStringBuilder();
        // Build content-type header without parameters
        		contentTypeStrBuilder.appendFormat(ResourceStringDecoder.decode(new byte[] {}), 
                    new Object[] { contentMainType, StringHelper.toLowerInvariant(tokenizer.getToken())});
                    // Check if parameters are found
                    if (tokenizer.skipParenthesized())
        {
            appendParameters(contentTypeStrBuilder, tokenizer.getToken());
        }
        else if (!StringHelper.equals(ResourceStringDecoder.decode(new byte[] {}), contentMainType, EncodingUtils.getEncodingVersion()))
        {
            // Skip the parameters token
            tokenizer.hasNext();
        }
    //set content based on ContentType container data
        result.setContentType(new ContentType(contentTypeStrBuilder.toString()));
        // Process standard content's field for multipart or message
        if (!StringHelper.equals(ResourceStringDecoder.decode(new byte[] {}), contentMainType, EncodingUtils.getEncodingVersion()))
        {
            tokenizer.hasNext();
            // Parse id if it is not NIL
            if (!tokenizer.isNil())
            {
                result.setId(tokenizer.getToken());
            }
            tokenizer.hasNext();

            // Parse description if it is not NIL
            if (!tokenizer.isNil())
            {
                result.setDescription(tokenizer.getToken());
            }
            tokenizer.hasNext();
            // Parse encoding if it is not NIL
            if (!tokenizer.isNil())
            {
                result.setTransferEncoding(tokenizer.getToken());
            }
            // Parse size
            tokenizer.hasNext();
            long[] sizeOut = {0};
            LongParser.tryParse(tokenizer.getToken(), sizeOut);
            result.setSize(sizeOut[0]);
            // Parse offset
            tokenizer.hasNext();
            int[] intValOut = {0};
            NumberParser.tryParse(tokenizer.getToken(), intValOut);
            result.setOffset(intValOut[0]);
            // Stop if there is no line count
            if (!tokenizer.hasNext())
            {
                return result;
            }
            // Parse lines in content
            {
                    intValOut[0] = 0;
            	NumberParser.tryParse(tokenizer.getToken(), intValOut);
            	result.setLineCount(intValOut[0]);
            }
        }
        // Get the content disposition and set it
        if (tokenizer.skipParenthesized())
        {
            ResponseTokenizer dispositionTokenizer = new ResponseTokenizer(tokenizer.getToken());
            dispositionTokenizer.hasNext();
            HtmlStringBuilder dispositionStrBuilder = new HtmlStringBuilder(dispositionTokenizer.getToken());
            // Build content-disposition header with parameters
            if (dispositionTokenizer.skipParenthesized())
            {
                appendParameters(dispositionStrBuilder, dispositionTokenizer.getToken());
            }
            result.setDisposition(new ContentDisposition(dispositionStrBuilder.toString()));
        }
        else
        {
            // Get next language info if exists
            if (!tokenizer.hasNext())
            {
                return result;
            }
        }
        // Get content's language info and location if they are exists
        if (!tokenizer.skipParenthesized())
        {
            // Skip content's language if it is exists
            if (!tokenizer.hasNext())
            {
                return result;
            }
        }
        // Get content's language info and location if they are exists
        if (!tokenizer.skipParenthesized())
        {
            // Skip content's locatiopn info
            if (!tokenizer.hasNext())
            {
                return result;
            }
        }
        // Return result
        return result;
    }
    
    private void appendParameters(HtmlStringBuilder sb, String parameters)
    {
        if (sb == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        // Create tokenizer on pattern string
        ResponseTokenizer tokenizer = new ResponseTokenizer(parameters);
        // Add parameters
        while (tokenizer.hasNext())
        {
            sb.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] 
                                           { StringHelper.toLowerInvariant(tokenizer.getToken()) });
            // Add value if it is exists
            if (tokenizer.hasNext())
            {
            	sb.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { tokenizer.getToken() });
            }
        }
    }
    
    private static final CategoryMapper keywordMap = new CategoryMapper(ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
