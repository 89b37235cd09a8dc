package com.aspose.email;

/**
 * The whitespace token matcher.
 */
class WhitespaceTokenMatcher implements CharWriter {
	private String pattern;
	private int position;

	/**
	 * Sets the pattern.
	 * 
	 * @param value
	 *            The pattern.
	 */
	public final void setPattern(String value) {
		pattern = value;
		position = 0;
	}

	/**
	 * Resets this instance.
	 */
	public final void reset() {
		position = -1;
	}

	/**
	 * Feeds the specified c.
	 * 
	 * @param c
	 *            The c.
	 */
	@Override
	public final void feedChar(int c) {
		if (CodePointUtil.charCount(c) != 1) {
			position = -1;
		} else {
			if (position == 0) {
				if (CharUtils.isWhiteSpace((char) c)) {
					return;
				}
			} else if (position == pattern.length()) {
				if (!CharUtils.isWhiteSpace((char) c)) {
					position = -1;
				}

				return;
			}

			if (((char) c) != pattern.charAt(position)) {
				position = -1;
			} else {
				++position;
			}
		}
	}

	/**
	 * Feeds the specified buffer.
	 * 
	 * @param buffer
	 *            The buffer.
	 * @param start
	 *            The start.
	 * @param length
	 *            The length.
	 */
	@Override
	public final void feed(char[] buffer, int start, int length) {
		if (isActive()) {
			int end = start + length;
			while (start < end) {
				if (position == 0) {
					if (!CharUtils.isWhiteSpace(buffer[start])) {
						if (buffer[start] != pattern.charAt(position)) {
							position = -1;
							break;
						} else {
							start++;
							position++;
						}
					} else {
						start++;
					}
				} else if (position == pattern.length()) {
					if (!CharUtils.isWhiteSpace(buffer[start])) {
						position = -1;
						break;
					} else {
						start++;
					}
				} else if (buffer[start] != pattern.charAt(position)) {
					position = -1;
					break;
				} else {
					start++;
					position++;
				}
			}
		}
	}

	/**
	 * Gets the value indicating whether this match is active (still matching).
	 */
	public final boolean isActive() {
		return position >= 0;
	}

	/**
	 * Gets the value indicating whether this match failed.
	 */
	@Override
	public final boolean isFailed() {
		return position < 0;
	}

	/**
	 * Gets the value indicating whether this match is complete.
	 */
	public final boolean isComplete() {
		return position == pattern.length();
	}
}
