/*
 * Renders a list of AmpImage items as one AMP container. Its attributes, size defaults and
 * lowercased CarouselType name form the opening tag. Each image's AMP markup then follows on its
 * own indented line. The HTML form drops the container and lists the images' HTML line by line.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpCarousel extends AmpComponent {
	private final List<AmpImage> images = new List<AmpImage>();
	private int type = 0;

	public final int getType() {
		return type;
	}

	public final void setType(int value) {
		type = value;
	}

	final List<AmpImage> getImageList() {
		return images;
	}

	public final java.util.List<AmpImage> getImages() { return List.toJava(getImageList()); }

	public AmpCarousel(int width, int height) {
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	@Override
	public String getRequiredScript() {
		return zbpi.a(new byte[]{});
	}

	@Override
	public String toAmpHtml() {
		TextBuilder result = new TextBuilder(zbpi.a(new byte[]{}));
		result.appendLine(getAttributes().toAmpHtml());
		// These defaults are fixed literals used when a size is 0, independent of the images' own
		// defaultWidth and defaultHeight.
		if (getAttributes().getWidth() == 0) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), 480));
		}
		if (getAttributes().getHeight() == 0) {
			result.append(StringHelper.format(zbpi.a(new byte[]{}), 120));
		}
		result.append(StringHelper.format(zbpi.a(new byte[]{}), StringHelper.toLowerCase(EnumExtensions.toString(CarouselType.class, getType()))));
		result.appendLine(">");
		// Each image's markup is trimmed and prefixed with a tab, so two images give two
		// tab-indented lines in list order.
		for (AmpImage image : images) {
			result.appendLine(StringHelper.concat('\t', StringHelper.trim(image.toAmpHtml(), new char[0])));
		}
		result.appendLine(zbpi.a(new byte[]{}));
		return result.toString();
	}

	@Override
	public String toHtml() {
		TextBuilder result = new TextBuilder();
		for (AmpImage img : images) {
			result.appendLine(img.toHtml());
		}
		return result.toString();
	}
}
