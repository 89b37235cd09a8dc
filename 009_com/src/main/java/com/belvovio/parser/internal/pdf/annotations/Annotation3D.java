/*
 * Wraps a 3D annotation read from a PDF reference and picks the stream that holds its visible
 * content. The base class is set up first, then the document catalog is fetched and an
 * Annotation3DHelper is built; that helper parses the 3D data and views and assigns view3D on this
 * object. If the form appearance has an "N" entry and a normal appearance exists, the content
 * stream comes from that appearance's operator list.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.internal.ms.System.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.internal.util.Converter;

	public final class Annotation3D extends AnnotationBase3
	{
	/**
	 * Package-visible because Annotation3DHelper assigns it during construction, from the "3DV"
	 * entry or from the view collection.
	 */
	View3D view3D;
		int rotation = 1;
		private AppearanceStream form;
		private Annotation3DHelper contentHelper;
		private PdfCatalog pageDictionary;
		private Stream contentStream;
		Annotation3D(PdfReference dictionary, PdfDocument3 context)
		{
				super(dictionary, context);
			pageDictionary = Converter.convert(document.getSource().getCatalog(), PdfCatalog.class);
			// Must run after super, because the helper reads this annotation's dictionary and sets
			// view3D through the owner passed here.
			this.contentHelper = new Annotation3DHelper(dictionary, context, this);
			this.contentHelper.setOwner(this);

			if (this.getFormAppearance().containsKey("N") && this.getNormalAppearance() != null)
			{
					if (this.getNormalAppearance().getContents().getOperators().size() == 1)
					{
							// With exactly one operator, a new empty MemoryStream is attached to
							// that operator instead of reading existing content.
							this.contentStream = new MemoryStream();
							getNormalAppearance().getContents().getOperators().get(1).setStream(contentStream);
					}
					else if (this.getNormalAppearance().getContents().getOperators().size() != 0)
					{
							String resName = this.form.getOperatorSet().getResources().getItem("Do").get(0).getValue().toString();
							for (int i = 0; i < this.getNormalAppearance().getContents().getOperators().size(); i++)
							{
									if (Strings.areEqual(this.getNormalAppearance().getContents().getOperators().get(i).getName(),resName))
									{
											// The loop does not break, so if several operators
											// match the resource name, the last match's opened
											// stream is kept.
											contentStream = this.getNormalAppearance().getContents().getOperators().get(i).content.getStreamObject().openStream();
									}
							}
					}
			}
		}
}
