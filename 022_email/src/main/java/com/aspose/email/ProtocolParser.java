/*
 * Base for protocol-specific settings handlers. parse walks a response between an outer and an
 * inner element and passes each entry to tryParseResult, skipping entries it does not accept. The
 * last result element read is kept for getResult.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.collections.generic.List;

abstract class ProtocolParser {

	/**
	 * Returns false for any tag other than the result element, which makes parse skip that line.
	 */
	boolean tryParseResult(ResponseReader reader) {
		if (StringConstants.RESULT_ELEMENT.equals(reader.getTag())) {
			result = ErrorDetails.read(reader);
			return true;
		}
		return false;
	}

	/**
	 * The loop advances before its first check, so at least one advance happens. The inner end is
	 * consumed by the loop condition and only the outer block is closed explicitly. If several
	 * result elements appear, the last one wins.
	 */
	final void parse(ResponseReader reader) {
		reader.beginBlock(0, StringConstants.OUTER_ELEMENT);
		reader.beginBlock(0, StringConstants.INNER_ELEMENT);
		do {
			reader.advance();
			if (reader.isEntry()) {
				if (!tryParseResult(reader)) {
					reader.skipLine();
				}
			}
		} while (!reader.isEndOf(0, StringConstants.INNER_ELEMENT));
		reader.endBlock(0, StringConstants.OUTER_ELEMENT);
	}

	abstract String getName();

	abstract void configure(TextValue value);

	abstract int getDefaultPort();

	abstract String getCommandName();

	abstract GetUserSettingsResponse requestSettings(String login, List<Integer> type);

	private ErrorDetails result;

	final ErrorDetails getResult() {
		return result;
	}
}
