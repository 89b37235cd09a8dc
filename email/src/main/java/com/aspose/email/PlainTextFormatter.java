/*
 * Formats log entries as plain text and caches each result on the entry, keyed by formatter.
 * Entries with contextual properties produce one formatted line per message line, built from
 * category, level, thread and context. Entries without them get the timestamp before the first
 * line. Each later line is indented by spaces as wide as the timestamp, followed by a tab. Header
 * and footer are empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class PlainTextFormatter extends Formatter {
	public PlainTextFormatter() {
	}

	public PlainTextFormatter(String date) {
		super(date);
	}

	@Override
	public String format(LogEntry entry) {
		// A second call with the same formatter on the same entry returns the cached text without
		// rebuilding it.
		if (entry.formatCache.containsKey(this)) {
			return entry.formatCache.get_Item(this);
		}
		HtmlStringBuilder messBuilder = new HtmlStringBuilder();
		Object contextStr = null;
		contextStr = entry.getContextualProperties();
		String date = null;
		// If getContextualProperties returns something that is not a Dictionary, this cast throws
		// ClassCastException.
		Dictionary<String, Object> contextTemp = (Dictionary<String, Object>) contextStr;
		if (contextTemp != null) {
			String thread = (String) contextTemp.get_Item(KEY_THREAD);
			String category = (String) contextTemp.get_Item(KEY_CATEGORY);
			String level = (String) contextTemp.get_Item(KEY_LEVEL);
			String context = (String) contextTemp.get_Item(KEY_CONTEXT);
			String message = entry.getMessage();
			// An empty or null message returns "" before anything is cached, so the check runs
			// again on every call.
			if (StringHelper.isNullOrEmpty(message))
				return "";
			String[] lines = StringHelper.split(message, new String[] { "\n", EncodedStrings.decode(new byte[] {}) }, 0);
			for (String line : lines) {
				messBuilder.appendLine(StringHelper.format(EncodedStrings.decode(new byte[] {}),
						new Object[] { category, level, thread, context, line }));
			}
		} else {
			date = entry.getTimeStampValue().toString();
			// blank padding as wide as the timestamp, used to indent continuation lines
			char[] suffix = new char[date.length()];
			for (int i = 0; i < suffix.length; i++) {
				suffix[i] = ' ';
			}
			int lineIndex = 0;
			// Removes carriage returns first, so CRLF input splits on '\n' without leaving a
			// trailing '\r' on each line.
			String[] lines = StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n');
			for (String line : lines) {
				if (lineIndex++ == 0) {
					messBuilder.appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { date, line });
				} else {
					messBuilder.append(suffix);
					messBuilder.append("\t");
					messBuilder.appendLine(line);
				}
			}

		}
		String tmp = messBuilder.toString();
		// Stores the result only after both branches finish, so later calls reuse it.
		entry.formatCache.addItem(this, tmp);
		return tmp;
	}

	@Override
	public String getHeader() {
		return StringHelper.EMPTY;
	}

	@Override
	public String getFooter() {
		return StringHelper.EMPTY;
	}

	public static final String KEY_CATEGORY = EncodedStrings.decode(new byte[] {});
	public static final String KEY_LEVEL = EncodedStrings.decode(new byte[] {});
	public static final String KEY_THREAD = EncodedStrings.decode(new byte[] {});
	public static final String KEY_CONTEXT = EncodedStrings.decode(new byte[] {});
}
