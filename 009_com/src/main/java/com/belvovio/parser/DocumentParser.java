/*
 * Extracts named fields from a document one page at a time using a template. Each DocumentParser
 * instance handles one page: it walks the template items in order and sends fields, tables and
 * barcodes to handlers. The handlers query the format parser for text or barcode areas and store
 * the results in a per-page FieldStore. Fixed fields read a rectangle, and regex fields match text
 * areas. Linked fields build search rectangles beside fields already stored for that page, so they
 * depend on template order. parseDocument joins every page's fields, while getPageIterable yields
 * them lazily through PageIterable and PageIterator.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.DocumentData;
import com.belvovio.parser.data.DocumentPageData;
import com.belvovio.parser.data.FieldData;
import com.belvovio.parser.data.Page;
import com.belvovio.parser.data.PageBarcodeArea;
import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.compat.runtime.ms.System.DoubleHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.options.PageAreaOptions;
import com.belvovio.parser.options.PageTextAreaOptions;
import com.belvovio.parser.templates.Template;
import com.belvovio.parser.templates.TemplateBarcode;
import com.belvovio.parser.templates.TemplateField;
import com.belvovio.parser.templates.TemplateFixedPosition;
import com.belvovio.parser.templates.TemplateItem;
import com.belvovio.parser.templates.TemplateLinkedPosition;
import com.belvovio.parser.templates.TemplateRegexPosition;
import com.belvovio.parser.templates.TemplateTable;
import com.belvovio.parser.templates.TemplateTableLayout;

import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides methods to process documents and to parse document fields.
 */
final class DocumentParser
{
    /**
     * Format-specific source of the page count, text areas and barcode areas, shared by every
     * handler working on this page.
     */
    private final DocumentParserBase formatParser;
    /**
     * Holds this page's results only; linked fields look up earlier entries here, so it is filled
     * strictly in template order.
     */
    private final FieldStore fieldStore;
    /**
     * Zero-based page this instance parses; it is passed to every area query and compared with a
     * linked field's page.
     */
    private final int pageIndex;
    /**
     * Fractional tolerance from the template options, or 0.0 when the template has none;
     * intersects scales it by an area's height, and rectangle queries receive it as well.
     */
    private final double rectangleTolerance;

    /**
     * Does all parsing for one page during construction, so callers only read fieldStore
     * afterwards.
     */
    private DocumentParser(DocumentParserBase formatParser, Template template, int pageNumber)
    {
        this.formatParser = formatParser;
        this.pageIndex = pageNumber;
        this.rectangleTolerance = template.getOptions() == null ? 0.0 : template.getOptions().getRectangleTolerance();
        fieldStore = new FieldStore();
        Iterator iterator = template.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TemplateItem item = (TemplateItem) iterator.next();
                // An item with no page index applies to every page; an item with a different index
                // is skipped for this page.
                if (item.getPageIndex() != null && item.getPageIndex() != pageNumber) continue;
                else if (TypeCast.isOfType(item, TemplateField.class))
                {
                    addField(TypeCast.<TemplateField>asType(item, TemplateField.class));
                }
                else if (TypeCast.isOfType(item, TemplateTable.class))
                {
                    addTable(TypeCast.<TemplateTable>asType(item, TemplateTable.class));
                }
                else if (TypeCast.isOfType(item, TemplateBarcode.class))
                {
                    addBarcodeFields(TypeCast.<TemplateBarcode>asType(item, TemplateBarcode.class));
                }
                else
                {
                    // Any template item that is not a field, table or barcode aborts parsing of
                    // the whole page.
                    throw new NotSupportedException();
                }
            }
        }
        finally
        {
            // The compatibility iterators may hold resources, so they are disposed even when a
            // handler throws.
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }


    /**
     * Processes the document using the specified template and extracts document fields.
     *
     * @param formatParser Document format specific parser.
     * @param template Template for document processing.
     * @return Document fields array.
     */
    public static DocumentData parseDocument(DocumentParserBase formatParser, Template template)
    {
        if (formatParser == null)
        {
            throw new IllegalArgumentException("formatParser");
        }

        if (template == null)
        {
            throw new IllegalArgumentException("template");
        }

        // Without text-area support no field can be extracted, so the method returns null rather
        // than empty data.
        if (!formatParser.isFeatureSupported("TextAreas")) {
            return null;
        }
        GenericList<FieldData> documentData = new GenericList<FieldData>();
        // Builds a fresh parser per page, so linked fields only see fields from their own page.
        // The result is in page order, and in template order within each page.
        for(int i=0; i<formatParser.getPageCount(); i++)
        {
            DocumentParser documentParser = new DocumentParser(formatParser, template, i);
            documentData.addRange(documentParser.fieldStore.getAll());
        }

        return new DocumentData(documentData);
    }

    /**
     * Creates iterable object for processing document and extracting document fields for each processed page.
     *
     * @param formatParser Document format specific parser.
     * @param template Template for document processing.
     * @return Iterable object for processing document and extracting document fields for each processed page.
     */
    public static IGenericEnumerable<DocumentPageData> getPageIterable(DocumentParserBase formatParser, Template template)
    {
        if (formatParser == null)
        {
            throw new IllegalArgumentException("formatParser");
        }

        if (template == null)
        {
            throw new IllegalArgumentException("template");
        }

        // Returns null like parseDocument when text areas are unsupported; no page is parsed until
        // the returned iterable is actually iterated.
        if (!formatParser.isFeatureSupported("TextAreas")) {
            return null;
        }

        return new PageIterable(formatParser, template);
    }


    /**
     * Each barcode found inside the template rectangle on this page becomes its own field under
     * the template's name, so one barcode template can yield several fields.
     */
    private void addBarcodeFields(TemplateBarcode barcodeTemplate)
    {
        Iterator iterator = formatParser.getBarcodeAreas(new Nullable<Integer>(pageIndex), new PageAreaOptions(barcodeTemplate.getRectangle())).iterator();
        try
        {
            while (iterator.hasNext())
            {
                PageBarcodeArea pageArea = (PageBarcodeArea) iterator.next();
                fieldStore.add(new FieldData(barcodeTemplate.getName(), pageArea));
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Picks the handler from the runtime type of the field's position; an unknown position type
     * throws.
     */
    private void addField(TemplateField field)
    {
        if (TypeCast.isOfType(field.getPosition(), TemplateFixedPosition.class))
        {
            addFixedField(field);
        }
        else if (TypeCast.isOfType(field.getPosition(), TemplateRegexPosition.class))
        {
            addRegexField(field);
        }
        else if (TypeCast.isOfType(field.getPosition(), TemplateLinkedPosition.class))
        {
            addLinkedField(field);
        }
        else
        {
            throw new NotSupportedException();
        }
    }

    private void addFixedField(TemplateField field)
    {
        Rectangle rectangle = TypeCast.<TemplateFixedPosition>asType(field.getPosition(), TemplateFixedPosition.class).getRectangle();
        // A fixed field has no anchor, hence the null link.
        addRectangleField(rectangle, field.getName(), null);
    }

    /**
     * Searches the page with the expression first, then re-matches each returned area to pull out
     * the value, because the area carries only its whole text.
     */
    private void addRegexField(TemplateField field)
    {
        TemplateRegexPosition position = TypeCast.<TemplateRegexPosition>asType(field.getPosition(), TemplateRegexPosition.class);
        PageTextAreaOptions searchOptions = new PageTextAreaOptions(position.getExpression(), position.isMatchCase(), true, true, null);
        Iterator iterator = PageTextAreas.limitPageAreas(formatParser.getTextAreas(new Nullable<Integer>(pageIndex), searchOptions)).iterator();
        try
        {
            while (iterator.hasNext())
            {
                PageTextArea area = (PageTextArea) iterator.next();
                // Case-insensitive unless the position asks for a case match, the same choice
                // passed to the search options above.
                int optionsRegex = position.isMatchCase() ? 0 : Pattern.CASE_INSENSITIVE;
                Pattern regex = Pattern.compile(position.getExpression(), optionsRegex);
                Matcher matcher = regex.matcher(area.getText());
                // Areas whose full text the pattern does not match again are dropped.
                if(!matcher.find()) continue;
                String text = area.getText();
                try
                {
                    // When the pattern has groups, the named group "value" becomes the field text;
                    // if no such group exists, the exception is swallowed and the whole area text
                    // is kept. Example: "Total: (?<value>\d+)" on "Total: 42" yields "42".
                    if (matcher.groupCount() > 0) {
                        text = matcher.group("value");
                    }
                }
                catch (IllegalStateException ex)
                {
                }
                catch (IllegalArgumentException ex)
                {
                }

                // Keeps the page and rectangle of the matched area but replaces its text with the
                // extracted value.
                FieldData fieldData = new FieldData(
                        field.getName(),
                        new PageTextArea(text, area.getPage(), area.getRectangle()));

                fieldStore.add(fieldData);
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * For each stored field with the linked name on this page, adds a search rectangle on every
     * edge the position enables. Each rectangle that finds text becomes a field linked to that
     * anchor.
     */
    private void addLinkedField(TemplateField field)
    {
        TemplateLinkedPosition position = TypeCast.<TemplateLinkedPosition>asType(field.getPosition(), TemplateLinkedPosition.class);

        // Only fields added before this one in template order can be found here.
        Iterator iterator = fieldStore.getByName(position.getLinkedFieldName()).iterator();
        try
        {
            while (iterator.hasNext())
            {
                FieldData data = (FieldData) iterator.next();
                if (data.getPageIndex() != pageIndex)
                {
                    continue;
                }

                Rectangle rectangle = data.getPageArea().getRectangle();
                // With auto-scale the search area grows with the anchor's height: a 24-high anchor
                // and a 12-high search area give a factor of 2, so 200x12 becomes 400x24.
                double relativeFontSize = position.isAutoScale() ? (data.getPageArea().getRectangle().getSize().getHeight() / position.getSearchArea().getHeight()) : 1.0;
                Size searchAreaSize = new Size(position.getSearchArea().getWidth() * relativeFontSize, position.getSearchArea().getHeight() * relativeFontSize);
                // Gap kept between the anchor and a side search area: a third of the anchor height
                // plus one, so a 12-high anchor gives 5.
                double searchOffset = rectangle.getSize().getHeight() / 3.0 + 1.0;
                // Example used for all edges: anchor left 100, top 50, right 140, bottom 62,
                // height 12, scaled size 200x12, offset 5. Right gives origin (145, 51) and size
                // 200x10; the one-unit inset at top and bottom keeps the area within the anchor's
                // vertical span.
                if (position.getEdges().isRight())
                {
                    addRectangleField(new Rectangle(
                            new Point(
                                    rectangle.getRight() + searchOffset,
                                    rectangle.getTop() + 1.0),
                            new Size(
                                    searchAreaSize.getWidth(),
                                    searchAreaSize.getHeight() - 2.0)),
                            field.getName(),
                            data);
                }

                if (position.getEdges().isLeft())
                {
                    // Left: max(0, 100 - 200 - 1 - 5) = 0 clamps at the page edge. The width is
                    // 100 - 0 - 5 = 95, ending the area one offset short of the anchor, so the
                    // area shrinks instead of leaving the page.
                    double left = MathHelper.max(0.0, rectangle.getLeft() - searchAreaSize.getWidth() - 1.0 - searchOffset);
                    addRectangleField(
                            new Rectangle(
                                    new Point(left, rectangle.getTop() + 1.0),
                                    new Size(rectangle.getLeft() - left - searchOffset, searchAreaSize.getHeight() - 2.0)),
                            field.getName(),
                            data);
                }

                if (position.getEdges().isTop())
                {
                    // Top: max(0, 50 - 12 - 1) = 37 and height 50 - 37 - 1 = 12, ending one unit
                    // above the anchor; near the page top the height shrinks instead.
                    double top = MathHelper.max(0.0, rectangle.getTop() - searchAreaSize.getHeight() - 1.0);
                    addRectangleField(
                            new Rectangle(
                                    new Point(rectangle.getLeft(), top),
                                    new Size(searchAreaSize.getWidth(), rectangle.getTop() - top - 1.0)),
                            field.getName(),
                            data);
                }

                if (position.getEdges().isBottom())
                {
                    // Bottom: origin (100, 63), one unit below the anchor, with the full scaled
                    // size and no clamping.
                    addRectangleField(
                            new Rectangle(
                                    new Point(rectangle.getLeft(), rectangle.getBottom() + 1.0),
                                    searchAreaSize),
                            field.getName(),
                            data);
                }
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Gathers every text area or sub-area on this page that meets the rectangle and orders them
     * left to right. It joins them into one area and stores it only when the text is not blank;
     * linkedField is null for fixed fields.
     */
    private void addRectangleField(Rectangle rectangle, String fieldName, FieldData linkedField)
    {
        GenericList<PageTextArea> textAreasForField = new GenericList<PageTextArea>();
        Page page = null;
        // The format parser filters by rectangle and tolerance first; collectAreas then re-checks
        // each area and its children with intersects.
        PageTextAreaOptions searchOptions = new PageTextAreaOptions(null, false, true, true, rectangle, rectangleTolerance);

        Iterator iterator = PageTextAreas.limitPageAreas(formatParser.getTextAreas(new Nullable<Integer>(pageIndex), searchOptions)).iterator();
        try
        {
            while (iterator.hasNext())
            {
                PageTextArea data = (PageTextArea) iterator.next();
                if (page == null)
                {
                    // The combined area takes the page of the first returned area.
                    page = data.getPage();
                }

                collectAreas(data, rectangle, textAreasForField);
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // Nothing is stored when no area came back or when none of them met the rectangle.
        if (page == null || textAreasForField.size() == 0)
        {
            return;
        }

        // Sorting by left edge fixes the word order of the combined text; areas at left 80 and 20
        // join as the one at 20 followed by the one at 80.
        textAreasForField.sort(LeftEdgeComparator.LEFT_ORDER);
        PageTextArea textArea = new PageTextArea(textAreasForField, page);
        // Whitespace-only results are dropped, so a rectangle over blank content adds no field.
        if (Strings.trim(textArea.getText()).length() > 0)
        {
            FieldData data = new FieldData(fieldName, textArea, linkedField);
            fieldStore.add(data);
        }
    }

    /**
     * A leaf area is added whole when it meets the rectangle. An area with children is never added
     * itself; only its children that meet the rectangle are, so a long line contributes just the
     * words inside.
     */
    private void collectAreas(PageTextArea data, Rectangle rectangle, GenericList<PageTextArea> textAreasForField)
    {
        if(data.getAreas().size() == 0 && intersects(data.getRectangle(), rectangle))
        {
            textAreasForField.addItem(data);
        }
        else
        {
            Iterator iterator = data.getAreas().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    PageTextArea childData = (PageTextArea) iterator.next();
                    if (intersects(childData.getRectangle(), rectangle))
                    {
                        textAreasForField.addItem(childData);
                    }
                }
            }
            finally
            {
                if (TypeCast.isOfType(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Both axes use margins equal to the area's height times the tolerance, so with a positive
     * tolerance an area must reach into the search rectangle by that much, not merely touch it.
     */
    private boolean intersects(Rectangle area, Rectangle searchArea)
    {
        boolean horizontalIntersects =
                area.getLeft() + area.getSize().getHeight() * rectangleTolerance <= searchArea.getRight() &&
                        area.getRight() - area.getSize().getHeight() * rectangleTolerance >= searchArea.getLeft();

        if (!horizontalIntersects)
        {
            return false;
        }

        double top = searchArea.getTop();
        double bottom = searchArea.getBottom();
        double height = area.getSize().getHeight();
        double areaTop = area.getTop();
        double areaBottom = area.getBottom();
        double tolerance = MathHelper.abs(rectangleTolerance) > -Double.MAX_VALUE ? rectangleTolerance : 0.3;
        // Example with tolerance 0.2: an area from top 100 to bottom 110 has a margin of 2. A
        // search rectangle from 0 to 103 intersects (103 > 102 and 0 < 108), but one ending at 101
        // does not.
        boolean result = bottom > areaTop + height * tolerance &&
                top < areaBottom - height * tolerance;
        return result;
    }

    /**
     * Uses every text area on the page and takes the template's own layout, or, when it has none
     * but has parameters, the first detected layout. The whole table is stored as one field.
     */
    private void addTable(TemplateTable table)
    {
        GenericList<PageTextArea> documentTextAreasForParsing =
                new GenericList<PageTextArea>(PageTextAreas.limitPageAreas(formatParser.getTextAreas(new Nullable<Integer>(pageIndex), (PageTextAreaOptions)null)));

        // A page without text areas yields no table field.
        if (documentTextAreasForParsing.size() == 0)
        {
            return;
        }
        TemplateTableLayout layout = table.getLayout();
        if (layout == null && table.getParameters() != null)
        {
            IGenericList<TemplateTableLayout> discoverdLayouts = TableLayoutDetector.detectLayouts(documentTextAreasForParsing, table.getParameters());
            // Only the first detected layout is used, even when several are found.
            layout = discoverdLayouts.size() == 0 ? null : discoverdLayouts.get_Item(0);
        }

        // No layout from the template or from detection means no field.
        if (layout == null)
        {
            return;
        }

        FieldData fieldData = new FieldData(table.getName(), TableAreaBuilder.buildTable(documentTextAreasForParsing, layout));
        fieldStore.add(fieldData);
    }

    /**
     * Provides way to process document page by page and extract document fields on each page.
     */
    private static final class PageIterator implements IGenericEnumerator
    {
        private DocumentParserBase formatParser;
        private Template template;
        private IntRangeCursor pageRange;
        private DocumentPageData currentPage;

        /**
         * Initializes a new instance of the PageIterator class.
         *
         * @param formatParser Format parser for document processing.
         * @param template Template for document processing.
         */
        public PageIterator(DocumentParserBase formatParser, Template template)
        {
            if (formatParser == null)
            {
                throw new IllegalArgumentException("formatParser");
            }

            if (template == null)
            {
                throw new IllegalArgumentException("template");
            }

            this.formatParser = formatParser;
            this.template = template;
            // Walks page indices 0 through pageCount - 1 inclusive.
            this.pageRange = new IntRangeCursor(0, formatParser.getPageCount() - 1);
            // Stays null until the first successful hasNext.
            this.currentPage = null;
        }

        /**
         * Gets the element in the collection at the current index in internal enumerator.
         *
         * @return The element in the collection at the current index in internal enumerator.
         */
        public final DocumentPageData getCurrentPage()
        {
            return currentPage;
        }

        /**
         * Releases internal enumerator.
         */
        @Override
        public final void dispose()
        {
            // A second call does nothing because pageRange is cleared after disposal.
            if (pageRange != null)
            {
                pageRange.dispose();
                pageRange = null;
            }
        }

        /**
         * Advances the enumerator to the next page of the document page data.
         *
         * @return true if the enumerator was successfully advanced to the next page; false if the enumerator has passed the end of the collection.
         */
        @Override
        public final boolean hasNext()
        {
            // hasNext does the work: each call advances one page and parses it, and next only
            // returns the page built by the last hasNext. Callers must therefore call hasNext
            // exactly once before each next.
            if (!pageRange.moveNext())
            {
                return false;
            }

            DocumentParser parser = new DocumentParser(formatParser, template, pageRange.getCurrent().getValue());
            // Pairs the page's fields with its zero-based index.
            currentPage = new DocumentPageData(parser.fieldStore.getAll(), pageRange.getCurrent().getValue());
            return true;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            // Returns null before the first hasNext and never advances by itself.
            return getCurrentPage();
        }
    }

    /**
     * Provides way to process document page by page and extract document fields on each page.
     */
    private static final class PageIterable implements IGenericEnumerable<DocumentPageData>
    {
        private DocumentParserBase formatParser;
        private Template template;

        /**
         * Initializes a new instance of the PageIterable class.
         *
         * @param formatParser Format parser.
         * @param template Template for document processing.
         */
        public PageIterable(DocumentParserBase formatParser, Template template)
        {
            if (formatParser == null)
            {
                throw new IllegalArgumentException("formatParser");
            }

            if (template == null)
            {
                throw new IllegalArgumentException("template");
            }

            this.formatParser = formatParser;
            this.template = template;
        }

        /**
         * Returns an iterator that processes the document page by page.
         *
         * @return Iterator that processes the document page by page.
         */
        @Override
        public final IGenericEnumerator<DocumentPageData> iterator()
        {
            // Each call starts a new walk from the first page and re-parses every page from
            // scratch.
            return new PageIterator(formatParser, template);
        }
    }

    /**
     * Orders text areas by ascending left edge; equal left edges compare as equal.
     */
    private static final class LeftEdgeComparator implements Comparator<PageTextArea>
    {
        public static final LeftEdgeComparator LEFT_ORDER = new LeftEdgeComparator();

        @Override
        public final int compare(PageTextArea x, PageTextArea y)
        {
            return DoubleHelper.compare(x.getRectangle().getLeft(), y.getRectangle().getLeft());
        }
    }

    /**
     * Keeps fields both in insertion order and grouped by name, so linked fields can find their
     * anchors.
     */
    private static final class FieldStore
    {
        private final GenericList<FieldData> allFields = new GenericList<FieldData>();
        private final Dictionary<String, GenericList<FieldData>> fieldsByName = new Dictionary<String, GenericList<FieldData>>();

        public FieldStore()
        {
        }

        public final void add(FieldData dataField)
        {
            if (dataField == null)
            {
                throw new IllegalArgumentException("dataField");
            }

            allFields.addItem(dataField);
            // Creates a name's list on first use; fields sharing a name go into one list in
            // insertion order.
            if (!fieldsByName.containsKey(dataField.getName()))
            {
                fieldsByName.set_Item(dataField.getName(), new GenericList<FieldData>());
            }

            fieldsByName.get_Item(dataField.getName()).addItem(dataField);
        }

        public final IGenericList<FieldData> getAll()
        {
            // Returns the backing list itself, so every field added later appears in it.
            return allFields;
        }

        public final IGenericList<FieldData> getByName(String fieldName)
        {
            // A null or empty name throws rather than returning an empty list.
            if (Strings.isNullOrEmpty(fieldName))
            {
                throw new IllegalArgumentException("fieldName");
            }

            String fieldNameKey = Strings.normalize(fieldName);
            // An unknown name yields a new empty list, so callers can iterate without a null
            // check.
            return fieldsByName.containsKey(fieldNameKey)
                    ? fieldsByName.get_Item(fieldNameKey)
                    : SystemArray.<FieldData>asGenericList(new FieldData[] {});
        }
    }
}
