/*
 * Maps qualified element names to element objects. createElement sends names outside the HTML
 * namespace to a GenericElement. For HTML names, it upper-cases the local name, looks it up in
 * tagNames and switches on the position found. createDocument supplies the HtmlDocument type, and
 * isIdAttribute decides which attributes count as IDs. The case numbers depend on the order of
 * tagNames, so the list and the switch must change together.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HtmlElementFactory extends com.aspose.markup.dom.core.ElementFactory
{
	/**
	 * Each entry's position is a case label in createElement. Inserting a name at the front would
	 * move "A" to index 1, which the switch maps to HtmlAddressElement, so every later name would
	 * get the wrong class.
	 */
	private static final DrawingElementNames tagNames = new DrawingElementNames("A", "ADDRESS", "APPLET", "AREA", "BASE", "BASEFONT", "BODY", "BR", "BUTTON", "DIR", "DIV", "DL", "FIELDSET", "FONT", "FORM", "FRAME", "FRAMESET", "HEAD", "H1", "H2", "H3", "H4", "H5", "H6", "HR", "HTML", "IFRAME", "IMG", "INPUT", "ISINDEX", "LABEL", "LEGEND", "LI", "LINK", "MAP", "MENU", "META", "INS", "DEL", "OBJECT", "OL", "OPTGROUP", "OPTION", "P", "PARAM", "PRE", "Q", "SCRIPT", "NOSCRIPT", "SELECT", "STYLE", "CAPTION", "TH", "TD", "COL", "TABLE", "TR", "TBODY", "THEAD", "TFOOT", "TEXTAREA", "UL", "TIME", "AUDIO", "VIDEO", "SVG", "EMBED", "EM", "STRONG", "DFN", "CODE", "SAMP", "KBD", "VAR", "CITE", "ABBR", "ACRONYM", "WBR", "DD", "DT", "TITLE", "NOFRAMESET", "SPAN", "B", "I", "U", "BLOCKQUOTE");
	
	@Override
	protected com.aspose.markup.dom.core.Element createElement(com.aspose.markup.dom.core.QualifiedName qualifiedName, com.aspose.markup.dom.core.Document document)
	{
		// Elements in any other namespace skip the name table, even when their local name matches
		// an entry.
		if (!qualifiedName.isHtmlNamespace())
		{
			return new com.aspose.markup.html.elements.GenericElement(qualifiedName, document);
		}
		
		// Upper-casing makes the lookup ignore letter case: "div", "Div" and "DIV" all find index
		// 10.
		String name = StringHelper.toUpperCase(qualifiedName.getLocalName());
		// Several positions share one branch. H1 to H6 give HtmlHeadingElement, INS and DEL give
		// HtmlModElement, TH and TD give HtmlTableCellElement, and TBODY, THEAD and TFOOT give
		// HtmlTableSectionElement.
		switch (tagNames.indexOf(name))
		{
		case 0:		// "A"
			return new com.aspose.markup.html.elements.HtmlAnchorElement(qualifiedName, document);
		case 1:		// "ADDRESS"
			return new com.aspose.markup.html.elements.HtmlAddressElement(qualifiedName, document);
		case 2:		// "APPLET"
			return new com.aspose.markup.html.elements.HtmlAppletElement(qualifiedName, document);
		case 3:		// "AREA"
			return new com.aspose.markup.html.elements.HtmlAreaElement(qualifiedName, document);
		case 4:		// "BASE"
			return new com.aspose.markup.html.elements.HtmlBaseElement(qualifiedName, document);
		case 5:		// "BASEFONT"
			return new com.aspose.markup.html.elements.HtmlBaseFontElement(qualifiedName, document);
		case 6:		// "BODY"
			return new com.aspose.markup.html.elements.HtmlBodyElement(qualifiedName, document);
		case 7:		// "BR"
			return new com.aspose.markup.html.elements.HtmlBRElement(qualifiedName, document);
		case 8:		// "BUTTON"
			return new com.aspose.markup.html.elements.HtmlButtonElement(qualifiedName, document);
		case 9:		// "DIR"
			return new com.aspose.markup.html.elements.HtmlDirectoryElement(qualifiedName, document);
		case 10:		// "DIV"
			return new com.aspose.markup.html.elements.HtmlDivElement(qualifiedName, document);
		case 11:		// "DL"
			return new com.aspose.markup.html.elements.HtmlDListElement(qualifiedName, document);
		case 12:		// "FIELDSET"
			return new com.aspose.markup.html.elements.HtmlFieldSetElement(qualifiedName, document);
		case 13:		// "FONT"
			return new com.aspose.markup.html.elements.HtmlFontElement(qualifiedName, document);
		case 14:		// "FORM"
			return new com.aspose.markup.html.elements.HtmlFormElement(qualifiedName, document);
		case 15:		// "FRAME"
			return new com.aspose.markup.html.elements.HtmlFrameElement(qualifiedName, document);
		case 16:		// "FRAMESET"
			return new com.aspose.markup.html.elements.HtmlFrameSetElement(qualifiedName, document);
		case 17:		// "HEAD"
			return new com.aspose.markup.html.elements.HtmlHeadElement(qualifiedName, document);
		case 18:		// "H1"
		case 19:		// "H2"
		case 20:		// "H3"
		case 21:		// "H4"
		case 22:		// "H5"
		case 23:		// "H6"
			// The heading level is not passed separately; all six levels yield the same class, and
			// the level survives only in qualifiedName.
			return new com.aspose.markup.html.elements.HtmlHeadingElement(qualifiedName, document);
		case 24:		// "HR"
			return new com.aspose.markup.html.elements.HtmlHRElement(qualifiedName, document);
		case 25:		// "HTML"
			return new com.aspose.markup.html.elements.HtmlHtmlElement(qualifiedName, document);
		case 26:		// "IFRAME"
			return new com.aspose.markup.html.elements.HtmlIFrameElement(qualifiedName, document);
		case 27:		// "IMG"
			return new com.aspose.markup.html.elements.HtmlImageElement(qualifiedName, document);
		case 28:		// "INPUT"
			return new com.aspose.markup.html.elements.HtmlInputElement(qualifiedName, document);
		case 29:		// "ISINDEX"
			return new com.aspose.markup.html.elements.HtmlIsIndexElement(qualifiedName, document);
		case 30:		// "LABEL"
			return new com.aspose.markup.html.elements.HtmlLabelElement(qualifiedName, document);
		case 31:		// "LEGEND"
			return new com.aspose.markup.html.elements.HtmlLegendElement(qualifiedName, document);
		case 32:		// "LI"
			return new com.aspose.markup.html.elements.HtmlLIElement(qualifiedName, document);
		case 33:		// "LINK"
			return new com.aspose.markup.html.elements.HtmlLinkElement(qualifiedName, document);
		case 34:		// "MAP"
			return new com.aspose.markup.html.elements.HtmlMapElement(qualifiedName, document);
		case 35:		// "MENU"
			return new com.aspose.markup.html.elements.HtmlMenuElement(qualifiedName, document);
		case 36:		// "META"
			return new com.aspose.markup.html.elements.HtmlMetaElement(qualifiedName, document);
		case 37:		// "INS"
		case 38:		// "DEL"
			return new com.aspose.markup.html.elements.HtmlModElement(qualifiedName, document);
		case 39:		// "OBJECT"
			return new com.aspose.markup.html.elements.HtmlObjectElement(qualifiedName, document);
		case 40:		// "OL"
			return new com.aspose.markup.html.elements.HtmlOListElement(qualifiedName, document);
		case 41:		// "OPTGROUP"
			return new com.aspose.markup.html.elements.HtmlOptGroupElement(qualifiedName, document);
		case 42:		// "OPTION"
			return new com.aspose.markup.html.elements.HtmlOptionElement(qualifiedName, document);
		case 43:		// "P"
			return new com.aspose.markup.html.elements.HtmlParagraphElement(qualifiedName, document);
		case 44:		// "PARAM"
			return new com.aspose.markup.html.elements.HtmlParamElement(qualifiedName, document);
		case 45:		// "PRE"
			return new com.aspose.markup.html.elements.HtmlPreElement(qualifiedName, document);
		case 46:		// "Q"
			return new com.aspose.markup.html.elements.HtmlQuoteElement(qualifiedName, document);
		case 47:		// "SCRIPT"
			return new com.aspose.markup.html.elements.HtmlScriptElement(qualifiedName, document);
		case 48:		// "NOSCRIPT"
			return new com.aspose.markup.html.elements.HtmlNoScriptElement(qualifiedName, document);
		case 49:		// "SELECT"
			return new com.aspose.markup.html.elements.HtmlSelectElement(qualifiedName, document);
		case 50:		// "STYLE"
			return new com.aspose.markup.html.elements.HtmlStyleElement(qualifiedName, document);
		case 51:		// "CAPTION"
			return new com.aspose.markup.html.elements.HtmlTableCaptionElement(qualifiedName, document);
		case 52:		// "TH"
		case 53:		// "TD"
			// TH and TD build the same cell class and differ only in the qualifiedName they carry.
			return new com.aspose.markup.html.elements.HtmlTableCellElement(qualifiedName, document);
		case 54:		// "COL"
			return new com.aspose.markup.html.elements.HtmlTableColElement(qualifiedName, document);
		case 55:		// "TABLE"
			return new com.aspose.markup.html.elements.HtmlTableElement(qualifiedName, document);
		case 56:		// "TR"
			return new com.aspose.markup.html.elements.HtmlTableRowElement(qualifiedName, document);
		case 57:		// "TBODY"
		case 58:		// "THEAD"
		case 59:		// "TFOOT"
			return new com.aspose.markup.html.elements.HtmlTableSectionElement(qualifiedName, document);
		case 60:		// "TEXTAREA"
			return new com.aspose.markup.html.elements.HtmlTextAreaElement(qualifiedName, document);
		case 61:		// "UL"
			return new com.aspose.markup.html.elements.HtmlUListElement(qualifiedName, document);
		case 62:		// "TIME"
			// From TIME through EMBED the cases build classes of this package rather than those of
			// com.aspose.markup.html.elements.
			return new GroupElement(qualifiedName, document);
		case 63:		// "AUDIO"
			return new SourceElement(qualifiedName, document);
		case 64:		// "VIDEO"
			return new ImageElement(qualifiedName, document);
		case 65:		// "SVG"
			return new SvgRootElement(qualifiedName, document);
		case 66:		// "EMBED"
			return new SvgViewportElement(qualifiedName, document);
		case 67:		// "EM"
		case 68:		// "STRONG"
		case 69:		// "DFN"
		case 70:		// "CODE"
		case 71:		// "SAMP"
		case 72:		// "KBD"
		case 73:		// "VAR"
		case 74:		// "CITE"
		case 75:		// "ABBR"
		case 76:		// "ACRONYM"
		case 77:		// "WBR"
		case 78:		// "DD"
		case 79:		// "DT"
		case 80:		// "TITLE"
		case 81:		// "NOFRAMESET"
		case 82:		// "SPAN"
		case 83:		// "B"
		case 84:		// "I"
		case 85:		// "U"
			// These nineteen names get a plain HtmlElement with no specific subtype, and the tag
			// is kept only in qualifiedName.
			return new HtmlElement(qualifiedName, document);
		case 86:		// "BLOCKQUOTE"
			// BLOCKQUOTE alone uses the three-argument HtmlElement constructor with false. Every
			// other HtmlElement in this switch uses the two-argument form.
			return new HtmlElement(qualifiedName, document, false);
		default:
			// Any position not listed above gets the same GenericElement that foreign-namespace
			// elements get.
			return new com.aspose.markup.html.elements.GenericElement(qualifiedName, document);
		}
	}
	
	@Override
	protected com.aspose.markup.dom.core.Document createDocument(com.aspose.markup.dom.core.DomImplementation implementation)
	{
		// Documents made here are HtmlDocument instances tied to the given implementation, which
		// the created elements then receive as their document.
		return new com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlDocument(implementation);
	}
	
	@Override
	protected boolean isIdAttribute(com.aspose.markup.dom.core.QualifiedName qualifiedName)
	{
		// Only the attribute's local name is tested against "id", so its namespace and prefix do
		// not change the result. StringHelper.matchesName performs the comparison with the
		// (short)5 flag.
		return StringHelper.matchesName(qualifiedName.getLocalName(), "id", (short)5);
	}
}
