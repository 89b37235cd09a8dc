/*
 * Abstract base for EMF images that owns the record item list and declares rasterize for
 * subclasses. getItems creates an empty EmfItemList on first use, or after setItems(null), so it
 * never returns null.
 */
package com.belvovio.parser.internal.emf.image;

public abstract class EmfImageBase extends com.belvovio.parser.internal.c.a.pd.internal.drawing2.DpiScaledImage {
  private EmfItemList items;

  public EmfItemList getItems() {
    if (items == null)
      items = new EmfItemList();
    return items;
  }

  public void setItems(EmfItemList value) {
    items = value;
  }

  public abstract com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.images.RasterImage rasterize(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imageoptions.RasterizationOptions options);

    @Override
    protected String getOptionsErrorMessage(com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.PathToElement options) {
        // Extends the base error message with the name of the options' type and the name of
        // RasterizationSettings, asking the caller to check them.
        return com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings.concat(super.getOptionsErrorMessage(options), " Please sure that ", com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.ArrayComparer.getType(options).getName(), ".", com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.ImageHelper.typeOf(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imageoptions.RasterizationSettings.class).getName(), " is correct.");
    }

}
