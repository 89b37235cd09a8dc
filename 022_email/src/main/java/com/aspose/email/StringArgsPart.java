/*
 * An IMAP command part that sends its string items as one space-separated argument. After the
 * server responds, it gathers the third space-separated token of each matching response line into
 * the result array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class StringArgsPart extends ImapCommandPart {
	private final IGenericEnumerable<String> items;

	public StringArgsPart(NotifyingOperation op, IGenericEnumerable<String> items) {
		super(StringDecoder.a(new byte[] {}), op);

		this.items = items;
	}

	@Override
	public String buildText() {
		TextBuilder sb = new TextBuilder();
		for (String item : items) {

			// A space goes before each item except the first, so ["a","b"] gives "a b"; a null
			// item is appended as it stands.
			sb.append(sb.length() > 0 ? " " : "").append(item);
		}

		return sb.toString();
	}

	@Override
	public void collectItems() {
		super.collectItems();

		List<String> flags = new List<String>();

		for (ImapResponseLine line : getResponseLines()) {
			// Only lines with index 1 that start with the expected prefix are read; lines with
			// fewer than three tokens are skipped.
			if (line.getIndex() == 1 && StringUtil.startsWith(line.getLine(),
					StringDecoder.a(new byte[] {}))) {
				String[] tokens = StringUtil.split(line.getLine(), ' ');
				if (tokens.length >= 3) {
					flags.addItem(tokens[2]);
				}
			}
		}

		// When no line matches, the result is an empty array, never null.
		setResult(flags.toArray(new String[] {}));
	}
}
