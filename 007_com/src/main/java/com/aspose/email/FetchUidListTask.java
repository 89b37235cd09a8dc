/*
 * Arguments sit on a stack that send pops one per call, and completion is set once the stack is
 * empty. waitForCompletion resets the completion event while more than one argument remains, so
 * each later send can be waited for in turn. checkSuccess then parses the server's responses into
 * the list returned by getUids.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;

// Sends the queued arguments one at a time and collects the numbers from the untagged responses.
class FetchUidListTask extends ImapCommand {
	private final ObjectStack responses = new ObjectStack();
	private final List uids = new List();
	private volatile boolean headerWritten;

	public FetchUidListTask(CancelableCommand parent, ImapArgument[] args) {
		super(StringDecoder.decode(new byte[] {}), parent);
		// Pushing from the last argument backward makes pop return them in the given order: for
		// [a, b, c], a is sent first.
		for (int i = args.length - 1; i >= 0; i--) {
			ImapArgument arg = args[i];
			this.responses.push(arg);
		}
	}

	@Override
	public void waitForCompletion() {
		this.completedEvent.waitOne();
		// While more than one argument is left, the event is reset so the next wait blocks until
		// the following send completes.
		if (this.responses.size() > 1) {
			this.completedEvent.reset();
		}
		ImapLiteral response;
		// When the next queued item is raw data and the first response has a nonzero offset, that
		// response's quoted text is thrown as an ImapException.
		if (ResponseCodeFormatter.isInstance(this.responses.peek(), ByteDataWrapper.class)
				&& (response = this.getResponses()[0]).getOffset() != 0) {
			throw new ImapException(response.getQuotedText());
		}
	}

	@Override
	public void send() {
		ImapArgument arg = (ImapArgument) this.responses.pop();
		TextBuilder builder = new TextBuilder();
		ByteDataWrapper byteData;
		// Raw data items are written as they are, with a line terminator, and never get the
		// prefix.
		if ((byteData = (ByteDataWrapper) ResponseCodeFormatter.asType(arg, ByteDataWrapper.class)) != null) {
			builder.append(byteData.getData());
			builder.append(this.lineTerminator);
		} else {
			// The command prefix is written only before the first argument.
			if (!this.headerWritten) {
				builder.append(this.getFolderPath());
				builder.append(' ');
				builder.append(this.getCommandName());
				builder.append(' ');
				// The argument name is added only when the capability is known and enabled and the
				// name is non-empty; a null capability counts as disabled.
				if (this.getConnection().getCapabilities().isArgumentNameEnabled() != null
						&& this.getConnection().getCapabilities().isArgumentNameEnabled()
						&& !StringHelper.isNullOrEmpty(arg.getName())) {
					builder.appendFormat(StringDecoder.decode(new byte[] {}), arg.getName());
				}
				if (arg.getEncoding() != null) {
					builder.append(StringDecoder.decode(new byte[] {}));
					builder.append(StringHelper.toUpperInvariant(CodecHelper2.getCharsetName(arg.getEncoding())));
					builder.append(' ');
				}
				this.headerWritten = true;
			}
			builder.append(arg.getValue().toString());
			builder.append(this.lineTerminator);
		}
		this.getWriter().write(builder.build());
		// Emptying the stack marks the command complete.
		if (this.responses.size() == 0) {
			this.setCompleted(true);
		}
	}

	/**
	 * Gets the result - a list of uids
	 */
	public final List getUids() {
		return this.uids;
	}

	@Override
	public void checkSuccess() {
		super.checkSuccess();
		ImapLiteral[] lines;
		int len = (lines = this.getResponses()).length;
		for (int i = 0; i < len; ++i) {
			ImapLiteral response;
			switch ((response = lines[i]).getOffset()) {
			// Only responses with offset 1 are read; tokens that fail to parse are skipped, so the
			// tokens 5, x, 9 after the first two add 5 and 9.
			case 1: {
				ImapTokenizer tk;
				// Step past the two leading tokens.
				(tk = response.tokenizer()).hasNext();
				tk.hasNext();
				while (tk.hasNext()) {
					int[] value = { 0 };
					boolean parsed = IntConverter.tryParse(tk.readToken(), value);
					int uid = value[0];
					if (parsed) {
						this.uids.addItem(uid);
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}
}
