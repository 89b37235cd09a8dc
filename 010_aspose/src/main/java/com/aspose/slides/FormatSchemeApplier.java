/*
 * Transfers a theme's format scheme between the model and theme XML elements, covering fill, line,
 * effect and background fill styles plus the scheme name. applyFormatScheme reads each theme item
 * into the matching scheme collection in document order. extractFormatScheme walks the scheme
 * collections in the same four-group order, writes every entry into the matching theme element,
 * then copies the name back. extractFormatSchemeRef is a null-guarded entry point that takes the
 * theme elements from a handler.
 */
package com.aspose.slides;

import com.aspose.slides.model.EffectStyle;
import com.aspose.slides.chartxml.LineProperties;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.ThemeElements;
import com.aspose.slides.chartxml.ThemeNewHandlerBase;
import java.util.Iterator;

class FormatSchemeApplier {
   /**
    * A null themeElements leaves the scheme unchanged. Otherwise each item goes into the target
    * collection's underlying list, and the casts require the concrete collection types.
    */
   public static void applyFormatScheme(IFormatScheme scheme, ThemeElements themeElements, ConversionContext context) {
      if (themeElements != null) {
         for(NamedElement fillElement : themeElements.getFillStyles().getItems()) {
            // Fill and background styles share the same reader and differ only in their target
            // collection.
            FillTypeXml.readFillElement(((FillFormatCollection)scheme.getFillStyles()).getFillFormats(), fillElement, context);
         }

         for(LineProperties lineProperties : themeElements.getLineStyles().getItems()) {
            LineFormatMapper.readLineFormat(((LineFormatCollection)scheme.getLineStyles()).getLineFormats(), lineProperties);
         }

         for(EffectStyle effectStyle : themeElements.getEffectStyles().getItems()) {
            EffectStyleConverter.readEffectStyle(((EffectStyleCollection)scheme.getEffectStyles()).getEffectStyleList(), effectStyle, context);
         }

         for(NamedElement backgroundElement : themeElements.getBgFillStyles().getItems()) {
            FillTypeXml.readFillElement(((FillFormatCollection)scheme.getBackgroundFillStyles()).getFillFormats(), backgroundElement, context);
         }

         ((FormatScheme)scheme).getThemeInfo().setSchemeName(themeElements.getName());
      }
   }

   /**
    * themeElements must be non-null here. Every style in a group is written to that group's single
    * element object, with the resource cache passed alongside.
    */
   public static void extractFormatScheme(IFormatScheme scheme, ThemeElements themeElements, PresentationResourceCache cache) {
      Iterator iterator = scheme.getFillStyles().iterator();

      while(iterator.hasNext()) {
         IFillFormat fillFormat = (IFillFormat)iterator.next();
         FillTypeXml.writeFillElement(fillFormat, themeElements.getFillStyles().element, cache);
      }

      iterator = scheme.getLineStyles().iterator();

      while(iterator.hasNext()) {
         ILineFormat lineFormat = (ILineFormat)iterator.next();
         LineFormatMapper.readShapeLine(lineFormat, themeElements.getLineStyles().element);
      }

      iterator = scheme.getEffectStyles().iterator();

      while(iterator.hasNext()) {
         IEffectStyle effectStyle = (IEffectStyle)iterator.next();
         EffectStyleConverter.writeEffectStyle(effectStyle, themeElements.getEffectStyles().element, cache);
      }

      iterator = scheme.getBackgroundFillStyles().iterator();

      while(iterator.hasNext()) {
         IFillFormat backgroundFormat = (IFillFormat)iterator.next();
         FillTypeXml.writeFillElement(backgroundFormat, themeElements.getBgFillStyles().element, cache);
      }

      // The name is copied last, after all four style groups have been written.
      String schemeName = ((FormatScheme)scheme).getThemeInfo().getSchemeName();
      themeElements.setName(schemeName);
   }

   public static void extractFormatSchemeRef(IFormatScheme scheme, ThemeNewHandlerBase handler, PresentationResourceCache cache) {
      // A null scheme writes nothing, and the handler's theme elements are then never requested.
      if (scheme != null) {
         extractFormatScheme(scheme, handler.getThemeElements(), cache);
      }
   }
}
