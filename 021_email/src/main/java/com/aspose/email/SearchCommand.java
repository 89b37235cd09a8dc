/*
 * Sends a SEARCH command whose criteria may be split across several writes, and collects the
 * numeric results. Payload items sit on a stack. The command sends one item per sendCommand call,
 * and prepare waits for the server between items. Only the first non-block item writes the tag and
 * the command name. onComplete then reads the numbers out of the kind 2 responses.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.generic.List;

class SearchCommand extends ImapCommand {
	private final com.aspose.email.internal.collections.Stack<AbstractPayload> pendingItems = new com.aspose.email.internal.collections.Stack<AbstractPayload>();
	private final List<Integer> results = new List<Integer>();
	private boolean literalSent;

	public SearchCommand(ImapClient2 session, AbstractPayload[] payload) {
		super("SEARCH", session);
		// Items are pushed in reverse order, so pop hands them out in the original array order.
		for (int i = payload.length - 1; i >= 0; i--) {
			AbstractPayload item = payload[i];
			pendingItems.push(item);
		}
	}

	@Override
	public void prepare() {
		// The caller must call prepare before each sendCommand after the first, because it blocks
		// until the previous part has been answered.
		completionEvent.waitOne();

		// Only if we have more items to send, we wait for continuation (+)
		if (pendingItems.size() > 1)
			completionEvent.reset();

		// In case we are processing payload and the first part we are sending
		// returned an error, throw immediately
		if (ObjectConverter.isInstanceOf(pendingItems.peek(), PayloadBlock.class)) {
			// A block at the top of the stack means an earlier part was already sent. A first
			// response whose kind is not 1 stops the sequence before more data is written.
			ImapResponseData rd = getResponses()[0];
			if (rd.getKind() != 1)
				throw new ImapException(rd.getText());
		}
	}

	@Override
	public void sendCommand() {
		AbstractPayload item = pendingItems.pop();
		if (ObjectConverter.isInstanceOf(item, PayloadBlock.class)) {
			PayloadBlock blockItem = (PayloadBlock) item;
			getSession().getWriter().write(blockItem.getData());
			getSession().getWriter().write(crlf);
		} else {
			// literalSent makes sure the tag and the command name are written once, before the
			// first non-block item, and never before a block.
			if (!literalSent) {
				getSession().getWriter().write(getTag());
				getSession().getWriter().write(ObjectConverter.convertToString(' ', 4));
				getSession().getWriter().write(getCommandName());
				getSession().getWriter().write(ObjectConverter.convertToString(' ', 4));
				literalSent = true;
			}
			getSession().getWriter().write(item.getBuilder().toString());
			getSession().getWriter().write(crlf);
		}

		getSession().flush();

		// The command counts as sent only once the stack is empty, so a search split into three
		// items needs three sendCommand calls.
		if (pendingItems.size() == 0)
			setSent(true);
	}

	public List<Integer> getResults() {
		return results;
	}

	@Override
	public void onComplete() {
		for (ImapResponseData response : getResponses()) {
			int kind = response.getKind();
			if (kind == 2) {
				ResponseTokenizer tokenizer = response.tokenize();
				// The first two tokens of each kind 2 response are skipped. Of the rest, only
				// tokens that parse as integers are kept: "3 x 7" adds 3 and 7.
				tokenizer.hasNext();
				tokenizer.hasNext();
				while (tokenizer.hasNext()) {
					int[] parsedId = { 0 };
					boolean parsed = IntFormatter.tryParse(tokenizer.getToken(), parsedId);
					int id = parsedId[0];
					if (parsed) {
						results.addItem((int) id);
					}
				}
			} else if (kind == 3) {
				// A kind 3 response of length 2 or 0 throws. Any other length is accepted.
				if (response.getLength() == 2 || response.getLength() == 0)
					throw new ImapException(response.getLength(), response.getText());
			}
		}
	}
}
