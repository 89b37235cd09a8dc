package com.aspose.layout.box;

import com.aspose.layout.common.Preconditions;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.util.Iterator;

/**
 * <p>An entry point of layout pipeline for inline boxes. Inline content is
 * prepared for layout in three steps: create formatting contexts, layout
 * content, and adjust nested block boxes. Building of lines is delegated to
 * another implementation.</p>
 */
public class InlineLayoutEngine implements LayoutEngine
{
  /**
   * Available size for the root box; it is also passed to the line builder when lines are built.
   */
  private final SizeF containerSize = new SizeF();
  private final FormattingContextFactoryApi formattingContextFactory;
  private final BoxFactory boxFactory;
  private final BoxInfo boxInfo;
  private RenderContext2 renderContext;

  public InlineLayoutEngine(
    SizeF containerSize,
    FormattingContextFactoryApi formattingContextFactory,
    RenderContext2 renderContext)
  {
    Preconditions.requireNonNull(formattingContextFactory,
                                 "formattingContextFactory");
    Preconditions.requireNonNull(renderContext, "renderContext");
    containerSize.copyTo(this.containerSize);
    this.formattingContextFactory = formattingContextFactory;
    // Starts as an empty list so the result is never null before the first layout; each layout
    // call replaces it.
    lastResult = new ArrayList();
    this.renderContext = renderContext;
    this.boxFactory = new DefaultBoxFactory(renderContext);
    this.boxInfo = new BoxMeasurer();
  }

  private IList lastResult;

  /**
   * <p>Lays out the box model and returns the resulting lines.</p>
   */
  @Override public IList layout(Box boxModel)
  {
    Preconditions.requireNonNull(boxModel, "boxModel");

    SizeF viewportSize =
      new SizeF(containerSize.getWidth(), containerSize.getHeight());
    // The root gets display 1 first, so applyFormattingContexts places it rather than only sizing
    // it.
    boxModel.getStyle().setDisplay(1);
    createFormattingContexts(boxModel);

    // position components
    applyFormattingContexts(boxModel, viewportSize.copy());
    // The root height is raised to the viewport height, never lowered: content 420 high in a 600
    // viewport becomes 600.
    if (boxModel.getSize().getHeight() < viewportSize.getHeight()) {
      boxModel.copySizeTo(
        new SizeF(boxModel.getSize().getWidth(), viewportSize.getHeight()));
    }
    // Nested boxes are positioned after the root has its final size, because positionBox reads
    // sizes from each box's parent.
    layoutNestedBoxes(boxModel, boxInfo);

    // Arrange inline boxes in lines
    BoxSplitAccessor splitter = new BoxSplitAccessor(boxInfo);
    BoxLayouter materialLayouter = new BoxLayouter(boxInfo, splitter);
    LineBoxBuilder lineProducer =
      new LineBoxBuilder(materialLayouter,
                         new DefaultBoxFactory(renderContext),
                         containerSize.copy());
    // Lines are built last, once every nested box has its size and margin.
    lineProducer.buildLines(boxModel);
    lastResult = lineProducer.getLines();
    return lastResult;
  }

  /**
   * Only a LineBox root has entries to visit. Each entry value is a list of boxes; values that are
   * not lists, or are empty, are skipped. The recursion returns at once for any box that is not a
   * LineBox.
   */
  private void layoutNestedBoxes(Box boxModel, BoxInfo boxInfo)
  {
    // Traverse nested blocks and lay out the boxes registered in them
    LineBox lb = ValueConverter.cast(boxModel, LineBox.class);
    if (lb == null) {
      return;
    }

    Iterator iterator = lb.getEntries().iterator();
    while (iterator.hasNext()) {
      IList val = ValueConverter.cast(
        ((DictionaryEntry)iterator.next()).getValue(), IList.class);

      if (val == null || val.size() <= 0) {
        continue;
      }

      for (int i = 0; i < val.size(); i++) {
        Box bx = (Box)val.get_Item(i);
        // positionBox expects a ContainerBox that has a parent, since every step reads the
        // parent's content size.
        positionBox(ValueConverter.cast(bx, ContainerBox.class), boxInfo);
        // If child block has children, we need to check it as well
        layoutNestedBoxes(bx, boxInfo);
      }
    }
  }

  /**
   * Order matters: width and left first, then height once the margin x is set, then top. The final
   * margin is offset by the next container's content location: location (10, 20) with x 5 and y 8
   * gives (15, 28).
   */
  private void positionBox(ContainerBox box, BoxInfo boxInfo)
  {
    BoxSizeCalculator sizeMeasurer = new BoxSizeCalculator(boxInfo);

    // Compute width and left offset within the parent's content area
    box.getStyle().setDisplay(1);
    createFormattingContexts(box);
    float w = sizeMeasurer.computeWidth(box,
                                        box.getParent()
                                          .getContentSize()
                                          .getMinimumSize()
                                          .copy());
    createFormattingContexts(box);
    float x = BoxSizeCalculator.computeLeft(box,
                                            box.getParent()
                                              .getContentSize()
                                              .getMinimumSize()
                                              .copy());
    box.copyMarginTo(new PointF(x, box.getMargin().getY()));

    // Calculate height of the content
    float h = sizeMeasurer.computeHeight(box,
                                         box.getParent()
                                           .getContentSize()
                                           .getMinimumSize()
                                           .copy());
    // Set calculated height and width
    box.copySizeTo(new SizeF(w, h));

    // Calculate top
    float y = BoxSizeCalculator.computeTop(box,
                                           box.getParent()
                                             .getContentSize()
                                             .getMinimumSize()
                                             .copy());
    // Place the box relative to the content area of its next container
    box.copyMarginTo(PointF
      .addSize(boxInfo.findNextContainer(box).getContentSize().getLocation(),
               new SizeF(x, y))
      .copy());
  }

  /**
   * <p>Visits the box and its children and applies formatting contexts to
   * them.</p>
   *
   * @param boxModel      A box to process.
   */
  private void createFormattingContexts(Box boxModel)
  {
    // Post-order: children get their contexts before their container. A box that is not a
    // container is only sized by its own layout.
    ContainerBox container = ValueConverter.cast(boxModel, ContainerBox.class);
    if (container == null) {
      createContextFor(boxModel).sizeBox(boxModel);
      return;
    }
    for (int i = 0; i < container.getChildren().size(); i++)
      createFormattingContexts((Box)container.getChildren().get_Item(i));
    // Break class 0 containers are processed by a factory context, which must exist; the factory
    // returns one for every container of that class.
    if (boxInfo.getBoxBreakClass(container) == 0) {
      FormattingContext fc =
        formattingContextFactory.createFormattingContext(boxModel);
      Trace.checkWithMessage(
        fc != null,
        "FormattingContextFactoru didn't create FC for the inline box");
      fc.process(boxModel);
      return;
    }
    // Only at break level 0 are the children regrouped into line contexts before the container is
    // fitted to them.
    if (boxInfo.getBreakLevel(container) == 0)
      container.setChildren(splitIntoLines(container));
    createContextFor(container).fitToChildren(container);
  }

  /**
   * <p>Positions the box and all of its children.</p>
   *
   * @param boxModel      The box to position.
   * @param containerSize The size available to the box.
   */
  private void applyFormattingContexts(Box boxModel, SizeF containerSize)
  {
    // Word boxes get no layout and no formatting context here.
    if (boxModel instanceof WordBox)
      return;
    BoxLayout layout = createContextFor(boxModel);
    // A child whose display is not 1 is only sized; the root, and any box with display 1, is
    // placed within the given size.
    if (boxModel.getParent() != null &&
          boxModel.getStyle().getDisplay() != 1)
      layout.sizeBox(boxModel);
    else
      layout.placeBox(boxModel, containerSize.copy());
    ContainerBox cont = ValueConverter.cast(boxModel, ContainerBox.class);
    if (cont != null) {
      for (int i = 0; i < cont.getChildren().size(); i++) {
        // Each child is offered the parent's minimum size, read after the parent was placed or
        // sized.
        applyFormattingContexts((Box)cont.getChildren().get_Item(i),
                                boxModel.getMinimumSize()
                                  .getMinimumSize()
                                  .copy());
      }
    }
    FormattingContext fc =
      formattingContextFactory.createFormattingContext(boxModel);
    // Here the factory may return null, in which case the box gets no further processing.
    if (fc != null) fc.process(boxModel);
  }

  /**
   * Children keep their order. Each line-break box closes the current line and is added to no
   * line, and a final non-empty line is closed at the end. [a, br, b] gives two lines; [br, br]
   * gives two empty lines.
   */
  private List<Box> splitIntoLines(ContainerBox parent)
  {
    List<Box> result = new List<Box>();
    LineContext lineContext = boxFactory.createContainerBox(parent);
    for (int i = 0; i < parent.getChildren().size(); i++) {
      Box child = (Box) parent.getChildren().get_Item(i);
      // The height is taken before the break check, so a break box counts toward the line it
      // closes.
      updateLineHeight(child, lineContext);
      LineBreakBox lineBreak = ValueConverter.cast(child, LineBreakBox.class);
      if (lineBreak != null && lineBreak.isLineBreak()) {
        // break the line
        new LineBoxLayouter().layoutLine(lineContext);
        result.addItem(lineContext);
        lineContext = boxFactory.createContainerBox(parent);
      } else {
        // put element into line
        child.setParent(lineContext);
        lineContext.getChildren().addItem(child);
      }
    }
    // Close last unfinished line
    if (lineContext.getChildren().size() > 0) {
      new LineBoxLayouter().layoutLine(lineContext);
      result.addItem(lineContext);
    }
    return result;
  }

  private void updateLineHeight(Box box, LineContext lineContext)
  {
    float h;
    ContainerBox cb = ValueConverter.cast(box, ContainerBox.class);
    if (cb != null)
      h = boxInfo.getContainerHeight(cb);
    else
      h = box.getPreferredSize().getHeight();
    // The line's maximum height only grows.
    if (h > lineContext.getMaxHeight())
      lineContext.setMaxHeight(h);
  }

  /**
   * <p>Creates a layout context for any Box instance.</p>
   *
   * @param bb The Box instance.
   * @return The layout context.
   */
  private static BoxLayout createContextFor(Box bb)
  {
    // Table types are checked before the break class, so they ignore it. Break classes 1 and 2
    // share BoxLayout2, any other class throws, and every non-container gets WordBoxLayouter.
    BoxInfo bi = new BoxMeasurer();
    int breakClass = bi.getBoxBreakClass(bb);
    if (bb instanceof ContainerBox) {
      if (bb instanceof TableCellBox)
        return new TableCellLayout();
      if (bb instanceof TableRowBox)
        return new TableRowLayout();
      if (bb instanceof TableBox)
        return new TableLayouter();
      if (breakClass == 1)
        return new BoxLayout2();
      if (breakClass == 0)
        return new BoxPositioner();
      if (breakClass == 2)
        return new BoxLayout2();
      throw new ParseException("strange box");
    }
    // Any other material
    return new WordBoxLayouter();
  }
}
