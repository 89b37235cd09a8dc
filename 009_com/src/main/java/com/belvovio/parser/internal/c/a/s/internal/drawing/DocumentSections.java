/*
 * Reads a text content element from an XmlReader: one boolean attribute and 25 kinds of child
 * element. Declaration-type children and the three regions land in single fields, where a later
 * duplicate replaces an earlier one. Block content (headings, paragraphs, lists, tables, sections,
 * indexes and change marks) is wrapped in NamedChoice together with its element name and appended
 * to one sections list. That list keeps the relative document order of those mixed elements. Both
 * constructors start from resetDefaults, so display is true and the sections list is empty until
 * something is read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

/**
 * Text content container: the style:display attribute, declaration blocks,
 * block-level content kept in document order and the left, center and right regions.
 */
public class DocumentSections extends XmlParserBase {

    /**
     * resetDefaults runs first so that display starts true and the sections list exists before the
     * child handler appends to it.
     */
    public DocumentSections(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // Only index 0 is an attribute. Its key includes the "style:" prefix, so it
                // matches only when the handler receives the name in that qualified form.
                switch (STYLE_KEYS.indexOf(name)) {
                    case 0: //"style:display",
                        // Parsed as an XML boolean. When the attribute is absent, the default true
                        // from resetDefaults stays.
                        display = XmlConvert.parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Cases 1–6 and 23–25 fill single fields, and cases 7–22 append to sections. Any
                // other local name, including the attribute key at index 0, returns false.
                switch (STYLE_KEYS.indexOf(reader.getLocalName())) {
                    case 1: //"tracked-changes
                        // A second tracked-changes element replaces the first, since this is a
                        // plain field assignment.
                        trackedChanges = new TrackedChanges(reader);
                        return true;
                    case 2: //"variable-decls
                        variableDecls = new VariableDeclarations(reader);
                        return true;
                    case 3: //"sequence-decls
                        sequenceDecls = new ChartLinkResolver(reader);
                        return true;
                    case 4: //"user-field-decls",
                        userFieldDecls = new UserFieldDecls(reader);
                        return true;
                    case 5: //"dde-connection-decls",
                        ddeConnectionDecls = new DdeConnectionDecls(reader);
                        return true;
                    case 6: //"alphabetical-index-auto-mark-file",
                        autoMarkFile = new AutoMarkFile(reader);
                        return true;
                    case 7: //"h",
                        // Each block element is paired with its element name, which equals its
                        // STYLE_KEYS entry, so a consumer can tell the kinds apart inside one
                        // list. For example, a p followed by an h yields entries named "p" then
                        // "h".
                        HeadingElement title = new HeadingElement(reader);
                        sections.addItem(new NamedChoice("h", title));
                        return true;
                    case 8: //"p",
                        OdfParagraph paragraph = new OdfParagraph(reader);
                        sections.addItem(new NamedChoice("p", paragraph));
                        return true;
                    case 9: //"list",
                        ListStyleElement list = new ListStyleElement(reader);
                        sections.addItem(new NamedChoice("list", list));
                        return true;
                    case 10: //"table",
                        TableElement table = new TableElement(reader);
                        sections.addItem(new NamedChoice("table", table));
                        return true;
                    case 11: //"section",
                        SectionElement section = new SectionElement(reader);
                        sections.addItem(new NamedChoice("section", section));
                        return true;
                    case 12: //"table-of-content",
                        TocEntryTemplate toc = new TocEntryTemplate(reader);
                        sections.addItem(new NamedChoice("table-of-content", toc));
                        return true;
                    case 13: //"illustration-index",
                        IllustrationIndex illustration = new IllustrationIndex(reader);
                        sections.addItem(new NamedChoice("illustration-index", illustration));
                        return true;
                    case 14: //"table-index",
                        TableIndex tableIndex = new TableIndex(reader);
                        sections.addItem(new NamedChoice("table-index", tableIndex));
                        return true;
                    case 15: //"object-index",
                        ObjectIndex objectIndex = new ObjectIndex(reader);
                        sections.addItem(new NamedChoice("object-index", objectIndex));
                        return true;
                    case 16: //"user-index",
                        IndexSourceElement userIndex = new IndexSourceElement(reader);
                        sections.addItem(new NamedChoice("user-index", userIndex));
                        return true;
                    case 17: //"alphabetical-index",
                        AlphabeticalIndex alphabetical = new AlphabeticalIndex(reader);
                        sections.addItem(new NamedChoice("alphabetical-index", alphabetical));
                        return true;
                    case 18: //"bibliography",
                        BibliographyElement bibliography = new BibliographyElement(reader);
                        sections.addItem(new NamedChoice("bibliography", bibliography));
                        return true;
                    case 19: //"index-title",
                        IndexTitle indexTitle = new IndexTitle(reader);
                        sections.addItem(new NamedChoice("index-title", indexTitle));
                        return true;
                    case 20: //"change",
                        // change, change-start and change-end all build a ChangeElement; only the
                        // name stored in the NamedChoice distinguishes them.
                        ChangeElement change = new ChangeElement(reader);
                        sections.addItem(new NamedChoice("change", change));
                        return true;
                    case 21: //"change-start",
                        ChangeElement changeStart = new ChangeElement(reader);
                        sections.addItem(new NamedChoice("change-start", changeStart));
                        return true;
                    case 22: //"change-end",
                        ChangeElement changeEnd = new ChangeElement(reader);
                        sections.addItem(new NamedChoice("change-end", changeEnd));
                        return true;
                    case 23: //"region-left"
                        // The regions are kept outside sections, so their position relative to the
                        // block content is not recorded.
                        regionLeft = new RegionText(reader);
                        return true;
                    case 24: //"region-center"
                        regionCenter = new RegionText(reader);
                        return true;
                    case 25: //"region-right"
                        regionRight = new RegionText(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public DocumentSections() {
        resetDefaults();
    }

    private void resetDefaults() {
        // display defaults to true, so a missing style:display attribute reads as true.
        display = true;
        sections = new GenericList();
    }

    private boolean display;
    private TrackedChanges trackedChanges;
    private VariableDeclarations variableDecls;
    private ChartLinkResolver sequenceDecls;
    private UserFieldDecls userFieldDecls;
    private DdeConnectionDecls ddeConnectionDecls;
    private AutoMarkFile autoMarkFile;
    /**
     * A single list mixing sixteen element kinds in document order; each entry carries its element
     * name alongside the parsed object.
     */
    private GenericList<NamedChoice> sections;
    private RegionText regionLeft;
    private RegionText regionCenter;
    private RegionText regionRight;

    /**
     * The position of each entry is the case number in the switches above. The inline comments
     * there mirror these entries, so inserting or reordering names means renumbering every case
     * after that point.
     */
    private static final AttributeNames STYLE_KEYS = new AttributeNames(
            "style:display",
            "tracked-changes",
            "variable-decls",
            "sequence-decls",
            "user-field-decls",
            "dde-connection-decls",
            "alphabetical-index-auto-mark-file",
            "h",
            "p",
            "list",
            "table",
            "section",
            "table-of-content",
            "illustration-index",
            "table-index",
            "object-index",
            "user-index",
            "alphabetical-index",
            "bibliography",
            "index-title",
            "change",
            "change-start",
            "change-end",
            "region-left",
            "region-center",
            "region-right"
    );
}
