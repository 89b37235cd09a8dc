/*
 * Describes EMF image parts by supplying the file extension and the content type that ImagePart
 * needs.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class EmfImagePart extends com.belvovio.parser.internal.c.a.s.internal.packaging.ImagePart
{
	@Override
	public String getFileExtension() {
		return "emf";
	}
	@Override
	public String getContentType() {
		return "image/x-emf";
	}
}
