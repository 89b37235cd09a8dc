/*
 * Fetches one IMAP message as a sequence of stacked states: state 100 fetches the headers into a
 * new MailMessage, state 2 fetches the body structure to find a plain-text and an HTML part, and
 * states 101 and 102 download those parts into the message bodies through state 1. run() advances
 * the stack after each signalled response, while processResponse() reads the data for the current
 * state. Fields filled in one state are read by later ones, so the states must run in this order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.io.MemoryStream;

/** 
 Implements the command, that fulfills only <b>FETCH</b> directive.
*/
class ImapFetchMessage extends ImapFetchCommand2
{
	/**
	 * Created from the headers in state 100; states 101 and 102 later set its plain and HTML
	 * bodies.
	 */
	private volatile MailMessage message;
	private volatile AttachmentInfo htmlPart;
	private volatile AttachmentInfo textPart;
	/**
	 * Charset chosen in selectPart() and used by processResponse() to turn the downloaded part
	 * bytes into text.
	 */
	private volatile TextEncoding decoder;
	
	public ImapFetchMessage (ImapSession session, int partIndex)
	{
		super (session);
		this.partIndex = partIndex;
	}
	
	public final MailMessage loadContent ()
	{
		return this.message;
	}
	
	@Override
	public void run()
	{
		switch (currentState())
		{
			case 1:
			// Runs after a part download: it leaves the finished state, then selectPart() queues
			// the next pending part, and the command finishes once no state remains but
			// Integer.MAX_VALUE.
			case 101:
			case 102:
			{
				stateSignal.waitOne();
				stateSignal.reset();
				baseState();
				selectPart();
				if (currentState() == Integer.MAX_VALUE) {
					finish();}
				break;
			}
			case 0:
			{
				stateSignal.reset();
				baseState();
				pushState(100);
				break;
			}
			case 100:
			{
				stateSignal.waitOne();
				stateSignal.reset();
				baseState();
				pushState(2);
				break;
			}
			case 2:
			{
				stateSignal.waitOne();
				stateSignal.reset();
				baseState();
				// Either part or both may be absent; if neither is found, nothing is pushed and
				// selectPart() downloads nothing.
				if (textPart != null) {
					pushState(101); 
				}
				if (htmlPart != null) {
					pushState(102); 
				}
				// Acts on whichever of 101 or 102 currentState() now reports.
				selectPart();
				break;
			}
			case 2147483647:
			{
				finish();
				break;
			}
		}
	}
	
	private void selectPart ()
	{
		AttachmentInfo part = null;
		if (currentState() == 101)
			part = textPart;
		if (currentState() == 102)
			part = htmlPart;
		
		if (part != null)
		{
			// The default encoding applies when the part names no charset.
			decoder = TextEncoding.getDefault();
			if ((part.getContentType() != null) && (!StringHelper.isNullOrEmpty(part.getContentType().getCharSet())))
			{
				
				TextEncoding[] tempVar = new TextEncoding[1];
				tempVar[0] = null;
				// The one-element array receives the encoding found for the charset name.
				Charset3.tryGetEncodingByName(part.getContentType().getCharSet(), tempVar);
				decoder = tempVar[0];
			}
			this.partName = part.getName();
			this.encodingType = part.getEncodingCode();
			// State 1 performs the actual download of the part named and encoded above.
			pushState(1);
		}
	}
	
	@Override
	public String getDescription()
	{
		switch (currentState())
		{
			case 100:
				return StringHelper.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{partIndex});


			default:
				return super.getDescription();
		}
	}
	
	@Override
	public void processResponse()
	{
		try
		{
			switch (currentState())
			{
				case 100:
				{
					buildMessage();
					break;
				}
				case 1:
				{
					super.processResponse();
					// After the base handling, the state beneath state 1 tells which body the
					// bytes belong to.
					baseState();
					switch (currentState())
					{
						case 101:
				{
							message.setBody(decoder.getString(this.contentStream.toArray()));
							break;
				}
						case 102:
				{
							message.setHtmlBody(decoder.getString(this.contentStream.toArray()));
							break;
				}
					}
					break;
				}
				case 2:
				{
					super.processResponse();
					
					// A part that casts to ImapResponse is a nested structure whose text and HTML
					// parts classifyParts() returns through the one-element arrays; otherwise the
					// single part is classified by its media type.
					ImapResponse response = TypeCaster.safeCast(part, ImapResponse.class);
					if (response != null)
					{
						
						AttachmentInfo[] tempVar = new AttachmentInfo[1];
						tempVar[0] = null;
						AttachmentInfo[] tempVar2 = new AttachmentInfo[1];
						tempVar2[0] = null;
						message.classifyParts(response, tempVar, tempVar2);
						textPart = tempVar[0];
						htmlPart = tempVar2[0];
					}
					else if (StringHelper.areEqual(part.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{}), (short)5))
					{
						textPart = part;
					}
					else if (StringHelper.areEqual(part.getContentType().getMediaType(), ByteStringDecoder.decode(new byte[]{}), (short)5))
					{
						htmlPart = part;
					}
					break;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}
	
	private void buildMessage ()
	{
		message = new MailMessage(false);
		for (int ind = 0; ind < getResponseItems().length; ind++)
		{
			FetchResponseItem token = getResponseItems()[ind];
			// An item with no data yields an empty array, so header parsing still gets a stream.
			byte[] data = (token.getData().size() > 0) ? (byte[])token.getData().get_Item(0) : new byte[0];
			switch (getResponseItems()[ind].getIndex())
			{
				case 1:
				{
					try
					{
						
						MemoryStream headers = new MemoryStream(data);
						try
						{
							message.parseHeaders(headers);
							setResult(message);
						}
						finally
						{
							headers.dispose();
						}
					}
					catch (RuntimeException parseException)
					{
						String content = TextEncoding.getDefault().getString(data);
						throw new ImapException(StringHelper.concat(new String[]{}));
					}
					// Returns as soon as headers are parsed, so items after the first header item
					// are not examined.
					return;
				}
				case 2:
				{
					// An item of index 2 whose size is 4 aborts the fetch with an error carrying
					// that size and value.
					if (getResponseItems()[ind].getSize() == 4)
					{
						throw new ImapException(getResponseItems()[ind].getSize(), getResponseItems()[ind].getValue());
					}
					break;
				}
			}
		}
		// Reached only when no header item was present, leaving a message without parsed headers.
		setResult(message);
	}
	
}
