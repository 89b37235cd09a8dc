/*
 * Emits XSL-FO markup through a ScriptWriter with chainable calls that each return this writer.
 * Each opener writes an element name in the XSL-FO namespace and then, when given, attributes from
 * a PropertyList. closeElement ends one level, so callers must pair every opener with one close.
 * PropertyLists built from an HtmlElement are merged with caller-supplied ones before being
 * written. writeDocument sets up the root and a page master named "page", which writePageSequence
 * then references. writeText escapes text for markup, while writeRawText passes it through
 * unchanged.
 */
package com.aspose.html.css.fo;

import com.aspose.core.html.BitmapData;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.TextRun;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.html.css.fo.color.ColorResolver;
import com.aspose.html.css.render.PageSetup;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.html.dom.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ColElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Table;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableRow;
import com.aspose.html.units.UnitConverter;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.runtime.system.text.regex.MatchCollection;
import com.aspose.slides.runtime.system.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class FoWriter {

    /**
     * Sole output target: openers, attributes, closeElement, text writes and finish all delegate
     * to it.
     */
    private ScriptWriter writer;
    private final FontRegistry fontRegistry;
    private static final String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Format";
    private static final String FO_PREFIX = "fo";
    /**
     * Matches hexadecimal references with 2 to 6 digits, so escapeText leaves a one-digit
     * reference such as "&#x9;" untouched.
     */
    static Regex hexEntityPattern = new Regex("&#[xX][0-9a-fA-F]{2,6};", 0);
    /**
     * Culture handed to the integer parse in escapeEntity when it reads the digits of a reference.
     */
    static CultureInfo culture = new CultureInfo("en-US");
    private HtmlRenderer renderer;

    private static final char LESS_THAN = '<';
    private static final char GREATER_THAN = '>';
    private static final char AMPERSAND = '&';

    /**
     * The renderer goes into every PropertyList built here; the font registry goes only into those
     * built from an element.
     */
    public FoWriter(HtmlRenderer renderer, ScriptWriter writer, FontRegistry fontRegistry) {
        this.writer = writer;
        this.fontRegistry = fontRegistry;
        this.renderer = renderer;
    }

    /**
     * Writes the fo:root tag with the namespace taken from the AbstractCodecInfoLoader singleton.
     * Only writeDocument calls it, before it also writes the root element with the FO prefix.
     */
    private FoWriter openRoot() {
        writer.writeTag("fo:root", null, null, AbstractCodecInfoLoader.getInstance().getNamespace());
        return this;
    }

    /**
     * Nothing opened here for the root is closed in this method. writeLayoutMasterSet closes only
     * what it opens itself, so the caller continues inside the root.
     */
    public FoWriter writeDocument(PageSetup pageSetup) {
        openRoot();
        writer.writeElement(FO_PREFIX, "root", XSL_NAMESPACE);
        writeLayoutMasterSet(pageSetup);
        return this;
    }

    /**
     * The master name "page" must match the master reference set in writePageSequence. Margins and
     * page size are written as the toString of each PageSetup value.
     */
    private FoWriter writeLayoutMasterSet(PageSetup pageSetup) {
        PropertyList props = new PropertyList(renderer);
        props.setMasterName("page");
        props.setMarginTop(pageSetup.getMargins().getTop().toString());
        props.setMarginRight(pageSetup.getMargins().getRight().toString());
        props.setMarginBottom(pageSetup.getMargins().getBottom().toString());
        props.setMarginLeft(pageSetup.getMargins().getLeft().toString());
        props.setPageWidth(pageSetup.getPageSize().getWidth().toString());
        props.setPageHeight(pageSetup.getPageSize().getHeight().toString());
        // Three opens (layout-master-set, simple-page-master and region-body) are followed by
        // three closeElement calls, so nesting is back where it started on return.
        return startElement("layout-master-set", XSL_NAMESPACE)
                .startElement("simple-page-master", XSL_NAMESPACE, props).openElement("region-body").closeElement()
                .closeElement().closeElement();
    }

    public FoWriter writeNamedValue(String name, String value) {
        writer.writeNamedValue(name, value);
        return this;
    }

    /**
     * Writes each entry in iteration order as a named value. In this class it is only ever called
     * right after an opener.
     */
    private FoWriter writeAttributes(PropertyList props) {
        for (PropertyEntry entry : props) {
            String value;
            // Only the "src" value is written as given; every other value passes through
            // StringHelper.escape first.
            if ("src".equals(entry.getName()))
                value = entry.getValue();
            else
                value = StringHelper.escape(entry.getValue());


            writer.writeNamedValue(entry.getName(), value);
        }

        return this;
    }

    /**
     * Opens page-sequence, referencing the "page" master, and inside it a flow into
     * xsl-region-body. Both stay open, so the caller needs two closeElement calls after the
     * content.
     */
    public FoWriter writePageSequence() {
        PropertyList pageProps = new PropertyList(renderer);
        pageProps.setMasterReference("page");
        PropertyList flowProps = new PropertyList(renderer);
        flowProps.setFlowName("xsl-region-body");
        return openElement("page-sequence", pageProps).openElement("flow", flowProps);
    }

    /**
     * Closes exactly one level without checking which element is open, so matching it to an opener
     * is up to the caller.
     */
    public FoWriter closeElement() {
        writer.closeTag();

        return this;
    }

    public FoWriter finish() {
        writer.finish();
        return this;
    }

    public FoWriter openBlockContainer() {
        return openElement("block-container");
    }

    public FoWriter openBlockContainer(HtmlElement element) {
        return openBlockContainer().writeAttributes(new PropertyList(renderer, element, fontRegistry));
    }

    /**
     * The element's derived properties are the base and props is merged into them; only the merged
     * list is written.
     */
    public FoWriter openBlockContainer(HtmlElement element, PropertyList props) {
        PropertyList p1 = new PropertyList(renderer, element, fontRegistry);

        PropertyList p = p1.merge(props);
        return openBlockContainer().writeAttributes(p);
    }

    public FoWriter openBlockContainer(PropertyList props) {
        return openBlockContainer().writeAttributes(props);
    }

    public FoWriter block() {
        return block(true);
    }

    /**
     * start-indent is always "0", and end-indent is "0" only when zeroEndIndent is true. The
     * overloads that take more properties write them after these two.
     */
    public FoWriter block(boolean zeroEndIndent) {
        PropertyList props = new PropertyList(renderer);
        props.setStartIndent("0");
        if (zeroEndIndent)
            props.setEndIndent("0");

        return openElement("block").writeAttributes(props);
    }

    public FoWriter block(HtmlElement element) {
        return block().writeAttributes(new PropertyList(renderer, element, fontRegistry));
    }

    public FoWriter block(PropertyList props, boolean zeroEndIndent) {
        return block(zeroEndIndent).writeAttributes(props);
    }

    public FoWriter block(PropertyList props) {
        return block().writeAttributes(props);
    }

    public FoWriter block(HtmlElement element, PropertyList props) {
        PropertyList p1 = new PropertyList(renderer, element, fontRegistry);

        PropertyList p = p1.merge(props);
        return block().writeAttributes(p);
    }

    public FoWriter basicLink() {
        return openElement("basic-link");
    }

    /**
     * The link target is the element's document when there is no href. Otherwise it is the
     * document's link target, falling back to the document when that is null.
     */
    public FoWriter link(HtmlElement element, PropertyList props) {
        BitmapData linkTarget;
        if (!element.hasAttribute("href")) {
            linkTarget = element.getDocument();
        } else {
            linkTarget = element.getDocument().getLinkTarget();
            if (linkTarget == null)
                linkTarget = element.getDocument();
        }
        PropertyList p1 = new PropertyList(renderer, element, linkTarget, fontRegistry);

        PropertyList p = p1.merge(props);

        // Only for an element without href, and only when the document style's display type equals
        // that of ColorValue.getDefault, the text decoration is set to null and the color may be
        // taken from the parent.
        if (!element.hasAttribute("href")) {
            if (element.getDocument().getStyle().getDisplayType() ==
                    ColorValue.getDefault().getDisplayType()) {
                p.setTextDecoration(null);
                HtmlElement parent = element.getParent();
                // The parent's color is used only for a non-null parent whose node type is 1;
                // otherwise the merged color is kept.
                if (parent != null && parent.getNodeType() == 1) {
                    p.setColor(new ColorResolver(parent,
                            parent.getDocument().getStyle().getColorValue()).getColor());
                }
            }
        }
        return basicLink().writeAttributes(p);
    }

    public FoWriter externalGraphic() {
        return openElement("external-graphic");
    }

    /**
     * Unlike link, the target here does not depend on href: it is always the document's link
     * target, or the document itself when that is null.
     */
    public FoWriter externalGraphic(HtmlElement element, PropertyList props) {
        BitmapData linkTarget = element.getDocument().getLinkTarget();
        if (linkTarget == null)
            linkTarget = element.getDocument();
        PropertyList p1 = new PropertyList(renderer, element, linkTarget, fontRegistry);

        PropertyList p = p1.merge(props);
        return externalGraphic().writeAttributes(p);
    }

    public FoWriter listBlock() {
        return openElement("list-block");
    }

    public FoWriter listBlock(HtmlElement element) {
        return listBlock().writeAttributes(new PropertyList(renderer, element, fontRegistry));
    }

    public FoWriter listItem() {
        return openElement("list-item");
    }

    public FoWriter listItem(PropertyList props) {
        return listItem().writeAttributes(props);
    }

    public FoWriter listItemLabel() {
        return openElement("list-item-label");
    }

    public FoWriter listItemLabel(PropertyList props) {
        return listItemLabel().writeAttributes(props);
    }

    public FoWriter listItemBody() {
        return openElement("list-item-body");
    }

    public FoWriter listItemBody(PropertyList props) {
        return listItemBody().writeAttributes(props);
    }

    public FoWriter inlineContainer() {
        return openElement("inline-container");
    }

    public FoWriter inlineContainer(HtmlElement element) {
        return inlineContainer(new PropertyList(renderer, element, fontRegistry));
    }

    public FoWriter inlineContainer(PropertyList props) {
        return inlineContainer().writeAttributes(props);
    }

    public FoWriter inline() {
        return openElement("inline");
    }

    public FoWriter inline(PropertyList props) {
        return inline().writeAttributes(props);
    }

    public FoWriter inline(HtmlElement element) {
        return inline(new PropertyList(renderer, element, fontRegistry));
    }

    public FoWriter inline(HtmlElement element, PropertyList props) {
        return inline(new PropertyList(renderer, element, fontRegistry).merge(props));
    }

    /**
     * Emits a fixed-width gap: an inline-container as wide as the text run, holding one block.
     * Both are closed here, so the writer depth is unchanged. The "&nbsp;" goes through escapeText
     * and stays an entity only if the entity table accepts it.
     */
    public FoWriter writeSpace(TextRun textRun) {
        PropertyList props = new PropertyList(renderer);
        props.setWidth(textRun.toString());

        inlineContainer(props).block().writeText("&nbsp;").closeElement().closeElement();

        return this;
    }

    public FoWriter instreamForeignObject() {
        return openElement("instream-foreign-object");
    }

    public FoWriter leader() {
        return openElement("leader");
    }

    public FoWriter leader(PropertyList props) {
        return leader().writeAttributes(props);
    }

    public FoWriter table() {
        return openElement("table");
    }

    public FoWriter table(PropertyList props) {
        return table().writeAttributes(props);
    }

    public FoWriter table(HtmlElement element, PropertyList props) {
        PropertyList p1 = new PropertyList(renderer, element, fontRegistry);

        PropertyList p = p1.merge(props);

        return table().writeAttributes(p);
    }

    public FoWriter tableBody() {
        return openElement("table-body");
    }

    public FoWriter tableRow() {
        return openElement("table-row");
    }

    public FoWriter tableRow(HtmlElement element) {
        return tableRow().writeAttributes(new PropertyList(renderer, element, fontRegistry));
    }

    public FoWriter tableRow(PropertyList props) {
        return tableRow().writeAttributes(props);
    }

    public FoWriter tableCell() {
        return openElement("table-cell");
    }

    public FoWriter tableCell(PropertyList props) {
        return tableCell().writeAttributes(props);
    }

    /**
     * Besides merging the element's properties with props, this may add a width looked up from the
     * table's COL elements; the list written is p in every case.
     */
    public FoWriter tableCell(HtmlElement element, PropertyList props) {
        PropertyList p1 = new PropertyList(renderer, element, fontRegistry);

        PropertyList p = p1.merge(props);

        TableCellElement cell = ValueConverter.cast(element, TableCellElement.class);

        if (cell != null) {
            TableRow row = cell.<TableRow>findAncestor(TableRow.class);
            Table table = cell.<Table>findAncestor(Table.class);
            // The width lookup applies only when the cell's nearest TableRow ancestor is the row
            // that its nearest Table returns from getOwnerRow. Cells in any other row keep just
            // the merged properties.
            if (row != null && table != null && table.getOwnerRow() == row) {
                // The cell width is taken from the COL element with the same index
                NodeList3 colsList = table.getElementsByTagName("COL");

                // The cell's column index selects the COL element. For example, index 3 with two
                // COL elements is out of range, so no width is looked up.
                if (colsList.size() != 0 && cell.getColumnIndex() < colsList.size()) {
                    ColElement col = (ColElement) colsList.get(cell.getColumnIndex());
                    float val = 0;
                    // A width that is empty or does not start with a digit, such as "auto", is not
                    // parsed as a number; a width like "120" is parsed.
                    if (StringHelper.isNullOrEmpty(col.getWidth()) || !CharHelper.isNumber(col.getWidth().charAt(0))) {

                        // In that case the width is the string form of the document's property
                        // list, and it is used only when that list's auto-restore flag is false.
                        if (!col.getDocument().getPropertyList().getAutoRestore()) {
                            PropertyList attrs = new PropertyList(renderer);
                            attrs.setWidth(col.getDocument().getPropertyList().toString());
                            p.merge(attrs);
                        }

                    } else {
                        // The one-element array acts as the out parameter of tryParse; if parsing
                        // fails, no width is set.
                        float[] parsed = {val};
                        if (UnitConverter.tryParse(col.getWidth(), parsed)) {

                            PropertyList attrs = new PropertyList(renderer);

                            // The parsed value, for example 120 from "120", is wrapped in a
                            // TextRun with ReservedWordSet20.CLASS_TOKEN and written in its string
                            // form.
                            attrs.setWidth(new TextRun(parsed[0], ReservedWordSet20.CLASS_TOKEN).toString());
                            p.merge(attrs);
                        }
                    }
                }
            }
        }
        return tableCell().writeAttributes(p);
    }

    /**
     * Starts an element in the XSL-FO namespace through writeAttribute. Nothing is closed here, so
     * each call needs a matching closeElement.
     */
    private FoWriter openElement(String name) {
        writer.writeAttribute(name, XSL_NAMESPACE);

        return this;
    }

    private FoWriter openElement(String name, PropertyList props) {
        return startElement(name, XSL_NAMESPACE, props);
    }

    /**
     * Works the same as openElement, except that the caller supplies the namespace.
     */
    private FoWriter startElement(String name, String namespaceUri) {
        writer.writeAttribute(name, namespaceUri);

        return this;
    }

    private FoWriter startElement(String name, String namespaceUri, PropertyList props) {
        return startElement(name, namespaceUri).writeAttributes(props);
    }

    /**
     * The value goes through escapeText before writing, so a null value fails at the length check
     * there.
     */
    public FoWriter writeText(String value) {
        writer.writeScript(escapeText(value));
        return this;
    }

    /**
     * Writes the value with no escaping, so any '<', '>' or '&' in it reaches the output as it is.
     */
    public FoWriter writeRawText(String value) {
        writer.writeScript(value);
        return this;
    }

    // Rewrites a hexadecimal character reference as a decimal one
    private static String escapeEntity(RegexMatch match) {
        // The substring starts after "&#x" and drops the closing ';', so "&#x41;" yields "41". If
        // parsing fails, the match is returned unchanged.
        int[] parsed = {0};
        // The parse uses style 0x203 and the fixed culture, and the number lands in parsed[0].
        boolean flag = !IntConverter
                .tryParse(StringHelper.substring(match.getValue(), 3, (match.getValue().length() - 3) - 1),
                        0x203, culture, parsed) ? true : false;
        int value = parsed[0];
        if (flag) {
            return match.getValue();
        } else {
            // The output is "&#", then the parsed int appended in decimal, then ";".
            TextBuilder builder1 = new TextBuilder();
            builder1.append("&#").append(value).append(";");
            return builder1.toString();
        }
    }

    /**
     * Runs four passes in order: ampersands, then '<', then '>', then hexadecimal references
     * rewritten by escapeEntity. An empty string comes back unchanged, and a null src throws
     * NullPointerException at the length check.
     */
    private static String escapeText(String src) {

        if (src.length() == 0) {
            return src;
        } else {

            // Ampersands are handled first, so the "&lt;" and "&gt;" inserted below are never
            // re-examined as entities.
            int ampIndex = StringHelper.indexOf(src, AMPERSAND);

            if (ampIndex != -1) {
                // Each search starts one past the current '&', which skips the '&' of an inserted
                // "&amp;".
                for (; ampIndex != -1; ampIndex = StringHelper.indexOf(src, AMPERSAND, ampIndex + 1)) {
                    CodecConstants[] entities = {null};
                    // tryParseEntity checks for a known entity starting at ampIndex and puts the
                    // entity it finds into entities[0].
                    boolean flag = !AbstractCodecInfoLoader.getInstance()
                            .tryParseEntity(src, ampIndex, entities) ? true : false;
                    CodecConstants entity = entities[0];

                    // A '&' that does not start a known entity becomes "&amp;".
                    if (flag)
                        src = StringHelper.insert(StringHelper.remove(src, ampIndex, 1), ampIndex, "&amp;");

                    if (entity != null) {
                        // index is the position just after the entity name that follows '&'. For
                        // example, if "lt" is found in "a &lt b" at ampIndex 2, index is 5 (the
                        // space), so ";" is inserted there, giving "a &lt; b".
                        int index = (ampIndex + entity.getName().length()) + 1;
                        // When the name runs to the end of the string, as in "x &lt" where index 5
                        // equals the length, the '&' is escaped as "&amp;" instead of the entity
                        // being completed.
                        if (index >= src.length())
                            src = StringHelper.insert(StringHelper.remove(src, ampIndex, 1), ampIndex, "&amp;");
                        else {
                            char ch = src.charAt(index);
                            if (ch != ';')
                                src = StringHelper.insert(src, index, ";");
                        }
                    }
                }
            }

            // Replacing '<' with "&lt;" adds no new '<', so searching on from ltIndex + 1 always
            // ends.
            int ltIndex = StringHelper.indexOf(src, LESS_THAN);
            if (ltIndex != -1) {
                for (; ltIndex != -1; ltIndex = StringHelper.indexOf(src, LESS_THAN, ltIndex + 1)) {
                    src = StringHelper.insert(StringHelper.remove(src, ltIndex, 1), ltIndex, "&lt;");
                }
            }

            // This pass runs after the '<' pass. "&gt;" contains no '>', so, as with '<', each
            // search from gtIndex + 1 moves past the replacement and the loop ends.
            int gtIndex = StringHelper.indexOf(src, GREATER_THAN);
            if (gtIndex != -1) {
                for (; gtIndex != -1; gtIndex = StringHelper.indexOf(src, GREATER_THAN, gtIndex + 1)) {
                    src = StringHelper.insert(StringHelper.remove(src, gtIndex, 1), gtIndex, "&gt;");
                }
            }

            // Matches are collected once from the already escaped text. Only references whose '&'
            // survived the ampersand pass are rewritten; any turned into "&amp;#x..." no longer
            // match.
            MatchCollection hexadecimalMatches = hexEntityPattern.matches(src);
            for (int i = 0; i < hexadecimalMatches.size(); i++) {
                RegexMatch match = hexadecimalMatches.get(i);
                // String.replace rewrites every occurrence of the matched text, so when the same
                // reference appears twice, the later match finds nothing left to replace.
                src = src.replace(match.getValue(), escapeEntity(match));
            }

            return src;
        }
    }
}
