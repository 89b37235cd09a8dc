/*
 * Parses one OpenDocument-style mixed-content element from a pull reader into an ordered list of
 * named children. The reader constructor walks the nodes below the start element and looks up each
 * child element's prefixed name in a fixed table; the position found there picks a switch case,
 * which passes the reader to the matching element class and stores the result. Text nodes of the
 * accepted types are kept as plain strings under the name _TEXT, and elements missing from the
 * table are skipped with their content. The walk ends at the end node whose local name equals the
 * start element's, and the no-argument constructor leaves the list empty.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;

/**
 * In the shown code the children list is filled only inside the reader constructor, so an instance
 * holds its entries from the moment it is built. The entries keep the order in which their nodes
 * appear in the input, with element entries and text entries interleaved.
 */
public class OdfTextContent extends XmlParserBase
{
	/**
	 * Each entry pairs a qualified name with a value. For the element cases the value is the
	 * object built from the reader. For _TEXT entries and for text:sheet-name it is a String
	 * instead, so the type of the value depends on the entry's name.
	 */
	private GenericList<NamedChoice> children;

	/**
	 * The reader must be positioned on the start node of the containing element, because its local
	 * name and empty flag are read before anything else. When the constructor returns normally,
	 * the reader sits on the matching end node, or at the end of input if none was found. An empty
	 * element leaves it where it was.
	 */
	public OdfTextContent(XmlReader r)
	{
		// The list is created before the empty-element test so that the early return still leaves
		// a usable, empty list rather than a null field.
		initChildren();
		// A self-closing start tag has no content and no end node of its own. Reading on from it
		// would consume the nodes that follow the element in its parent and put them in this list.
		if (r.isEmptyElement())
		{
			// The reader is not advanced here, so after an empty element the caller still stands
			// on the same start node.
			return;
		}
		// Only the local name is kept, so the end test ignores prefixes. For example, starting on
		// text:p, the loop stops at the first end node named p that reaches this level, whatever
		// its prefix.
		String src = r.getLocalName();
		// When this flag is true, the reader already stands on an unread node, which happens after
		// skip() in the default case. The loop condition then uses that node instead of calling
		// read(), unless the reader is at end of input, in which case read() is called and decides
		// whether the loop goes on.
		boolean bReaded = false;
		// Reads child nodes until the end element that closes this one.
		while (((bReaded && !r.isEof()) || r.read()) && (!(r.getNodeType() == 15 && StringHelper.equals(r.getLocalName(), src))))
		{
			// The flag is cleared after the loop condition has used it, so each later pass calls
			// read() again unless the default case sets the flag once more.
			bReaded = false;
			// Only nodes of type 1 carry a prefix and local name that are looked up in the table.
			// All other node types go to the else branch, where only three types are kept.
			if (r.getNodeType() == 1)
			{
				// The key is the literal prefix, a colon, and the local name. For example, a span
				// child written as text:span gives "text:span", which is at index 4 and so reaches
				// case 4. The match is on the prefix text as written, so the same element under a
				// different prefix, or with no prefix (key ":span"), matches none of the table's
				// entries and goes to default.
				switch (knownElementNames.indexOf(StringHelper.concatAll(r.getPrefix(), ":", r.getLocalName())))
				{
					// Each case number equals the position of its name in knownElementNames, and
					// the name stored in the entry is the same string as that table entry.
					// Reordering or inserting table entries without renumbering these cases would
					// build the wrong classes.
					case 0:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SpaceElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SpaceElement(r);
						// Each element case follows the same steps: it passes the reader to the
						// element's constructor, which reads from it, and then appends an entry.
						// The reader is left wherever that constructor stops, and the loop's next
						// read() continues from there. The entry name is built from constants
						// rather than from the reader, and because the lookup matched the literal
						// prefix, the two strings are equal.
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "s"), element));
						break;
					}
					case 1:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TabReferenceElement element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TabReferenceElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "tab"), element));
						break;
					}
					case 2:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.LineBreakElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.LineBreakElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "line-break"), element));
						break;
					}
					case 3:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SoftPageBreakElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SoftPageBreakElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "soft-page-break"), element));
						break;
					}
					case 4:
					{
						// Worked example: text:span is the fifth table entry, at index 4, so this
						// case builds a SpanElement from the reader and stores it under
						// "text:span" after any entries already collected.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SpanElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SpanElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "span"), element));
						break;
					}
					// text:a at index 5 and draw:a at index 33 share the local name a. Because the
					// lookup key includes the prefix, they go to different cases and build
					// different classes.
					case 5:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.Hyperlink element = new com.belvovio.parser.internal.c.a.s.internal.drawing.Hyperlink(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "a"), element));
						break;
					}
					case 6:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TextNameRef element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TextNameRef(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark"), element));
						break;
					}
					case 7:
					{
						// The bookmark-start (index 7) and bookmark-end (index 8) nodes each
						// become their own entry in the list. Nothing here pairs a start with its
						// end, so any text between them appears as separate sibling entries.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CellRange element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CellRange(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-start"), element));
						break;
					}
					case 8:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TextNameElement element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TextNameElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-end"), element));
						break;
					}
					case 9:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark"), element));
						break;
					}
					case 10:
					{
						// Like the bookmark pair, reference-mark-start at index 10 and
						// reference-mark-end at index 11 are stored independently, in document
						// order, with no link between them.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkStartElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkStartElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark-start"), element));
						break;
					}
					case 11:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkEndElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceMarkEndElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-mark-end"), element));
						break;
					}
					case 12:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.Note element = new com.belvovio.parser.internal.c.a.s.internal.drawing.Note(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "note"), element));
						break;
					}
					case 13:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.RubyElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.RubyElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "ruby"), element));
						break;
					}
					// Index 14 is the only entry in the first block whose prefix is office;
					// indexes 0 to 13 and 15 use text. The stored name is therefore
					// office:annotation.
					case 14:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AnnotationElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AnnotationElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("office:", "annotation"), element));
						break;
					}
					case 15:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ChangeMarksElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ChangeMarksElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "change-marks"), element));
						break;
					}
					// Indexes 16 to 30 and 32 to 33 all carry the draw prefix, while index 31 is
					// the only dr3d entry. Each of them builds a shape object from the reader and
					// stores it under its draw or dr3d name.
					case 16:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingShape element = new com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "rect"), element));
						break;
					}
					case 17:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.DrawShape element = new com.belvovio.parser.internal.c.a.s.internal.drawing.DrawShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "line"), element));
						break;
					}
					case 18:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolylineShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolylineShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "polyline"), element));
						break;
					}
					case 19:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolygonShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PolygonShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "polygon"), element));
						break;
					}
					case 20:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.RegularPolygonShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.RegularPolygonShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "regular-polygon"), element));
						break;
					}
					case 21:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PathShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PathShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "path"), element));
						break;
					}
					case 22:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CompleteName element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CompleteName(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "circle"), element));
						break;
					}
					case 23:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.EllipseShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.EllipseShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "ellipse"), element));
						break;
					}
					case 24:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.RootFolderId element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.RootFolderId(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "g"), element));
						break;
					}
					case 25:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageThumbnailShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageThumbnailShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "page-thumbnail"), element));
						break;
					}
					case 26:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.FrameShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.FrameShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "frame"), element));
						break;
					}
					case 27:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.MeasureShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.MeasureShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "measure"), element));
						break;
					}
					case 28:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CaptionShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CaptionShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "caption"), element));
						break;
					}
					case 29:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ConnectorShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ConnectorShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "connector"), element));
						break;
					}
					case 30:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.DrawControl element = new com.belvovio.parser.internal.c.a.s.internal.drawing.DrawControl(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "control"), element));
						break;
					}
					case 31:
					{
						// dr3d:scene at index 31 is the only entry with the dr3d prefix. A scene
						// written under any other prefix goes to default and is skipped.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SceneElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SceneElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("dr3d:", "scene"), element));
						break;
					}
					case 32:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CustomShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CustomShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "custom-shape"), element));
						break;
					}
					case 33:
					{
						// draw:a is the last drawing entry. From index 34 up to index 119, every
						// table entry uses the text prefix.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DrawLinkShape element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DrawLinkShape(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("draw:", "a"), element));
						break;
					}
					case 34:
					{
						// Indexes 34 to 109 are field elements with the text prefix. Like the
						// other cases, each passes the reader to its class and stores the result
						// under its text name.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "date"), element));
						break;
					}
					case 35:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TimeField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TimeField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "time"), element));
						break;
					}
					case 36:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.PageNumberFormat element = new com.belvovio.parser.internal.c.a.s.internal.drawing.PageNumberFormat(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-number"), element));
						break;
					}
					case 37:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.SelectPageField element = new com.belvovio.parser.internal.c.a.s.internal.drawing.SelectPageField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-continuation"), element));
						break;
					}
					case 38:
					{
						// Indexes 38 to 52 form the text:sender-* block, from sender-firstname
						// through sender-state-or-province. Each of the fifteen builds its own
						// class and stores it under its own name.
						com.belvovio.parser.internal.c.a.s.internal.drawing.FixedText element = new com.belvovio.parser.internal.c.a.s.internal.drawing.FixedText(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-firstname"), element));
						break;
					}
					case 39:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderLastNameField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderLastNameField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-lastname"), element));
						break;
					}
					case 40:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderInitialsField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderInitialsField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-initials"), element));
						break;
					}
					case 41:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderTitleField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderTitleField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-title"), element));
						break;
					}
					case 42:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPositionField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPositionField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-position"), element));
						break;
					}
					case 43:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderEmailField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderEmailField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-email"), element));
						break;
					}
					case 44:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPhonePrivateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPhonePrivateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-phone-private"), element));
						break;
					}
					case 45:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderFaxField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderFaxField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-fax"), element));
						break;
					}
					case 46:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCompanyField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCompanyField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-company"), element));
						break;
					}
					case 47:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPhoneWorkField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPhoneWorkField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-phone-work"), element));
						break;
					}
					case 48:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderStreetField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderStreetField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-street"), element));
						break;
					}
					case 49:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCityField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCityField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-city"), element));
						break;
					}
					case 50:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPostalCodeField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderPostalCodeField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-postal-code"), element));
						break;
					}
					case 51:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCountryField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderCountryField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-country"), element));
						break;
					}
					case 52:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderStateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SenderStateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sender-state-or-province"), element));
						break;
					}
					case 53:
					{
						// Indexes 53 and 54 are the two author entries, author-name and
						// author-initials, stored like any other field.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AuthorNameField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AuthorNameField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "author-name"), element));
						break;
					}
					case 54:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AuthorInitialsField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AuthorInitialsField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "author-initials"), element));
						break;
					}
					case 55:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ChapterField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ChapterField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "chapter"), element));
						break;
					}
					case 56:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.FileNameField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.FileNameField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "file-name"), element));
						break;
					}
					case 57:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TemplateNameField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TemplateNameField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "template-name"), element));
						break;
					}
					case 58:
					{
						// This is the only case that builds no element object. Unless the element
						// is empty, the reader moves one node forward, and that node's value is
						// stored as a plain string; an empty element stores an empty string. The
						// reader is left on that node, and the loop's next read() continues from
						// there.
						String value = "";
						if (!r.isEmptyElement())
						{
							r.read();
							value = r.getValue();
						}
						// As with the _TEXT entries, this entry's value is a String rather than an
						// element object.
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sheet-name"), value));
						break;
					}
					case 59:
					{
						// Indexes 59 to 63 cover variable-set, variable-get, variable-input,
						// user-field-get and user-field-input. Each one builds its own class from
						// the reader.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableSetField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableSetField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-set"), element));
						break;
					}
					case 60:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableGetField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableGetField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-get"), element));
						break;
					}
					case 61:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableInputField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.VariableInputField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "variable-input"), element));
						break;
					}
					case 62:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserFieldGetField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserFieldGetField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-field-get"), element));
						break;
					}
					case 63:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserFieldInputField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserFieldInputField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-field-input"), element));
						break;
					}
					case 64:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.SequenceField element = new com.belvovio.parser.internal.c.a.s.internal.drawing.SequenceField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sequence"), element));
						break;
					}
					case 65:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ExpressionField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ExpressionField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "expression"), element));
						break;
					}
					case 66:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TextInputField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TextInputField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "text-input"), element));
						break;
					}
					case 67:
					{
						// Indexes 67 to 82 are further text-prefixed fields, from initial-creator
						// to creator, and each one is stored under its own table name.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.InitialCreatorField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.InitialCreatorField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "initial-creator"), element));
						break;
					}
					case 68:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreationDateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreationDateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "creation-date"), element));
						break;
					}
					case 69:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreationTimeField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreationTimeField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "creation-time"), element));
						break;
					}
					case 70:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DescriptionField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DescriptionField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "description"), element));
						break;
					}
					case 71:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserDefinedField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserDefinedField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-defined"), element));
						break;
					}
					case 72:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintTimeField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintTimeField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "print-time"), element));
						break;
					}
					case 73:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintDateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintDateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "print-date"), element));
						break;
					}
					case 74:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintedByField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PrintedByField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "printed-by"), element));
						break;
					}
					case 75:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TitleField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TitleField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "title"), element));
						break;
					}
					case 76:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TextFixed element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TextFixed(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "subject"), element));
						break;
					}
					case 77:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.KeywordsField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.KeywordsField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "keywords"), element));
						break;
					}
					case 78:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.EditingCyclesField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.EditingCyclesField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "editing-cycles"), element));
						break;
					}
					case 79:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.EditingDurationField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.EditingDurationField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "editing-duration"), element));
						break;
					}
					case 80:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TimeValueField element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TimeValueField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "modification-time"), element));
						break;
					}
					case 81:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ModificationDateField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ModificationDateField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "modification-date"), element));
						break;
					}
					case 82:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreatorField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CreatorField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "creator"), element));
						break;
					}
					case 83:
					{
						// Indexes 83 to 89 are the seven text:*-count entries, from page-count
						// through object-count. Each one builds a distinct class.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-count"), element));
						break;
					}
					case 84:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ParagraphCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ParagraphCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "paragraph-count"), element));
						break;
					}
					case 85:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.WordCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.WordCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "word-count"), element));
						break;
					}
					case 86:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.CharacterCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.CharacterCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "character-count"), element));
						break;
					}
					case 87:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TableCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TableCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "table-count"), element));
						break;
					}
					case 88:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ImageCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ImageCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "image-count"), element));
						break;
					}
					case 89:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ObjectCountField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ObjectCountField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "object-count"), element));
						break;
					}
					case 90:
					{
						// Indexes 90 to 94 are the five text:database-* entries, and each one
						// builds its own class from the reader.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseDisplayField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseDisplayField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-display"), element));
						break;
					}
					case 91:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseNextField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseNextField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-next"), element));
						break;
					}
					case 92:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.TableRange element = new com.belvovio.parser.internal.c.a.s.internal.drawing.TableRange(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-row-select"), element));
						break;
					}
					case 93:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseRowNumberField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseRowNumberField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-row-number"), element));
						break;
					}
					case 94:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseNameField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DatabaseNameField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "database-name"), element));
						break;
					}
					case 95:
					{
						// page-variable-set at index 95 and page-variable-get at index 96 are
						// separate entries and are stored independently in document order.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageVariableSetField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PageVariableSetField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-variable-set"), element));
						break;
					}
					case 96:
					{
						com.belvovio.parser.internal.c.a.s.internal.drawing.NumberFormatStyle element = new com.belvovio.parser.internal.c.a.s.internal.drawing.NumberFormatStyle(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "page-variable-get"), element));
						break;
					}
					case 97:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PlaceholderField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PlaceholderField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "placeholder"), element));
						break;
					}
					case 98:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ConditionalTextField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ConditionalTextField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "conditional-text"), element));
						break;
					}
					case 99:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PostalAddressIndex element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PostalAddressIndex(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "hidden-text"), element));
						break;
					}
					case 100:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceRefField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ReferenceRefField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "reference-ref"), element));
						break;
					}
					case 101:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.BookmarkRefField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.BookmarkRefField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "bookmark-ref"), element));
						break;
					}
					case 102:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PhysicalAddress element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PhysicalAddress(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "note-ref"), element));
						break;
					}
					case 103:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.SequenceRefField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.SequenceRefField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "sequence-ref"), element));
						break;
					}
					case 104:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ScriptField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ScriptField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "script"), element));
						break;
					}
					case 105:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.ExecuteMacroField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.ExecuteMacroField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "execute-macro"), element));
						break;
					}
					case 106:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.HiddenParagraphField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.HiddenParagraphField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "hidden-paragraph"), element));
						break;
					}
					case 107:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.DdeConnectionField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.DdeConnectionField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "dde-connection"), element));
						break;
					}
					case 108:
					{
						// text:measure at index 108 and draw:measure at index 27 share a local
						// name. The prefix in the key decides which class is built and which name
						// is stored.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.MeasureField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.MeasureField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "measure"), element));
						break;
					}
					case 109:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TableFormulaField element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TableFormulaField(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "table-formula"), element));
						break;
					}
					case 110:
					{
						// Indexes 110 to 119 are the text-prefixed index marks. Start, end and
						// single marks are each stored as separate entries, with nothing linking a
						// start to its end.
						com.belvovio.parser.internal.c.a.s.internal.drawing.HeadingElement element = new com.belvovio.parser.internal.c.a.s.internal.drawing.HeadingElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark-start"), element));
						break;
					}
					case 111:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TocMarkEndElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TocMarkEndElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark-end"), element));
						break;
					}
					case 112:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.TocMarkElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.TocMarkElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "toc-mark"), element));
						break;
					}
					case 113:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkStartElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkStartElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark-start"), element));
						break;
					}
					case 114:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkEndElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkEndElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark-end"), element));
						break;
					}
					case 115:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.UserIndexMarkElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "user-index-mark"), element));
						break;
					}
					case 116:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkStartElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkStartElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark-start"), element));
						break;
					}
					case 117:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkEndElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkEndElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark-end"), element));
						break;
					}
					case 118:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.AlphabeticalIndexMarkElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "alphabetical-index-mark"), element));
						break;
					}
					case 119:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.BibliographyMarkElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.BibliographyMarkElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("text:", "bibliography-mark"), element));
						break;
					}
					case 120:
					{
						// Indexes 120 to 122 are the three presentation-prefixed entries and the
						// last ones with a case. The table's next entry, _TEXT at index 123, has
						// no case.
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationHeaderElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationHeaderElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "header"), element));
						break;
					}
					case 121:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationFooterElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationFooterElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "footer"), element));
						break;
					}
					case 122:
					{
						com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationDateTimeElement element = new com.belvovio.parser.internal.chart.render.shared.internal.drawing.PresentationDateTimeElement(r);
						children.addItem(new NamedChoice(StringHelper.concatAll("presentation:", "date-time"), element));
						break;
					}
					// This case is reached by every element whose key matches no table entry. It
					// is also reached by any index without a case, such as 123, the position of
					// "_TEXT".
					default:
					{
						// Unknown element: skip it; the reader is already on the next node.
						r.skip();
						// skip() has already moved the reader past this element, so setting the
						// flag stops the next loop test from calling read() again. Calling read()
						// here would drop the node that follows the skipped element, and if that
						// node were the closing end node, the loop would overrun into the parent's
						// content.
						bReaded = true;
						break;
					}
				}
			}
			else
			{
				// Only these three node types are kept. Every other node type that is not an
				// element is dropped without an entry, and the reader moves on at the next loop
				// test.
				if ((r.getNodeType() == 3) || (r.getNodeType() == 13) || (r.getNodeType() == 14))
				{
					// The value is taken as it stands from the reader, with no trimming and no
					// joining with neighbouring text. Two text nodes in a row therefore give two
					// separate _TEXT entries.
					String value = r.getValue();
					// The entry name _TEXT is the table's last entry, but no element lookup key
					// can equal it. A key always contains a colon and _TEXT does not, so text
					// entries are created only by this branch.
					children.addItem(new NamedChoice("_TEXT", value));
				}
			}
		}
	}

	/**
	 * This constructor builds an instance without a reader. It only creates an empty list, reads
	 * nothing and adds no entries.
	 */
	public OdfTextContent()
	{
		// Both constructors call the same initializer, so the field is set the same way whichever
		// constructor is used.
		initChildren();
	}

	/**
	 * This initializer is shared by both constructors and always replaces the field with a new,
	 * empty list. Calling it again would discard any entries already collected.
	 */
	private void initChildren()
	{
		// This is a fresh list per instance, so entries are never shared between instances.
		children = new GenericList<NamedChoice>();
	}

	/**
	 * The position of each name is its switch case number: entries 0 to 122 map to cases 0 to 122,
	 * and "_TEXT" at 123 has no case. The table is static and shared by all instances. Adding a
	 * name in the middle shifts every later index, so every later case must be renumbered to
	 * match.
	 */
	private static final AttributeNames knownElementNames = new AttributeNames("text:s", "text:tab", "text:line-break", "text:soft-page-break", "text:span", "text:a", "text:bookmark", "text:bookmark-start", "text:bookmark-end", "text:reference-mark", "text:reference-mark-start", "text:reference-mark-end", "text:note", "text:ruby", "office:annotation", "text:change-marks", "draw:rect", "draw:line", "draw:polyline", "draw:polygon", "draw:regular-polygon", "draw:path", "draw:circle", "draw:ellipse", "draw:g", "draw:page-thumbnail", "draw:frame", "draw:measure", "draw:caption", "draw:connector", "draw:control", "dr3d:scene", "draw:custom-shape", "draw:a", "text:date", "text:time", "text:page-number", "text:page-continuation", "text:sender-firstname", "text:sender-lastname", "text:sender-initials", "text:sender-title", "text:sender-position", "text:sender-email", "text:sender-phone-private", "text:sender-fax", "text:sender-company", "text:sender-phone-work", "text:sender-street", "text:sender-city", "text:sender-postal-code", "text:sender-country", "text:sender-state-or-province", "text:author-name", "text:author-initials", "text:chapter", "text:file-name", "text:template-name", "text:sheet-name", "text:variable-set", "text:variable-get", "text:variable-input", "text:user-field-get", "text:user-field-input", "text:sequence", "text:expression", "text:text-input", "text:initial-creator", "text:creation-date", "text:creation-time", "text:description", "text:user-defined", "text:print-time", "text:print-date", "text:printed-by", "text:title", "text:subject", "text:keywords", "text:editing-cycles", "text:editing-duration", "text:modification-time", "text:modification-date", "text:creator", "text:page-count", "text:paragraph-count", "text:word-count", "text:character-count", "text:table-count", "text:image-count", "text:object-count", "text:database-display", "text:database-next", "text:database-row-select", "text:database-row-number", "text:database-name", "text:page-variable-set", "text:page-variable-get", "text:placeholder", "text:conditional-text", "text:hidden-text", "text:reference-ref", "text:bookmark-ref", "text:note-ref", "text:sequence-ref", "text:script", "text:execute-macro", "text:hidden-paragraph", "text:dde-connection", "text:measure", "text:table-formula", "text:toc-mark-start", "text:toc-mark-end", "text:toc-mark", "text:user-index-mark-start", "text:user-index-mark-end", "text:user-index-mark", "text:alphabetical-index-mark-start", "text:alphabetical-index-mark-end", "text:alphabetical-index-mark", "text:bibliography-mark", "presentation:header", "presentation:footer", "presentation:date-time", "_TEXT");
}
