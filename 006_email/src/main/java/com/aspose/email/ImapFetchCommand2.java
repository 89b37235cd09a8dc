/*
 * Handles fetch responses in two modes chosen by the value on top of a private state stack. State
 * 1 decodes a body from the first response into bodyStream; state 2 parses a nested-list part
 * structure into a MimeEntity2 tree in currentPart, plus a content id. The stack starts with 0,
 * and the command counts as finished once it is empty, which peekState reports as
 * Integer.MAX_VALUE. pushState, popState and peekState lock the stack, and the results are kept in
 * volatile fields.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchCommand2 extends ProfileRequest {

	// region Fields
	
	protected volatile int state = -1;
	
	/**
	 * responseCode and responseText are read only by describe, which formats them into the request
	 * text.
	 */
	protected volatile int responseCode;
	
	protected volatile String responseText;
	
	protected volatile MemoryStream bodyStream;
	
	protected volatile MimeEntity2 currentPart;
	
	protected volatile String contentId;
    
    private final Stack pendingStates = new Stack();

    private static final StringSwitchMap headerKeys = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	// endregion

	// region Constructors

	public ImapFetchCommand2(CompletableCommand parent) {
		super(parent);
		
        pushState(0);
	}

	// endregion

	// region Properties
    
    @Override
	public boolean isFinished()
    {
        // Besides completion, cancellation or an error, an empty state stack also ends the
        // command.
        return isCompleted() || isCanceled() || getErrorInfo() != null ||
            peekState() == Integer.MAX_VALUE;
    }
    
    protected final int peekState()
    {
    	int res;
        synchronized (pendingStates)
        {
            // Integer.MAX_VALUE is the empty-stack marker, so a pushed MAX_VALUE would read the
            // same as an empty stack.
            res = pendingStates.size() == 0 ? Integer.MAX_VALUE : (Integer)pendingStates.peek();
        }
        
        return res;
    }
    
    protected final void pushState(int state)
    {
    	 synchronized (pendingStates)
         {
             pendingStates.push(state);
         }
    }
    
    protected final int popState()
    {
    	int res;
        synchronized (pendingStates)
        {
            // Popping an empty stack returns the marker instead of throwing.
            res = pendingStates.size() == 0 ? Integer.MAX_VALUE : (Integer)pendingStates.pop();
        }
        
        return res;
    }

	// endregion

	// region Methods
    
    @Override
    public String describe()
    {
        // Only states 1 and 2 have a description; any other top value, including the initial 0 and
        // the empty marker, throws.
        switch (peekState())
        {
            case 1:
            	
                return StringUtils.isNullOrEmpty(responseText) ? StringUtils.format(StringDecoder.decode(new byte[]{}), responseCode) : StringUtils.format(StringDecoder.decode(new byte[]{}), responseCode, responseText);
            	
            case 2:
            	
            	return StringUtils.format(StringDecoder.decode(new byte[]{}), responseCode);
            	
            default:
            	
            	throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", peekState());        
        }
    }
    
    @Override
    public void verifyResponse() {

		try {

			// Dispatches on the top state without popping it; state 0 or an empty stack does
			// nothing.
			switch (peekState()) {

				case 1:

					decodeBody();

					break;

				case 2:

					parseResponse();

					break;

				default:

					break;

			}

		} catch (RuntimeException e) {
			
			// Every runtime failure, including the ImapException that parseResponse throws for a
			// bad status, is wrapped again here with the original as its cause.
			throw new ImapException("An error has arisen while command is sent.", e);
		
		}

	}
    
    private void decodeBody() {

		// Only the first response is used; with no responses the array access throws, and
		// verifyResponse wraps that failure.
		ImapResponse part = getResponses()[0];

		byte[] data = part.getData();

		if (data == null) {
			data = new byte[0];
		}

		// Empty or missing data yields an empty stream whatever the state.
		if (data.length == 0) {

			this.bodyStream = new MemoryStream(new byte[] {});

			return;

		} else if (state == 1 || state == 0) {

			MemoryStream inputStream = new MemoryStream(data);

			MemoryStream outputStream = new MemoryStream();

			StreamTransform decoder = state == 1 ? new Base64Decoder() : new QuotedPrintableDecoder();

			decoder.transform(inputStream, outputStream);

			// Rewinds the decoded output so readers start at its first byte rather than where the
			// decoder stopped writing.
			outputStream.seek(0, 0);

			bodyStream = outputStream;

		} else {

			bodyStream = new MemoryStream(data);

		}

	}
    
    final void parseResponse() {

		// Cleared first so that a response without a structure list leaves currentPart null rather
		// than an older tree.
		currentPart = null;

		for (int i = 0; i < getResponses().length; i++) {

			switch (getResponses()[i].getKind()) {

				case 1:

					ImapTokenizer tokens = getResponses()[i].getTokens();

					while (tokens.hasNext()) {

						String tok = tokens.getValue();

						if (tok == null) {
							tok = "";
						}

						// Tokens are upper-cased before lookup, so keyword matching ignores case;
						// a null token is treated as empty.
						switch (headerKeys.indexOf(StringUtils.toUpperInvariant(tok))) {

							case 0:

								// Advances past the keyword so that getValue returns the following
								// token as the content id.
								tokens.hasNext();
								contentId = tokens.getValue();

								break;

							case 1:

								if (tokens.nextIsList() == true) {

									currentPart = parsePart(tokens.getValue(), "");

								}

								break;

							default:

								break;

						}

					}

					break;

				case 2:

					// Only status 2 aborts here; unlike ImapBodyStreamCommand, status 1 is
					// accepted.
					if (getResponses()[i].getStatus() == 2) {

						throw new ImapException(getResponses()[i].getStatus(), getResponses()[i].getText());

					}

					break;

				default:

					break;

			}

		}

	}
    
    /**
     * A leading list makes a MimeContainer whose children are parsed recursively and numbered from
     * 1: root children are named 1, 2 and so on, and deeper ones combine the parent's number and
     * index through a template. Otherwise the first token, lower-cased, is the type. After it come
     * the subtype, an optional parameter list and, unless the type equals a fixed value, charset,
     * content id and transfer encoding (each skipped when nil), size, line count and an optional
     * position, then an optional disposition list.
     */
    private MimeEntity2 parsePart(String content, String number) {

		ImapTokenizer lex = new ImapTokenizer(content);
		
		MimeEntity2 part;
		
		String contentType;

		if (lex.nextIsList() == true) {
			
			part = new MimeContainer();
			
			int i = 1;
			
			do {
				
				String currentNumber = (StringUtils.isNullOrEmpty(number)) ? IntFormatter.format(i) : StringUtils.format(StringDecoder.decode(new byte[]{}), number, i);
				
				((MimeContainer) part).getParts().addItem(parsePart(lex.getValue(), currentNumber));
				
				i++;
				
			} while (lex.nextIsList());
			
			contentType = StringDecoder.decode(new byte[]{});
			
		} else {
			
			part = new MimeEntity2();
			
			lex.hasNext();
			
			contentType = StringUtils.toLowerInvariant(lex.getValue());
		}

		part.setName(number);

		lex.hasNext();

		MessageBuilder sb = new MessageBuilder();

		sb.appendFormat(StringDecoder.decode(new byte[]{}), contentType, StringUtils.toLowerInvariant(lex.getValue())); 
		// Without a parameter list a token is skipped, unless the type equals the fixed value that
		// the next test also checks.
		if (lex.nextIsList() == true) {
			appendParameters(sb, lex.getValue());
		} else if (!StringUtils.areEqual(StringDecoder.decode(new byte[]{}), contentType, CodepageDefaults.getComparison())) {
			lex.hasNext();
		}

		part.setContentType(new ContentType(sb.toString()));
		
		if (StringUtils.areEqual(StringDecoder.decode(new byte[]{}), contentType, CodepageDefaults.getComparison()) == false) {
			
			lex.hasNext();
			
			if (lex.isNil() == false) {
				part.setCharset(lex.getValue());
			}
			
			lex.hasNext();
			
			if (lex.isNil() == false) {
				part.setContentId(lex.getValue());
			}
			
			lex.hasNext();
			
			if (lex.isNil()== false) {
				part.setTransferEncoding(lex.getValue());
			}
			
			lex.hasNext();
			
			// One-element arrays serve as out parameters for tryParse and start at 0.
			long[] result = { 0 };
			
			LongArrayLookup.tryParse(lex.getValue(), result);
			
			part.setSize(result[0]);
			
			lex.hasNext();
			
			int[] result1 = { 0 };
			
			IntFormatter.tryParse(lex.getValue(), result1);
			
			part.setLineCount(result1[0]);

			// A structure that ends after the line count returns here, without position or
			// disposition.
			if (lex.hasNext() == false) {				
				return part;
			}
			
			int[] result2 = { 0 };
			
			IntFormatter.tryParse(lex.getValue(), result2);
			
			part.setPosition(result2[0]);

		}

		// A disposition list holds the disposition type and then an optional parameter list, which
		// is formatted the same way as content type parameters.
		if (lex.nextIsList()) {

			ImapTokenizer disp_lex = new ImapTokenizer(lex.getValue());

			disp_lex.hasNext();

			MessageBuilder disp_sb = new MessageBuilder(disp_lex.getValue());

			if (disp_lex.nextIsList() == true) {

				appendParameters(disp_sb, disp_lex.getValue());

			}

			part.setContentDisposition(new ContentDisposition(disp_sb.toString()));

		} else if (lex.hasNext() == false) {

			return part;

		}

		if (lex.nextIsList() == false && lex.hasNext() == false) {
			return part;
		}
		if (lex.nextIsList() == false && lex.hasNext() == false) {
			return part;
		}

		return part;

	}
    
    /**
     * Reads the list as name/value pairs, lower-casing each name and formatting names and values
     * through separate templates; a trailing name with no value is appended alone. For example,
     * (CHARSET utf-8) adds the name charset and the value utf-8.
     */
    private void appendParameters(MessageBuilder content, String parameters) {

		if (content == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ImapTokenizer lex = new ImapTokenizer(parameters);

		while (lex.hasNext() == true) {

			content.appendFormat(StringDecoder.decode(new byte[]{}),  StringUtils.toLowerInvariant(lex.getValue()));

			if (lex.hasNext() == true) {

				content.appendFormat(StringDecoder.decode(new byte[]{}),  lex.getValue());

			}

		}

	}

	// endregion

}
