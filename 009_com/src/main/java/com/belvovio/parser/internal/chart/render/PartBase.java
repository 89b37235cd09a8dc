/*
 * Package part that can be built with either a presentation context or an image context, both
 * handed to BasePart. The overrides send getRelationshipPart and getPartContext to the
 * presentation view, and getContext and getRelationshipSource to the image view.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.internal.packaging.BasePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.core.api.slides.internal.packaging.DocumentContext;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PartContext;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PartWithRelationships;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipSource;

abstract class PartBase extends BasePart
{
	/**
	 * Calls super.getRelationshipPart rather than the override, which calls back here and would
	 * recurse; imageContext uses super.getContext for the same reason.
	 */
	protected final PresentationContext presentationContext() {
		return (PresentationContext)super.getRelationshipPart();
	}

	protected final PptxImageContext imageContext() {
		return (PptxImageContext)super.getContext();
	}

	PartBase(ContentPart contentPart, PresentationContext context) {
		super(contentPart, context);
	}

	PartBase(ContentPart contentPart, PptxImageContext context) {
		super(contentPart, context);
	}

	@Override
	protected PartContext getContext() {
		return imageContext();
	}

	@Override
	protected PartWithRelationships getRelationshipPart() {
		return presentationContext();
	}

	@Override
	protected RelationshipSource getRelationshipSource() {
		return imageContext();
	}

	@Override
	protected DocumentContext getPartContext() {
		return presentationContext();
	}
}
