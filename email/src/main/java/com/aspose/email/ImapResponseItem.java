/*
 * Tree node of a parsed IMAP response: either a leaf with text or a list of child items. Each node
 * carries an integer type that picks the format toString uses.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.List;

final class ImapResponseItem {
	private int type;
	private String text;
	private List<ImapResponseItem> children;

	public ImapResponseItem(final int type, final String text) {
		this.type = type;
		this.text = text;
	}

	/**
	 * Leaves text null, so toString always builds from the children.
	 */
	public ImapResponseItem(final int type, final List<ImapResponseItem> children) {
		this.type = type;
		this.children = children;
	}

	public final int getType() {
		return this.type;
	}

	public final String getText() {
		return this.text;
	}

	public final List<ImapResponseItem> getChildren() {
		return this.children;
	}

	/**
	 * Text takes precedence over children. Without text, the children's toString results are
	 * concatenated recursively, and with neither the format receives an empty string; e.g. a type
	 * 3 node with no text and children a and b formats a followed by b.
	 */
	public final String toString() {
		String format = null;
		switch (this.getType()) {
		case 2: {
			format = StringDecoder.decode(new byte[]{});
			break;
		}
		case 3: {
			format = StringDecoder.decode(new byte[]{});
			break;
		}
		case 4: {
			format = StringDecoder.decode(new byte[]{});
			break;
		}
		case 5: {
			format = StringDecoder.decode(new byte[]{});
			break;
		}
		default: {
			format = StringDecoder.decode(new byte[]{});
			break;
		}
		}
		if (StringHelper.isNullOrEmpty(this.getText())) {
			if (this.getChildren() == null || this.getChildren().size() == 0) {
				return StringHelper.format(format, new Object[]{StringHelper.EMPTY});
			}
			final ItemTarget sb = new ItemTarget();
			for (final ImapResponseItem child : this.getChildren()) {
				sb.append(child.toString());
			}
			return StringHelper.format(format, new Object[]{sb.toString()});
		} else {
			return StringHelper.format(format, new Object[]{this.getText()});
		}
	}
}
