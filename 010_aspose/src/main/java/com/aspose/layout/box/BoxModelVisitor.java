/*
 * Walks an HTML element tree as an ElementVisitor and turns each visit into calls on a
 * BoxModelBuilder, which accumulates the box tree. Container elements such as lists, tables, rows,
 * sections, cells, groups and generic boxes open a box on their start callback and close it on the
 * matching end callback. Both calls are keyed by the element's style scope and node index, so
 * start and end calls must arrive in properly nested pairs. HR, IMG, video and audio open and
 * close at once, BR, WBR and TIME add empty boxes, and text is split into boxes by the TextParser.
 * The root is built only when the body ends, and resolveRoot drives the whole walk through the
 * document's accept method before returning it.
 */
package com.aspose.layout.box;

import com.aspose.p7cce53cf.pf4dd765c.dom.Text;
import com.aspose.layout.core.AnchorSpan;
import com.aspose.defaultstyles.core.BaselineElement;
import com.aspose.layout.core.ElementVisitor;
import com.aspose.defaultstyles.core.GroupElement;
import com.aspose.layout.core.HtmlElement;
import com.aspose.defaultstyles.core.SourceElement;
import com.aspose.defaultstyles.core.SvgRootElement;
import com.aspose.defaultstyles.core.SvgViewportElement;
import com.aspose.layout.core.VideoElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Anchor;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BaseElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Body;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.BrElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ButtonElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.CaptionElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ColElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.DefinitionList;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FieldSetElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.FrameSetElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.HrElement;
import com.aspose.layout.core.elements.HtmlDocument;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.IFrameElement2;
import com.aspose.layout.core.elements.ImageElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.LiElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ListModel;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.Menu;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.MenuElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ObjectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.OptionElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.PreElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.QuoteElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ScriptElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.SelectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TextArea;
import com.aspose.layout.layout.TextParser;
import com.aspose.layout.util.Preconditions;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * The "Builder" in the Builder and Visitor patterns.
 */
public class BoxModelVisitor implements ElementVisitor
{
    /**
     * The builder that holds the box tree under construction. Every box-producing callback
     * forwards to it, so its state is shared across the whole walk and depends on the order of the
     * callbacks.
     */
    private final BoxModelBuilder boxModelBuilder;
    /**
     * Splits the content of text nodes into a list of boxes inside visitText.
     */
    private final TextParser textParser;
    /**
     * Stays null until visitBodyEnd runs. Both getRoot and resolveRoot return whatever is stored
     * here, so a walk that never reaches a body end yields null.
     */
    private Box root;

    /**
     * Both collaborators are required, so a null for either fails here at construction rather than
     * partway through a walk.
     */
    public BoxModelVisitor(BoxModelBuilder boxModelBuilder, TextParser textParser)
    {
        Preconditions.requireNotNull(boxModelBuilder, "boxModelBuilder");
        Preconditions.requireNotNull(textParser, "textParser");

        this.boxModelBuilder = boxModelBuilder;
        this.textParser = textParser;
    }

    /**
     * Not implemented
     */
    @Override
    public void visitDocumentStart(QuoteElement quotation)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitDocumentEnd(QuoteElement quotation)
    {
        
    }

    /**
     * Not implemented
     */
    @Override
    public void visitComment(PreElement comment)
    {
    }

    /**
     * Dispatches on the numeric render mode in the element's document config. Mode 0 routes to
     * startInlineElement, mode 1 routes to startBlockElement, and any other value throws
     * NotSupportedException2, so an unexpected mode stops the walk at the first element.
     */
    @Override
    public void visitElementStart(HtmlElement element)
    {
        switch (element.getDocument().getConfig().getRenderMode().getValue())
        {
            case 0:
                startInlineElement(element);
                break;
            case 1:
                startBlockElement(element);
                break;
            default:
                throw new NotSupportedException2();

        }
    }

    /**
     * Mirrors visitElementStart for the end callback. The same render mode must be in effect at
     * both ends so that an element's start and end reach matching inline or block handlers.
     */
    @Override
    public void visitElementEnd(HtmlElement element)
    {
        switch (element.getDocument().getConfig().getRenderMode().getValue())
        {
            case 0:
                endInlineElement(element);
                break;
            case 1:
                endBlockElement(element);
                break;
            default:
                throw new NotSupportedException2();

        }
    }

    /**
     * Not implemented
     */
    @Override
    public void startBlockElement(HtmlElement element)
    {
    }

    /**
     * Not implemented
     */
    @Override
    public void endBlockElement(HtmlElement element)
    {
    }

    /**
     * Not implemented
     */
    @Override
    public void startInlineElement(HtmlElement element)
    {
    }

    /**
     * Not implemented
     */
    @Override
    public void endInlineElement(HtmlElement element)
    {
    }

    /**
     * Not implemented
     */
    @Override
    public void visitRawText(HtmlDocument rawText)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void endRawText(HtmlDocument rawText)
    {

    }

    /**
     * Opens a box for the given element.
     *
     * @param htmlElement The HTML element.
     */
    @Override
    public void visitBoxStart(HtmlElement htmlElement)
    {
        Preconditions.requireNotNull(htmlElement, "htmlElement");

        // The style scope and node index passed here must be the same ones that visitBoxEnd later
        // passes to closeBox, because the builder pairs the open and close calls by these values.
        boxModelBuilder.openBox(htmlElement.getStyleScope(), htmlElement.getNodeIndex());
    }

    /**
     * Closes the box of the given element.
     *
     * @param htmlElement The HTML element.
     */
    @Override
    public void visitBoxEnd(HtmlElement htmlElement)
    {
        Preconditions.requireNotNull(htmlElement, "htmlElement");

        boxModelBuilder.closeBox(htmlElement.getStyleScope(), htmlElement.getNodeIndex());
    }

    /**
     * Creates a HR box.
     *
     * @param hr The &lt;HR&gt; HTML element.
     */
    @Override
    public void visitHorizontalRule(HrElement hr)
    {
        Preconditions.requireNotNull(hr, "htmlHr");

        // Closing the <HR> element immediately, because HR is a void-element.
        boxModelBuilder.openBox(hr.getStyleScope(), hr.getNodeIndex());
        // Opening and closing back to back gives the rule a box with no children of its own.
        boxModelBuilder.closeBox(hr.getStyleScope(), hr.getNodeIndex());
    }

    /**
     * Creates an empty box.
     *
     * @param br The &lt;BR&gt; HTML element.
     */
    @Override
    public void visitLineBreak(BrElement br)
    {
        Preconditions.requireNotNull(br, "htmlBr");

        // Unlike HR, a line break passes no style scope to the builder; only its node index is
        // recorded, through addEmptyBox.
        boxModelBuilder.addEmptyBox(br.getNodeIndex());
    }

    /**
     * Creates an empty box.
     *
     * @param wbr The &lt;WBR&gt; HTML element.
     */
    @Override
    public void visitWordBreak(HtmlElement wbr)
    {
        Preconditions.requireNotNull(wbr, "htmlWbr");

        // WBR is handled exactly like BR: one empty box, keyed by node index alone.
        boxModelBuilder.addEmptyBox(wbr.getNodeIndex());
    }

    /**
     * Skipped groups make no call on the builder at all.
     */
    @Override
    public void visitSkipped(GroupElement skipped)
    {
    }

    /**
     * Creates an empty box for the given &lt;TIME&gt; element.
     *
     * @param htmlTime The &lt;TIME&gt; HTML element.
     */
    public void visitTime(InputElement htmlTime)
    {
        Preconditions.requireNotNull(htmlTime, "htmlTime");

        // TIME is treated like BR and WBR, producing one empty box with no style scope.
        boxModelBuilder.addEmptyBox(htmlTime.getNodeIndex());
    }

    /**
     * Opens a body box.
     *
     * @param body The &lt;BODY&gt; HTML element.
     */
    @Override
    public void visitBodyStart(Body body)
    {
        Preconditions.requireNotNull(body, "body");

        // The body gets its own openBody call, but no matching close call is made. Instead,
        // visitBodyEnd asks the builder for the finished root.
        boxModelBuilder.openBody(body.getStyleScope(), body.getNodeIndex());
    }

    /**
     * Closes a body box.
     *
     * @param body The &lt;BODY&gt; HTML element.
     */
    @Override
    public void visitBodyEnd(Body body)
    {
        Preconditions.requireNotNull(body, "body");

        // This is the only place root is assigned, so getRoot and resolveRoot return a tree only
        // after a body end has been visited.
        root = boxModelBuilder.buildRoot();
    }


    /**
     * Creates a text box from plain text.
     *
     * @param text The HTML text element.
     */
    @Override
    public void visitText(Text text)
    {
        Preconditions.requireNotNull(text, "text");

        // Whitespace-only text at the edge of an element is skipped unless the parent's display mode is 0 or 4.
        if (StringHelper.trim(text.getContent()).length() == 0 &&
                (text.getPreviousSibling() == null || text.getNextSibling() == null) &&
                text.getParent() != null &&
                text.getParent().getNodeType() == 1)
        {
            // The cast relies on the node-type check above, which admits only parents of type 1,
            // the DOM element node type. For example, a text node holding only spaces and a
            // newline that is the first child of an element with display mode 1 is dropped. The
            // same text placed between two siblings is kept, because neither sibling check passes.
            int displayMode = ((HtmlElement)text.getParent()).getStyleScope().getDisplayMode();
            if(displayMode != 0 && displayMode != 4){
                return;
            }
        }

        // Every other text node goes to the parser and its boxes are appended through the builder.
        // This includes whitespace between siblings, whitespace under a non-element parent, and
        // whitespace whose parent has display mode 0 or 4.
        IList boxes = textParser.parse(text.getContent());
        boxModelBuilder.appendBoxes(boxes);
    }

    @Override
    public void visitListStart(ListModel ul)
    {
        Preconditions.requireNotNull(ul, "ul");
        // Lists, list items, tables, rows, bodies, sections and cells below all follow this
        // pattern: the start callback opens a box and the end callback closes it with the same
        // style scope and node index.
        boxModelBuilder.openBox(ul.getStyleScope(), ul.getNodeIndex());
    }

    @Override
    public void visitListEnd(ListModel ul)
    {
        // The end callback performs no null check, so a null list fails on its first getter call
        // rather than with a named-argument error.
        boxModelBuilder.closeBox(ul.getStyleScope(), ul.getNodeIndex());
    }

    @Override
    public void visitListItemStart(LiElement li)
    {
        boxModelBuilder.openBox(li.getStyleScope(), li.getNodeIndex());

    }

    @Override
    public void visitListItemEnd(LiElement li)
    {
        boxModelBuilder.closeBox(li.getStyleScope(), li.getNodeIndex());
    }

    @Override
    public void visitTableStart(OlElement table)
    {
        boxModelBuilder.openBox(table.getStyleScope(), table.getNodeIndex());
    }

    @Override
    public void visitTableEnd(OlElement table)
    {
        boxModelBuilder.closeBox(table.getStyleScope(), table.getNodeIndex());
    }

    @Override
    public void visitTableRowStart(BaselineElement row)
    {
        boxModelBuilder.openBox(row.getStyleScope(), row.getNodeIndex());
    }

    @Override
    public void visitTableRowEnd(BaselineElement row)
    {
        boxModelBuilder.closeBox(row.getStyleScope(), row.getNodeIndex());
    }

    @Override
    public ElementVisitor visitTableBodyStart(HtmlElement element)
    {
        boxModelBuilder.openBox(element.getStyleScope(), element.getNodeIndex());
        // Returning this makes the same visitor, and therefore the same builder, handle the table
        // body's contents.
        return this;
    }

    @Override
    public void visitTableBodyEnd(HtmlElement element)
    {
        boxModelBuilder.closeBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableSectionStart(HtmlElement element)
    {
        boxModelBuilder.openBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableSectionEnd(HtmlElement element)
    {
        boxModelBuilder.closeBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableCellStart(HtmlElement element)
    {
        // Copy the cell's spans to its style before opening the box.
        TableCellElement cell = ValueConverter.cast(element, TableCellElement.class);
        // The cast yields null for elements that are not TableCellElement, and their style scope
        // keeps whatever span values it already had. For a cell with column span 2 and row span 1,
        // both values are written into the style before openBox runs, so the builder sees the
        // spans when it creates the box.
        if (cell != null)
        {
            element.getStyleScope().setColumnSpan(cell.getColumnSpan());
            element.getStyleScope().setRowSpan(cell.getRowSpan());
        }
        boxModelBuilder.openBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableCellEnd(HtmlElement element)
    {
        boxModelBuilder.closeBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableHeaderCellStart(HtmlElement element)
    {
        // Copy the cell's spans to its style before opening the box.
        TableCellElement cell = ValueConverter.cast(element, TableCellElement.class);
        // Header cells get the same span copying as data cells, so the builder receives spans from
        // the style scope whichever callback opened the cell.
        if (cell != null)
        {
            element.getStyleScope().setColumnSpan(cell.getColumnSpan());
            element.getStyleScope().setRowSpan(cell.getRowSpan());
        }
        boxModelBuilder.openBox(element.getStyleScope(), element.getNodeIndex());
    }

    @Override
    public void visitTableHeaderCellEnd(HtmlElement element)
    {
        boxModelBuilder.closeBox(element.getStyleScope(), element.getNodeIndex());
    }

    /**
     * The del, ins and details callbacks make no builder calls, so these elements get no box of
     * their own.
     */
    @Override
    public void visitDel(HtmlElement htmlDel)
    {
    }

    @Override
    public void visitDelEnd(HtmlElement htmlDel)
    {
    }

    @Override
    public void visitIns(HtmlElement htmlIns)
    {
    }

    @Override
    public void visitInsEnd(HtmlElement htmlIns)
    {
    }

    @Override
    public void visitDetailsOpen(HtmlElement element)
    {
    }

    @Override
    public void visitDetailsClose(HtmlElement element)
    {
    }

    /**
     * Not implemented
     */
    @Override
    public void visitColStart(ColElement cell)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitColEnd(ColElement cell)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitCaptionStart(CaptionElement cell)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitCaptionEnd(CaptionElement cell)
    {

    }

    /**
     * Builds an ImageBox from the given HTML &lt;IMG&gt; element.
     *
     * @param img The &lt;IMG&gt; HTML element.
     */
    @Override
    public void visitImage(ImageElement img)
    {
        Preconditions.requireNotNull(img, "img");

        // Closing the <IMG> element immediately, cause it's void-element.
        boxModelBuilder.openBox(img.getStyleScope(), img.getNodeIndex());
        // The image becomes a childless box, opened and closed under the same style scope and node
        // index.
        boxModelBuilder.closeBox(img.getStyleScope(), img.getNodeIndex());
    }

    @Override
    public void visitVideo(VideoElement video)
    {
        Preconditions.requireNotNull(video, "video");

        // Closing the <Video> element immediately, cause it's void-element.
        boxModelBuilder.openBox(video.getStyleScope(), video.getNodeIndex());
        // Video is handled the same way as IMG and HR, with an immediate open and close.
        boxModelBuilder.closeBox(video.getStyleScope(), video.getNodeIndex());
    }

    @Override
    public void visitAudio(SourceElement audio)
    {
        Preconditions.requireNotNull(audio, "audio");

        // Closing the <Audio> element immediately, cause it's void-element.
        boxModelBuilder.openBox(audio.getStyleScope(), audio.getNodeIndex());
        // Audio is handled the same way, with an immediate open and close.
        boxModelBuilder.closeBox(audio.getStyleScope(), audio.getNodeIndex());
    }

    /**
     * Not implemented
     */
    @Override
    public void visitSvgRoot(SvgRootElement svg)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitSvgViewport(SvgViewportElement svg)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitObjectStart(ObjectElement object)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public boolean shouldVisitObjectContent(ObjectElement object)
    {
        // Always answers false, so a caller that honours this answer does not descend into the
        // object's nested content for this visitor.
        return false;
    }

    /**
     * Not implemented
     */
    @Override
    public void visitObjectEnd(ObjectElement object)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitIFrame(IFrameElement iframe)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitIFrame2(IFrameElement2 iframe)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitFrameSet(FrameSetElement frameset)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitFrameSetEnd(FrameSetElement frameset)
    {

    }

    @Override
    public void visitSpan(Anchor span) {
        AnchorSpan anchorSpan = new AnchorSpan(span);
        // The anchor is opened by name together with an AnchorSpan that wraps the element. Its end
        // callback, visitSpanEnd, closes it through closeBox with the node index instead.
        boxModelBuilder.openAnchor(span.getStyleScope(), span.getName(), anchorSpan);
    }

    @Override
    public void visitGroupStart(GroupElement group)
    {
        // Groups follow the same open and close pairing as other containers.
        boxModelBuilder.openBox(group.getStyleScope(), group.getNodeIndex());
    }

    @Override
    public void visitSpanEnd(Anchor span)
    {
        boxModelBuilder.closeBox(span.getStyleScope(), span.getNodeIndex());
    }

   @Override
   public void visitGroupEnd(GroupElement group)
   {
       boxModelBuilder.closeBox(group.getStyleScope(), group.getNodeIndex());
   }

    @Override
    public void visitScript(ScriptElement script)
    {

    }

    @Override
    public ElementVisitor visitSelect(SelectElement select)
    {
        // Returns null, so no separate visitor is offered for the select's options.
        return null;
    }

    @Override
    public void visitSelectContent(SelectElement select, ElementVisitor optionVisitor)
    {

    }

    @Override
    public void visitFieldSet(FieldSetElement fieldSet)
    {

    }

    @Override
    public void visitFieldSetEnd(FieldSetElement fieldSet)
    {
        
    }

    @Override
    public void visitOption(OptionElement option)
    {

    }

    @Override
    public void visitOptionEnd(OptionElement option)
    {

    }

    @Override
    public void visitButton(ButtonElement button)
    {

    }

    @Override
    public void visitInput(InputElement element)
    {

    }

    @Override
    public void visitInputEnd(InputElement element)
    {

    }

    @Override
    public void visitInputText(InputElement input)
    {

    }

    @Override
    public void visitInputPassword(InputElement input)
    {

    }

    @Override
    public void visitInputRadio(InputElement input)
    {

    }

    @Override
    public void visitInputCheckbox(InputElement input)
    {

    }

    @Override
    public void visitInputSubmit(InputElement input)
    {

    }

    @Override
    public void visitInputReset(InputElement input)
    {

    }

    @Override
    public void visitInputButton(InputElement input)
    {

    }

    @Override
    public void visitInputFile(InputElement input)
    {

    }

    @Override
    public void visitInputHidden(InputElement input)
    {

    }

    @Override
    public void visitInputImage(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputColor(InputElement input)
    {


    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputRange(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputEmail(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputUrl(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputDate(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputNumber(InputElement input)
    {

    }

    /**
     * Not implemented
     */
    @Override
    public void visitInputSearch(InputElement input)
    {

    }

    @Override
    public ElementVisitor visitTextArea(TextArea textarea)
    {
        // Returns null, so no separate visitor is offered for the textarea content.
        return null;
    }

    @Override
    public void visitTextAreaContent(TextArea textarea, ElementVisitor contentVisitor)
    {

    }

    @Override
    public void visitDefinitionList(DefinitionList dl)
    {

    }

    @Override
    public void visitDefinitionListEnd(DefinitionList dl)
    {
        
    }

    @Override
    public void visitTemplateStart(HtmlElement element)
    {

    }

    @Override
    public void visitTemplateEnd(HtmlElement element)
    {

    }

    @Override
    public void visitNoScriptStart(HtmlElement element)
    {

    }

    @Override
    public void visitNoScriptEnd(HtmlElement element)
    {

    }

    @Override
    public void visitMenuElement(MenuElement menu)
    {

    }

    @Override
    public void visitMenuElementEnd(MenuElement menu)
    {

    }

    @Override
    public void visitMenu(Menu menu)
    {

    }

    @Override
    public void visitMenuEnd(Menu menu)
    {

    }

    @Override
    public void visitBase(BaseElement element)
    {

    }

    @Override
    public Object getRoot()
    {
        // Exposes the same field as resolveRoot, typed as Object to satisfy the interface. It is
        // null before visitBodyEnd has run.
        return root;
    }

    public Box resolveRoot(HtmlDocument element)
    {
        // The whole walk happens synchronously inside this accept call. The result is whatever
        // visitBodyEnd stored in root during that walk, or the previous value if no body end was
        // visited.
        element.accept(this);
        return root;
    }
}
