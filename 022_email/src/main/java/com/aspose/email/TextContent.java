/*
 * Header field holding fixed text that is unquoted once at construction, with an enabled flag.
 */
package com.aspose.email;

class TextContent extends HeaderField implements FlagHolder {
	public TextContent(String content) {
		super("");
		// Runs after the field initializer, so new instances start enabled.
		setEnabled(true);
		text = CsvUtils.unquote(content);
	}

	private final String text;

	@Override
	protected String getValue() {
		return text;
	}

	private boolean enabled = false;

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
