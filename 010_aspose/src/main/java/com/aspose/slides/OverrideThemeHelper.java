/*
 * Loads and saves an override theme for an IOverrideThemeManager. Loading reads the theme through
 * the package relationships of the conversion context, and saving serializes it into the resource
 * cache and then writes the resulting part.
 */
package com.aspose.slides;

import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.packaging.PackageRelation;
import com.aspose.slides.packaging.PackageWriter;
import com.aspose.slides.opc.ThemeOverrideContent;

class OverrideThemeHelper 
{
	static void loadOverrideTheme(IOverrideThemeManager manager, ConversionContext context)
	{
		// The theme is cleared first, so with no override relationship the manager ends up with an
		// empty override theme; only the first relationship is read.
		manager.getOverrideTheme().clear();

		PackageRelation[] relations = context.getRelationships().getRelationsByType(ThemeOverrideContent.OVERRIDE_THEME_TYPE);
		if (relations.length > 0)
		{

			ThemeOverrideSerializer serializer = new ThemeOverrideSerializer(relations[0].getTarget(), context);
			serializer.readOverrideTheme(manager);
		}
	}

	static void applyOverrideTheme(IOverrideThemeManager manager, PackageWriter writer,
	                               PresentationResourceCache resourceCache)
	{
		if (manager.isOverrideThemeEnabled())
		{
			// Must run before the lookup below, which finds the part keyed by the theme object in
			// the cache's theme resources.
			PptxSerializer.writeOverrideTheme(manager.getOverrideTheme(), resourceCache);
			writer.writePart((PackagePart) resourceCache.getThemeResources().get_Item(manager.getOverrideTheme()));
		}
	}
}
