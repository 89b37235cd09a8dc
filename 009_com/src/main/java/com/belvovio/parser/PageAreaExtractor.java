/*
 * Extracts text, image and hyperlink areas from the pages of the PDF document held in the field.
 * Each public method turns an optional zero-based page index into an inclusive page range,
 * covering the whole document when the index is absent. Pages are fetched with the index plus one.
 * PDF rectangles go through PdfLoader.toRectangle, and ParserUtils.intersectsArea drops any area
 * outside the region in the options. Text areas come from a TextFrame, whose lines, fragments and
 * characters are grouped into runs; images come from a PageRenderer; hyperlinks come from link
 * annotations that carry URI actions.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageHyperlinkArea;
import com.belvovio.parser.data.PageImageArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.data.TextStyle;
import com.belvovio.parser.internal.core.api.ms.System.IDisposable;
import com.belvovio.parser.internal.core.api.ms.System.MathHelper;
import com.belvovio.parser.internal.core.api.ms.System.Nullable;
import com.belvovio.parser.internal.core.api.ms.System.Strings;
import com.belvovio.parser.internal.core.api.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.pdf.annotations.AnnotationBase3;
import com.belvovio.parser.internal.pdf.annotations.Border;
import com.belvovio.parser.internal.pdf.annotations.CellContent;
import com.belvovio.parser.internal.pdf.annotations.Fragment;
import com.belvovio.parser.internal.pdf.annotations.Line;
import com.belvovio.parser.internal.pdf.annotations.LayoutOptions;
import com.belvovio.parser.internal.pdf.annotations.LinkAnnotation;
import com.belvovio.parser.internal.pdf.annotations.PageRenderer;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfPage;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.pdf.annotations.RenderingContext;
import com.belvovio.parser.internal.pdf.annotations.TextExtractor;
import com.belvovio.parser.internal.pdf.annotations.TextFrame;
import com.belvovio.parser.internal.pdf.annotations.UriAction;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;

import java.util.Iterator;

/**
 * Keeps no state beyond the document, so each call builds its own result from scratch.
 */
final class PageAreaExtractor {
    private final PdfDocument document;
    
    public PageAreaExtractor(PdfDocument document) {
        this.document = document;
    }
    
    public final GenericCollection<PageTextArea> getTextAreas(Nullable<Integer> pageIndex, PageAreaOptions options) {
        GenericList<PageTextArea> result = new GenericList<PageTextArea>();
        // With no index the range is 0 to page count minus one, so a three-page document gives
        // 0..2. With an index, start and end are equal and only that page is read. An empty
        // document gives 0..-1, so the loop does not run and the result is empty.
        int startFromPage = pageIndex.hasValue() == false ? 0 : (int)pageIndex.getValue();
        int numOfPages = pageIndex.hasValue() == false ? document.getPages().size() - 1 : (int)pageIndex.getValue();
        for (int i = startFromPage; i <= numOfPages; i++) {
            // getPageTextAreas adds one to the index before looking up the page.
            result.addRange(getPageTextAreas(i, options));
        }
        return result;
    }
    
    public final GenericCollection<PageImageArea> getImageAreas(Nullable<Integer> pageIndex, PageAreaOptions options) {
        GenericList<PageImageArea> result = new GenericList<PageImageArea>();
        // Page range rules are the same as in getTextAreas.
        int startFromPage = pageIndex.hasValue() == false ? 0 : (int)pageIndex.getValue();
        int numOfPages = pageIndex.hasValue() == false ? document.getPages().size() - 1 : (int)pageIndex.getValue();
        for (int i = startFromPage; i <= numOfPages; i++) {
            result.addRange(getPageImageAreas(i, options));
        }
        return result;
    }
    
    public final GenericCollection<PageHyperlinkArea> getHyperlinkAreas(Nullable<Integer> pageIndex, PageAreaOptions options) {
        GenericList<PageHyperlinkArea> result = new GenericList<PageHyperlinkArea>();
        // The cursor gets the same bounds as getTextAreas uses: the given index twice, or 0 and
        // page count minus one.
        IntRangeCursor cursor = new IntRangeCursor(pageIndex.hasValue() ? (int)pageIndex.getValue() : 0, pageIndex.hasValue() ? (int)pageIndex.getValue() : document.getPages().size() - 1);
        while (cursor.moveNext()) {
            // The cursor value is zero-based, so one is added for the page collection.
            PdfPage pdfPage = document.getPages().getPage(((Integer) cursor.getCurrent().getValue()).intValue() + 1);
            PdfRectangle pageBounds = pdfPage.getPageRect(true);
            // The page number is reduced by one so that the resulting Page carries the same
            // zero-based index the caller used.
            Page page = new Page(pdfPage.getNumber() - 1, new Size(pageBounds.getWidth(), pageBounds.getHeight()));
            Iterator enumerator = pdfPage.getAnnotations().getEnumerator();
            try {
                while (enumerator.hasNext()) {
                    AnnotationBase3 annotation = (AnnotationBase3) enumerator.next();
                    // Annotations of other kinds come back as null here and are skipped.
                    LinkAnnotation linkAnnotation = TypeCast.as(annotation, LinkAnnotation.class);
                    if (linkAnnotation == null) {
                        continue;
                    }
                    // Only links whose action is a URI action become hyperlink areas; links with
                    // any other action are ignored.
                    UriAction uriAction = TypeCast.as(linkAnnotation.getAction(), UriAction.class);
                    if (uriAction == null) {
                        continue;
                    }
                    // The rectangle is converted with the page height and its own height, as
                    // character boxes are, so it can be tested against the options region.
                    Rectangle rect = PdfLoader.toRectangle(linkAnnotation.getRect(), pdfPage.getPageRect(true).getHeight(), linkAnnotation.getRect().getHeight());
                    // Filtering happens before text extraction, so links outside the region cost
                    // no extraction pass.
                    if (ParserUtils.intersectsArea(rect, options) == false) {
                        continue;
                    }
                    // Extract only the text under the link rectangle
                    TextExtractor textExtractor = new TextExtractor();
                    // The writer is limited by the raw annotation rectangle, not by the converted
                    // one, because it works in the page's own coordinates.
                    textExtractor.getWriter().setLimitToPageBounds(true);
                    textExtractor.getWriter().setRectangle(linkAnnotation.getRect());
                    pdfPage.acceptInspector(textExtractor);
                    // The area pairs the text found under the link with its URI and the converted
                    // rectangle.
                    result.addItem(new PageHyperlinkArea(textExtractor.getText(), uriAction.getURI(), page, rect));
                }
            } finally {
                // Only enumerators that implement IDisposable are disposed; others are left as
                // they are.
                if (TypeCast.is(enumerator, IDisposable.class)) {
                    ((IDisposable)enumerator).dispose();
                }
            }
        }
        return result;
    }
    
    private GenericCollection<PageTextArea> getPageTextAreas(int pageIndex, PageAreaOptions options) {
        // When the options are not text-area options, the TextFrame keeps its default writer and
        // search text.
        PageTextAreaOptions textAreaOptions = TypeCast.as(options, PageTextAreaOptions.class);
        TextFrame textFrame = new TextFrame();
        if (textAreaOptions != null) {
            textFrame.setWriter(new LayoutOptions(true));
            // options is non-null here because the cast succeeded, and bounds are limited only
            // when a region is given.
            textFrame.getWriter().setLimitToPageBounds(options.getRectangle() != null);
            // When case is not to be matched, a non-empty expression gets the inline "(?i)" flag,
            // so "total" becomes "(?i)total". A null or empty expression is passed on unchanged.
            textFrame.setSourceText(textAreaOptions.isMatchCase() == false
                && Strings.isNullOrEmpty(textAreaOptions.getExpression()) == false ? Strings.concat("(?i)", textAreaOptions.getExpression()) : textAreaOptions.getExpression());
        }
        // Visiting the page fills the frame's lines, which collectTextAreas reads next.
        document.getPages().getPage(pageIndex + 1).accept(textFrame);
        return collectTextAreas(pageIndex, textFrame, options);
    }
    
    private GenericCollection<PageTextArea> collectTextAreas(int pageIndex, TextFrame textFrame, PageAreaOptions options) {
        GenericList<PageTextArea> pageTextAreaArray = new GenericList<PageTextArea>();
        // The Page is built lazily from the first line's page bounds. With no lines it stays null,
        // and no areas are made.
        Page page = null;
        Iterator enumerator = textFrame.getLines().iterator();
        try {
            while (enumerator.hasNext()) {
                Line line = (Line) enumerator.next();
                if (page == null) {
                    PdfRectangle pageBounds = line.getPage().getPageRect(true);
                    page = new Page(pageIndex, new Size(pageBounds.getWidth(), pageBounds.getHeight()));
                }
                GenericList<PageTextArea> lineTextAreaArray = new GenericList<PageTextArea>();
                Iterator fragEnumerator = line.getFragments().iterator();
                try {
                    while (fragEnumerator.hasNext()) {
                        Fragment fragment = (Fragment) fragEnumerator.next();
                        // Whitespace-only fragments are dropped only when there are no options.
                        // With options present they go on to per-character filtering.
                        if (options == null && Strings.trim(fragment.getText()).length() == 0) {
                            continue;
                        }
                        lineTextAreaArray.addRange(getLineTextAreas(fragment, page, options));
                    }
                } finally {
                    if (TypeCast.is(fragEnumerator, IDisposable.class)) {
                        ((IDisposable)fragEnumerator).dispose();
                    }
                }
                // A line whose characters all fall outside the region adds nothing. Otherwise its
                // runs are wrapped in one PageTextArea.
                if (lineTextAreaArray.size() > 0) {
                    pageTextAreaArray.addItem(new PageTextArea(lineTextAreaArray, page));
                }
            }
        } finally {
            if (TypeCast.is(enumerator, IDisposable.class)) {
                ((IDisposable)enumerator).dispose();
            }
        }
        // Merging across lines is decided from the text options, which are null for other option
        // types.
        if (ParserUtils.shouldUniteSegments(TypeCast.as(options, PageTextAreaOptions.class))) {
            ParserUtils.mergeTextAreas(pageTextAreaArray);
        }
        return pageTextAreaArray;
    }
    
    private GenericList<PageTextArea> getLineTextAreas(Fragment fragment, Page page, PageAreaOptions options) {
        GenericList<PageTextArea> result = new GenericList<PageTextArea>();
        // The baseline is computed once per fragment and shared by all its runs. With page height
        // 792, lly 100 and y 100 it gives 792 - 200 + 100 = 692.
        double baseline = page.getSize().getHeight() - 2.0 * fragment.getRectangle().getLly() + fragment.getPosition().getY();
        Rectangle currentRect = null;
        String currentText = null;
        TextStyle currentStyle = null;
        // The counter starts at -1 so that the first character reads index 0. It advances before
        // the region check, so skipped characters still keep the text index aligned with the
        // character boxes.
        int charCounter = -1;
        Iterator enumerator = fragment.getCharacters().getEnumerator();
        try {
            while (enumerator.hasNext()) {
                CellContent cellContent = (CellContent) enumerator.next();
                charCounter++;
                Rectangle newRect = PdfLoader.toRectangle(cellContent.getContent(), page.getSize().getHeight(), cellContent.getContent().getHeight());
                if (ParserUtils.intersectsArea(newRect, options) == false) {
                    continue;
                }
                // The character's text is taken at the same position as its box.
                String newText = Strings.substring(fragment.getText(), charCounter, 1);
                // With formatting ignored, the style is null, so style changes never split a run.
                TextStyle newStyle = ParserUtils.shouldIgnoreFormatting(TypeCast.as(options, PageTextAreaOptions.class)) ? null : getTextStyle(fragment);
                if (currentRect == null) {
                    currentRect = newRect;
                    currentText = newText;
                    currentStyle = newStyle;
                } else {
                    // A gap wider than a third of the line height or a style change starts a new area
                    if (MathHelper.abs(newRect.getLeft() - currentRect.getRight()) > (currentRect.getSize().getHeight() / 3.0)
                        || newStyle != null && !newStyle.equals(currentStyle)) {
                        // With a run height of 12 the gap limit is 4. A new character starting 5
                        // units past the run's right edge closes the run and starts a new one.
                        result.addItem(new PageTextArea(currentText, new Double(baseline), currentStyle, page, currentRect));
                        currentRect = newRect;
                        currentText = newText;
                        currentStyle = newStyle;
                    } else {
                        // A character lying left of the run is prepended, which keeps the text in
                        // visual order when boxes arrive right to left.
                        currentText = newRect.getLeft() < currentRect.getLeft() ? Strings.concat(newText, currentText) : Strings.concat(currentText, newText);
                        // The left edge becomes the smaller left, and the width grows by the new
                        // width alone; top and height stay those of the run's first character. A
                        // run at left 10, width 20, joined by a character at 31, width 5, becomes
                        // left 10, width 25.
                        currentRect = new Rectangle(new Point(MathHelper.min(newRect.getLeft(), currentRect.getLeft()), currentRect.getTop()), new Size(currentRect.getSize().getWidth() + newRect.getSize().getWidth(), currentRect.getSize().getHeight()));
                    }
                }
            }
        } finally {
            if (TypeCast.is(enumerator, IDisposable.class)) {
                ((IDisposable)enumerator).dispose();
            }
        }
        // Flushes the last open run, which no split has written yet.
        if (currentRect != null) {
            result.addItem(new PageTextArea(currentText, new Double(baseline), currentStyle, page, currentRect));
        }
        return result;
    }
    
    private TextStyle getTextStyle(Fragment fragment) {
        Border border = fragment.getTextState();
        // Bold and italic are guessed from the upper-cased font name, so "Arial-BoldItalic" sets
        // both. The style still keeps the name in its original case.
        String fontName = Strings.toUpper(border.getFont().getFontName());
        return new TextStyle(Strings.EMPTY, border.getFont().getFontName(), border.getFontSize(), Strings.contains(fontName, "BOLD"), Strings.contains(fontName, "ITALIC"));
    }
    
    private GenericCollection<PageImageArea> getPageImageAreas(int pageIndex, PageAreaOptions options) {
        GenericList<PageImageArea> result = new GenericList<PageImageArea>();
        PdfPage pdfPage = document.getPages().getPage(pageIndex + 1);
        // The size comes from the media box, whereas the text and link areas use
        // getPageRect(true).
        Page page = new Page(pageIndex, new Size(pdfPage.getMediaBox().getWidth(), pdfPage.getMediaBox().getHeight()));
        PageRenderer renderer = new PageRenderer();
        // Rendering fills the renderer with one context per drawn shape, which the loop turns into
        // image areas.
        pdfPage.acceptRenderer(renderer);
        Iterator contextEnumerator = renderer.getRenderedShapes().getEnumerator();
        try {
            while (contextEnumerator.hasNext()) {
                RenderingContext context = (RenderingContext) contextEnumerator.next();
                // A height of zero is passed, unlike the character and link conversions, which
                // pass the box's own height.
                Rectangle bounds = PdfLoader.toRectangle(context.getBounds(), page.getSize().getHeight(), 0.0);
                if (ParserUtils.intersectsArea(bounds, options) == false) {
                    continue;
                }
                MemoryStream imageInput = new MemoryStream();
                try {
                    // The shape's resources are written into the memory stream, and the area gets
                    // an input stream built from that buffer, typed as JPEG.
                    context.getResources().save(StreamConverter.toOutputStream(imageInput));
                    result.add(new PageImageArea(StreamConverter.toInputStream(imageInput), FileType.JPEG, context.getScale(), page, bounds));
                } finally {
                    if (imageInput != null) {
                        imageInput.dispose();
                    }
                }
            }
        } finally {
            if (TypeCast.is(contextEnumerator, IDisposable.class)) {
                ((IDisposable)contextEnumerator).dispose();
            }
        }
        return result;
    }
}
