/*
 * Runs an IMAP fetch whose behaviour is chosen by the state on top of a synchronized stack. In
 * state 1 it loads one part's bytes into contentStream, decoding them first when encodingType is 0
 * or 1. In state 2 it parses a structure response into a tree of AttachmentInfo kept in part.
 * getArguments and processResponse both dispatch on currentState, so a state must be pushed before
 * the command runs. The constructor pushes 0, for which getArguments throws and processResponse
 * does nothing, and an empty stack reads as Integer.MAX_VALUE, which isFinished treats as done.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.system.io.MemoryStream;

class ImapFetchCommand2 extends ReadyCommand
{

	/**
	 * Starts at -1, which matches neither 0 nor 1, so loadContent keeps the raw bytes unless a
	 * caller sets this.
	 */
	protected volatile int encodingType = -1;

	protected volatile int partIndex;

	protected volatile String partName;

	protected volatile MemoryStream contentStream;

	protected volatile AttachmentInfo part;

	protected volatile String currentToken;

	/**
	 * The top entry is the current state, and every access locks the stack itself so that the
	 * check and the peek or pop happen together.
	 */
	private final com.aspose.email.internal.collections.ContextStack<Integer> stateStack = new com.aspose.email.internal.collections.ContextStack<Integer>();


	public ImapFetchCommand2(ImapSession session)
	{
		super(session);
		pushState(0);
	}

	@Override
	public boolean isFinished()
	{
		// Popping the last state counts as finished even when no completion, cancel or error has
		// been recorded.
		return this.isCompleted() || this.isCanceled() || this.getErrorInfo() != null || this.currentState() == Integer.MAX_VALUE;
	}


	protected final int currentState() {
		int state;
		synchronized(this.stateStack) {
			// An empty stack yields the Integer.MAX_VALUE sentinel rather than throwing.
			state = this.stateStack.size() == 0 ? Integer.MAX_VALUE : this.stateStack.peek().intValue();
		}
		return state;
	}

	protected final void pushState(int state) {
		synchronized(this.stateStack) {
			this.stateStack.push(state);
		}
	}

	/**
	 * Pops and returns the top state, or Integer.MAX_VALUE when nothing is left, which uncovers
	 * the state pushed before it.
	 */
	protected final int baseState(){  
		int state;
		synchronized(this.stateStack) {
			state = this.stateStack.size() == 0 ? Integer.MAX_VALUE : this.stateStack.pop().intValue();
		}
		return state;
	}

	@Override
	public String getArguments()
	{
		switch (this.currentState()) {
		case 1:
		{
			// A null or empty partName selects the format that takes only partIndex.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(this.partName)) {
				return com.aspose.ms.System.StringHelper.format(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.partIndex) });
			}

			return com.aspose.ms.System.StringHelper.format(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.partIndex), this.partName });
		}

		case 2:
		{
			return com.aspose.ms.System.StringHelper.format(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(this.partIndex) });
		}

		default:
			{
				// Reached for any state other than 1 or 2, including the initial 0 pushed by the
				// constructor.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.currentState());
			}
		}
	}

	@Override
	public void processResponse()
	{
		try {
			switch (this.currentState()) {
			case 1:
				{
					this.loadContent();
					break;
				}

			case 2:
				{
					this.parseParts();
					break;
				}
			}
		} catch (RuntimeException ex) {
			// Runtime failures from either branch are rethrown as ImapException with the original
			// as cause.
			throw new ImapException("An error has arisen while command is sent.", ex);
		}
	}

	private void loadContent()
	{
		// Only the first data item of the first response line is used, and a line with no data
		// gives an empty array.
		byte[] data = this.getResponseLines()[0]
				.getData().size() > 0 ? (byte[]) this.getResponseLines()[0]
						.getData().get_Item(0) : new byte[] {};

		if (data.length == 0) {
			this.contentStream = new MemoryStream(new byte[] {});
			return;
		}

		if (this.encodingType == 1 || this.encodingType == 0) {
			MemoryStream inputStream = new MemoryStream(data);
			MemoryStream outputStream = new MemoryStream();
			// 1 selects quoted-printable, 0 selects base64
			(this.encodingType == 1 ? new QuotedPrintableDecoder() : new Base64Decoder()).decode(inputStream, outputStream);
			// Rewinds so that readers start at the first decoded byte instead of the end of what
			// was written.
			outputStream.setPosition(0L);
			this.contentStream = outputStream;
			return;
		}

		// Any other encodingType, including the default -1, keeps the fetched bytes unchanged.
		this.contentStream = new MemoryStream(data);
	}

	final void parseParts()
	{
		// Cleared first so that a response without a matching list leaves part null.
		this.part = null;
		for (int i = 0; i < this.getResponseLines().length; i++) {
			switch (this.getResponseLines()[i].getIndex()) {
			case 1:
				{
					ImapTokenizer tokenizer = this.getResponseLines()[i].createTokenizer();

					while (tokenizer.hasNext()) {
						String token = tokenizer.readToken();
						if(token == null)
							token = "";
						// headerMatcher maps the token to an index: 0 stores the following token
						// in currentToken, 1 parses the following list as the root part, and other
						// tokens are skipped.
						switch (headerMatcher.find(StringHelper.toMatchKey(token))) {
						case 0:
							{
								tokenizer.hasNext();
								{
									this.currentToken = tokenizer.readToken();
								}
								break;
							}

						case 1:
							{
								if (tokenizer.tryReadList()) {
									this.part = this.parsePart(tokenizer.readToken(), "");
								}
								break;
							}

						default:
							{
								break;
							}
						}
					}

					break;
				}

			case 2:
				{
					// A line of index 2 with size 4 aborts parsing with an ImapException carrying
					// that size and the line value.
					if (this.getResponseLines()[i].getSize() == 4) {
						throw new ImapException(this.getResponseLines()[i].getSize(), this.getResponseLines()[i].getValue());
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Recurses over nested lists: a leading list makes a multipart ImapResponse whose children are
	 * parsed in turn and added to its parts, otherwise a leaf AttachmentInfo is read from plain
	 * tokens.
	 */
	private AttachmentInfo parsePart(String text, String partName){
		AttachmentInfo info;
		ImapTokenizer tokenizer = new ImapTokenizer(text);

		String mediaType;

		if (tokenizer.tryReadList()) {
			info = new ImapResponse();
			int index = 1;

			do {
				// Children of a top-level part are named by index alone, giving 1, 2, 3, while
				// deeper children are formatted from the parent name and their own index.
				String childName = com.aspose.ms.System.StringHelper.isNullOrEmpty(partName) ? IntHolder.toText(index) : com.aspose.ms.System.StringHelper.format(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { partName, Integer.valueOf(index) });

						((ImapResponse)info).getParts().addItem(this.parsePart(tokenizer.readToken(), childName));
						++index;
			}
			while (tokenizer.tryReadList());

				mediaType = com.aspose.email.ByteStringDecoder.decode(new byte[] {});
		} else {
			info = new AttachmentInfo();
			tokenizer.hasNext();
			mediaType = StringHelper.normalizeCase(tokenizer.readToken());
		}

		info.setName(partName);
		tokenizer.hasNext();

			MessageBuilder typeBuilder = new MessageBuilder();
			// The content type is built from the media type and the normalized next token, and
			// appendParameters adds any parameter list.
			typeBuilder.appendFormat(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { mediaType, StringHelper.normalizeCase(tokenizer.readToken()) });

			if (tokenizer.tryReadList()) {
				this.appendParameters(typeBuilder, tokenizer.readToken());
			} else if (!com.aspose.ms.System.StringHelper.areEqual(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), mediaType, CodecHelper.getComparer())) {
				tokenizer.hasNext();
			}

			info.setContentType(new ContentType(typeBuilder.toString()));

			// For types other than the one given by this constant, the fields are read in a fixed
			// order, and a NIL token leaves that property unset.
			if (!com.aspose.ms.System.StringHelper.areEqual(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), mediaType, CodecHelper.getComparer())) {
				tokenizer.hasNext();
				if (!tokenizer.isNil()) {
					info.setFileName(tokenizer.readToken());
				}

				tokenizer.hasNext();
				if (!tokenizer.isNil()) {
					info.setCharset(tokenizer.readToken());
				}

				tokenizer.hasNext();
				if (!tokenizer.isNil()) {
					info.setTransferEncoding(tokenizer.readToken());
				}

				tokenizer.hasNext();
				// Size and line count start at 0 in one-element holders, which tryParse fills in
				// through the array.
				long[] size = { 0 };
				com.aspose.email.internal.b.LongParser.tryParse(tokenizer.readToken(), size);
				info.setSize(size[0]);

				tokenizer.hasNext();
				int[] lineCount = { 0 };
				IntHolder.tryParse(tokenizer.readToken(), lineCount);
				info.setLineCount(lineCount[0]);

				// A part that ends after the line count returns here without a disposition.
				if (tokenizer.hasNext()) {
					int[] offset = { 0 };

					IntHolder.tryParse(tokenizer.readToken(), offset);
					info.setOffset(offset[0]);
				} else {
					return info;
				}
			}

			if (tokenizer.tryReadList()) {
				// The disposition list holds a disposition value and an optional parameter list,
				// which is added with the same key and value scheme as the content type.
				ImapTokenizer dispositionTokenizer = new ImapTokenizer(tokenizer.readToken());

				dispositionTokenizer.hasNext();

				MessageBuilder dispositionBuilder = new MessageBuilder(dispositionTokenizer.readToken());

				if (dispositionTokenizer.tryReadList()) {
					this.appendParameters(dispositionBuilder, dispositionTokenizer.readToken());
				}

				info.setContentDisposition(new ContentDisposition(dispositionBuilder.toString()));
			} else if (!tokenizer.hasNext()) {
				return info;
			}

			// Any trailing tokens are only consumed, and every branch returns the same info.
			if (tokenizer.tryReadList() || tokenizer.hasNext()) {
				if (tokenizer.tryReadList() || tokenizer.hasNext()) {
					return info;
				}

				return info;
			}

			return info;

	};

	private void appendParameters(MessageBuilder builder, String text)
	{
		if (builder == null) {
			throw new AsposeArgumentNullException(com.aspose.email.ByteStringDecoder.decode(new byte[] {}));
		}

		ImapTokenizer tokenizer = new ImapTokenizer(text);

		// Tokens are taken in pairs, a key normalized by case and then its value, and an odd count
		// leaves the last key without a value.
		while (tokenizer.hasNext()) {
			builder.appendFormat(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.normalizeCase(tokenizer.readToken()) });
			if (tokenizer.hasNext()) {
				builder.appendFormat(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), new Object[] { tokenizer.readToken() });
			}
		}
	};

	/**
	 * Shared by all instances and used only by parseParts, where find results 0 and 1 choose the
	 * branches.
	 */
	private static final com.aspose.email.internal.collections.MediaTypeTable headerMatcher = new com.aspose.email.internal.collections.MediaTypeTable(com.aspose.email.ByteStringDecoder.decode(new byte[] {}), com.aspose.email.ByteStringDecoder.decode(new byte[] {}));
}
