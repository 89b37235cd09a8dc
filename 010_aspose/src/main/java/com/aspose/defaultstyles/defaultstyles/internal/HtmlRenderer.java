/*
 * Walks an HTML document tree as a node visitor and writes XSL-FO through an ElementWriter,
 * opening nested formatting objects when an element is visited and ending exactly as many when it
 * is left, so each visit path and its leave path must change together. Generic elements dispatch
 * on the ordinal of their computed display value, and lists track nesting in listDepth. Tables go
 * to TableRenderer, frames render their content documents in place, and form controls become
 * inline objects sized with TextMeasurer. render() sets up a script scope so script elements run
 * during traversal, and resolveUrl turns references into paths or URIs.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.css.util.EnumNames;
import com.aspose.css.values.CounterStyle;
import com.aspose.css.values.CounterSuffix;
import com.aspose.css.values.CssLength;
import com.aspose.css.values.CssProperty;
import com.aspose.css.values.DisplayType;
import com.aspose.css.properties.EmptyCells;
import com.aspose.css.values.FloatType;
import com.aspose.css.values.GeneratedContent;
import com.aspose.css.values.LengthUnit;
import com.aspose.css.values.ListStylePosition;
import com.aspose.css.values.ListStyleType;
import com.aspose.css.values.PositionType;
import com.aspose.css.values.TextAlign;
import com.aspose.defaultstyles.EntityMapper;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.html.ResourceRequest;
import com.aspose.html.ResourceResponse;
import com.aspose.html.bindings.core.GlobalObject;
import com.aspose.html.dom.HtmlElement;
import com.aspose.html.dom.NodeVisitor;
import com.aspose.html.dom.SvgElement;
import com.aspose.html.dom.VisitResult;
import com.aspose.html.dom.core.DefaultVisitResult;
import com.aspose.html.dom.elements.AnchorElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BaseElement;
import com.aspose.html.dom.elements.BodyElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BrElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ButtonElement;
import com.aspose.html.dom.elements.DivElement;
import com.aspose.html.dom.elements.FrameElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FrameSetElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HrElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HtmlDocument;
import com.aspose.html.dom.elements.HtmlRootElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ImageElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement;
import com.aspose.html.dom.elements.LabelElement;
import com.aspose.html.dom.elements.ListItemElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ObjectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OptionElement;
import com.aspose.html.dom.elements.OrderedListElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.PreElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ScriptElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.SelectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.html.dom.elements.TableElement;
import com.aspose.html.dom.elements.TableRowElement;
import com.aspose.html.dom.elements.TextAreaElement;
import com.aspose.html.dom.elements.UnorderedListElement;
import com.aspose.html.rendering.fo.styles.ShapeBuilder;
import com.aspose.html.css.render.Length;
import com.aspose.html.css.render.PageSetup;
import com.aspose.html.text.TextMeasurer;
import com.aspose.html.text.XmlEscaper;
import com.aspose.html.tree.core.AttributeNode;
import com.aspose.html.tree.core.Node;
import com.aspose.html.tree.core.TextNode;
import com.aspose.scripting.ScriptException;
import com.aspose.scripting.ScriptScope;
import com.aspose.scripting.globals.NamedGlobal;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayHelper;
import com.aspose.slides.runtime.Converter;
import com.aspose.slides.runtime.Disposable;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.runtime.InvalidOperationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.Uri;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.runtime.io.StreamReader;
import com.aspose.slides.runtime.text.Encoding;
import com.aspose.slides.runtime.util.StringSwitchMap;
import com.aspose.slides.runtime.util.TypeHelper;

/**
 * Renders HTML (DOM) tree as XSL-FO
 */
public class HtmlRenderer extends NodeVisitor {
    /**
     * Script writer given to the constructor; getDocument returns it and the ElementWriter writes
     * into it.
     */
    private final ScriptWriter document;
    private final FontRegistry context;
    private final ElementWriter writer;
    /**
     * Page setup passed to beginPageSequence when the html root is visited; its header distance
     * also sets controlSize.
     */
    private final PageSetup pageLayout;
    /**
     * Loads resources for object elements in visitObject, and is handed to the ScriptRunner
     * created in render.
     */
    private final EntityMapper imageLoader;
    /**
     * en-US culture for turning measured float sizes into text, so the decimal separator is a
     * period whatever the default locale is.
     */
    private static final CultureInfo culture = new CultureInfo("en-US");
    private final ShapeBuilder styles;
    /**
     * Non-null only while render is traversing a document; visitScript throws when it is null.
     */
    private HtmlDocument currentDocument;
    /**
     * Default width, height and baseline shift for checkboxes and radio buttons whose CSS width or
     * height is auto.
     */
    private Length controlSize;
    /**
     * Base for resolveUrl; starts as the context directory when one is set, and a base element
     * with a parseable href replaces it.
     */
    private Uri baseHref;
    /**
     * Count of ordered and unordered lists currently open; while it is nonzero, renderBlock wraps
     * block children of OL or UL in list items.
     */
    private int listDepth;
    /**
     * Messages of ScriptExceptions raised by script elements during render; render clears it after
     * traversal ends.
     */
    final List<String> errors = new List<String>();
    /**
     * visitObject switches on the index into these types: 0 and 1 are drawn as external graphics,
     * 2 is embedded as raw SVG markup, and any other value falls to the default case.
     */
    private static final StringSwitchMap imageMimeTypes = new StringSwitchMap("image/png", "image/jpeg", "image/svg+xml");

    /**
     * baseHref is set only when the context directory is non-empty. controlSize is half the header
     * distance in the same unit, for example a header distance of 20 gives 10, or a fixed default
     * length when the page setup has none. The ElementWriter receives this renderer, the script
     * writer and the font registry.
     */
    public HtmlRenderer(FontRegistry context, ScriptWriter document, PageSetup pageLayout, EntityMapper imageLoader, ShapeBuilder styles) {
        this.context = context;
        if (!StringHelper.isNullOrEmpty(context.getDirectory())) {
            baseHref = new Uri(context.getDirectory(), 0);
        }
        this.document = document;
        this.pageLayout = pageLayout;
        if (this.pageLayout.getHeaderDistance() != null) {
            this.controlSize = new Length(this.pageLayout.getHeaderDistance().getValue() / 2.0F, this.pageLayout.getHeaderDistance().getUnit());
        } else {
            this.controlSize = new Length(5.0F, 4);
        }
        this.styles = styles;
        this.writer = new ElementWriter(this, document, context);
        this.imageLoader = imageLoader;
    }

    public ShapeBuilder getStyles() {
        return this.styles;
    }

    @Override
    public Object getDocument() {
        return this.document;
    }

    /**
     * Shared by paragraphs, headings, divs, sections and articles. It opens objects by display
     * ordinal, and renderEndElement ends the same number for the same ordinal; because both read
     * the computed display and position at their own time, those must not change between visit and
     * leave.
     */
    private void renderElement(HtmlElement el) {
        // dispatch on the ordinal of the computed display value
        switch (el.getComputedStyle().getDisplay().getValue().getOrdinal()) {
            // Absolute positioning adds a positioned container whose offsets come from the
            // computed top, right, bottom and left, plus a block inside it, two extra levels;
            // after that a non-floated element opens one inline element and a floated one opens
            // one block.
            case 0:
                if (el.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    PropertyList props = new PropertyList(this);
                    props.setAbsolutePosition("absolute");
                    props.setTop(el.getComputedStyle().getTop().toString());
                    props.setRight(el.getComputedStyle().getRight().toString());
                    props.setBottom(el.getComputedStyle().getBottom().toString());
                    props.setLeft(el.getComputedStyle().getLeft().toString());
                    this.writer.openPositionedContainer(props).openBlock();
                }
                if (el.getComputedStyle().getFloat() == FloatType.NONE) {
                    this.writer.openInlineElement(el);
                    break;
                }
                this.writer.openBlockFor(el);
                break;
            // One inline element, closed by a single end.
            case 1:
                this.writer.openInlineElement(el);
                break;
            // A list block plus the six levels left open by renderListItemLabel, seven in all; the
            // leave side closes six in closeListItem and one more.
            case 2:
                this.writer.openListBlock(el);
                this.renderListItemLabel(el);
                break;
            // An inline-block with an inner block, two levels, optionally inside the same
            // two-level positioned container as ordinal 0.
            case 3:
                if (el.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    PropertyList props1 = new PropertyList(this);
                    props1.setAbsolutePosition("absolute");
                    props1.setTop(el.getComputedStyle().getTop().toString());
                    props1.setRight(el.getComputedStyle().getRight().toString());
                    props1.setBottom(el.getComputedStyle().getBottom().toString());
                    props1.setLeft(el.getComputedStyle().getLeft().toString());
                    this.writer.openPositionedContainer(props1).openBlock();
                }
                this.writer.openInlineBlockFor(el).openBlock();
                break;
            // Ordinals 6, 11 and 14 go to the table, row and cell handlers, and renderEndElement
            // calls the matching leave methods for the same ordinals.
            case 6:
                this.visitTable(el);
                break;
            case 11:
                this.visitTableRow(el);
                break;
            case 14:
                this.visitTableCell(el);
                break;
            // Every other ordinal opens a single block.
            default:
                this.writer.openBlockFor(el);
                break;
        }

        // When the computed style has a before value, a RowFlagReader built from the element
        // supplies the text, written in its own span inside the object just opened.
        if (el.getComputedStyle().getBefore() != null) {
            RowFlagReader srcAttr = new RowFlagReader(el);
            if (srcAttr.hasFirstRow()) {
                this.writer.openSpan().writeText(srcAttr.getFirstRowValue()).end();
            }
        }
    }

    /**
     * After content is written before the closing ends, so it stays inside the element's object,
     * and then the switch ends as many levels as renderElement opened for the same ordinal.
     */
    private void renderEndElement(HtmlElement element) {
        if (element.getComputedStyle().getAfter() != null) {
            RowFlagReader srcAttr = new RowFlagReader(element);
            if (srcAttr.hasLastRow()) {
                this.writer.openSpan().writeText(srcAttr.getLastRowValue()).end();
            }
        }

        switch (element.getComputedStyle().getDisplay().getValue().getOrdinal()) {
            case 0:
                // The inner inline element or block is ended first, then the positioned container
                // and its block if the element is absolutely positioned.
                this.writer.end();
                if (element.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    this.writer.end().end();
                }
                break;
            case 1:
                this.writer.end();
                break;
            case 2:
                this.closeListItem();
                this.writer.end();
                break;
            case 3:
                // Inline-block and its inner block first, then the two positioned levels when the
                // element is absolute.
                this.writer.end().end();
                if (element.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    this.writer.end().end();
                }
                break;
            case 6:
                this.leaveTable(element);
                break;
            case 11:
                this.leaveTableRow(element);
                break;
            case 14:
                this.leaveTableCell(element);
                break;
            default:
                this.writer.end();
                break;
        }
    }

    /**
     * Handles generic elements for visitElement. Beyond the display dispatch of renderElement, it
     * wraps list children in list items, emulates half-leading and the top margin with leaders,
     * treats elements inside inline parents as inline, and renders before content through a
     * synthetic span.
     */
    private void renderBlock(HtmlElement element) {
        switch (element.getComputedStyle().getDisplay().getValue().getOrdinal()) {
            case 0:
                // A block child of OL or UL inside an open list becomes its own list item with an
                // empty, right-aligned label ending at label-end() and a body starting at
                // body-start(). Four levels stay open (item, body, wrapper, block) and
                // renderBlockEnd ends four for the same condition.
                if (this.listDepth != 0 && element.getParentElement() != null
                        && ("OL".equals(element.getParentElement().getTagName()) || "UL".equals(element.getParentElement().getTagName()))) {
                    PropertyList markerAttributes = new PropertyList(this);
                    markerAttributes.setStartIndent("0");
                    PropertyList contentAttributes = new PropertyList(this);
                    PropertyList bodyAttributes = new PropertyList(this);
                    contentAttributes.setEndIndent("label-end()");
                    bodyAttributes.setStartIndent("body-start()");
                    contentAttributes.setTextAlign("right");
                    this.writer.openListItem(markerAttributes).openListItemLabel(contentAttributes).end().openListItemBody(bodyAttributes).openWrapper().openBlock();
                }
                // The position mode is "inlineabsolute" only when the style scope is an element
                // whose display is inline; a missing or non-element scope and any other display
                // give "absolute".
                if (element.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    PropertyList attrs = new PropertyList(this);
                    Node scope = element.getStyleScope();
                    if (scope != null && scope.getNodeType() == 1) {
                        HtmlElement scopeElement = TypeHelper.as(scope, HtmlElement.class);
                        if (scopeElement != null && scopeElement.getComputedStyle().getDisplay().getValue() == DisplayType.INLINE) {
                            attrs.setAbsolutePosition("inlineabsolute");
                        } else {
                            attrs.setAbsolutePosition("absolute");
                        }
                    } else {
                        attrs.setAbsolutePosition("absolute");
                    }
                    attrs.setTop(element.getComputedStyle().getTop().toString());
                    attrs.setRight(element.getComputedStyle().getRight().toString());
                    attrs.setBottom(element.getComputedStyle().getBottom().toString());
                    attrs.setLeft(element.getComputedStyle().getLeft().toString());
                    this.writer.openPositionedContainer(attrs).openBlock();
                }

                // half of the line height is emulated by a shifted empty leader
                if (!element.getComputedStyle().getLineHeight().isNormal()
                        && element.getComputedStyle().getLineHeight().getLength().getUnit() != LengthUnit.NONE) {
                    // Example: line-height 24px gives a halfLeading of 12px, written as a zero
                    // font-size inline shifted by "12px" holding a zero-length leader;
                    // renderBlockEnd adds the matching negative shift. Line heights that are
                    // normal or have no unit write nothing.
                    CssLength halfLeading = new CssLength(element.getComputedStyle().getLineHeight().getLength().getValue() / 2.0F,
                            element.getComputedStyle().getLineHeight().getLength().getUnit());
                    PropertyList wordAttrs = new PropertyList(this);
                    wordAttrs.setBaselineShift(halfLeading.toString());
                    wordAttrs.setFontSize("0");
                    PropertyList wsAttrs = new PropertyList(this);
                    wsAttrs.setLeaderLength("0");
                    this.writer.openInline(wordAttrs).openLeader(wsAttrs).end().end();
                }

                // the top margin is emulated by a leader of the same length
                if (!element.getComputedStyle().getMargin().getTop().isAuto()
                        && element.getComputedStyle().getMargin().getTop().getLength().getValue() != 0.0F) {
                    // Example: margin-top 10px writes a zero font-size inline holding a 10px
                    // leader; an auto or zero top margin writes nothing.
                    PropertyList wordAttrs = new PropertyList(this);
                    wordAttrs.setFontSize("0");
                    PropertyList wsAttrs = new PropertyList(this);
                    wsAttrs.setLeaderLength(element.getComputedStyle().getMargin().getTop().toString());
                    this.writer.openInline(wordAttrs).openLeader(wsAttrs).end().end();
                }
                // Opened after the spacing leaders, so they sit before the element's block inside
                // any list item or positioned container opened above.
                this.writer.openBlockFor(element);
                break;
            case 1:
                // Relative positioning adds a wrapper level that renderBlockEnd ends.
                if (element.getComputedStyle().getPosition() == PositionType.RELATIVE) {
                    this.writer.openWrapper();
                }
                // Inside an inline element parent the element opens one inline element; otherwise
                // a block element plus a block, two levels.
                if (element.getParentElement() != null && element.getParentElement().getNodeType() == 1
                        && element.getParentElement().getComputedStyle().getDisplay().getValue() == DisplayType.INLINE) {
                    // For a childless element a non-breaking space is written only when there is
                    // no previous node or the previous node is a whitespace text node, and
                    // isEmptyNode holds for the next node; otherwise the inline element stays
                    // empty.
                    if (element.getFirstChild() == null) {
                        this.writer.openInlineElement(element);
                        if (element.getPreviousNode() != null && (element.getPreviousNode() == null
                                || element.getPreviousNode().getNodeType() != 3
                                || !((TextNode) element.getPreviousNode()).isWhitespace()) || !element.isEmptyNode(element.getNextNode())) {
                            break;
                        }
                        this.writer.writeRaw("&nbsp;");
                        break;
                    }
                    this.writer.openInlineElement(element);
                    break;
                }
                this.writer.openBlockElement(element).openBlock();
                break;
            case 2:
                // List-item display: a list item block plus the six levels of renderListItemLabel,
                // seven in all, matched by closeListItem and one end.
                this.writer.openListItemBlock();
                this.renderListItemLabel(element);
                break;
            case 3:
                this.writer.openInlineBlockFor(element).openBlock();
                break;
            case 6:
                this.visitTable(element);
                break;
            case 11:
                this.visitTableRow(element);
                break;
            case 14:
                this.visitTableCell(element);
                break;
            default:
                this.writer.openBlockFor(element);
                break;
        }

        // Skipped for elements without a parent and for none or normal content. A detached span
        // from the owner document gets the before pseudo-element node and a text node with the
        // content string, and is then visited by this renderer so it goes through the normal
        // paths.
        if (element.getParentElement() != null) {
            GeneratedContent before = element.getComputedStyle().getBefore();
            if (before != null && !before.getContent().isNone() && !before.getContent().isNormal()) {
                HtmlElement span = (HtmlElement) element.getOwnerDocument().createElement("span");
                span.insertBefore(null, element.getPseudoElement("before"));
                span.appendChild(element.getOwnerDocument().createTextNode(before.getContent().getString()));
                span.accept(this);
            }
        }
    }

    /**
     * After content is rendered first, through the same synthetic span as in renderBlock, so it
     * lands inside the element's still-open objects before they are ended.
     */
    private void renderBlockEnd(HtmlElement element) {
        if (element.getParentElement() != null) {
            GeneratedContent after = element.getComputedStyle().getAfter();
            if (after != null && !after.getContent().isNone() && !after.getContent().isNormal()) {
                HtmlElement span = (HtmlElement) element.getOwnerDocument().createElement("span");
                span.insertBefore(null, element.getPseudoElement("after"));
                span.appendChild(element.getOwnerDocument().createTextNode(after.getContent().getString()));
                span.accept(this);
            }
        }

        switch (element.getComputedStyle().getDisplay().getValue().getOrdinal()) {
            case 0:
                // Reverse order of renderBlock: the block, then the positioned container and its
                // block, then the bottom half-leading with a negative shift, then the bottom
                // margin as spacing (margin-bottom 8px gives 8px of spacing), then the four
                // list-item levels.
                this.writer.end();
                if (element.getComputedStyle().getPosition() == PositionType.ABSOLUTE) {
                    this.writer.end().end();
                }
                if (!element.getComputedStyle().getLineHeight().isNormal()
                        && element.getComputedStyle().getLineHeight().getLength().getUnit() != LengthUnit.NONE) {
                    CssLength halfLeading = new CssLength(element.getComputedStyle().getLineHeight().getLength().getValue() / 2.0F,
                            element.getComputedStyle().getLineHeight().getLength().getUnit());
                    PropertyList wordAttrs = new PropertyList(this);
                    wordAttrs.setBaselineShift("-" + halfLeading);
                    wordAttrs.setFontSize("0");
                    PropertyList wsAttrs = new PropertyList(this);
                    wsAttrs.setLeaderLength("0");
                    this.writer.openInline(wordAttrs).openLeader(wsAttrs).end().end();
                }
                if (!element.getComputedStyle().getMargin().getBottom().isAuto()
                        && element.getComputedStyle().getMargin().getBottom().getLength().getValue() != 0.0F) {
                    this.writer.writeSpacing(element.getComputedStyle().getMargin().getBottom().getLength());
                }
                if (this.listDepth != 0 && element.getParentElement() != null
                        && ("OL".equals(element.getParentElement().getTagName()) || "UL".equals(element.getParentElement().getTagName()))) {
                    this.writer.end().end().end().end();
                }
                break;
            case 1:
                // end always closes the innermost object, so only the count matters here: wrapper
                // plus inline element is two, wrapper plus block element and block is three.
                if (element.getComputedStyle().getPosition() == PositionType.RELATIVE) {
                    this.writer.end();
                }
                if (element.getParentElement() != null && element.getParentElement().getNodeType() == 1
                        && element.getParentElement().getComputedStyle().getDisplay().getValue() == DisplayType.INLINE) {
                    this.writer.end();
                    break;
                }
                // The block element and its block opened outside an inline parent.
                this.writer.end().end();
                break;
            case 2:
                // Seven levels for list-item display: six in closeListItem and the list item
                // block.
                this.closeListItem();
                this.writer.end();
                break;
            case 3:
                this.writer.end().end();
                break;
            case 6:
                this.leaveTable(element);
                break;
            case 11:
                this.leaveTableRow(element);
                break;
            case 14:
                this.leaveTableCell(element);
                break;
            default:
                this.writer.end();
                break;
        }
    }

    /**
     * Opens five levels: a region, a block element for the parent node, a block, a flow marked as
     * body region and an inner block; closeBodyFlow ends five. Overflow clipping is set when
     * horizontal overflow is not visible.
     */
    private void openBodyFlow(HtmlElement element) {
        PropertyList props = new PropertyList(this);
        props.setBodyRegion("true");
        if (!element.getComputedStyle().getOverflow().getHorizontal().isVisible()) {
            props.setOverflowClip("true");
        }
        // For a body the parent node is the html root; for a frameset it is whatever node holds
        // the frameset.
        this.writer.openRegion().openBlockElement(TypeHelper.as(element.getParentNode(), HtmlElement.class)).openBlock().openFlow(element, props)
                .openBlock();
    }

    private void closeBodyFlow() {
        // Five ends, one for each object opened by openBodyFlow.
        this.writer.end().end().end().end().end();
    }

    // returns the size at the given position, "auto" when missing or "*"
    private static String getFrameSize(String[] sizes, int index) {
        // Example: for sizes {"30%", "*"} index 0 gives "30%", index 1 gives "auto" and index 2,
        // past the end, also gives "auto"; an empty entry also gives "auto".
        String size = "auto";
        if (ArrayHelper.wrap(sizes).getLength() > index) {
            String value = sizes[index];
            if (!"*".equals(value) && value.length() > 0) {
                size = value;
            }
        }
        return size;
    }

    @Override
    public void visitIFrame(IFrameElement frame) {
        // Width and height attributes are copied only when non-empty. A frameborder of "1" adds a
        // 1pt solid grey border with hidden overflow. The content document renders inside the
        // styled block; a null content document leaves the block empty.
        PropertyList props = new PropertyList(this);
        if (!StringHelper.isNullOrEmpty(frame.getWidth())) {
            props.setWidth(frame.getWidth());
        }
        if (!StringHelper.isNullOrEmpty(frame.getHeight())) {
            props.setHeight(frame.getHeight());
        }
        if ("1".equals(frame.getFrameBorder())) {
            props.setBorderColor("#cccccc");
            props.setBorderWidth("1pt");
            props.setBorderStyle("solid");
            props.setOverflow("hidden");
        }
        this.writer.openStyledBlock(props);
        renderFrameDocument(frame.getContentDocument());
        this.writer.end();
    }

    @Override
    public void visitFrameSet(FrameSetElement frameSet) {
        // Opens the body flow and then a full-size table with its body. leaveFrameSet ends the
        // table body and table and then closes the body flow, so the returns below leave those
        // levels open for it.
        openBodyFlow(frameSet);
        // Attribute values are split on commas and trimmed; a missing or empty attribute gives an
        // empty array, which counts as a single row or column.
        String[] columns = StringHelper.isNullOrEmpty(frameSet.getCols()) ? new String[0] : StringHelper.split(frameSet.getCols(), ',');
        String[] rows = StringHelper.isNullOrEmpty(frameSet.getRows()) ? new String[0] : StringHelper.split(frameSet.getRows(), ',');
        for (int i = 0; i < ArrayHelper.wrap(columns).getLength(); i++) {
            columns[i] = StringHelper.trim(columns[i]);
        }
        for (int i = 0; i < ArrayHelper.wrap(rows).getLength(); i++) {
            rows[i] = StringHelper.trim(rows[i]);
        }
        PropertyList tableProps = new PropertyList(this);
        tableProps.setWidth("100%");
        tableProps.setHeight("100%");
        tableProps.setTableLayout("auto");
        this.writer.openStyledTable(tableProps).openTableBody();
        IGenericList frames = frameSet.getFrames();
        // With no frames the table body stays empty.
        if (frames.size() == 0) {
            return;
        }
        int frameIndex = 0;
        // Fills max(rows, 1) by max(columns, 1) cells in row order with frames in document order.
        // Example: cols "50%,*", no rows and three frames give one row with cells "50%" and
        // "auto"; the third frame has no cell and is not rendered.
        for (int row = 0; row < MathHelper.max(ArrayHelper.wrap(rows).getLength(), 1); row++) {
            PropertyList rowProps = new PropertyList(this);
            rowProps.setHeight(getFrameSize(rows, row));
            this.writer.openStyledTableRow(rowProps);
            for (int column = 0; column < MathHelper.max(ArrayHelper.wrap(columns).getLength(), 1); column++) {
                PropertyList cellProps = new PropertyList(this);
                cellProps.setWidth(getFrameSize(columns, column));
                cellProps.setBorderColor("#cccccc");
                cellProps.setBorderWidth("1pt");
                cellProps.setBorderStyle("solid");
                cellProps.setNumberColumnsSpanned("1");
                cellProps.setNumberRowsSpanned("1");
                PropertyList blockProps = new PropertyList(this);
                // Each cell has a 1pt grey border, spans one row and one column, and holds a block
                // with the frame's content document.
                this.writer.openStyledTableCell(cellProps).openStyledBlock(blockProps);
                renderFrameDocument(((FrameElement) frames.get_Item(frameIndex)).getContentDocument());
                this.writer.end().end();
                frameIndex++;
                // Stops filling columns once the last frame is placed.
                if (frames.size() == frameIndex) {
                    break;
                }
            }
            this.writer.end();
            // The current row is ended first, then rendering stops when all frames are placed, so
            // no empty rows follow.
            if (frames.size() == frameIndex) {
                return;
            }
        }
    }

    /**
     * A null document writes nothing. With a body, child elements are visited with accept and text
     * nodes go to visitText, other node types are skipped, all inside a block element for the body
     * plus a block. Without a body, the document's frameset is visited instead.
     */
    private void renderFrameDocument(HtmlDocument frameDocument) {
        if (frameDocument == null) {
            return;
        }
        BodyElement body = frameDocument.getBody();
        if (body != null) {
            this.writer.openBlockElement(body).openBlock();
            for (Node child : body.getChildNodes()) {
                HtmlElement childElement = TypeHelper.as(child, HtmlElement.class);
                if (childElement != null) {
                    childElement.accept(this);
                } else if (child.getNodeType() == 3) {
                    visitText((TextNode) child);
                }
            }
            this.writer.end().end();
        } else {
            FrameSetElement frameSet = frameDocument.getFrameSet();
            if (frameSet != null) {
                frameSet.accept(this);
            }
        }
    }

    @Override
    public void leaveFrameSet(FrameSetElement frameSet) {
        // Two ends for the table body and table opened in visitFrameSet, then the five body-flow
        // levels.
        this.writer.end().end();
        closeBodyFlow();
    }

    /**
     * Frames write nothing here; visitFrameSet renders each frame's content document.
     */
    @Override
    public void visitFrame(FrameElement frame) {}

    @Override
    public void visitHtml(HtmlRootElement root) {
        // The page sequence begins here and leaveHtml calls finish, so all other output falls
        // between the two.
        this.writer.beginPageSequence(pageLayout);
    }

    @Override
    public void leaveHtml(HtmlRootElement root) {
        this.writer.finish();
    }

    @Override
    public void visitBody(BodyElement body) {
        // The body opens the five body-flow levels, which leaveBody closes.
        openBodyFlow(body);
    }

    @Override
    public void leaveBody(BodyElement body) {
        closeBodyFlow();
    }

    @Override
    public void visitElement(HtmlElement element) {
        // Elements without a dedicated visit method go through renderBlock, and leaveElement
        // through renderBlockEnd.
        renderBlock(element);
    }

    @Override
    public void leaveElement(HtmlElement element) {
        renderBlockEnd(element);
    }

    public void render(HtmlDocument htmlDocument) {
        // A null document throws before any state is set.
        if (htmlDocument == null) {
            throw new ArgumentNullException("document");
        }
        // The scope gets a global object and the name "document" bound to the document being
        // rendered; the ScriptRunner built on it is disposed in the finally block even if
        // traversal throws.
        ScriptScope scope = new ScriptScope();
        Disposable runner = new ScriptRunner(context, imageLoader, scope);
        try {
            // Set before traversal so visitScript can run, and reset after it.
            this.currentDocument = htmlDocument;
            scope.add(new GlobalObject());
            scope.add(new NamedGlobal("document", this.currentDocument));
            htmlDocument.traverse(this);
            this.currentDocument = null;
        } finally {
            if (runner != null) {
                runner.dispose();
            }
        }
        errors.clear();
    }

    @Override
    public void visitScript(ScriptElement script) {
        // Called outside render this throws; script types ScriptRunner does not support are
        // skipped.
        if (currentDocument == null) {
            throw new InvalidOperationException("No processing document set.");
        }
        if (!ScriptRunner.isSupportedType(script.getType())) {
            return;
        }
        // Uses the runner returned by ScriptRunner.getCurrent() and sets the current script on it
        // before executing the script text.
        ScriptRunner runner = ScriptRunner.getCurrent();
        runner.setCurrentScript(script);
        try {
            runner.getEngine().execute(script.getText());
        } catch (ScriptException e) {
            errors.addItem(e.getMessage());
        }
    }

    @Override
    public void visitText(TextNode text) {
        // The node's data goes to the writer as is, inside whatever object is currently open.
        this.writer.writeText(text.getData());
    }

    @Override
    public void visitAnchor(AnchorElement anchor) {
        // href is set only when the attribute exists; the link stays open for the anchor's content
        // until leaveAnchor ends it.
        PropertyList props = new PropertyList(this);
        if (anchor.hasAttribute("href")) {
            props.setHref(anchor.getHref());
        }
        this.writer.openLink(anchor, props);
    }

    @Override
    public void leaveAnchor(AnchorElement anchor) {
        this.writer.end();
    }

    @Override
    public void visitParagraph(HtmlElement element) {
        // Paragraphs, headings, divs, sections and articles use renderElement and renderEndElement
        // rather than the renderBlock path of generic elements.
        renderElement(element);
    }

    @Override
    public void leaveParagraph(HtmlElement element) {
        renderEndElement(element);
    }

    @Override
    public void visitHeading(HtmlElement element) {
        renderElement(element);
    }

    @Override
    public void leaveHeading(HtmlElement element) {
        renderEndElement(element);
    }

    @Override
    public void visitDiv(DivElement div) {
        renderElement(div);
    }

    @Override
    public void leaveDiv(DivElement div) {
        renderEndElement(div);
    }

    @Override
    public void visitPre(PreElement pre) {
        // Preformatted text keeps linefeeds and whitespace, turns off whitespace collapsing and
        // does not wrap.
        PropertyList props = new PropertyList(this);
        props.setWhiteSpaceCollapse("false");
        props.setWrapOption("no-wrap");
        props.setLinefeedTreatment("preserve");
        props.setWhiteSpaceTreatment("preserve");
        this.writer.openPreformatted(pre, props);
    }

    @Override
    public void visitImage(ImageElement image) {
        // With table display the graphic is wrapped in a table, body, row, cell and block, which
        // the five ends below close.
        if (image.getComputedStyle().getDisplay().getValue() == DisplayType.TABLE) {
            this.writer.openTable().openTableBody().openTableRow().openTableCell().openBlock();
        }
        // The source is resolved through resolveUrl, so relative paths follow the base href or
        // context directory.
        String src = resolveUrl(image.getSrc());
        PropertyList props = new PropertyList(this);
        props.setSrc(src);
        props.setScaling("non-uniform");
        // Width and height attributes apply only when CSS does not specify the dimension;
        // width="120" gives content-width "120px".
        if (image.hasAttribute("width") && !image.getComputedStyle().isSpecified(CssProperty.WIDTH)) {
            props.setContentWidth(StringHelper.concat(Converter.toText(image.getWidth()), "px"));
        }
        if (image.hasAttribute("height") && !image.getComputedStyle().isSpecified(CssProperty.HEIGHT)) {
            props.setContentHeight(StringHelper.concat(Converter.toText(image.getHeight()), "px"));
        }
        this.writer.openExternalGraphic(image, props).end();
        if (image.getComputedStyle().getDisplay().getValue() == DisplayType.TABLE) {
            this.writer.end().end().end().end().end();
        }
    }

    @Override
    public boolean visitObject(ObjectElement object) {
        // The object type is lowercased before lookup. For png and jpeg the data URL is loaded
        // through imageLoader first; only when the response has no error and has content is an
        // external graphic written and true returned. A failed load, null data or any other type
        // returns false.
        switch (imageMimeTypes.indexOf(StringHelper.toLowerInvariant(object.getType()))) {
            case 0:
            case 1:
                if (object.getData() != null) {
                    String url = resolveUrl(object.getData());
                    ResourceResponse response = imageLoader.load(this, new ResourceRequest(url));
                    if (response.getError() == null && response.getContent() != null) {
                        PropertyList props = new PropertyList(this);
                        props.setSrc(resolveUrl(object.getData()));
                        props.setScaling("non-uniform");
                        if (object.getWidth() != null) {
                            // The width and height attribute strings get "px" appended, so "300"
                            // becomes "300px".
                            props.setContentWidth(StringHelper.concat(object.getWidth(), "px"));
                        }
                        if (object.getHeight() != null) {
                            props.setContentHeight(StringHelper.concat(object.getHeight(), "px"));
                        }
                        this.writer.openExternalGraphic(object, props).end();
                        return true;
                    }
                    return false;
                }
                break;
            case 2:
                if (object.getData() != null) {
                    String url = resolveUrl(object.getData());
                    ResourceResponse response = imageLoader.load(this, new ResourceRequest(url));
                    if (response.getError() == null && response.getContent() != null) {
                        // The SVG bytes are decoded with the response encoding, or the default
                        // encoding when the response gives none.
                        Encoding encoding = response.getEncoding() != null ? response.getEncoding() : Encoding.getDefault();
                        MemoryStream stream = new MemoryStream(response.getContent());
                        StreamReader reader = new StreamReader(stream, encoding);
                        try {
                            String svg = reader.readToEnd();
                            // The markup is written raw in a foreign object whose base-dir
                            // attribute is the directory part of the resolved URL; the reader and
                            // stream are disposed in the finally block.
                            this.writer.openForeignObject().withAttribute("base-dir", PathUtils.getDirectoryName(url)).writeRaw(svg).end();
                        } finally {
                            reader.dispose();
                            stream.dispose();
                        }
                        return true;
                    }
                    return false;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void leaveObject(ObjectElement object) {}

    @Override
    public void visitSvg(SvgElement svg) {
        // Inline SVG elements are written as their outer XML inside a foreign object.
        this.writer.openForeignObject().writeRaw(svg.getOuterXml()).end();
    }

    @Override
    public void visitBreak(BrElement br) {
        // Each br becomes its own block, opened here and ended at the end of the method.
        this.writer.openBlock();
        // an otherwise empty line needs a non-breaking space to keep its height
        if (br.getParentNode().getNodeType() == 1
                && ((HtmlElement) br.getParentNode()).getComputedStyle().getDisplay().getValue() != DisplayType.INLINE) {
            // In a non-inline element parent a non-breaking space is written when the br has no
            // children and no style scope, ends in a nested BR element, is followed by a
            // table-display element, is followed by a TABLE whose preceding element is non-inline
            // or a BR, or follows a TABLE.
            HtmlElement previous = TypeHelper.as(br.getPreviousSibling(), HtmlElement.class);
            if (br.getLastChild() == null && br.getStyleScope() == null) {
                this.writer.writeRaw("&nbsp;");
            } else if (br.getLastChild() != null && br.getLastChild().getNodeType() == 1
                    && StringHelper.equals(br.getLastChild().getNodeName(), "BR", (short) 5)) {
                this.writer.writeRaw("&nbsp;");
            } else if (br.getNextSibling() != null
                    && ((HtmlElement) br.getNextSibling()).getComputedStyle().getDisplay().getValue() == DisplayType.TABLE) {
                this.writer.writeRaw("&nbsp;");
            } else if (br.getNextSibling() != null && "TABLE".equals(br.getNextSibling().getTagName()) && previous != null
                    && (previous.getComputedStyle().getDisplay().getValue() != DisplayType.INLINE || "BR".equals(previous.getTagName()))) {
                this.writer.writeRaw("&nbsp;");
            } else if (br.getPreviousSibling() != null && "TABLE".equals(br.getPreviousSibling().getTagName())) {
                this.writer.writeRaw("&nbsp;");
            }
        } else if (br.getNextSibling() != null && "TABLE".equals(br.getNextSibling().getTagName())) {
            this.writer.writeRaw("&nbsp;");
        } else if (br.getPreviousSibling() != null && "TABLE".equals(br.getPreviousSibling().getTagName())) {
            this.writer.writeRaw("&nbsp;");
        }
        this.writer.end();
    }

    @Override
    public void visitOrderedList(OrderedListElement list) {
        // Each list opens one list block and raises listDepth; leave lowers it and ends the block,
        // so the count stays balanced.
        this.writer.openListBlock(list);
        this.listDepth++;
    }

    @Override
    public void leaveOrderedList(OrderedListElement list) {
        this.listDepth--;
        this.writer.end();
    }

    @Override
    public void visitUnorderedList(UnorderedListElement list) {
        this.writer.openListBlock(list);
        this.listDepth++;
    }

    @Override
    public void leaveUnorderedList(UnorderedListElement list) {
        this.listDepth--;
        this.writer.end();
    }

    @Override
    public void visitListItem(ListItemElement item) {
        // List items open the six levels of renderListItemLabel, which closeListItem ends on
        // leave.
        renderListItemLabel(item);
    }

    @Override
    public void leaveListItem(ListItemElement item) {
        closeListItem();
    }

    /**
     * Writes a list item with its label and leaves six levels open for the item's content: item,
     * body, wrapper, block, block element and block; closeListItem ends all six.
     */
    private void renderListItemLabel(HtmlElement element) {
        PropertyList labelProps = new PropertyList(this);
        PropertyList bodyProps = new PropertyList(this);
        // Inside markers start at body-start() and push the body to body-start()+24pt; outside
        // markers end at label-end() and the body starts at body-start().
        if (element.getComputedStyle().getListStyle().getPosition() == ListStylePosition.INSIDE) {
            labelProps.setStartIndent("body-start()");
            bodyProps.setStartIndent("body-start()+24pt");
        } else {
            labelProps.setEndIndent("label-end()");
            bodyProps.setStartIndent("body-start()");
        }
        labelProps.setTextAlign("right");
        // the item number is one more than the count of preceding list-item siblings
        int number = 1;
        Node current = element;
        while (current.getPreviousSibling() != null) {
            current = current.getPreviousSibling();
            HtmlElement sibling = TypeHelper.as(current, HtmlElement.class);
            if (sibling != null && sibling.getComputedStyle().getDisplay().getValue() == DisplayType.LIST_ITEM) {
                number++;
            }
        }
        PropertyList itemProps = new PropertyList(this);
        itemProps.setStartIndent("0");
        // The label block is ended together with the label on the later chain, so the marker text
        // goes between.
        this.writer.openListItem(itemProps).openListItemLabel(labelProps).openLabelBlock(false);
        // Without a list-style-image the counter style is looked up by the name of the
        // list-style-type value; its formatter turns the number into the label and a PERIOD suffix
        // appends ".", so a formatter returning "3" gives "3.". When no counter style is found the
        // label stays empty.
        if (element.getComputedStyle().getListStyle().getImage().isNone()) {
            String typeName = EnumNames.of(ListStyleType.class).getName(element.getComputedStyle().getListStyle().getType());
            CounterStyle counterStyle = element.getStyleContext().getCounterStyles().find(typeName);
            if (counterStyle != null) {
                String label = counterStyle.getFormatter().format(number);
                if (counterStyle.getSuffix() == CounterSuffix.PERIOD) {
                    label = StringHelper.concat(label, ".");
                }
                this.writer.writeText(label);
            }
        } else {
            // An image marker is written as an external graphic from the resolved URL with
            // non-uniform scaling.
            String imageUrl = resolveUrl(element.getComputedStyle().getListStyle().getImage().getUrl());
            PropertyList imageProps = new PropertyList(this);
            imageProps.setSrc(imageUrl);
            imageProps.setScaling("non-uniform");
            this.writer.openExternalGraphic(element, imageProps).end();
        }
        // Ends the label block and label, then opens the body, a wrapper, a block, a block element
        // for the item and an inner block.
        this.writer.end().end().openListItemBody(bodyProps).openWrapper().openBlock().openBlockElement(element).openBlock();
    }

    private void closeListItem() {
        // Six ends for the six levels left open by renderListItemLabel.
        this.writer.end().end().end().end().end().end();
    }

    @Override
    public void visitLabel(LabelElement label) {
        // Labels open one inline element, ended by leaveLabel.
        this.writer.openInlineElement(label);
    }

    @Override
    public void leaveLabel(LabelElement label) {
        this.writer.end();
    }

    @Override
    public void visitSection(HtmlElement element) {
        renderElement(element);
    }

    @Override
    public void leaveSection(HtmlElement element) {
        renderEndElement(element);
    }

    @Override
    public void visitArticle(HtmlElement element) {
        renderElement(element);
    }

    @Override
    public void leaveArticle(HtmlElement element) {
        renderEndElement(element);
    }

    @Override
    public VisitResult visitTable(HtmlElement table) {
        // Inside an inline parent the table is preceded by a space and placed in an inline
        // container with a block, both ended after TableRenderer has written the table.
        HtmlElement parent = table.getParentElement();
        if (parent != null && parent.getComputedStyle().getDisplay().getValue() == DisplayType.INLINE) {
            this.writer.writeText(" ").openInlineContainer().openBlock();
        }
        new TableRenderer(this, table, this, writer).render();
        if (parent != null && parent.getComputedStyle().getDisplay().getValue() == DisplayType.INLINE) {
            this.writer.end().end();
        }
        return new DefaultVisitResult();
    }

    /**
     * Column span is copied from the cell. A row span above 1 is clamped to the rows left in the
     * nearest TableElement ancestor: 5 rows, row index 3 and rowspan 4 leave 2, so "2" is written.
     * Without such an ancestor it becomes 1. Elements that are not TableCellElements get no span
     * properties.
     */
    @Override
    public void visitTableCell(HtmlElement cell) {
        PropertyList props = new PropertyList(this);
        TableCellElement tableCell = TypeHelper.as(cell, TableCellElement.class);
        if (tableCell != null) {
            props.setNumberColumnsSpanned(IntConverter.toString(tableCell.getColSpan()));
            int rowSpan = tableCell.getRowSpan();
            if (rowSpan > 1) {
                // limit the row span to the rows remaining in the enclosing table
                TableRowElement row = TypeHelper.as(tableCell.getParentElement(), TableRowElement.class);
                int rowIndex = row.getRowIndex();
                HtmlElement ancestor = row.getParentElement();
                TableElement table = null;
                while (ancestor != null) {
                    table = TypeHelper.as(ancestor, TableElement.class);
                    if (table != null) {
                        break;
                    }
                    ancestor = ancestor.getParentElement();
                }
                if (table != null) {
                    int remainingRows = table.getRows().getCount() - rowIndex;
                    if (rowSpan > remainingRows) {
                        rowSpan = remainingRows;
                    }
                } else {
                    rowSpan = 1;
                }
            }
            props.setNumberRowsSpanned(IntConverter.toString(rowSpan));
        }
        // With empty-cells hide, every border color property set here becomes transparent.
        if (cell.getComputedStyle().getEmptyCells() == EmptyCells.HIDE) {
            props.setBorderTopColor("transparent");
            props.setBorderBottomColor("transparent");
            props.setBorderLeftColor("transparent");
            props.setBorderRightColor("transparent");
            props.setBorderColor("transparent");
            props.setBorderBeforeColor("transparent");
            props.setBorderAfterColor("transparent");
        }
        // The cell and its block are two levels, which leaveTableCell ends.
        this.writer.openTableCellFor(cell, props).openBlock();
    }

    @Override
    public void leaveTableCell(HtmlElement cell) {
        this.writer.end().end();
    }

    @Override
    public void visitHeaderCell(HtmlElement cell) {
        // Header cells copy the rowspan and colspan attribute strings without clamping, and the
        // same property list goes to both the cell and its block.
        PropertyList props = new PropertyList(this);
        String rowSpan = cell.getAttribute("rowspan");
        if (rowSpan != null) {
            props.setNumberRowsSpanned(rowSpan);
        }
        String colSpan = cell.getAttribute("colspan");
        if (colSpan != null) {
            props.setNumberColumnsSpanned(colSpan);
        }
        this.writer.openTableCellFor(cell, props).openStyledBlock(props);
    }

    @Override
    public void leaveHeaderCell(HtmlElement cell) {
        this.writer.end().end();
    }

    /**
     * Buttons and file inputs: a form control holding a leader of the full inline width, two zero
     * font-size inlines shifted up and down by half the height with zero-length leaders, a zero
     * font-size control item carrying the text, and an "end" marker inline; the final end closes
     * the control. leaderProps is reused, set to "0" before each later leader.
     */
    @Override
    public void visitButtonInput(InputElement input) {
        PropertyList props = new PropertyList(this);
        props.setControlType("button");
        props.setAlignmentBaseline("central");
        String text = input.getValue();
        if (StringHelper.isNullOrEmpty(text)) {
            text = " ";
        }
        // For file inputs the text is always "Choose File", the width always comes from measuring
        // it, and a "No file chosen" span follows the end marker inside the control.
        int isFileInput = input.getType() != null && StringHelper.equals("file", input.getType(), (short) 5) ? 1 : 0;
        if (isFileInput != 0) {
            text = "Choose File";
        }
        SizeF size = TextMeasurer.getInstance()
                .measureText(text, input.getFont().getFamily(), input.getFont().getSize(), input.getFont().getStyle()).copy();
        if (!input.getComputedStyle().getWidth().isAuto() && isFileInput == 0) {
            props.setInlineWidth(input.getComputedStyle().getWidth().toString());
        } else {
            props.setInlineWidth(Converter.toInvariantText(size.getWidth(), culture));
        }
        CssLength height;
        // An auto height uses the measured text height in points; a measured 14pt gives a half
        // height of 7pt, so the shifts are 7pt up and 7pt down.
        if (input.getComputedStyle().getHeight().isAuto()) {
            height = new CssLength(size.getHeight(), LengthUnit.POINT);
        } else {
            height = new CssLength(input.getComputedStyle().getHeight().getLength().getValue(),
                    input.getComputedStyle().getHeight().getLength().getUnit());
        }
        props.setInlineHeight(new CssLength(height.getValue(), height.getUnit()).toString());
        CssLength halfHeight = new CssLength(height.getValue() / 2.0F, height.getUnit());
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(input, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(halfHeight.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + halfHeight);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList textProps = new PropertyList(this);
        textProps.setControlItem("true");
        textProps.setFontSize("0");
        this.writer.openInline(textProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList endProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        if (isFileInput != 0) {
            this.writer.openSpan().writeText("No file chosen").end();
        }
        this.writer.end();
    }

    @Override
    public void visitButton(ButtonElement button) {
        // Built like visitButtonInput, but the shifts are a fixed 10pt up and down, and the
        // element's children are visited inside a "content" inline before the end marker.
        PropertyList props = new PropertyList(this);
        props.setControlType("button");
        props.setAlignmentBaseline("central");
        String text = button.getText();
        if (StringHelper.isNullOrEmpty(text)) {
            text = " ";
        }
        SizeF size = new SizeF();
        // A font size of zero or less skips measuring and uses an empty size, so auto dimensions
        // come out as zero.
        if (button.getFont().getSize() > 0.0F) {
            TextMeasurer.getInstance()
                    .measureText(text, button.getFont().getFamily(), button.getFont().getSize(), button.getFont().getStyle()).copyTo(size);
        } else {
            SizeF.EMPTY.copyTo(size);
        }
        if (button.getComputedStyle().getWidth().isAuto()) {
            props.setInlineWidth(Converter.toInvariantText(size.getWidth(), culture));
        } else {
            props.setInlineWidth(button.getComputedStyle().getWidth().toString());
        }
        if (button.getComputedStyle().getHeight().isAuto()) {
            props.setInlineHeight(Converter.toInvariantText(size.getHeight(), culture));
        } else {
            props.setInlineHeight(button.getComputedStyle().getHeight().toString());
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(button, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift("10pt");
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-10pt");
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList textProps = new PropertyList(this);
        textProps.setControlItem("true");
        textProps.setFontSize("0");
        this.writer.openInline(textProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList contentProps = new PropertyList(this);
        contentProps.setControlType("content");
        this.writer.openInline(contentProps);
        button.acceptChildren(this);
        this.writer.end();
        PropertyList endProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        this.writer.end();
    }

    @Override
    public void visitRadioButton(InputElement input) {
        // Auto width and height use controlSize, and the baseline shifts use the full controlSize
        // rather than half of it.
        PropertyList props = new PropertyList(this);
        props.setControlType("radiobutton");
        props.setAlignmentBaseline("central");
        String text = input.getValue();
        if (StringHelper.isNullOrEmpty(text)) {
            text = " ";
        }
        if (input.getComputedStyle().getWidth().isAuto()) {
            props.setInlineWidth(controlSize.toString());
        } else {
            props.setInlineWidth(input.getComputedStyle().getWidth().toString());
        }
        if (input.getComputedStyle().getHeight().isAuto()) {
            props.setInlineHeight(controlSize.toString());
        } else {
            props.setInlineHeight(input.getComputedStyle().getHeight().toString());
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(input, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(controlSize.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + controlSize);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList checkedProps = new PropertyList(this);
        // The checked state is written as "True" or "False" on a zero font-size inline that
        // carries the value text, followed by a control item with the same text.
        checkedProps.setChecked(input.isChecked() ? "True" : "False");
        checkedProps.setFontSize("0");
        this.writer.openInline(checkedProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList textProps = new PropertyList(this);
        textProps.setControlItem("true");
        textProps.setFontSize("0");
        this.writer.openInline(textProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList endProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        this.writer.end();
    }

    @Override
    public void visitTextInput(InputElement input) {
        // Text inputs: an edit box whose auto width is the width of the measured line-height size
        // times a character count taken from the cols and size attributes.
        PropertyList props = new PropertyList(this);
        props.setControlType("editbox");
        props.setAlignmentBaseline("central");
        SizeF size = TextMeasurer.getInstance()
                .measureLineHeight(input.getFont().getFamily(), input.getFont().getSize(), input.getFont().getStyle()).copy();
        AttributeNode colsAttribute = input.getAttributeNode("cols");
        AttributeNode sizeAttribute = input.getAttributeNode("size");
        // parsed starts at 1. An unparsable cols gives 1; otherwise cols, or 1 without it, is the
        // value unless size parses, which replaces it, while an unparsable size gives 1. Examples:
        // size="20" gives 20, cols="10" alone gives 10, cols="10" with size="x" gives 1.
        int[] parsed = {1};
        int colsInvalid = colsAttribute != null && !IntConverter.tryParse(colsAttribute.getValue(), parsed) ? 1 : 0;
        int colsValue = parsed[0];
        int charCount;
        if (colsInvalid != 0) {
            charCount = 1;
        } else {
            parsed[0] = colsValue;
            int sizeInvalid = sizeAttribute != null && !IntConverter.tryParse(sizeAttribute.getValue(), parsed) ? 1 : 0;
            charCount = parsed[0];
            if (sizeInvalid != 0) {
                charCount = 1;
            }
        }
        if (input.getComputedStyle().getWidth().isAuto()) {
            // Example: a measured width of 6 and a count of 20 give an inline width of "120".
            props.setInlineWidth(Converter.toInvariantText(size.getWidth() * charCount, culture));
        } else {
            props.setInlineWidth(input.getComputedStyle().getWidth().toString());
        }
        CssLength halfHeight;
        // An auto height uses the measured line height and half of it in points for the shifts;
        // otherwise the computed height is used and halved in its own unit.
        if (input.getComputedStyle().getHeight().isAuto()) {
            props.setInlineHeight(Converter.toInvariantText(size.getHeight(), culture));
            halfHeight = new CssLength(size.getHeight() / 2.0F, LengthUnit.POINT);
        } else {
            props.setInlineHeight(input.getComputedStyle().getHeight().toString());
            halfHeight = new CssLength(input.getComputedStyle().getHeight().getLength().getValue() / 2.0F,
                    input.getComputedStyle().getHeight().getLength().getUnit());
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(input, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(halfHeight.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + halfHeight);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList textProps = new PropertyList(this);
        textProps.setControlItem("true");
        textProps.setFontSize("0");
        // A null value writes an empty control item.
        this.writer.openInline(textProps).writeText(input.getValue() != null ? XmlEscaper.escape(input.getValue()) : "").end();
        PropertyList endProps = new PropertyList(this);
        PropertyList endLeaderProps = new PropertyList(this);
        endProps.setControlType("end");
        endLeaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(endLeaderProps).end().end();
        this.writer.end();
    }

    /**
     * Same structure as visitRadioButton except the control type: controlSize for auto sizes and
     * shifts, a checked inline, a control item with the value text and an end marker.
     */
    @Override
    public void visitCheckBox(InputElement input) {
        PropertyList props = new PropertyList(this);
        props.setControlType("checkbox");
        props.setAlignmentBaseline("central");
        String text = input.getValue();
        if (StringHelper.isNullOrEmpty(text)) {
            text = " ";
        }
        if (input.getComputedStyle().getWidth().isAuto()) {
            props.setInlineWidth(controlSize.toString());
        } else {
            props.setInlineWidth(input.getComputedStyle().getWidth().toString());
        }
        if (input.getComputedStyle().getHeight().isAuto()) {
            props.setInlineHeight(controlSize.toString());
        } else {
            props.setInlineHeight(input.getComputedStyle().getHeight().toString());
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(input, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(controlSize.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + controlSize);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList checkedProps = new PropertyList(this);
        checkedProps.setChecked(input.isChecked() ? "True" : "False");
        checkedProps.setFontSize("0");
        this.writer.openInline(checkedProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList textProps = new PropertyList(this);
        textProps.setControlItem("true");
        textProps.setFontSize("0");
        this.writer.openInline(textProps).writeText(XmlEscaper.escape(text)).end();
        PropertyList endProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        this.writer.end();
    }

    @Override
    public void visitHorizontalRule(HrElement rule) {
        // An auto width gives a leader spanning 100% of the line.
        String width = rule.getComputedStyle().getWidth().isAuto() ? "100%" : rule.getComputedStyle().getWidth().toString();
        PropertyList props = new PropertyList(this);
        props.setLeaderPattern("rule");
        props.setLeaderLength(width);
        // The rule is a 1pt double leader whose alignment is the computed text-align, copied to
        // the enclosing block; leader and block are both ended at once.
        props.setTextAlign(EnumNames.of(TextAlign.class).getName(rule.getComputedStyle().getTextAlign()));
        props.setRuleStyle("double");
        props.setRuleThickness("1pt");
        PropertyList blockProps = new PropertyList(this);
        blockProps.setTextAlign(props.getTextAlign());
        this.writer.openStyledBlock(blockProps).openLeader(props).end().end();
    }

    @Override
    public VisitResult visitTextArea(TextAreaElement textArea) {
        // Text areas: an edit box whose auto width is the measured width times the cols value and
        // whose auto height is one measured line height.
        PropertyList props = new PropertyList(this);
        props.setControlType("editbox");
        props.setAlignmentBaseline("central");
        SizeF size = TextMeasurer.getInstance()
                .measureLineHeight(textArea.getFont().getFamily(), textArea.getFont().getSize(), textArea.getFont().getStyle()).copy();
        if (textArea.getComputedStyle().getWidth().isAuto()) {
            props.setInlineWidth(Converter.toInvariantText(size.getWidth() * textArea.getCols(), culture));
        } else {
            props.setInlineWidth(textArea.getComputedStyle().getWidth().toString());
        }
        CssLength halfHeight;
        if (textArea.getComputedStyle().getHeight().isAuto()) {
            props.setInlineHeight(Converter.toInvariantText(size.getHeight(), culture));
            halfHeight = new CssLength(size.getHeight() / 2.0F, LengthUnit.POINT);
        } else {
            props.setInlineHeight(textArea.getComputedStyle().getHeight().toString());
            halfHeight = new CssLength(textArea.getComputedStyle().getHeight().getLength().getValue() / 2.0F,
                    textArea.getComputedStyle().getHeight().getLength().getUnit());
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(textArea, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(halfHeight.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + halfHeight);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        PropertyList lineProps = new PropertyList(this);
        lineProps.setControlItem("true");
        lineProps.setFontSize("0");
        int zeroWidthSpace = 8203;
        // The escaped value is split on '\n' and a trailing '\r' is removed, so "a\r\n\r\nb" gives
        // the lines "a", "" and "b", each a zero font-size control item.
        String[] lines = StringHelper.split(XmlEscaper.escape(textArea.getValue()), '\n');
        for (String line : lines) {
            String lineText = StringHelper.trimEnd(line, '\r');
            this.writer.openInline(lineProps);
            if (lineText.length() != 0) {
                this.writer.writeText(lineText);
            } else {
                // an empty line still needs a character to be kept
                this.writer.writeText(StringHelper.repeat('\u200b', 1));
            }
            this.writer.end();
        }
        // The form control stays open for the element's content; leaveTextArea writes the end
        // marker and closes it.
        return new DefaultVisitResult();
    }

    @Override
    public void leaveTextArea(TextAreaElement textArea, VisitResult state) {
        // End marker with a zero-length leader, then the end that closes the form control opened
        // in visitTextArea.
        PropertyList endProps = new PropertyList(this);
        PropertyList leaderProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        this.writer.end();
    }

    @Override
    public VisitResult visitSelect(SelectElement select) {
        List options = new List<>();
        int selectedIndex = -1;
        // Only direct children named option are collected, so options nested deeper are not
        // listed.
        for (Node node = select.getFirstChild(); node != null; node = node.getNextSibling()) {
            HtmlElement child = TypeHelper.as(node, HtmlElement.class);
            if (child != null && child.getNodeType() == 1 && StringHelper.equals(child.getNodeName(), "option", (short) 5)) {
                OptionElement option = TypeHelper.as(child, OptionElement.class);
                String optionText = child.getTextContent();
                // Empty option text falls back to the text of a last child that is a text node,
                // and null text becomes an empty string.
                if (StringHelper.isNullOrEmpty(optionText)) {
                    if (child.getLastChild() != null && child.getLastChild().getNodeType() == 3) {
                        optionText = child.getLastChild().getTextContent();
                    } else if (optionText == null) {
                        optionText = StringHelper.EMPTY;
                    }
                }
                // A later selected option replaces the index of an earlier one; -1 leaves every
                // option unchecked.
                if (option.isSelected()) {
                    selectedIndex = options.size();
                }
                options.addItem(optionText);
            }
        }
        PropertyList props = new PropertyList(this);
        props.setControlType("combobox");
        props.setAlignmentBaseline("central");
        SizeF size = TextMeasurer.getInstance()
                .measureLineHeight(select.getFont().getFamily(), select.getFont().getSize(), select.getFont().getStyle()).copy();
        CssLength halfHeight;
        if (select.getComputedStyle().getHeight().isAuto()) {
            // An auto height is one line height times the select's size; a line height of 14 and
            // size 4 give "56", while the shift stays half of one line, 7pt.
            props.setInlineHeight(Converter.toInvariantText(size.getHeight() * select.getSize(), culture));
            halfHeight = new CssLength(size.getHeight() / 2.0F, LengthUnit.POINT);
        } else {
            props.setInlineHeight(select.getComputedStyle().getHeight().toString());
            halfHeight = new CssLength(select.getComputedStyle().getHeight().getLength().getValue() / 2.0F,
                    select.getComputedStyle().getHeight().getLength().getUnit());
        }
        if (!select.getComputedStyle().getWidth().isAuto()) {
            props.setInlineWidth(select.getComputedStyle().getWidth().toString());
        } else if (options.size() != 0) {
            // the widest option text defines the control width
            String longest = StringHelper.EMPTY;
            // Longest by character count; on a tie the first option is kept, then its measured
            // width becomes the control width.
            for (String optionText : (List<String>) options) {
                if (optionText.length() > longest.length()) {
                    longest = optionText;
                }
            }
            TextMeasurer.getInstance()
                    .measureText(longest, select.getFont().getFamily(), select.getFont().getSize(), select.getFont().getStyle())
                    .copyTo(size);
            props.setInlineWidth(Converter.toInvariantText(size.getWidth(), culture));
        } else {
            // With no options and an auto width the control is 0pt wide.
            props.setInlineWidth("0pt");
        }
        PropertyList leaderProps = new PropertyList(this);
        leaderProps.setLeaderLength(props.getInlineWidth());
        this.writer.openFormControl(select, props).openLeader(leaderProps).end();
        PropertyList topProps = new PropertyList(this);
        topProps.setBaselineShift(halfHeight.toString());
        topProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(topProps).openLeader(leaderProps).end().end();
        PropertyList bottomProps = new PropertyList(this);
        bottomProps.setBaselineShift("-" + halfHeight);
        bottomProps.setFontSize("0");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(bottomProps).openLeader(leaderProps).end().end();
        // Each option becomes a zero font-size control item, and only the selected one gets
        // checked "true".
        for (int index = 0; index < options.size(); index++) {
            PropertyList optionProps = new PropertyList(this);
            optionProps.setControlItem("true");
            optionProps.setFontSize("0");
            if (index == selectedIndex) {
                optionProps.setChecked("true");
            }
            this.writer.openInline(optionProps).writeText(XmlEscaper.escape((String) options.get_Item(index))).end();
        }
        return new DefaultVisitResult();
    }

    @Override
    public void leaveSelect(SelectElement select, VisitResult state) {
        // End marker with a zero-length leader, then the end that closes the combobox opened in
        // visitSelect.
        PropertyList endProps = new PropertyList(this);
        PropertyList leaderProps = new PropertyList(this);
        endProps.setControlType("end");
        leaderProps.setLeaderLength("0");
        this.writer.openInline(endProps).openLeader(leaderProps).end().end();
        this.writer.end();
    }

    @Override
    public void visitBase(BaseElement base) {
        // An empty href or one that does not parse leaves baseHref as it was; URLs resolved later
        // in the traversal use the new base.
        if (StringHelper.isNullOrEmpty(base.getHref())) {
            return;
        }
        Uri[] result = {null};
        boolean created = Uri.tryCreate(base.getHref(), 0, result);
        Uri uri = result[0];
        if (created) {
            baseHref = uri;
        }
    }

    /**
     * Resolves a possibly relative URL against the base reference or the context directory.
     */
    public String resolveUrl(String url) {
        Uri[] result = {null};
        // A URL that parses as absolute is returned unchanged.
        boolean created = Uri.tryCreate(url, 0, result);
        Uri uri = result[0];
        if (created) {
            if (uri.isAbsoluteUri()) {
                return url;
            }
            if (baseHref != null) {
                // For bases of kinds other than 2, 3 and 4, the URL is joined to the base's local
                // path as a file path; an absolute file URI result gives its local path, anything
                // else its string form.
                if (baseHref.getKind() != 2 && baseHref.getKind() != 3 && baseHref.getKind() != 4) {
                    Uri combined = new Uri(PathUtils.combine(baseHref.getLocalPath(), url), 0);
                    if (combined.isAbsoluteUri() && combined.isFile()) {
                        return combined.getLocalPath();
                    }
                    return combined.toString();
                }
                result[0] = uri;
                // Other bases are combined as URIs, and a successful combination is returned as a
                // string.
                boolean combinedCreated = Uri.tryCombine(baseHref, result[0], result);
                Uri combined = result[0];
                if (combinedCreated) {
                    return combined.toString();
                }
            }
        }
        // Reached when the URL does not parse, there is no base, or combination fails. The URL is
        // joined to a non-empty context directory and backslashes become forward slashes: with no
        // directory, "img\a.png" gives "img/a.png".
        return StringHelper.replace(!StringHelper.isNullOrEmpty(context.getDirectory()) ? PathUtils.combine(context.getDirectory(), url) : url,
                "\\", "/");
    }
}
