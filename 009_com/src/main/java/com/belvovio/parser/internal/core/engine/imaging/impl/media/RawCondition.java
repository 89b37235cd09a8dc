/*
 * Keeps a condition's text exactly as given and returns it unchanged from describe. The
 * constructor also tries to parse the text as a MediaType through the registered handler, using a
 * one-element array as the out slot. parsedValue is set only when that parse succeeds and
 * otherwise stays null.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.media;

import com.belvovio.parser.internal.css.converters.TypeHandlerRegistry;
import com.belvovio.parser.internal.core.engine.imaging.impl.types.MediaType;

public class RawCondition extends BaseCondition {
	private MediaType parsedValue = null;
	private final String text;

	public RawCondition(String text) {
		this.text = text;
		MediaType defaultValue = MediaType.DEFAULT;
		MediaType[] refParsedValue = {defaultValue};
		boolean result = TypeHandlerRegistry.getHandler(MediaType.class)
				.tryParse(text, refParsedValue);
		defaultValue = refParsedValue[0];
		if (result) {
			parsedValue = defaultValue;
		}
	}

	@Override
	public String describe() {
		return text;
	}
}
