/*
 * Produces AMP markup for an image element with one extra optional attribution value on top of
 * what AmpImage writes. The output is an opening tag built from attributes, size defaults, src,
 * alt and attribution, followed by optional fallback and placeholder content, with an ending
 * chosen by isValid.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

public class AmpAnim extends AmpImage {
	private String attribution;

	public final String getAttribution() {
		return attribution;
	}

	public final void setAttribution(String value) {
		attribution = value;
	}

	public AmpAnim(int width, int height) {
		super(width, height);
	}

	@Override
	public String getRequiredScript() {
		return zbpi.a(new byte[]{});
	}

	@Override
	public String toAmpHtml() {
		TextBuilder result = new TextBuilder(zbpi.a(new byte[]{}));
		result.append(getAttributes().toAmpHtml());

		// A width of 0 means unset: AmpAttributes writes a width only when it is positive, so
		// defaultWidth (480) fills in. A negative width gets neither.
		if (getAttributes().getWidth() == 0) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), defaultWidth));
		}
		if (getAttributes().getHeight() == 0) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), defaultHeight));
		}
		if (!StringHelper.isNullOrEmpty(getSrc())) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), getSrc()));
		}
		if (!StringHelper.isNullOrEmpty(getAlt())) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), getAlt()));
		}
		if (!StringHelper.isNullOrEmpty(getAttribution())) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), getAttribution()));
		}
		result.appendLine(">");
		if (!StringHelper.isNullOrEmpty(getFallback())) {
			result.appendLine(StringHelper.format(zbpi.a(new byte[]{}), getFallback()));
		}
		if (getPlaceholder() != null) {
			result.append(getPlaceholder().toAmpHtml());
		}
		// isValid needs a non-empty src that passes TextBuffer2.isValidUri and has a fixed suffix.
		// Only then is the markup closed and returned directly.
		if (isValid()) {
			result.appendLine(zbpi.a(new byte[]{}));
			return result.toString();
		}
		// Otherwise the markup gets a different ending and is placed inside an outer format
		// string.
		result.append(zbpi.a(new byte[]{}));
		return StringHelper.format(zbpi.a(new byte[]{}), result.toString());
	}

}
