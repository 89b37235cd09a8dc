package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.generic.EntryList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.NumberList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyUtils;

/**
 * Axis layout class definition
 */
public final class AxisLayout extends PropertyNode {
  /**
   * Initializes a new instance of the AxisLayout class
   */
  public AxisLayout() {
    // Defaults are three 1.0 axis values and a 0.0, 0.0 XY pair. They go through the setters, so
    // they are stored the same way as later updates.
    final NumberList axis = new NumberList();
    axis.add(1.0);
    axis.add(1.0);
    axis.add(1.0);
    setAxis(axis);

    final NumberList xy = new NumberList();
    xy.add(0.0);
    xy.add(0.0);
    setXY(xy);
  }

  /**
   * Sets the value axis.
   *
   * @param values Numbers list
   */
  public final void setAxis(NumberList values) {
    // The new values are passed to PropertyUtils.append with the list already stored under "Axis",
    // and the result replaces that entry. setXY follows the same rule for "XY".
    setItem("Axis", PropertyUtils.append(getItem(EntryList.class, "Axis"), values));
  }

  /**
   * Sets the value XY.
   *
   * @param values Numbers list
   */
  public final void setXY(NumberList values) {
    setItem("XY", PropertyUtils.append(getItem(EntryList.class, "XY"), values));
  }
}
