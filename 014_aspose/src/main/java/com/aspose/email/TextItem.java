/*
 * Pairs a start-to-end span with a fixed text string.
 */
package com.aspose.email;

class TextItem extends BaseItem {
	private final String text;

	public TextItem(int start, int end, String text) {
		super(start, end);
		this.text = text;
	}

	public final String getText() {
		return this.text;
	}
}
