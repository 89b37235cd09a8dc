/*
 * Joins a value with the encoder's affix text, putting the affix after or before the value
 * depending on start. Whatever writeTo emits is placed between the two.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.ms.System.StringHelper;

class AffixEncoder extends AbstractEncoder {

	@Override
	public String encode(String value) {

		// With no affix text, the value is returned as given, even if it is null.
		if (StringHelper.isNullOrEmpty(text)) {
			return value;
		}

		HtmlStringBuilder sb = new HtmlStringBuilder();

		// 0 puts the affix after the value, 1 puts it before
		switch (start) {
		case 0:
			sb.append(value);
			writeTo(sb);
			sb.append(text);
			break;
		case 1:
			sb.append(text);
			writeTo(sb);
			sb.append(value);
			break;
		// Any other start value leaves the builder empty, so the result is an empty string.
		default:
			break;
		}

		return sb.toString();
	}

	/**
	 * Returns the culture's default separator.
	 */
	@Override
	protected String next() {
		return CultureInfos.getDefaultSeparator();
	}
}
