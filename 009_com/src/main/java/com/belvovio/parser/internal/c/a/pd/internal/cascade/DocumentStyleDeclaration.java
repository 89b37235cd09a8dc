/*
 * Document-level style for an optional pseudo name, whose entries are filled lazily from the
 * document's cascade resolver on the first entry lookup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class DocumentStyleDeclaration extends CssStyleDeclaration {
	private String pseudo;
	private HtmlDocument document;

	public DocumentStyleDeclaration(HtmlDocument document, String pseudo) {
		super(document.getContext().getCascadeResolver());
		this.pseudo = pseudo;
		this.document = document;
	}

	@Override
	public CssValueBase getValueById(int index) {
		CascadedValue entry = getEntry(index);

		// Resolved entries are returned directly; anything else is computed by the resolver for
		// this pseudo name and index.
		if ((entry != null) && (entry.isResolved()))
			return entry.getValue();
		return this.cascadeResolver.computeStyleValue(this.pseudo, index);
	}

	@Override
	public CascadedValue getEntry(int index) {
		// The rebuild runs only when neither flag is set. ORIGIN_CLEAN is held during applyStyle
		// so nested lookups skip rebuilding, and DISABLED afterwards marks the entries as built
		// until something clears it.
		if ((!this.flags.isSet(CssStyleDeclaration.StyleFlags.DISABLED))
				&& (!this.flags.isSet(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN))) {
			this.flags.enable(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN);
			if (getLength() != 0)
				clearEntries();
			this.document.getContext().getCascadeResolver().applyStyle(this, this.pseudo);
			this.flags.enable(CssStyleDeclaration.StyleFlags.DISABLED);
			this.flags.disable(CssStyleDeclaration.StyleFlags.ORIGIN_CLEAN);
		}
		return super.getEntry(index);
	}
}
