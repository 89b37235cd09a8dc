/*
 * Header value that turns a string into an on/off flag and renders that flag as lowercase text.
 * Two shared instances are built from fixed strings.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;

class FlagOption extends HeaderValue {
	public static final FlagOption first = new FlagOption(ResourceStringDecoder.decode(new byte[]{}));
	public static final FlagOption second = new FlagOption(ResourceStringDecoder.decode(new byte[]{}));

	public FlagOption(String s) {
		super(stringConstQ);
		// The flag is enabled when s contains a fixed resource string, compared without regard to
		// case.
		this.enabled = StringMatchHelper.containsIgnoreCase(s, ResourceStringDecoder.decode(
				new byte[]{}));
	}

	private final boolean enabled;

	private boolean isEnabled() {
		return enabled;
	}

	@Override
	protected String getValue() {
		return StringHelper.toLower(BooleanParser.toString(isEnabled()));
	}
}
