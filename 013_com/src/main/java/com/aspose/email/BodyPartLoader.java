/*
 * Fetches one IMAP message in stages and fills a MailMessage with its plain-text and HTML bodies.
 * advance() runs a state machine. State 0 pushes 100, which sends a command built from
 * messageNumber and parses the reply into the message. State 2 reads the body structure and
 * records which parts hold the text and HTML bodies. States 101 and 102 then go through selectPart
 * and state 1 to fetch each part and decode it with that part's charset, and decodeContent returns
 * the finished message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.io.MemoryStream;

/**
 *  Providing fetching body part
 */
class BodyPartLoader extends ImapBodyStructureCommand {
    /**
     *  Message being built from the fetched parts
     */
    private volatile MailMessage message;
    /**
     * These parts come from the body structure in state 2 and stay null when no part of that kind
     * was found.
     */
    private volatile MimePart2 htmlPart;
    private volatile MimePart2 textPart;
    /**
     *  Charset decoder of current body part
     */
    private volatile Encodings charsetDecoder;
    
    /**
     * Instantiate new empty loader for body part
     * 
     * @param request
     * @param messageNumber Sequence number of the message to fetch
     */
    public BodyPartLoader(CompletableRequest request, int messageNumber) {
		super(request);
        // The messageNumber field is inherited and is only used to format the command for state
        // 100.
        this.messageNumber = messageNumber;
	}
    
    /**
     * Returns null until a state 100 reply has been handled by buildMessage.
     */
    public final MailMessage decodeContent() {
    	return message;
    }
    
    @Override
    public void advance() {
    	// Every waiting case blocks on eventLock until the previous reply is signalled, then
    	// resets it for the next one and calls getLastState before choosing what follows.
    	switch (getCurrentState()) {
		case 0:
			{
				// No command has gone out yet, so state 0 only resets the lock.
				eventLock.reset();
			
				getLastState();
				pushState(100);
			}
			break;
		case 100:
			{
				eventLock.waitOne();
				eventLock.reset();
			
				getLastState();
				pushState(2);
			}
			break;
		case 2:
			{
				eventLock.waitOne();
				eventLock.reset();
			
				getLastState();
				// Queue parsing of the text body and the html body, whichever exist.
	            if (textPart != null)
	                pushState(101);
	
	            if (htmlPart != null) {
	                pushState(102);
	            }
	
	            // If 101 or 102 is now the current state, selectPart prepares that part and pushes
	            // 1 so its fetch is sent next.
	            selectPart();
			}
			break;
		case 1:
		case 101:
		case 102:
			{
				eventLock.waitOne();
				eventLock.reset();
			
				getLastState();
			
				selectPart();
			
				// If selectPart leaves the state at Integer.MAX_VALUE, the command completes here
				// instead of on a later advance.
				if (getCurrentState() == Integer.MAX_VALUE)
	                completeCommand();
			}
			break;
		case 2147483647:
			{
				completeCommand();
			}
			break;
		default:
    		break;
    	}
    }
    
    /**
     * State 101 selects textPart and state 102 selects htmlPart; any other state leaves nothing to
     * fetch. partSpecifier and encodingType tell the inherited fetch which section to read and how
     * its content is encoded.
     */
    private void selectPart() {
        MimePart2 part = null;

        if (getCurrentState() == 101) {
        	part = textPart;
        }

        if (getCurrentState() == 102) {
        	part = htmlPart;
        }

        if (part != null) {
            // The default encoding applies unless the part's content type names a charset.
            charsetDecoder = Encodings.defaultEncoding();
            if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getCharSet()))
            {
                Encodings[] encodings = new Encodings[]{null};
                CodePageInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encodings);
                charsetDecoder = encodings[0];
            }

            partSpecifier = part.getPartSpecifier();
            encodingType = part.getEncodingType();

            pushState(1);
        }
    }
    
    @Override
    public String getCommandText() {
    	switch (getCurrentState()) {
		case 100:
	        // Every other state uses the inherited command text.
	        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ messageNumber });
    	default:
    		return super.getCommandText();
    	}
    }
    
    @Override
    public void handleResponse() {
        try {
        	switch (getCurrentState()) {
			case 100:
				buildMessage();
				break;
			case 1:
	        	super.handleResponse();
	        	// State 1 has filled contentStream with the fetched bytes, and the state after it
	        	// (101 or 102) decides whether they become the text or the HTML body.
	        	getLastState();
	        	
	        	switch (getCurrentState()) {
				case 101:
		            message.setBody(charsetDecoder.getString(this.contentStream.toArray()));
		            break;
				case 102:
					message.setHtmlBody(charsetDecoder.getString(this.contentStream.toArray()));
					break;
				default:
					break;
	        	}
	        	break;
			case 2:
				{
		        	super.handleResponse();
		        	// For a container, extractBodyParts finds the text and HTML parts and returns
		        	// them through one-element arrays. A single part is matched by its media type
		        	// instead.
		        	ChildContainer container = TypeConverter.tryCast(bodyPart, ChildContainer.class);
		            // If the body part is a container
		            if (container != null) {
		            	MimePart2[] textPartInner = new MimePart2[]{null};
		            	MimePart2[] htmlPartInner = new MimePart2[]{null};
		                message.extractBodyParts(container, textPartInner, htmlPartInner);
		                textPart = textPartInner[0];
		                htmlPart = htmlPartInner[0];
		            }
		            else {
		                if (StringHelper.areEqual(bodyPart.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
		                    textPart = bodyPart;
		                }
		                else if (StringHelper.areEqual(bodyPart.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)) {
		                    htmlPart = bodyPart;
		                }
		            }
		            break;
				}
			default:
				break;
			} 
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown as ImapException, with the original exception as its
			// cause.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
    }
    
    /**
     * The first sequence 1 reply has its first literal loaded as the whole message, which is set
     * as the result and ends the loop. A sequence 2 reply with count 4 throws instead. If neither
     * occurs, the new empty message is set as the result.
     */
    private void buildMessage() {
        message = new MailMessage(false);

        ImapCommandBase2 command;
        byte[] literal;

        for (int i = 0; i < getResponses().length; i++) {
            command = getResponses()[i];
            // A reply that carries no data gives an empty literal.
            literal = (byte[]) ((command.getData().size() > 0) ? command.getData().get_Item(0) : new byte[]{ });

            switch (getResponses()[i].getSequence())
            {
                case 1:
                	try {
	                	MemoryStream buffer = new MemoryStream(literal);
	                    
	                	try {
	                		message.loadFromStream3(buffer);

		                    setResult(message);
						} finally {
							// The buffer is disposed even when loading throws.
							if (buffer != null)
								buffer.dispose();
						}
	                    return;
					} catch (RuntimeException rEx) {
						String contentData = Encodings.defaultEncoding().getString(literal);
						throw new ImapException(StringHelper.concat(new String[] {}));
					}
                case 2:
                    if (getResponses()[i].getCount() == 4)
                        throw new ImapException(getResponses()[i].getCount(), getResponses()[i].getText());
                    break;
            }
        }

        setResult(message);
    }
}
