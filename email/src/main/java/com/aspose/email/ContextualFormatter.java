/*
 * Formats a log entry into text and stores the result in the entry's formatCache under this
 * formatter, so later calls return the stored string. When the entry has contextual properties,
 * four values are looked up by fixed keys. Each message line, split on a newline or a second
 * separator, is then formatted together with those four values. Otherwise the first line gets the
 * timestamp, and later lines are indented with a tab and as many spaces as the timestamp has
 * characters, so they line up under the first. Header and footer are always empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;

class ContextualFormatter extends Formatter {
	@Override
	public String getHeader() {
		return StringExtensions.Empty;
	}

	@Override
	public String getFooter() {
		return StringExtensions.Empty;
	}

	public static final String firstContextKey = StringDecoder.decode(new byte[] {});
	public static final String secondContextKey = StringDecoder.decode(new byte[] {});
	public static final String thirdContextKey = StringDecoder.decode(new byte[] {});
	public static final String fourthContextKey = StringDecoder.decode(new byte[] {});

	public ContextualFormatter() {
		super();
	}

	public ContextualFormatter(String name) {
		super(name);
	}

	@Override
	public String format(LogEntry entry) {
		if (entry.formatCache.containsKey(this)) {
			return entry.formatCache.get_Item(this);
		}

		MessageBuilder mb = new MessageBuilder();

		Dictionary contextInfo = null;

		if ((contextInfo = (Dictionary) entry.getContextualProperties()) != null) {
			// 1) add context info
			String firstValue = (String) contextInfo.get_Item(firstContextKey);
			String secondValue = (String) contextInfo.get_Item(secondContextKey);
			String thirdValue = (String) contextInfo.get_Item(thirdContextKey);
			String fourthValue = (String) contextInfo.get_Item(fourthContextKey);

			String msg = entry.getMessage();

			// A null or empty message returns an empty string without caching it, so this check
			// runs again on every call.
			if (StringExtensions.isNullOrEmpty(msg)) {
				return "";
			}
			String[] separators = new String[] { "\n",
					StringDecoder.decode(new byte[] {}) };

			for (String messageLine : StringExtensions.split(msg,
					separators, 0)) {
				// 2) add messageline
				mb.appendLine(StringExtensions.format(
						StringDecoder.decode(new byte[] {}),
						new Object[] { firstValue, secondValue, thirdValue, fourthValue, messageLine }));
			}
		} else {
			String timestamp = entry.getTimeStampValue().toString();

			StringBuilder tBuilder = new StringBuilder();
			// One space per timestamp character, so a 19-character timestamp gives a 19-space gap.
			for (int i = 0; i < timestamp.length(); i++)
				tBuilder.append(' ');

			String gap = tBuilder.toString();

			// Carriage returns are removed first, so CRLF line ends split cleanly on '\n' alone.
			String msg = StringExtensions.replace(entry.getMessage(), "\r", "");

			String[] log = StringExtensions.split(msg, '\n');

			int x = 0;

			for (String m : log) {
				if (x++ == 0) {
					mb.appendFormat(StringDecoder.decode(new byte[] {}),
							new Object[] { timestamp, m });
				} else {
					mb.append(gap);
					mb.append("\t");
					mb.appendLine(m);
				}
			}
		}
		String mbString = mb.toString();
		entry.formatCache.addItem(this, mbString);
		return mbString;
	}
}
