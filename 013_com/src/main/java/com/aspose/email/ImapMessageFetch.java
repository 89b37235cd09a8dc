/*
 * Fetches an IMAP message in stages and fills one MailMessage: its headers come from the first
 * response, then its body structure, then the plain-text and HTML parts, fetched one section at a
 * time and decoded into the body fields. processState moves the state machine forward and blocks
 * on waitHandle until handleResponse has taken in the reply for the current state. The shared
 * fields message, textPart, htmlPart and decoder carry results from one state to the next.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class ImapMessageFetch extends FetchBodyCommand {

	/**
	 * Created in state 100 by buildMessage and filled in by state 1; decodeBody returns null until
	 * then.
	 */
	private volatile MailMessage message;

	/**
	 * Found in state 2; when it is non-null, state 102 is pushed.
	 */
	private volatile MailAttachment htmlPart;

	/**
	 * Found in state 2; when it is non-null, state 101 is pushed.
	 */
	private volatile MailAttachment textPart;

	/**
	 * Chosen by selectPart for the current part and used in state 1 to turn the fetched bytes into
	 * text.
	 */
	private volatile EncodingProvider decoder;

	public ImapMessageFetch(CompletableImapOperation imapContext, int index) {
		super(imapContext);
		// Formatted into the description used for state 100.
		sectionIndex = index;
	}

	public final MailMessage decodeBody() {
		return message;
	}

	@Override
	public void processState() {
		// Each waiting case blocks until the previous reply is signalled, then resets the handle
		// before it pushes the next state.
		switch (currentState()) {
		case 0: {
			waitHandle.reset();
			pendingState();
			pushState(100);
			break;
		}
		case 1:
		case 101:
		case 102: {
			waitHandle.waitOne();
			waitHandle.reset();
			pendingState();
			selectPart();
			// When no part state is left to run, the state reaches MAX_VALUE and the command
			// completes.
			if (currentState() == java.lang.Integer.MAX_VALUE) {
				complete();
			}
			break;
		}
		case 2: {
			waitHandle.waitOne();
			waitHandle.reset();
			pendingState();
			// Plain text is pushed before HTML.
			if (textPart != null) {
				pushState(101);
			}
			if (htmlPart != null) {
				pushState(102);
			}
			selectPart();
			break;
		}
		case 100: {
			waitHandle.waitOne();
			waitHandle.reset();
			pendingState();
			pushState(2);
			break;
		}
		case java.lang.Integer.MAX_VALUE: {
			complete();
			break;
		}
		default:
			// no state matched
			break;
		}
	}

	// State 101 reads the plain-text part, state 102 the HTML part.
	private void selectPart() {
		MailAttachment part = null;
		if (currentState() == 101) {
			part = textPart;
		}
		if (currentState() == 102) {
			part = htmlPart;
		}
		if (part != null) {
			// Uses the default encoding unless the part names a charset; CharsetResolver returns
			// its result through a one-element array.
			decoder = EncodingProvider.getDefault();
			if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getCharSet())) {
				EncodingProvider[] tempVar = new EncodingProvider[] { null };
				CharsetResolver.resolve(part.getContentType().getCharSet(), tempVar);
				decoder = tempVar[0];
			}
			// The part name becomes the section to fetch, and its encoding type sets the transfer
			// decoding.
			sectionText = part.getName();
			transferEncoding = part.getEncodingType();
			pushState(1);
		}
	}

	@Override
	public String describe() {
		switch (currentState()) {
		case 100: {
			return StringHelper.format(StringDecoder.decode((new byte[] {})), new Object[] { sectionIndex });
		}
		default: {
			return super.describe();
		}
		}
	}

	@Override
	public void handleResponse() {
		try {
			switch (currentState()) {
			case 2: {
				super.handleResponse();
				AttachmentRepository repository = TypeCaster.cast(bodyPart, AttachmentRepository.class);
				if (repository != null) {
					MailAttachment[] tempVar = new MailAttachment[] { null };
					MailAttachment[] tempVar2 = new MailAttachment[] { null };
					// classifyPart fills both one-element arrays with the text and HTML parts of a
					// multipart body.
					message.classifyPart(repository, tempVar, tempVar2);
					textPart = tempVar[0];
					htmlPart = tempVar2[0];
				} else if (StringHelper.equals(bodyPart.getContentType().getMediaType(), StringDecoder.decode((new byte[] {})), (short) 5)) {
					textPart = bodyPart;
				} else if (StringHelper.equals(bodyPart.getContentType().getMediaType(), StringDecoder.decode((new byte[] {})), (short) 5)) {
					htmlPart = bodyPart;
				}
				break;
			}
			case 1: {
				super.handleResponse();
				pendingState();

				// The state read after pendingState decides which body field gets the text: 101
				// sets the plain body, 102 the HTML body.
				int switchSelector = currentState();
				if (switchSelector == 101) {
					message.setBody(decoder.decode(bodyStream.toArray()));
				} else if (switchSelector == 102) {
					message.setHtmlBody(decoder.decode(bodyStream.toArray()));
				}
				break;
			}
			case 100: {
				buildMessage();
				break;
			}
			default:
				// no state matched
				break;
			}
		} catch (RuntimeException exc) {
			throw new ImapException("An error has arisen while command is sent.", exc);
		}
	}

	private void buildMessage() {
		message = new MailMessage(false);
		// The first kind-1 line with a literal loads the message and returns; a kind-2 line with
		// status 4 throws with its summary.
		for (int i = 0; i < getResponseLines().length; i++) {
			ImapResponseLine token = getResponseLines()[i];
			// Lines without a literal give an empty array.
			byte[] literal = token.getLiterals().size() > 0 ? (byte[]) token.getLiterals().get_Item(0) : new byte[0];
			switch (getResponseLines()[i].getKind()) {
			case 1:
				try {
					MemoryStream tempVar = new MemoryStream(literal);
					try {
						message.loadFrom(tempVar);
						finishMessage(message);
					} finally {
						if (tempVar != null) {
							tempVar.dispose();
						}
					}
				} catch (RuntimeException e) {
					String verbatim = EncodingProvider.getDefault().decode(literal);
					throw new ImapException(StringHelper.concat(new String[] {}));
				}
				return;
			case 2:
				if (getResponseLines()[i].getStatus() == 4) {
					throw new ImapException(getResponseLines()[i].getStatus(), getResponseLines()[i].getSummary());
				}
				break;
			default:
				break;
			}
		}
		finishMessage(message);
	}
}
