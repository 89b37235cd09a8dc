/*
 * Chooses a formatting context for a box: tables, table rows and list items by their type, and
 * other containers by break class and break level. Each created context gets the shared unit
 * converter, and a box that matches no case gets null.
 */
package com.aspose.layout.box;

import com.aspose.layout.common.Preconditions;
import com.aspose.layout.common.UnitConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * <p>Creates formatting context objects for boxes.</p>
 */
public class FormattingContextFactory
  implements FormattingContextFactoryApi
{
  /**
   * Reads break class and break level to pick a context for generic containers.
   */
  private final BoxInfo boxInfo;
  private final UnitConverter unitConverter;
  /**
   *  <p>References the rendering context that is used to produce boxes.</p>
   */
  private RenderContext2 renderContext;

  /**
   * <p>Creates instance of FormattingContextFactory.</p>
   *
   * @param boxInfo       Box info provider.
   * @param unitConverter Unit converter passed to created contexts.
   * @param renderContext Rendering context.
   */
  public FormattingContextFactory(BoxInfo boxInfo,
                                  UnitConverter unitConverter,
                                  RenderContext2 renderContext)
  {
    Preconditions.requireNonNull(boxInfo, "boxInfo");
    Preconditions.requireNonNull(unitConverter, "unitConverter");
    Preconditions.requireNonNull(renderContext, "renderContext");
    this.boxInfo = boxInfo;
    this.unitConverter = unitConverter;
    this.renderContext = renderContext;
  }

  @Override public FormattingContext createFormattingContext(Box box)
  {
    Preconditions.requireNonNull(box, "box");
    FormattingContextBase result = null;
    ContainerBox cb = ValueConverter.cast(box, ContainerBox.class);
    // Type checks come first, so table, row and list-item boxes never reach the break-class rules.
    if (box instanceof TableBox)
      result = new ContainerLayout();
    else if (box instanceof TableRowBox)
      result = new RowLayout();
    else if (box instanceof ListItemBox)
      result = new ListItemAdjuster();
    else if (cb != null) {
      int breakClass = boxInfo.getBoxBreakClass(box);
      // A break-class-1 container gets a ContainerLayouter at break level 0, a RowAligner at level
      // 1, and no context at any other level.
      if (breakClass == 1) {
        int breakLevel = boxInfo.getBreakLevel(cb);
        if (breakLevel == 0) {
          TextAlignLayout alignLayout = new TextAlignLayout();
          // Each ContainerLayouter gets its own box factory built over the shared render context.
          result = new ContainerLayouter(new DefaultBoxFactory(renderContext),
                                              alignLayout);
        } else if (breakLevel == 1) {
          TextAlignLayout alignLayout = new TextAlignLayout();
          result = new RowAligner(alignLayout);
        }
      } else if (breakClass == 0) {
        result = new InlineFormattingContext();
      }
    }

    // Only a created context receives the converter, and callers must handle a null result.
    if (result != null)
      result.setConverter(unitConverter);

    return result;
  }
}
