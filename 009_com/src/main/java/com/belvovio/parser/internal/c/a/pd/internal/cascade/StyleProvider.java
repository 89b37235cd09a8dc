/*
 * Hands out style declarations for one element or one document, built by a small factory that the
 * constructor chooses. The default style is built on first request and kept, and pseudo styles are
 * built once per accepted name and cached in a dictionary. releaseStyles clears the DISABLED flag
 * on every declaration built so far, so each one rebuilds its entries from the cascade on its next
 * lookup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

import java.util.Iterator;

public class StyleProvider implements Disposable {
	/**
	 * Chosen once in the constructor and never replaced; it decides whether the declarations are
	 * element or document based.
	 */
	private final StyleFactory factory;
	/**
	 * Keyed by the exact pseudo string; names rejected by the keyword checks never get an entry.
	 */
	private final Dictionary<String, CssStyleDeclaration> cache = new Dictionary<>();
	private CssStyleDeclaration defaultStyle;

	public StyleProvider(HtmlElement element) {
		this.factory = new ElementStyleFactory(element);
	}

	public StyleProvider(HtmlDocument document) {
		this.factory = new DocumentStyleFactory(document);
	}

	public CssStyleDeclaration getDefaultStyle() {
		if (this.defaultStyle == null) {
			this.defaultStyle = this.factory.createDefaultStyle();
		}
		return this.defaultStyle;
	}

	public CssStyleDeclaration getPseudoStyle(String pseudo) {
		// Null or empty names share the default style.
		if (StringUtils.isNullOrEmpty(pseudo))
			return getDefaultStyle();
		// A name that neither keyword matcher accepts also falls back to the default style instead
		// of getting its own declaration.
		if ((!CssKeywords.SpecialKeywordMatcher.isSpecialKeyword(pseudo))
				&& (!CssKeywords.ColorKeywordMatcher.isColorKeyword(pseudo))) {
			return getDefaultStyle();
		}
		// The first request for a name creates and stores its declaration, and later requests
		// return that same object.
		if (!this.cache.containsKey(pseudo)) {
			this.cache.addItem(pseudo, this.factory.createPseudoStyle(pseudo));
		}
		return this.cache.get_Item(pseudo);
	}

	public void releaseStyles() {
		// The default style is skipped when it has not been created yet.
		if (this.defaultStyle != null) {
			this.defaultStyle.flags.disable(CssStyleDeclaration.StyleFlags.DISABLED);
		}
		Iterator iterator = this.cache.getValues().iterator();
		try {
			CssStyleDeclaration style;
			while (iterator.hasNext()) {
				style = (CssStyleDeclaration) iterator.next();
				style.flags.disable(CssStyleDeclaration.StyleFlags.DISABLED);
			}
		} finally {
			// The iterator is disposed only if it implements Disposable, and this runs even when
			// clearing a flag throws.
			if (ValueConverter.isInstance(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}
	}

	@Override
	public void dispose() {
	}

	private static class DocumentStyleFactory extends StyleProvider.RootStyleFactory<HtmlDocument> {
		public DocumentStyleFactory(HtmlDocument root) {
			super(root);
		}

		@Override
		public CssStyleDeclaration createDefaultStyle() {
			return new DocumentStyleDeclaration(this.root, null);
		}

		@Override
		public CssStyleDeclaration createPseudoStyle(String pseudo) {
			return new DocumentStyleDeclaration(this.root, pseudo);
		}
	}

	private static class ElementStyleFactory extends StyleProvider.RootStyleFactory<HtmlElement> {
		public ElementStyleFactory(HtmlElement root) {
			super(root);
		}

		@Override
		public CssStyleDeclaration createDefaultStyle() {
			return new ElementStyleDeclaration(this.root, null);
		}

		@Override
		public CssStyleDeclaration createPseudoStyle(String pseudo) {
			return new ElementStyleDeclaration(this.root, pseudo);
		}
	}

	/**
	 * Keeps the element or document that the concrete factories pass to each declaration they
	 * create.
	 */
	private static abstract class RootStyleFactory<T extends Node> extends StyleProvider.StyleFactory {
		protected T root;

		protected RootStyleFactory(T root) {
			this.root = root;
		}
	}

	private static abstract class StyleFactory {
		public abstract CssStyleDeclaration createDefaultStyle();

		public abstract CssStyleDeclaration createPseudoStyle(String pseudo);
	}
}
