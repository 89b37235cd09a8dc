/*
 * Marks a WMV video media part by overriding only its content type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class WmvVideoPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.MediaContentType
{
	@Override
	public String getContentType() {
		return "video/x-ms-wmv";
	}
}
