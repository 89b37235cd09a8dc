/*
 * A VProperty under keyNameQ whose value is its unquoted input. Its four shared instances are what
 * FormatFactory in ResourceFactoryRegistry returns when parsed text matches one of them.
 */
package com.aspose.email;

class PageSizeFormat extends VProperty {

	public static final PageSizeFormat FORMAT_1 = new PageSizeFormat(ResourceStringDecoder.decode(new byte[] {}));

	public static final PageSizeFormat FORMAT_2 = new PageSizeFormat(ResourceStringDecoder.decode(new byte[] {}));

	public static final PageSizeFormat FORMAT_3 = new PageSizeFormat(ResourceStringDecoder.decode(new byte[] {}));

	public static final PageSizeFormat FORMAT_4 = new PageSizeFormat(ResourceStringDecoder.decode(new byte[] {}));

	public PageSizeFormat(String v) {
		super(keyNameQ);
		// Quotes are stripped at construction, so getValue returns the unquoted form.
		this.name = TextUtil.unquote(v);
	}

	private final String name;

	@Override
	protected String getValue() {
		return this.name;
	}
}
