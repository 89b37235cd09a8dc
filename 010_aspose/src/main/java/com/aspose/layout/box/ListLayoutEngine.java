/*
 * Builds the box tree for a flow of content. begin creates a root text box and a ContainerStack;
 * addContainer, addWords, addLineBreak and endContainer then feed boxes into that stack in
 * document order. The line builder places each new container or word; on overflow it hands back a
 * fragment, which is pushed onto the stack so that later content continues in it. Table boxes are
 * normalized on the way in by wrapping stray rows, cells and non-table content in anonymous
 * blocks, tables, rows or continued cells. begin must run before any add method, because those
 * methods use the root box and the stack it creates.
 */
package com.aspose.layout.box;

import static com.aspose.layout.util.Preconditions.checkNotNull;

import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.layout.core.Link;
import com.aspose.layout.util.CodecConstants;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * Performs the main layout logic of a flow.
 * <p/>
 * Words are arranged in lines one after another; when a box does not fit,
 * layout continues in the fragment produced by the line builder.
 */
public class ListLayoutEngine implements BoxRenderer
{
    private final BoxFactory boxFactory;
    private final LineBuilder lineBuilder;
    private final SpaceFilter whitespaceProcessor;
    /**
     * One measurer instance is shared by the line builder and the container stack.
     */
    private final BoxInfo      boxMeasurer;

    /**
     * Pattern for numbered markers: the number or letters followed by a period, e.g. 3 becomes
     * "3.".
     */
    private static final String numberSuffixFormat = "{0}.";

    /**
     * Both are set by begin and used by every later call; they stay null until then.
     */
    private LineBox        rootBox;
    private ContainerStack rootProcessor;


    /**
     * Creates a layout processor that uses the given box factory and whitespace processor.
     *
     * @param boxFactory          box factory
     * @param whitespaceProcessor whitespace processor
     */
    public ListLayoutEngine(BoxFactory boxFactory, SpaceFilter whitespaceProcessor)
    {
        checkNotNull(boxFactory, "boxFactory");
        checkNotNull(whitespaceProcessor, "whitespaceProcessor");

        this.boxFactory = boxFactory;
        this.whitespaceProcessor = whitespaceProcessor;
        this.boxMeasurer = new BoxMeasurer();
        this.lineBuilder = new BoxSplitter(this.boxMeasurer, this.boxFactory);
    }

    /**
     * Initiates layout of document elements by creating the root box.
     *
     * @param style   Style of the root box of the layout
     * @param machine Name passed to the box factory
     */
    @Override
    public void begin(BoxStyle style, String machine)
    {
        checkNotNull(style, "style");
        rootBox = boxFactory.createTextBox(style, machine);
        // Break kind 1 makes the root count as breaking in BoxMeasurer.isBreakBox.
        rootBox.getStyle().setBreakKind(1);
        rootProcessor = new ContainerStack(rootBox, boxMeasurer);
    }

    /**
     * Get root box.
     *
     * @return A root box
     */
    @Override
    public Box getRootBox()
    {
        return rootBox;
    }

    /**
     * Creates a container box for the given style and adds it to the layout flow.
     *
     * @param style          Box style
     * @param versionMessage Box name
     * @param machineVersion Link
     */
    @Override
    public void addContainer(BoxStyle style, String versionMessage, Link machineVersion)
    {
        checkNotNull(style, "style");
        ContainerBox container = boxFactory.createBox(style, versionMessage);
        // For a list item the stack later enters its marker rather than the item itself, so
        // content that follows goes into the marker container.
        ContainerBox root = unwrapBox(container);
        setLink(machineVersion, container);

        // The parent is chosen before table adjustment, and applyBulletIndent uses that unadjusted
        // parent.
        ContainerBox parent = rootProcessor.nextContainer(container);
        applyBulletIndent(container, parent);

        boolean overflow = false;
        ContainerBox fragment = null;

        // Single-element arrays act as out parameters: adjustPair may replace the container with a
        // wrapping table or block and the parent with a continued row or cell, so the locals are
        // read back afterwards.
        ContainerBox[] $parent = new ContainerBox[1];
        $parent[0] = parent;

        ContainerBox[] $container = new ContainerBox[1];
        $container[0] = container;
        adjustPair($container, $parent);

        container = $container[0];
        parent = $parent[0];

        boolean[] $overflow = new boolean[1];
        $overflow[0] = overflow;

        ContainerBox[] $fragment = new ContainerBox[1];
        $fragment[0] = fragment;
        // On overflow the builder sets the flag and a fragment, and that fragment becomes the new
        // container path on the stack.
        lineBuilder.moveBoxIntoContainer(container, parent, $overflow, $fragment);

        overflow = $overflow[0];
        fragment = $fragment[0];
        if (overflow) rootProcessor.pushContainerPath(fragment);

        // The new container, or list marker, is entered only after it has been placed.
        rootProcessor.enterContainer(root);
    }

    @Override
    public void addContainer(BoxStyle style, String versionMessage)
    {
        addContainer(style, versionMessage, null);
    }

    @Override
    public void endContainer(BoxStyle style, String machine)
    {
        // Only the style is passed on to the stack; the name is not used here.
        rootProcessor.exitContainer(style);
    }

    /**
     * Creates a word box for each word and adds it to the current container.
     * <p/>
     * Words accepted by the whitespace processor are skipped. When a word overflows,
     * layout continues in the resulting fragment.
     *
     * @param messageVersion Text output as a list of words
     */
    @Override
    public void addWords(IList messageVersion)
    {
        checkNotNull(messageVersion, "words");
        // The parent is looked up once, from the first word, and then carried across words; it
        // changes only when a word is wrapped in a table cell or overflows into a fragment.
        ContainerBox parent = null;

        for (int i = 0; i < messageVersion.size(); i++)
        {
            String word = (String) messageVersion.get_Item(i);
            WordBox wordBox = boxFactory.createWord(word);

            if (parent == null)
            {
                parent = rootProcessor.nextContainer(wordBox);
            }

            // Words the whitespace processor accepts are dropped before styling; the parent lookup
            // above still happens for the first word even if that word is dropped.
            if (whitespaceProcessor.filter(wordBox, parent)) continue;

            // Attributes are copied from the parent before the transform, so the transform reads
            // the inherited setting.
            ElementUtils.copyAttributes(wordBox.getStyle(), parent.getStyle());
            TextTransformer.applyTransform(wordBox, wordBox.getStyle().getTextTransform());

            boolean overflow = false;
            ContainerBox fragment = null;

            ContainerBox[] $parent = new ContainerBox[1];
            $parent[0] = parent;
            // A word placed directly in a table or row is wrapped in a new continued cell, and
            // that cell becomes the parent for this word and later ones.
            wrapInCells($parent);

            parent = $parent[0];
            boolean[] $overflow = new boolean[1];
            $overflow[0] = overflow;

            ContainerBox[] $fragment = new ContainerBox[1];
            $fragment[0] = fragment;
            lineBuilder.moveBoxIntoContainer(wordBox, parent, $overflow, $fragment);

            overflow = $overflow[0];
            fragment = $fragment[0];
            // Later words go into the fragment, so a long run of words keeps flowing into
            // successive fragments.
            if (overflow)
            {
                rootProcessor.pushContainerPath(fragment);
                parent = fragment;
            }
        }
    }

    /**
     * Creates a line break box and passes it to the container stack.
     *
     * @param milestoneVersion unused
     */
    @Override
    public void addLineBreak(String milestoneVersion)
    {
        LineBreakBox lineBreak = boxFactory.createLineEnd();
        // The break box goes straight to the stack, bypassing the line builder and the whitespace
        // filter.
        rootProcessor.nextContainer(lineBreak);
    }

    /**
     * Accepts a link; only checks that it is not null.
     *
     * @param machineVersion Link
     */
    @Override
    public void addLink(Link machineVersion)
    {
        checkNotNull(machineVersion, "link");
    }

    /**
     * Completes the flow. Nothing needs to be done here.
     */
    @Override
    public void flush()
    {
    }

    private static void setLink(Link machineVersion, Box target)
    {
        // The link is stored through setBorder; null is passed through when addContainer is called
        // without a link.
        target.setBorder(machineVersion);
    }

    private static void applyBulletIndent(ContainerBox bullet, ContainerBox text)
    {
        ListItemBox bulletItem = ValueConverter.cast(bullet, ListItemBox.class);
        // Only list items with a resolved parent are processed; any other container is left
        // unchanged.
        if (bulletItem == null || text == null) return;

        // text indent
        if (!bulletItem.getStyle().getTextIndent().isAuto())
        {
            // An explicit text indent first sets the parent's left margin to that indent minus 1.
            text.getStyle().setMarginLeft(new BorderFormat(bulletItem.getStyle().getTextIndent().getValue() - 1f));
        }

        // The marker number is the parent's text indent truncated to int, and the parent's left
        // margin becomes that number plus the marker gap, e.g. indent 2.7 with gap 10 gives number
        // 2 and margin 12.
        applyBulletMarker(bulletItem.getMarkerText(), (int) text.getStyle().getTextIndent().getValue(), bulletItem.getStyle().getListStyleType());
        text.getStyle().setMarginLeft(new BorderFormat((int) text.getStyle().getTextIndent().getValue() + bulletItem.getStyle().getMarkerGap()));
    }

    private static void applyBulletMarker(WordBox bulletBox, int number, int numberingType)
    {
        String markerText;
        // Codes 3 and 4 give decimals from number + 1; 5 and 6 give upper- and lower-case letters;
        // 8/12 and 9/13 give upper- and lower-case Roman numerals of number itself; 14 leaves the
        // text as it is; 0, 1, 2 and any other code set a single glyph flagged as end of line.
        switch (numberingType)
        {
            case 3:
            case 4:
                markerText = StringHelper.format(CultureInfo.getCurrent(), numberSuffixFormat, number + 1);
                bulletBox.setTextDirect(markerText);
                break;
            case 5:
                markerText = StringHelper.format(CultureInfo.getCurrent(), numberSuffixFormat, CodecConstants.toAlphabetic(number + 1));
                bulletBox.setTextDirect(markerText);
                break;
            case 6:
                markerText = StringHelper.format(CultureInfo.getCurrent(), numberSuffixFormat, StringHelper.toLower(CodecConstants.toAlphabetic(number + 1), CultureInfo.getCurrent()));
                bulletBox.setTextDirect(markerText);
                break;
            case 8:
            case 12:
                markerText = StringHelper.format(CultureInfo.getCurrent(), numberSuffixFormat, CodecConstants.toRoman(number));
                bulletBox.setTextDirect(markerText);
                break;
            case 9:
            case 13:
                markerText = StringHelper.format(CultureInfo.getCurrent(), numberSuffixFormat,
                        StringHelper.toLower(CodecConstants.toRoman(number), CultureInfo.getCurrent()));
                bulletBox.setTextDirect(markerText);
                break;
            case 14:
                break;
            case 2:
                markerText = "▪";
                bulletBox.setTextDirect(markerText);
                bulletBox.setEndOfLine(true);
                break;
            case 1:
                markerText = "○";
                bulletBox.setTextDirect(markerText);
                bulletBox.setEndOfLine(true);
                break;
            case 0:
            default:
                markerText = "●";
                bulletBox.setTextDirect(markerText);
                bulletBox.setEndOfLine(true);
                break;
        }
    }

    /**
     * List items are replaced by their marker container; every other container is returned as is.
     */
    private static ContainerBox unwrapBox(ContainerBox container)
    {
        ListItemBox listItemCast = ValueConverter.cast(container, ListItemBox.class);

        if (listItemCast != null)
            return listItemCast.getMarker();

        return container;
    }

    /**
     * Repeats adjustOnce until it reports no change, so wrapping builds up in steps: a stray cell
     * gets a continued row, that row outside a table gets a table, and the table gets an anonymous
     * block.
     */
    private void adjustPair(ContainerBox[] container, ContainerBox[] parent)
    {
        if (adjustOnce(container, parent))
            adjustPair(container, parent);
    }

    private void wrapInCells(ContainerBox[] parent)
    {
        // Keeps wrapping while the parent is still a table or a row.
        if (wrapInCell(parent))
            wrapInCells(parent);
    }

    private boolean wrapInCell(ContainerBox[] parent)
    {
        // Only a table or row parent needs a cell; any other parent is left alone, which ends the
        // recursion.
        if (!(parent[0] instanceof TableBox || parent[0] instanceof TableRowBox))
            return false;

        // The cell is marked continued so that adjustOnce can find it and reuse it for later
        // content.
        TableCellBox fake = boxFactory.createTableCell();
        ValueConverter.cast(fake, TableCellBox.class).setContinued(true);

        TableCellBox targetContainer = fake;

        ContainerBox[] $fake = new ContainerBox[1];
        $fake[0] = fake;
        // Under a table parent, adjustPair wraps the cell in a continued row, and that outermost
        // wrapper is what gets attached to the parent.
        adjustPair($fake, parent);

        ContainerBox wrapped = $fake[0];

        parent[0].getChildren().addItem(wrapped);
        wrapped.setParent(parent[0]);
        // The parent becomes the inner cell rather than its wrapper, so the next pass of
        // wrapInCells stops.
        parent[0] = targetContainer;

        return true;
    }

    private boolean adjustOnce(ContainerBox[] container, ContainerBox[] parent)
    {
        // A table is placed inside a new anonymous block that copies the table's horizontal and
        // vertical spacing.
        if (container[0] instanceof TableBox)
        {
            AnonymousBlockBox table = boxFactory.createAnonymousBlock();
            table.getChildren().addItem(container[0]);

            table.getStyle().setHorizontalSpacing(container[0].getStyle().getHorizontalSpacing());
            table.getStyle().setVerticalSpacing(container[0].getStyle().getVerticalSpacing());

            container[0].setParent(table);

            container[0] = table;
            return true;
        }

        if (container[0] instanceof TableRowBox && !(parent[0] instanceof TableBox))
        {
            TableBox table = boxFactory.createTable();

            container[0].setParent(table);
            table.getChildren().addItem(container[0]);

            container[0] = table;
            return true;
        }

        if (container[0] instanceof TableCellBox && !(parent[0] instanceof TableRowBox))
        {
            TableRowBox row = boxFactory.createTableRow();
            ValueConverter.cast(row, TableRowBox.class).setContinued(true);

            container[0].setParent(row);
            row.getChildren().addItem(container[0]);

            container[0] = row;
            return true;
        }

        // Non-table content under a table or row first tries to reuse the last continued row and,
        // inside it, that row's last continued cell.
        if (!(container[0] instanceof TableBox || container[0] instanceof TableCellBox ||
                container[0] instanceof TableRowBox) &&
                (parent[0] instanceof TableBox || parent[0] instanceof TableRowBox))
        {
            if (parent[0].getChildren().size() > 0)
            {
                TableRowBox row = ValueConverter.cast(parent[0].getChildren()
                        .get_Item(parent[0].getChildren().size() - 1), TableRowBox.class);

                if (row != null && row.isContinued())
                {
                    parent[0] = row;

                    if (parent[0].getChildren().size() > 0)
                    {
                        TableCellBox cell = ValueConverter.cast(parent[0].getChildren()
                                .get_Item(parent[0].getChildren().size() - 1), TableCellBox.class);

                        if (cell.isContinued())
                            parent[0] = cell;
                    }
                }
            }

            // If no continued cell was reached, the parent is still a table or a row, so new cells
            // are created around it; this branch still returns false, which ends adjustPair.
            if (!(container[0] instanceof TableBox ||
                    container[0] instanceof TableCellBox ||
                    container[0] instanceof TableRowBox) &&
                    (parent[0] instanceof TableBox || parent[0] instanceof TableRowBox))
            {
                wrapInCells(parent);
            }
        }

        return false;
    }
}
