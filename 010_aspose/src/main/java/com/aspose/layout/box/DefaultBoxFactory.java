/*
 * Creates the concrete box types and fills in their flags, text, tag names and element-type codes.
 * These cover words, spaces and line ends, pages, tables, list items, blocks and generic element
 * boxes. createBox maps a style's element type to the matching creator, then imposes the given
 * style and an uppercased tag name. The resource loader from the constructor is used only for IMG
 * elements, whose percentage width and height are replaced by the loaded bitmap's pixel size. New
 * boxes get a null parent, except the line context and the inner parts of a list item.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.EntityData;
import com.aspose.defaultstyles.ReaderOptions;
import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.util.Strings;
import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.dotnet.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class DefaultBoxFactory implements BoxFactory {
    private static final String SPACE = " ";

    private static final String WORD_BOX = "WordBox";

    private static final String ANONYMOUS_BLOCK = "AnonimousBlock";

    private static final String TABLE_NAME = "Table";

    private static final String TABLE_ROW_NAME = "tr";

    private static final String TABLE_CELL_NAME = "td";

    private RenderContext2 resourceLoader;

    public DefaultBoxFactory(RenderContext2 loader) {
        resourceLoader = loader;
    }

    @Override
    public WordBox createWord(String word) {
        // Null or empty words are rejected before any box is built.
        Preconditions.checkNotNullOrEmpty(word, "word");

        WordBox box;
        // A lone newline or carriage return becomes a line-end box, whose last-in-line flag
        // createLineBreak then clears.
        if (StringUtils.isEqual(word, "\n") || StringUtils.isEqual(word, "\r")) {
            box = createLineBreak(false);
        } else if (StringUtils.isEqual(word, "\t") || StringUtils.isEqual(word, "\t")) {
            box = createSpace();
        } else {
            box = new WordBox(null);
            box.setText(word);
            box.setTagName(WORD_BOX);
        }

        // Any word that trims to nothing ends with its text set to a single space and the
        // trailing-space flag set, so three spaces yield a box whose text is one space.
        if (StringUtils.trim(word).length() == 0) {
            box.setText(SPACE);
            box.setTrailingSpace(true);
        }

        return box;
    }

    /**
     * Builds a line end, then overwrites its last-in-line flag with the argument.
     */
    private WordBox createLineBreak(boolean trusted) {
        LineBreakBox language = ValueConverter.cast(createLineEnd(), LineBreakBox.class);
        language.setLastInLine(trusted);
        return language;
    }

    @Override
    public LineBreakBox createSpace() {
        LineBreakBox space = new LineBreakBox(null);
        space.setKeepTogether(true);
        space.setText(SPACE);
        return space;
    }

    @Override
    public LineBreakBox createLineEnd() {
        // A line end is both a line break and last in its line, with a single space as its text.
        LineBreakBox lineEnd = new LineBreakBox(null);
        lineEnd.setLineBreak(true);
        lineEnd.setLastInLine(true);
        lineEnd.setText(SPACE);
        return lineEnd;
    }

    @Override
    public LineContext createContainerBox(ContainerBox containerBox) {
        Preconditions.checkNotNull(containerBox, "containerBox");

        // The line context is a child of the given container, as wide as the container's
        // minimum-size width (its plain size width) and 20 high. Its style is an empty one derived
        // from the container's style.
        LineContext box = new LineContext(containerBox);
        box.setSize(new SizeF(containerBox.getMinimumSize().getWidth(), 20f));

        box.setStyle(ElementUtils.createEmpty(containerBox.getStyle()));
        return box;
    }

    @Override
    public LineBox createPage(SizeF size) {
        // Pages under 50 in either dimension are rejected; a 49x800 size throws.
        if (size.getWidth() < 50 || size.getHeight() < 50) {
            throw new ArgumentOutOfRangeException("pageSize", "Specified size is too small for a page box");
        }

        LineBox box = new LineBox(null);
        box.setSize(size.copy());
        return box;
    }

    @Override
    public TableBox createTable() {
        TableBox table = new TableBox(null);
        // Element types 5, 10 and 13 set by these creators are the same codes createBox dispatches
        // on.
        table.getStyle().setElementType(5);
        table.setTagName(TABLE_NAME);
        return table;
    }

    @Override
    public TableRowBox createTableRow() {
        TableRowBox row = new TableRowBox(null);
        row.getStyle().setElementType(10);
        row.setTagName(TABLE_ROW_NAME);
        return row;
    }

    @Override
    public TableCellBox createTableCell() {
        TableCellBox cell = new TableCellBox(null);
        cell.getStyle().setElementType(13);
        cell.setTagName(TABLE_CELL_NAME);
        return cell;
    }

    @Override
    public ContainerBox createBox(BoxStyle style, String tagName) {
        // Uppercasing first lets an img tag match the IMG check below.
        String boxTagName = StringUtils.toUpper(tagName);

        ContainerBox box;
        // The creators stamp element types and tag names on their own default style. Both are
        // replaced below by the given style and the uppercased tag, so a type-6 style stays 6.
        switch (style.getElementType()) {

        case 10:
            box = createTableRow();
            break;

        case 13:
            box = createTableCell();
            break;

        case 5:
        case 6:
            box = createTable();
            break;

        case 2:
            box = createList(style);
            break;

        case 4:
            box = createBlock();
            break;

        default:
            // Unlisted types: display mode 1 gives a LineBox, anything else a plain ContainerBox.
            if (style.getDisplayMode() == 1) {
                box = new LineBox(null);
            } else {
                box = new ContainerBox(null);
            }
            break;
        }

        box.setStyle(style);
        box.setTagName(boxTagName);

        if (StringUtils.isEqual(boxTagName, "IMG")) {
            loadImage(box, resourceLoader);
        }

        return box;
    }

    private static void loadImage(ContainerBox box, RenderContext2 context) {
        // Without an image source nothing is loaded and the style stays as given.
        if (Strings.isNullOrEmpty(box.getStyle().getImageSource())) {
            return;
        }

        // Any RuntimeException while loading or decoding is caught, which leaves the box's style
        // as it was and lets box creation go on.
        try {
            EntityData entity = context.getLoader().load(context,
                    new ReaderOptions(box.getStyle().getImageSource()));
            MemoryStream imageStream = new MemoryStream(entity.getStream());
            try {
                AbstractRasterImage bitmap = Bitmap.fromStream(imageStream);
                // Only percentage dimensions are replaced, by the bitmap's pixel size with unit
                // code 4; explicit sizes from the style are kept.
                if (box.getStyle().getWidth().isPercentage()) {
                    box.getStyle().setWidth(new BorderFormat(bitmap.getWidth2(), 4));
                }

                if (box.getStyle().getHeight().isPercentage()) {
                    box.getStyle().setHeight(new BorderFormat(bitmap.getHeight2(), 4));
                }
            } finally {
                // The finally block disposes the stream even when decoding throws.
                if (imageStream != null) {
                    imageStream.dispose();
                }
            }
        } catch (RuntimeException e) {
        }
    }

    @Override
    public BlockBox createBlock() {
        BlockBox block = new BlockBox(null);
        block.getStyle().setElementType(4);
        return block;
    }

    @Override
    public ListItemBox createList(BoxStyle style) {
        ListItemBox container = new ListItemBox(null);
        // With a null style the marker keeps its default style.
        if (style != null) {
            ElementUtils.copyAttributes(container.getMarker().getStyle(), style);
        }

        // The content box is a child of the list item, and the marker word is the content box's
        // child and its first entry.
        ContainerBox content = new ContainerBox(container);
        WordBox marker = new WordBox(content);
        if (style != null) {
            ElementUtils.copyAttributes(marker.getStyle(), style);
        }

        content.getChildren().addItem(marker);
        container.setMarkerText(marker);
        // Without a style, the item's own style decides the marker position.
        if (style == null) {
            style = container.getStyle();
        }

        // Position 0 gives the content element type 1 and places it last among the item's children
        // when marker side is 1, otherwise first. Position 1 gives element type 0, copies the
        // item's inner left and puts the content first among the marker's children. Any other
        // position throws.
        switch (style.getListStylePosition()) {
        case 0:
            content.getStyle().setElementType(1);
            if (style.getMarkerSide() == 1) {
                container.getChildren().addItem(content);
            } else {
                container.getChildren().insertItem(0, content);
            }
            break;

        case 1:
            content.getStyle().setElementType(0);
            content.getStyle().setInnerLeft(container.getStyle().getInnerLeft());
            container.getMarker().getChildren().insertItem(0, content);
            break;

        default:
            throw new ArgumentOutOfRangeException(StringUtils.format(CultureInfo.getInvariantCulture(),
                    "The style.ListStylePosition is out of range: {0}", Integer.valueOf(style.getListStylePosition())));
        }

        // Stamped last, matching createBox's case 2.
        container.getStyle().setElementType(2);
        return container;
    }

    @Override
    public ListItemBox createDefaultList() {
        // A default list is createList with no style, so every null-style fallback above applies.
        return createList(null);
    }

    @Override
    public AnonymousBlockBox createAnonymousBlock() {
        AnonymousBlockBox root = new AnonymousBlockBox(null);
        root.getStyle().setElementType(1);
        root.setTagName(ANONYMOUS_BLOCK);
        return root;
    }

    @Override
    public LineBox createTextBox(BoxStyle style, String tagName) {
        // Unlike createBox, this uses the style directly and keeps the tag name as given, not
        // uppercased.
        LineBox box = new LineBox(null);
        box.setStyle(style);
        box.setTagName(tagName);
        return box;
    }
}
