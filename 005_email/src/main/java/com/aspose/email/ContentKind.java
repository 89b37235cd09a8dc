/*
 * A VProperty stored under keyNameM whose value is its input text with quotes removed. The seven
 * shared instances let ResourceFactoryRegistry return a canonical object when parsed text matches
 * one of them.
 */
package com.aspose.email;

class ContentKind extends VProperty {

	/**
	 * Each KIND constant is built from a decoded resource string. PriorityFactory tries them in
	 * declaration order and returns the first one that isSameAs reports equal.
	 */
	public static final ContentKind KIND_1 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_2 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_3 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_4 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_5 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_6 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public static final ContentKind KIND_7 = new ContentKind(ResourceStringDecoder.decode(new byte[] {}));

	public ContentKind(String v) {
		super(keyNameM);
		// The text is unquoted once here, and getValue returns this stored form.
		this.name = TextUtil.unquote(v);
	}

	private final String name;

	@Override
	protected String getValue() {
		return this.name;
	}
}
