package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.TextBuffer2;
import com.aspose.email.internal.text.TextBuilder;

/**
 * AMP Image class.
 */
public class AmpImage extends AmpComponent {
	protected int defaultWidth = 480;
	protected int defaultHeight = 120;

	/**
	 * Initializes a new instance of the AmpImage class.
	 * 
	 * @param width
	 *            Width of an image
	 * @param height
	 *            Height of an image
	 */
	public AmpImage(int width, int height) {
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	/**
	 * The address of the image to display.
	 */
	private String src;

	public final String getSrc() {
		return src;
	}

	public final void setSrc(String value) {
		src = value;
	}

	/**
	 * Simple background text that acts as a placeholder for a given element to
	 * use in cases where the image is unavailable or in the process of being
	 * loaded by the client browser.
	 */
	private String alt;

	public final String getAlt() {
		return alt;
	}

	public final void setAlt(String value) {
		alt = value;
	}

	/**
	 * Gets the information about a validity of the component.
	 */
	public final boolean isValid() {
		return !StringHelper.isNullOrEmpty(getSrc())
				&& TextBuffer2.isValidUri(getSrc(),
						1) && StringHelper.endsWith(getSrc(), zbpi.a(new byte[]{}));
	}

	/**
	 * Gets required script for current component.
	 */
	@Override
	public String getRequiredScript() {
		return StringHelper.EMPTY_STRING;
	}

	/**
	 * Renders an AMP object to string.
	 */
	@Override
	public String toAmpHtml() {
		TextBuilder ampHtml = new TextBuilder(zbpi.a(new byte[]{}));
		ampHtml.append(getAttributes().toAmpHtml());
		if (getAttributes().getWidth() == 0) {
			ampHtml.append(StringHelper.format(zbpi.a(new byte[]{}), defaultWidth));
		}

		if (getAttributes().getHeight() == 0) {
			ampHtml.append(StringHelper.format(zbpi.a(new byte[]{}), defaultHeight));
		}

		if (!StringHelper.isNullOrEmpty(getSrc())) {
			ampHtml.append(StringHelper.format(zbpi.a(new byte[]{}), getSrc()));
		}

		if (!StringHelper.isNullOrEmpty(getAlt())) {
			ampHtml.append(StringHelper.format(zbpi.a(new byte[]{}), getAlt()));
		}

		ampHtml.appendLine(">");

		if (!StringHelper.isNullOrEmpty(getFallback())) {
			ampHtml.appendLine(StringHelper.format(zbpi.a(new byte[]{}), getFallback()));
		}

		if (getPlaceholder() != null) {
			ampHtml.appendLine(getPlaceholder().toAmpHtml());
		}

		if (isValid()) {
			ampHtml.appendLine(zbpi.a(new byte[]{}));
			return ampHtml.toString();
		} else {
			ampHtml.append(zbpi.a(new byte[]{}));
			return StringHelper.format(zbpi.a(new byte[]{}), ampHtml.toString());
		}
	}

	/**
	 * Renders an HTML object to string.
	 */
	@Override
	public String toHtml() {
		String src = StringHelper.isNullOrEmpty(getSrc()) ? StringHelper.EMPTY_STRING : StringHelper.format(zbpi.a(new byte[]{}), getSrc());
		String alt = StringHelper.isNullOrEmpty(getAlt()) ? StringHelper.EMPTY_STRING : StringHelper.format(zbpi.a(new byte[]{}), getAlt());

		return StringHelper.format(zbpi.a(new byte[]{}), src, alt, getAttributes().toHtml());
	}

}
