/*
 * Creates HTML documents, event listeners and element objects for a browsing context.
 * createHtmlElement upper-cases a tag's local name and finds its position in a fixed table of tag
 * names. A switch then maps that position to an element class, with an unrecognized-element class
 * for anything else. The table order and the case numbers must stay in step, because the switch
 * works on positions, not names. Documents are built from the inherited getDocument(), and
 * createEvent picks a browsing context from either a node's document or a window.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.listeners.NodeEventListener;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.CanvasElement;
import com.belvovio.parser.internal.html.CaptionElement;
import com.belvovio.parser.internal.html.DListElement;
import com.belvovio.parser.internal.html.DataListElement;
import com.belvovio.parser.internal.html.DirectoryElement;
import com.belvovio.parser.internal.html.DivElement;
import com.belvovio.parser.internal.html.FieldSetElement;
import com.belvovio.parser.internal.html.FontElement;
import com.belvovio.parser.internal.html.FormElement;
import com.belvovio.parser.internal.html.FrameElement;
import com.belvovio.parser.internal.html.FrameSetElement;
import com.belvovio.parser.internal.html.HeadElement2;
import com.belvovio.parser.internal.html.HeadingElement;
import com.belvovio.parser.internal.html.HrElement;
import com.belvovio.parser.internal.html.HtmlAddressElement;
import com.belvovio.parser.internal.html.HtmlAnchorElement;
import com.belvovio.parser.internal.html.HtmlAppletElement;
import com.belvovio.parser.internal.html.HtmlAreaElement;
import com.belvovio.parser.internal.html.HtmlAudioElement;
import com.belvovio.parser.internal.html.HtmlBRElement;
import com.belvovio.parser.internal.html.HtmlBaseElement;
import com.belvovio.parser.internal.html.HtmlBaseFontElement;
import com.belvovio.parser.internal.html.HtmlBodyElement;
import com.belvovio.parser.internal.html.HtmlButtonElement;
import com.belvovio.parser.internal.html.HtmlDocument2;
import com.belvovio.parser.internal.html.HtmlElement2;
import com.belvovio.parser.internal.html.HtmlEmbedElement;
import com.belvovio.parser.internal.html.HtmlImageElement;
import com.belvovio.parser.internal.html.HtmlPreElement;
import com.belvovio.parser.internal.html.HtmlSelectElement;
import com.belvovio.parser.internal.html.HtmlSemanticElement;
import com.belvovio.parser.internal.html.HtmlTableColElement;
import com.belvovio.parser.internal.html.HtmlTableElement;
import com.belvovio.parser.internal.html.HtmlTableRowElement;
import com.belvovio.parser.internal.html.HtmlTableSectionElement;
import com.belvovio.parser.internal.html.HtmlTemplateElement;
import com.belvovio.parser.internal.html.HtmlTextAreaElement;
import com.belvovio.parser.internal.html.HtmlTimeElement;
import com.belvovio.parser.internal.html.HtmlTitleElement;
import com.belvovio.parser.internal.html.HtmlUListElement;
import com.belvovio.parser.internal.html.HtmlVideoElement;
import com.belvovio.parser.internal.html.IFrameElement;
import com.belvovio.parser.internal.html.InputElement;
import com.belvovio.parser.internal.html.LabelElement;
import com.belvovio.parser.internal.html.LegendElement;
import com.belvovio.parser.internal.html.LinkElement;
import com.belvovio.parser.internal.html.ListItemElement;
import com.belvovio.parser.internal.html.MapElement;
import com.belvovio.parser.internal.html.MetaElement;
import com.belvovio.parser.internal.html.ModElement;
import com.belvovio.parser.internal.html.NoScriptElement;
import com.belvovio.parser.internal.html.OListElement;
import com.belvovio.parser.internal.html.ObjectElement;
import com.belvovio.parser.internal.html.OptGroupElement;
import com.belvovio.parser.internal.html.OptionElement;
import com.belvovio.parser.internal.html.ParagraphElement;
import com.belvovio.parser.internal.html.ParamElement;
import com.belvovio.parser.internal.html.QuoteElement;
import com.belvovio.parser.internal.html.ScriptElement;
import com.belvovio.parser.internal.html.StyleElement;
import com.belvovio.parser.internal.html.TableCellElement;
import com.belvovio.parser.internal.html.UnrecognizedHtmlElement;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.properties.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.StringSwitchMap;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.window.Window;

/**
 * Keeps no state of its own besides what the base class holds; the tag table is static and shared
 * by all instances.
 */
public class HtmlElementFactory extends NodeFactoryBase {
    
    /**
     * Lookup table whose positions are the case labels in createHtmlElement: A is 0, H1 to H6 are
     * 20 to 25, HTML is 27, and VIDEO, the last entry, is 92. Names are upper case because the
     * lookup upper-cases the tag first. Inserting or removing a name shifts every later position,
     * so the switch must be renumbered with it. Appending a name at the end leaves the existing
     * positions unchanged.
     */
    private static final StringSwitchMap htmlTagNames = new StringSwitchMap(
        "A",
        "ADDRESS",
        "APPLET",
        "AREA",
        "BASE",
        "BASEFONT",
        "BODY",
        "BR",
        "BUTTON",
        "CANVAS",
        "DATALIST",
        "DIR",
        "DIV",
        "DL",
        "FIELDSET",
        "FONT",
        "FORM",
        "FRAME",
        "FRAMESET",
        "HEAD",
        "H1",
        "H2",
        "H3",
        "H4",
        "H5",
        "H6",
        "HR",
        "HTML",
        "IFRAME",
        "IMG",
        "INPUT",
        "LABEL",
        "LEGEND",
        "LI",
        "LINK",
        "MAP",
        "META",
        "INS",
        "DEL",
        "OBJECT",
        "OL",
        "OPTGROUP",
        "OPTION",
        "P",
        "PARAM",
        "PRE",
        "Q",
        "SCRIPT",
        "NOSCRIPT",
        "SELECT",
        "STYLE",
        "CAPTION",
        "TH",
        "TD",
        "COL",
        "TABLE",
        "TR",
        "TBODY",
        "THEAD",
        "TFOOT",
        "TEXTAREA",
        "UL",
        "EMBED",
        "TITLE",
        "TEMPLATE",
        "ARTICLE",
        "SECTION",
        "NAV",
        "ASIDE",
        "HEADER",
        "FOOTER",
        "EM",
        "STRONG",
        "DFN",
        "CODE",
        "SAMP",
        "KBD",
        "VAR",
        "CITE",
        "ABBR",
        "ACRONYM",
        "WBR",
        "DD",
        "DT",
        "NOFRAMESET",
        "SPAN",
        "B",
        "I",
        "U",
        "BLOCKQUOTE",
        "TIME",
        "AUDIO",
        "VIDEO"
    );

    public HtmlElementFactory(BrowsingContext context) {
        super(context);
    }

    @Override
    public HtmlDocument createDocument(String namespaceURI, String qualifiedName, DocumentType doctype) {
        // A new document is made on each call from the inherited document. namespaceURI and
        // qualifiedName are not used, so no root element is created here.
        HtmlDocument document = new HtmlDocument2(this.getDocument());
        // A null doctype leaves the doctype as the HtmlDocument2 constructor set it, instead of
        // failing.
        if (doctype != null) {
            document.setDoctype(doctype);
        }

        return document;
    }

    @Override
    public HtmlDocument createDocumentOf(String contentType) {
        // Builds the same document class for any contentType; the argument plays no part in the
        // result.
        return new HtmlDocument2(this.getDocument());
    }

    @Override
    public EventCallback createEvent(EventTargetNode target, PropertyValue data) {
        // A Node2 target takes the context of its owner document. Any other target is cast to
        // Window and uses its parent frame, so a target that is neither throws ClassCastException.
        BrowsingContext w = ValueConverter.isInstance(target, Node2.class) 
            ? ((Node2)target).ownerDocument.getContext2() 
            : ((Window)target).getParentFrame();
        // The listener is given the resolved context, the original target and the property data.
        return new NodeEventListener(w, target, data);
    }

    @Override
    public HtmlElement createHtmlElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
        // Upper-casing makes the lookup ignore case: div, Div and DIV all give index 12 and a
        // DivElement. Only the lookup uses the upper-cased name; the element receives
        // qualifiedName exactly as passed, and the namespace is never consulted.
        String tagName = StringUtils.toUpperCase(qualifiedName.getLocalName());
        // For the local name img, the index is 29 and the result is an HtmlImageElement; for h3,
        // the index is 22 and the result is a HeadingElement.
        int index = htmlTagNames.indexOf(tagName);
        // Every branch returns a newly built element, so no element instance is shared between
        // calls. Any index outside 0 to 92 ends in the default branch.
        switch (index) {
            case 0:
                return new HtmlAnchorElement(qualifiedName, ownerDocument);
            case 1:
                return new HtmlAddressElement(qualifiedName, ownerDocument);
            case 2:
                return new HtmlAppletElement(qualifiedName, ownerDocument);
            case 3:
                return new HtmlAreaElement(qualifiedName, ownerDocument);
            case 4:
                return new HtmlBaseElement(qualifiedName, ownerDocument);
            case 5:
                return new HtmlBaseFontElement(qualifiedName, ownerDocument);
            case 6:
                return new HtmlBodyElement(qualifiedName, ownerDocument);
            case 7:
                return new HtmlBRElement(qualifiedName, ownerDocument);
            case 8:
                return new HtmlButtonElement(qualifiedName, ownerDocument);
            case 9:
                return new CanvasElement(qualifiedName, ownerDocument);
            case 10:
                return new DataListElement(qualifiedName, ownerDocument);
            case 11:
                return new DirectoryElement(qualifiedName, ownerDocument);
            case 12:
                return new DivElement(qualifiedName, ownerDocument);
            case 13:
                return new DListElement(qualifiedName, ownerDocument);
            case 14:
                return new FieldSetElement(qualifiedName, ownerDocument);
            case 15:
                return new FontElement(qualifiedName, ownerDocument);
            case 16:
                return new FormElement(qualifiedName, ownerDocument);
            case 17:
                return new FrameElement(qualifiedName, ownerDocument);
            case 18:
                return new FrameSetElement(qualifiedName, ownerDocument);
            case 19:
                return new HeadElement2(qualifiedName, ownerDocument);
            // H1 to H6, at positions 20 to 25, share one class and differ only in the
            // qualifiedName passed in.
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return new HeadingElement(qualifiedName, ownerDocument);
            case 26:
                return new HrElement(qualifiedName, ownerDocument);
            // HTML, at position 27, gets HtmlElement2 rather than the unrecognized fallback.
            case 27:
                return new HtmlElement2(qualifiedName, ownerDocument);
            case 28:
                return new IFrameElement(qualifiedName, ownerDocument);
            case 29:
                return new HtmlImageElement(qualifiedName, ownerDocument);
            case 30:
                return new InputElement(qualifiedName, ownerDocument);
            case 31:
                return new LabelElement(qualifiedName, ownerDocument);
            case 32:
                return new LegendElement(qualifiedName, ownerDocument);
            case 33:
                return new ListItemElement(qualifiedName, ownerDocument);
            case 34:
                return new LinkElement(qualifiedName, ownerDocument);
            case 35:
                return new MapElement(qualifiedName, ownerDocument);
            case 36:
                return new MetaElement(qualifiedName, ownerDocument);
            // INS (37) and DEL (38) share one class.
            case 37:
            case 38:
                return new ModElement(qualifiedName, ownerDocument);
            case 39:
                return new ObjectElement(qualifiedName, ownerDocument);
            case 40:
                return new OListElement(qualifiedName, ownerDocument);
            case 41:
                return new OptGroupElement(qualifiedName, ownerDocument);
            case 42:
                return new OptionElement(qualifiedName, ownerDocument);
            case 43:
                return new ParagraphElement(qualifiedName, ownerDocument);
            case 44:
                return new ParamElement(qualifiedName, ownerDocument);
            case 45:
                return new HtmlPreElement(qualifiedName, ownerDocument);
            case 46:
                return new QuoteElement(qualifiedName, ownerDocument);
            case 47:
                return new ScriptElement(qualifiedName, ownerDocument);
            case 48:
                return new NoScriptElement(qualifiedName, ownerDocument);
            case 49:
                return new HtmlSelectElement(qualifiedName, ownerDocument);
            case 50:
                return new StyleElement(qualifiedName, ownerDocument);
            case 51:
                return new CaptionElement(qualifiedName, ownerDocument);
            // TH (52) and TD (53) both become table cells.
            case 52:
            case 53:
                return new TableCellElement(qualifiedName, ownerDocument);
            case 54:
                return new HtmlTableColElement(qualifiedName, ownerDocument);
            case 55:
                return new HtmlTableElement(qualifiedName, ownerDocument);
            case 56:
                return new HtmlTableRowElement(qualifiedName, ownerDocument);
            // TBODY, THEAD and TFOOT, at positions 57 to 59, share the table-section class.
            case 57:
            case 58:
            case 59:
                return new HtmlTableSectionElement(qualifiedName, ownerDocument);
            case 60:
                return new HtmlTextAreaElement(qualifiedName, ownerDocument);
            case 61:
                return new HtmlUListElement(qualifiedName, ownerDocument);
            case 62:
                return new HtmlEmbedElement(qualifiedName, ownerDocument);
            case 63:
                return new HtmlTitleElement(qualifiedName, ownerDocument);
            case 64:
                return new HtmlTemplateElement(qualifiedName, ownerDocument);
            // Positions 65 to 89, ARTICLE through BLOCKQUOTE, cover sectioning and inline
            // formatting tags such as SPAN, B and EM, which all map to one semantic element class.
            // TIME, AUDIO and VIDEO follow this block, so inserting a name before TIME in the
            // table would shift those three onto the wrong cases.
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
                return new HtmlSemanticElement(qualifiedName, ownerDocument);
            case 90:
                return new HtmlTimeElement(qualifiedName, ownerDocument);
            case 91:
                return new HtmlAudioElement(qualifiedName, ownerDocument);
            case 92:
                return new HtmlVideoElement(qualifiedName, ownerDocument);
            // Covers every tag absent from the table, so this method never returns null.
            default:
                return new UnrecognizedHtmlElement(qualifiedName, ownerDocument);
        }
    }
    
}
