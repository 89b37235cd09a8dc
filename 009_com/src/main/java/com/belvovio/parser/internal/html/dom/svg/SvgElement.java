/*
 * Base class for SVG DOM elements, built on HtmlElement with CSS style support. It reads and
 * writes the id, class and style attributes, walks the chain of containing elements to find the
 * nearest svg root or viewport, and keeps a list of SvgAttributeInfo entries. The inline style is
 * parsed on the first getStyle call and cached in inlineStyle, and no method here clears that
 * cache, so later edits to the style attribute are not seen through it. getOwnerSvg gets its
 * result through getSvgRoot.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgAttributeInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleProvider;
import com.belvovio.parser.internal.html.dom.events.EventAttributes;
import com.belvovio.parser.internal.html.dom.ElementFlags;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.core.impl.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.impl.pd.internal.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.impl.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;

public class SvgElement extends HtmlElement implements CssStyleProvider {
	/**
	 * Bound to the "class" attribute in the constructor; getClassList casts its getValue5 result.
	 */
	private final SvgStringAttribute classList;
	private CssStyleDeclaration inlineStyle;
	/**
	 * Filled only through addEntry; getEntries hands out this same object, so callers see later
	 * additions.
	 */
	private Future2<SvgAttributeInfo> entries = new Future2<SvgAttributeInfo>();

	public SvgElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		this.classList = new SvgStringAttribute(this, "class");
		this.listeners.register(EventAttributes.WINDOW_ATTRIBUTES);
	}

	/**
	 * Null when getSvgRoot finds no svg ancestor; otherwise the root's own getOwnerSvg answer.
	 */
	public AnimatedValue getOwnerSvg() {
		SvgRootElement svgRoot = getSvgRoot();
		if (svgRoot != null) {
			return svgRoot.getOwnerSvg();
		}
		return null;
	}

	public boolean isReadOnly() {
		return flags.isSet(ElementFlags.READ_ONLY);
	}

	/**
	 * Depends only on NON_EDITABLE, so an element with READ_ONLY set can still report true here.
	 */
	public boolean isEditable() {
		if (flags.isSet(ElementFlags.NON_EDITABLE)) {
			return false;
		}
		return true;
	}

	public void addEntry(SvgAttributeInfo info) {
		entries.addItem(info);
	}

	public GenericCollection<SvgAttributeInfo> getEntries() {
		return entries;
	}

	/**
	 * Gives an empty string instead of null when the id attribute is absent.
	 */
	public String getId3() {
		if (hasAttribute("id"))
			return getAttribute("id");
		return StringUtils.EMPTY;
	}

	public void setId3(String value) {
		// The check comes before setAttribute, so a read-only element throws the no-modification
		// error with its id left unchanged.
		if (flags.isSet(ElementFlags.READ_ONLY)) {
			throw DomExceptions.createNoModificationAllowedError();
		}
		setAttribute("id", value);
	}

	public SvgRootElement getSvgRoot() {
		// The search starts at the container, so the element itself never matches even when its
		// own tag is svg; the cast assumes every ancestor tagged "svg" is a SvgRootElement.
		HtmlElement parent = getContainingElement();
		while (parent != null) {
			if ("svg".equals(parent.getTagName())) {
				return (SvgRootElement) parent;
			}
			parent = parent.getContainingElement();
		}
		return null;
	}

	public SvgElement getNearestViewport() {
		HtmlElement parent = getContainingElement();
		while (parent != null) {
			// The first match wins, so for a symbol inside an svg, the symbol is returned.
			if ("svg".equals(parent.getTagName()) || "symbol".equals(parent.getTagName())) {
				return (SvgElement) parent;
			}
			parent = parent.getContainingElement();
		}
		return null;
	}

	public StringProperty getClassList() {
		return (StringProperty) this.classList.getValue5();
	}

	@Override
	public CssStyleDeclaration getStyle() {
		if (this.inlineStyle == null) {
			// Starts as the empty string, so a missing or null style attribute is parsed as an
			// empty declaration.
			final String[] decl = new String[] { StringUtils.EMPTY };
			if (hasAttribute("style")) {
				decl[0] = getAttribute("style");
				if (decl[0] == null) {
					decl[0] = StringUtils.EMPTY;
				}
				// decode &quot; entities
				if (StringUtils.indexOf(decl[0], '&') != -1) {
					// Only this entity is replaced; for example font-family:&quot;A&quot; becomes
					// font-family:"A", and other entities pass through as they are.
					decl[0] = StringUtils.replace(decl[0], "&quot;", "\"");
				}
			}
			// Parsed once with this element as owner, then reused on every later call.
			inlineStyle = ownerDocument.getContext2().getCssParser().parseDeclaration(decl[0], this);
		}
		return inlineStyle;
	}
}
