/*
 * Pagination footer artifact. The public constructor tags it as a pagination footer and aligns it
 * to the bottom. The package constructor builds it from a parent collection, render context,
 * operators and dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

public class PaginationFooter extends PaginationArtifact {
	/**
	 * Initializes a new instance of the {@link PaginationFooter} class.
	 */
	public PaginationFooter() {
		super(ArtifactType.Pagination, ArtifactSubtype.Footer);
		// Bottom alignment is set only here, not in the constructor that builds from a dictionary.
		verticalAlignment = VerticalAlignment.Bottom;
	}

	/*package*/ PaginationFooter(ArtifactCollection parent, RenderContext context, Future2<ContentOperator> operators, PdfDictionary dictionary) {
		super(parent, context, operators, dictionary);
	}

	@Override
	/*package*/ PaginationArtifact copy() {
		// Returns a new default footer with bottom alignment and carries nothing over from this
		// instance.
		return new PaginationFooter();
	}
}
