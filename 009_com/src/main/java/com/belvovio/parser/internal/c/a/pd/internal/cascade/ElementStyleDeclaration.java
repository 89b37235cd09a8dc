/*
 * Element-level counterpart of the document style declaration: the same lazy rebuild of entries
 * from the owner document's cascade resolver, applied to one element and an optional pseudo name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class ElementStyleDeclaration extends CssStyleDeclaration {
	private HtmlElement element;
	private String pseudo;

	public ElementStyleDeclaration(HtmlElement element, String pseudo) {
		super(element.ownerDocument.getContext().getCascadeResolver());
		this.element = element;
		this.pseudo = pseudo;
	}

	@Override
	public CssValueBase getValueById(int index) {
		CascadedValue entry = getEntry(index);

		if ((entry != null) && (entry.isResolved()))
			return entry.getValue();
		// Unlike the document version, an unresolved value is requested from the resolver with the
		// element included, through applyStyle with element, pseudo and index.
		return this.cascadeResolver.applyStyle(this.element, this.pseudo, index);
	}

	@Override
	public CascadedValue getEntry(int index) {
		if ((!this.flags.isSet(CssStyleDeclaration.StyleFlags.DISABLED))
				&& (!this.flags.isSet(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN))) {
			// ORIGIN_CLEAN guards against re-entry while the resolver fills entries, old entries
			// are cleared first, and DISABLED then stops further rebuilds until
			// StyleProvider.releaseStyles clears it.
			this.flags.enable(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN);
			if (getLength() != 0)
				clearEntries();
			this.element.ownerDocument.getContext().getCascadeResolver().applyStyle(this, this.element, this.pseudo);
			this.flags.enable(CssStyleDeclaration.StyleFlags.DISABLED);
			this.flags.disable(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN);
		}
		return super.getEntry(index);
	}
}
