/*
 * Retrieves one IMAP message part as decoded bytes, or a message's body structure as a tree of
 * MimePart objects, depending on the state on top of a private state stack. The constructor pushes
 * state 0, and getCommandText throws for that state, so state 1 or 2 has to be pushed before the
 * command text is built. In state 1, processResponse decodes the first response's data into
 * bodyData. In state 2, it walks every response and recursively parses the structure list into
 * bodyPart and partName. isDone becomes true once the stack is empty, or on timeout, cancel or
 * error.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.collections.Stack;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.LongConverter;
import com.belvovio.parser.internal.core.ported.runtime.helpers.lookup.NameList;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class ImapBodyCommand extends ImapAttachmentCommand
{
	/**
	 * Selects the decoder in decodeBodyData: 1 uses Base64Decoder, 0 uses BodyDecoderSecondary,
	 * and any other value, including the initial -1, keeps the bytes as received.
	 */
	protected volatile int encodingMode = -1;
	protected volatile int responseCode;
	protected volatile String responseText;
	protected volatile MemoryObjectStream bodyData;
	protected volatile MimePart bodyPart;
	protected volatile String partName;
	
	/** {@inheritDoc} */
	@Override
	public boolean isDone()
	{
		// currentState returns Integer.MAX_VALUE only for an empty stack, so popping every pushed
		// state with lastState completes the command.
		return this.isTimedOut() || this.isCanceled() || this.getErrorInfo() != null || this.currentState() == Integer.MAX_VALUE;
	}
	
	/**
	 * Every read and write locks the stack itself, so pushes and pops from different threads do
	 * not interleave.
	 */
	private final Stack<Integer> stateStack = new Stack<Integer>();

	///#region Stack States
	
	protected final int currentState()
	{
		synchronized (this.stateStack)
		{
			// Integer.MAX_VALUE is the empty-stack sentinel and is never taken for a real state by
			// any switch in this class.
			return this.stateStack.size() == 0 ? Integer.MAX_VALUE : (int)this.stateStack.peek();
		}
	}
	
	protected final void pushState(int state)
	{
		synchronized (this.stateStack)
		{
			this.stateStack.push(Integer.valueOf(state));
		}
	}
	
	protected final int lastState()
	{
		synchronized (this.stateStack)
		{
			// Unlike currentState, this removes the top state, so the next currentState call sees
			// the state pushed before it.
			return this.stateStack.size() == 0 ? Integer.MAX_VALUE : (int)this.stateStack.pop();
		}
	}
	
	///#endregion
	
	/** 
	 * <p>Initializes a new instance of this class.</p>
	 * 
	 * @param previous A reference to the previous command in the queue.
	*/
	public ImapBodyCommand(EventedCommand previous)
	{
		super(previous);
		
		// State 0 is the base of the stack; with only it present, getCommandText falls to its
		// default branch and throws.
		this.pushState(0);
	}
	
	/** {@inheritDoc} */
	@Override
	public String getCommandText()
	{
		switch (this.currentState())
		{
			case 1:
				// The template takes one argument, the response code, when responseText is null or
				// empty; otherwise it takes the code and the text.
				return InternalStrings.isNullOrEmpty(this.responseText) ? InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.responseCode) }) : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.responseCode), this.responseText });
			case 2:
				return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.responseCode) });
			default:
				// Reached for state 0 and for the empty-stack sentinel alike.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.currentState());
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void processResponse()
	{
		try
		{
			// States other than 1 and 2 leave the responses unprocessed.
			switch (this.currentState())
			{
				case 1:
					this.decodeBodyData();
					break;
				case 2:
					this.parseBodyStructure();
					break;
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}
	
	private void decodeBodyData()
	{
		ImapResponse response = this.getResponses()[0];
		// Only the first data item of the first response is used; a response with no data items is
		// treated as zero bytes.
		byte[] data = response.getData().size() > 0 ? (byte[])response.getData().get_Item(0) : new byte[0];
		if (data.length == 0)
		{
			this.bodyData = new MemoryObjectStream(new byte[0]);
		}
		else
		{
			if (this.encodingMode == 1 || this.encodingMode == 0)
			{
				MemoryObjectStream encoded = new MemoryObjectStream(data);
				MemoryObjectStream decoded = new MemoryObjectStream();
				(this.encodingMode == 1 ? new Base64Decoder() : new BodyDecoderSecondary()).decode(encoded, decoded);
				// Rewinds the decoded stream so that readers of bodyData start at its first byte
				// rather than at the end of the written data.
				decoded.seek(0L, 0);
				this.bodyData = decoded;
			}
			else
			{
				this.bodyData = new MemoryObjectStream(data);
			}
		}
	}
	
	final void parseBodyStructure()
	{
		// Cleared first, so a run whose responses carry no structure token leaves bodyPart null
		// instead of a stale tree.
		this.bodyPart = null;
		for(int responseIndex = 0; responseIndex < this.getResponses().length; responseIndex++)
		{
			switch (this.getResponses()[responseIndex].getType())
			{
				case 1:
					ImapResponseIterator tokens = this.getResponses()[responseIndex].getTokens();
					while(tokens.hasNext())
					{
						String token = tokens.next();
						if (token == null)
						{
							token = "";
						}
						// Tokens are upper-cased before the tokenMap lookup. Index 0 takes the
						// following token as partName. Index 1 parses the following nested list as
						// the root part with an empty name. A later match overwrites an earlier
						// one.
						switch (tokenMap.indexOf(InternalStrings.toUpperCurrent(token)))
						{
							case 0:
								tokens.hasNext();
								this.partName = tokens.next();
								continue;
							case 1:
								if (tokens.hasNestedList())
								{
									this.bodyPart = this.parseBodyPart(tokens.next(), "");
								}
								continue;
						}
					}
					break;
				case 2:
					if (this.getResponses()[responseIndex].getErrorCode() == 4)
					{
						// Among type-2 responses, only error code 4 aborts parsing; other codes
						// are passed over.
						throw new ImapException(this.getResponses()[responseIndex].getErrorCode(), this.getResponses()[responseIndex].getErrorText());
					}
					break;
			}
		}
	}
	
	/**
	 * Parses one parenthesised structure list, recursing into itself for each leading nested list.
	 * Child names are numbered from 1: a top-level child gets its bare number, such as "2", and a
	 * deeper child gets a name formatted from its parent's name and its own number. This gives a
	 * dotted-style path per part.
	 */
	private MimePart parseBodyPart(String structure, String name)
	{
		ImapResponseIterator tokens = new ImapResponseIterator(structure);
		MimePart part;
		String text;
		
		// If first token is list, then this body part is MULTIPART
		if (tokens.hasNestedList())
		{
			part = new MimeMultipart();
			int nestedPartNumber = 1;
			do
			{
				String nestedPartName = InternalStrings.isNullOrEmpty(name) ? IntFormatter.toText(nestedPartNumber) : InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { name, Integer.valueOf(nestedPartNumber) });
				((MimeMultipart)part).getChildren().addItem(this.parseBodyPart(tokens.next(), nestedPartName));
				nestedPartNumber++;
			}
			while(tokens.hasNestedList());
			// Set type of part
			text = StringDecoder.decode(new byte[] {});
		}
		else
		{
			part = new MimePart();
			tokens.hasNext();
			text = InternalStrings.toLowerInvariant(tokens.next());
		}
		// Set mime part properties
		part.setName(name);
		// Get media subtype
		tokens.hasNext();
		TextBuffer params = new TextBuffer();
		// The content type string starts from the lower-cased type and subtype; appendParameters
		// then adds any parameter list after them.
		params.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { text, InternalStrings.toLowerInvariant(tokens.next()) });
		// Get media type parameters
		if (tokens.hasNestedList())
		{
			appendParameters(params, tokens.next());
		}
		else
		{
			if (!InternalStrings.equalsComparison(StringDecoder.decode(new byte[] {}), text, EncodingUtils.getDefaultVersion()))
				tokens.hasNext();
		}
		// Set a part content type
		part.setContentType(new ContentType(params.toString()));
		
		// The single-part fields are read only when text differs from the constant compared here.
		// Otherwise parsing goes straight to the extension list.
		if (!InternalStrings.equalsComparison(StringDecoder.decode(new byte[] {}), text, EncodingUtils.getDefaultVersion()))
		{
			tokens.hasNext();
			if (!tokens.isNil())
			{
				part.setSubject(tokens.next());
			}
			// Get content charset
			tokens.hasNext();
			if (!tokens.isNil())
			{
				part.setCharset(tokens.next());
			}
			tokens.hasNext();
			if (!tokens.isNil())
			{
				part.setMediaType(tokens.next());
			}
			// Get part size
			tokens.hasNext();
			long[] partSize = new long[] { 0L };
			// partSize starts at 0, and that value reaches setSize unless parseLong writes a
			// parsed number into the slot.
			LongConverter.parseLong(tokens.next(), partSize);
			part.setSize(partSize[0]);
			// Get part kind
			tokens.hasNext();
			int[] partKind = new int[] { 0 };
			IntFormatter.parseInt(tokens.next(), partKind);
			part.setKind(partKind[0]);
			// Get part position
			if (tokens.hasNext())
			{
				int[] partPosition = new int[] { 0 };
				IntFormatter.parseInt(tokens.next(), partPosition);
				part.setPosition(partPosition[0]);
			}
			else
			{
				// With no token after the kind, the part is returned without reading a position or
				// a disposition.
				return part;
			}
		}
		// Get extensions
		if (tokens.hasNestedList())
		{
			// The first sub-token becomes the disposition value, and an optional nested list after
			// it supplies the disposition parameters.
			ImapResponseIterator subTokens = new ImapResponseIterator(tokens.next());
			// Get MessageDisposition from spread list
			subTokens.hasNext();
			TextBuffer paramList = new TextBuffer(subTokens.next());
			if (subTokens.hasNestedList())
			{
				appendParameters(paramList, subTokens.next());
			}
			part.setDisposition(new ContentDisposition(paramList.toString()));
		}
		else
		{
			if (tokens.hasNext())
			{
			}
			else
			{
				return part;
			}
		}
		// Skip the remaining extension fields
		if (tokens.hasNestedList() || tokens.hasNext())
		{
		}
		else
		{
			return part;
		}
		if (tokens.hasNestedList() || tokens.hasNext())
		{
		}
		else
		{
			return part;
		}
		return part;
	}
	
	/**
	 * Reads the list as alternating name and value tokens, appending each name lower-cased and
	 * each value as given. With an odd count, the last name is appended with no value. A null
	 * buffer throws before any parsing starts.
	 */
	private void appendParameters(TextBuffer textBuffer, String structure)
	{
		if (textBuffer == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		ImapResponseIterator tokens = new ImapResponseIterator(structure);
		while(tokens.hasNext())
		{
			textBuffer.appendFormat(StringDecoder.decode(new byte[] {}), InternalStrings.toLowerInvariant(tokens.next()));
			if (tokens.hasNext())
			{
				textBuffer.appendFormat(StringDecoder.decode(new byte[] {}), tokens.next());
			}
		}
	}
	
	/**
	 * Two entries, matched by their positions 0 and 1 in parseBodyStructure.
	 */
	private static final NameList tokenMap = new NameList(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
