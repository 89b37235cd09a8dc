/*
 * Loads a theme part into an IMasterTheme and saves one back out through a ThemeDocument. Loading
 * calls parseRelations, walks the parsed content for the theme element and then calls release.
 * Along the way it fills the color, font and format schemes, the extra color schemes and the raw
 * theme parts. Saving mirrors this between parseStream and finishParsing. Each loaded part is
 * recorded in the relationships' part-object map, so an override theme that points at a part
 * already read reuses the same object.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ExtraColorSchemeList;
import com.aspose.slides.chartxml.ThemeDocument;

class ThemeSerializer extends PartParser {
	void loadTheme(IPresentation presentation) {
		parseRelations();
		while (getParsedContent().read()) {
			if (getParsedContent().getNodeType() != 1) {
				continue;
			}

			if ("theme".equals(getParsedContent().getLocalName())) {
				readThemeData(presentation.getMasterTheme());
				// Recording the part together with its theme lets loadOverrideTheme detect that
				// this part was already read and reuse the object.
				getRelationships().getPartObjects().addItem(getPart(), presentation.getMasterTheme());
			}
		}

		release();
	}

	void loadOverrideTheme(IMasterThemeManager themeManager) {
		// When the part is already in the map, the stored theme becomes the override without
		// parsing again, and the part is flagged as modified.
		if (!getRelationships().getPartObjects().containsKey(getPart())) {
			parseRelations();
			while (getParsedContent().read()) {
				if (getParsedContent().getNodeType() != 1) {
					continue;
				}

				if ("theme".equals(getParsedContent().getLocalName())) {
					readThemeData(themeManager.getOverrideTheme());
					getRelationships().getPartObjects().addItem(getPart(), themeManager.getOverrideTheme());
					// The override theme is enabled only when a theme element was actually found
					// in the part.
					themeManager.isOverrideThemeEnabled(true);
				}
			}

			release();
		} else {
			themeManager.setOverrideTheme((IMasterTheme) getRelationships().getPartObjects().get_Item(getPart()));
			getPart().setModified(true);
		}
	}

	private void readThemeData(IMasterTheme theme) {
		ThemeDocument document = new ThemeDocument(getParsedContent());

		applyThemeParts(theme, document);

		theme.setName(document.getName());
		ColorSchemeSerializer.readColorScheme(theme.getColorScheme(), document.getThemeElements().getColorSchemeElement());
		FontSchemeSerializer.readFontScheme(theme.getFontScheme(), document.getThemeElements().getFontSchemeElement());
		FormatSchemeSerializer.applyFormatScheme(theme.getFormatScheme(), document.getThemeElements().getFormatSchemeElement(), getRelationships());

		if (document.getExtraClrSchemeList() != null) {
			for (com.aspose.slides.chartxml.ExtraColorScheme s : document.getExtraClrSchemeList().getExtraColorSchemes()) {
				// addScheme creates a fresh entry for each extra scheme, and readExtraColorScheme
				// then fills that entry.
				ExtraColorSchemeSerializer.readExtraColorScheme(((ExtraColorSchemeCollection) theme.getExtraColorSchemes()).addScheme(theme), s);
			}
		}
	}

	/** 
	 Applies all specific theme parts.
	 
	 @param theme
	 @param document
	*/
	private static void applyThemeParts(IMasterTheme theme, ThemeDocument document) {
		// Stores four document subtrees (object defaults, custom color list and the two extension
		// lists) on the theme's ChartFormatSettings, so that extractThemeParts can put them back
		// on save.
		ChartFormatSettings specTheme = ((MasterTheme) theme).getThemeParts();

		specTheme.setLineStyle(document.getObjectDefaults());
		specTheme.setFillStyle(document.getCustomColorList());
		specTheme.setXValues(document.getExtList());
		specTheme.setYValues(document.getThemeElements().getExtensionList());
	}

	void saveMasterTheme(IPresentation presentation) {
		parseStream();

		// saveMasterTheme and saveTheme differ only in where the theme comes from. Both build a
		// new ThemeDocument and write it as the theme element.
		buildThemeData(presentation.getMasterTheme()).writeElement(null, getParseContext(), "theme");

		finishParsing();
	}

	void saveTheme(IMasterTheme theme) {
		parseStream();

		buildThemeData(theme).writeElement(null, getParseContext(), "theme");

		finishParsing();
	}

	private ThemeDocument buildThemeData(IMasterTheme theme) {
		ThemeDocument document = new ThemeDocument();
		document.setName(theme.getName());
		ColorSchemeSerializer.writeColorScheme(theme.getColorScheme(), document.getThemeElements().getColorSchemeElement());
		FontSchemeSerializer.writeFontScheme(theme.getFontScheme(), document.getThemeElements().getFontSchemeElement());
		FormatSchemeSerializer.extractFormatScheme(theme.getFormatScheme(), document.getThemeElements().getFormatSchemeElement(), getItemRelations());

		// With no extra color schemes, getOrCreate is never called, so no extra scheme list is
		// created.
		if (theme.getExtraColorSchemes().size() > 0) {
			ExtraColorSchemeList schList = document.extraClrSchemeHandler.getOrCreate();
			for (IExtraColorScheme scheme : (Iterable<IExtraColorScheme>) theme.getExtraColorSchemes()) {
				ExtraColorSchemeSerializer.writeExtraColorScheme(scheme, schList.reader);
			}
		}

		extractThemeParts(theme, document);

		return document;
	}

	/** 
	 Extracts all specific theme parts.
	 
	 @param theme
	 @param document
	*/
	private static void extractThemeParts(IMasterTheme theme, ThemeDocument document) {
		ChartFormatSettings specTheme = ((MasterTheme) theme).getThemeParts();

		// Writes the four values stored by applyThemeParts back into their document handlers.
		document.objectDefaultsHandler.setValue(specTheme.getLineStyle());
		document.colorMapHandler.setValue(specTheme.getFillStyle());
		document.extLstHandler.setValue(specTheme.getXValues());
		document.getThemeElements().extensionListHandler.setValue(specTheme.getYValues());
	}

	public ThemeSerializer(com.aspose.slides.opc.PackagePart part, ConversionContext conversionContext) {
		super(part, conversionContext);
	}

	public ThemeSerializer(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resourceCache) {
		super(part, resourceCache);
	}
}
