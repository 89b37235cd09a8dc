/*
 * Holds a color overlay's color, color type, width and height, and builds descriptor structures
 * for solid-color entries. Each setter compares the new value with the current one and calls
 * notifyChanged only on a real change. notifyChanged invokes the listener, which the ChangedEvent
 * constructor installs while the changed field initializes; that listener then calls every handler
 * registered on changed. buildEffect assembles an RGB color item, a Type enum item, and integer
 * location and midpoint items into one structure.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.MulticastDelegate;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.conversion.DescriptorConversions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.IntegerItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.exceptions.ImagingException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.matrix.ColorPoint;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources2.DescriptorItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.resources2.KeyString;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.CipherData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ChangeHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.utils.StringSwitch;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Color;

public class ColorOverlayEffect
  implements ColorPoint
{
  private static final StringSwitch PROPERTY_KEYS = new StringSwitch(new String[] { "Clr ", "Type", "Lctn", "Mdpn", "UsrS" });
  
  private final Color color = new Color();
  private int colorType;
  private int width;
  private int height;
  /**
   * Assigned by the ChangedEvent constructor while the changed field below is initialized.
   */
  ChangeHandler listener;
  public final MulticastDelegate<ChangeHandler> changed = new ChangedEvent(this);
  


  @Override
  public final Color getColor() { return color; }
  
  public final void setColor(Color value) {
    if (Color.areEqual(color, value)) {
      return;
    }
    // The value is copied into the final color field rather than stored, so getColor keeps
    // returning the same instance.
    value.copyTo(color);
    notifyChanged();
  }
  
  public final void setColorType(int colorType) {
    if (this.colorType == colorType) {
      return;
    }
    this.colorType = colorType;
    notifyChanged();
  }
  
  @Override
  public final int getWidth() { return width; }
  
  public final void setWidth(int width) {
    if (this.width == width) {
      return;
    }
    this.width = width;
    notifyChanged();
  }
  
  @Override
  public final int getHeight() { return height; }
  
  public final void setHeight(int height) {
    if (this.height == height) {
      return;
    }
    this.height = height;
    notifyChanged();
  }
  
  public static DescriptorItem createSolidColor(Color color, int location, int midpoint)
  {
    // Type 2 is the only value getColorTypeName accepts, and it maps to "UsrS".
    return buildEffect(color, location, midpoint, 2);
  }
  
  public static DescriptorItem buildEffect(Color color, int location, int midpoint, int colorType)
  {
    return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.DescriptorStructure(new KeyString("VlLs"), new KeyString("Clrt"), "\000", new DescriptorItem[] { DescriptorConversions.createRgbColor(color
    
      .getR(), color.getG(), color.getB()), new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.descriptors.EnumItem(new KeyString("Type"), new KeyString("Type"), new KeyString(getColorTypeName(colorType))), IntegerItem.create(new KeyString("Lctn"), location), IntegerItem.create(new KeyString("Mdpn"), midpoint) });
  }
  
  private static String getColorTypeName(int colorType)
  {
    if (colorType == 2) {
      return "UsrS";
    }
    // Any type other than 2 throws, so buildEffect fails for every colorType except 2.
    throw new ImagingException("Unknown color type");
  }
  
  private void notifyChanged() {
    // The listener is read into a local once, and that same reference is both null-checked and
    // invoked.
    ChangeHandler handler = listener;
    if (handler != null)
      handler.invoke(this, CipherData.EMPTY);
  }
}
