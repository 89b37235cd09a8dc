package com.aspose.layout.box;

import com.aspose.layout.common.DefaultUnitConverter;
import com.aspose.layout.common.Preconditions;
import com.aspose.layout.common.UnitConverter;

/**
 * <p>Defines common properties and methods for implementations of
 * formatting contexts.</p>
 */
public abstract class FormattingContextBase
  implements FormattingContext
{
  private UnitConverter converter;
  /**
   * Each context has its own measurer, which cannot be replaced.
   */
  private final BoxInfo boxInfo = new BoxMeasurer();

  /**
   * <p>Creates instance of FormattingContextBase.</p>
   */
  protected FormattingContextBase()
  {
  }

  /**
   * <p>Applies the formatting algorithm of the context to the box.</p>
   *
   * @param box The box node to process.
   */
  @Override public abstract void process(Box box);

  /**
   * <p>Gets unit converter, creating a default one if none is set.</p>
   *
   * @return The unit converter.
   */
  public UnitConverter getConverter()
  {
    // Created on first use; setting null makes the next call create a new default.
    if (converter == null) { converter = new DefaultUnitConverter(); }
    return converter;
  }

  /**
   * <p>Sets unit converter.</p>
   *
   * @param converter The unit converter.
   */
  public void setConverter(UnitConverter converter)
  {
    this.converter = converter;
  }

  public BoxInfo getBoxInfo()
  {
    return boxInfo;
  }

  /**
   * <p>Determines if box starts new line.</p>
   *
   * @param box The box to check.
   * @return True if box starts new line.
   */
  public boolean startsNewLine(Box box)
  {
    Preconditions.requireNonNull(box, "box");
    // A box starts a new line exactly when the measurer reports it as non-breaking.
    return boxInfo.isNonBreaking(box);
  }

  /**
   * <p>Puts the box into the root box of the specified receiver.</p>
   *
   * @param source   The box to add.
   * @param receiver The container whose root box receives the box.
   */
  public void addBoxToContainer(Box source, ContainerBox receiver)
  {
    Preconditions.requireNonNull(source, "box");
    Preconditions.requireNonNull(receiver, "container");
    // The next container is looked up before setParent replaces the source's parent.
    ContainerBox localEmitter = getBoxInfo().findNextContainer(source);
    source.getStyle().setDisplay(1);
    source.setParent(localEmitter);
    getBoxInfo().findRootBox(receiver).addBox(source);
  }

  /**
   * <p>Creates layout for the given formatting context.</p>
   *
   * @param context Formatting context to create layout for.
   * @return The layout.
   */
  protected static BoxLayout createLayoutFor(FormattingContext context)
  {
    // Any context not listed falls back to BoxLayout2.
    if (context instanceof InlineFormattingContext ||
          context instanceof LineBoxLayouter)
      return new BoxPositioner();
    else if (context instanceof ContainerLayout)
      return new TableLayouter();
    else if (context instanceof RowLayout)
      return new TableRowLayout();
    else
      return new BoxLayout2();
  }
}
