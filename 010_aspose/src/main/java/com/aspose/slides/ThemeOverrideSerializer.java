/*
 * Reads and writes a theme-override part through PartParser's streaming API. Reads are cached per
 * part in the relationships' overrides map. The first read registers the parent's override theme
 * under the part and fills only the schemes the XML carries, while later reads hand that same
 * theme back to the parent. Writing fills a ThemeElements2 from the theme's colour, font and
 * format schemes and emits it as a themeOverride element.
 */
package com.aspose.slides;

import com.aspose.slides.opc.PackagePart;

class ThemeOverrideSerializer extends PartParser {
   void readOverrideTheme(IOverrideThemeManager parent) {
      if (!this.getRelationships().getOverrides().containsKey(this.getPart())) {
         this.parseRelations();

         while(this.getParsedContent().hasNext()) {
            if (this.getParsedContent().getEventType() == 1 && "themeOverride".equals(this.getParsedContent().getLocalName())) {
               com.aspose.slides.chartxml.ThemeElements2 themeOverride = new com.aspose.slides.chartxml.ThemeElements2(this.getParsedContent());
               IOverrideTheme overrideTheme = parent.getOverrideTheme();
               // The theme is registered before its schemes are filled, so the cache entry exists
               // even when the element carries no scheme.
               this.getRelationships().getOverrides().addItem(this.getPart(), overrideTheme);
               // Each scheme is initialised and read only if the XML carries it. The casts need
               // parent.getOverrideTheme() to return an OverrideTheme, otherwise a
               // ClassCastException is thrown.
               if (themeOverride.getColorScheme() != null) {
                  ((OverrideTheme)overrideTheme).initColorScheme();
                  ColorSchemeXmlConverter.readColorScheme(overrideTheme.getColorScheme(), themeOverride.getColorScheme());
               }

               if (themeOverride.getFontScheme() != null) {
                  ((OverrideTheme)overrideTheme).initFontScheme();
                  FontSchemeXmlConverter.readFontScheme(overrideTheme.getFontScheme(), themeOverride.getFontScheme());
               }

               if (themeOverride.getFormatScheme() != null) {
                  ((OverrideTheme)overrideTheme).initFormatScheme();
                  FormatSchemeXmlConverter.applyFormatScheme(overrideTheme.getFormatScheme(), themeOverride.getFormatScheme(), this.getRelationships());
               }
            }
         }

         this.release();
      } else {
         // On the cached path no XML is parsed, and the part is flagged as modified.
         parent.setOverrideTheme((IOverrideTheme)this.getRelationships().getOverrides().get_Item(this.getPart()));
         this.getPart().setModified(true);
      }

   }

   void writeOverrideTheme(IOverrideTheme theme) {
      // The element is written between parseStream and finishParsing.
      this.parseStream();
      com.aspose.slides.chartxml.ThemeElements2 element = new com.aspose.slides.chartxml.ThemeElements2();
      ColorSchemeXmlConverter.writeColorScheme(theme.getColorScheme(), element.colorSchemeHandler);
      FontSchemeXmlConverter.writeFontScheme(theme.getFontScheme(), element.fontSchemeHandler);
      FormatSchemeXmlConverter.extractFormatSchemeRef(theme.getFormatScheme(), element.formatSchemeHandler, this.getItemRelations());
      element.writeElement(null, this.getParseContext(), "themeOverride");
      this.finishParsing();
   }

   public ThemeOverrideSerializer(PackagePart part, ConversionContext context) {
      super(part, context);
   }

   public ThemeOverrideSerializer(PackagePart part, PresentationResourceCache resourceCache) {
      super(part, resourceCache);
   }
}
