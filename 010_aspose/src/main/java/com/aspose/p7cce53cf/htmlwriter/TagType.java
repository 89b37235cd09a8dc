/*
 * Integer constants for the three token kinds that HtmlToken tests, registered with EnumBase once
 * at class load.
 */
package com.aspose.p7cce53cf.htmlwriter;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class TagType extends EnumBase {
	public static final int TEXT_KIND = 0;
	public static final int CLOSE_KIND = 1;
	public static final int OPEN_KIND = 2;

	private TagType() {
	}

	static {
		EnumBase.register(new TagTypeDescriptor(TagType.class, Integer.class));
	}
}
