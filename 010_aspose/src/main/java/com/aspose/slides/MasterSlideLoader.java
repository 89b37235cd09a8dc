/*
 * Builds a MasterSlide from a binary slide record. createMasterSlide registers the slide in the
 * context under its master id, loads the theme, and maps each text style record by instance number
 * to the slide's title, body or other style. It then loads the background and base slide, copies
 * the raw atoms into the master properties, and loads a transition if the record has one.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.escher.SlideRecord;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class MasterSlideLoader {
    static MasterSlide createMasterSlide(SlideRecord rec, StyleContext context) {
        MasterSlide slide = new MasterSlide(context.getPresentation());
        SlideLoader loader = new SlideLoader(slide, rec, context);
        // The master id is reserved in the presentation's generator before the slide is stored in
        // the context's master collection under that id.
        context.getPresentation().getIdGenerator().reserve(rec.getMasterId());
        context.getMasterSlides().addItem(rec.getMasterId(), slide);
        MasterThemeLoader.loadTheme(slide.getThemeManager().getOverrideTheme(), rec,
                ((MasterThemeManager) slide.getThemeManager()).getColorMapping());
        slide.getThemeManager().isOverrideThemeEnabled(true);

        // text styles by text type
        loader.setTextStyles(new Dictionary());
        for (com.aspose.slides.escher.TextStyleRecord tsr : rec.getTextStyleRecords()) {

            TextStyle styles = null;
            // Instances 0, 1 and 4 fill the slide's own title, body and other styles in place; any
            // other instance gets a new TextStyle that is reachable only through the loader's
            // dictionary.
            switch (tsr.getHeader().getInstance()) {
            case 0:
                styles = slide.titleTextStyle;
                break;
            case 1:
                styles = slide.bodyTextStyle;
                break;
            case 4:
                styles = slide.otherTextStyle;
                break;
            default:
                styles = new TextStyle(slide);
                break;
            }
            TextStyleHelper.applyStyleLevels(styles, tsr, context);
            // Keyed by the boxed instance number, so a later record with the same instance
            // replaces the earlier entry.
            loader.getTextStyles().set_Item(ValueConverter.box(tsr.getHeader().getInstance(), 7), styles);
        }

        // Runs after the dictionary is filled, so loadBaseSlide receives the text styles through
        // the loader.
        SlideLoader2.loadBaseSlide(slide, loader.getBackground().getRecord(), loader);

        IMasterThemeManager manager = slide.getThemeManager();

        // The theme name comes from the record, and the override theme is enabled once more after
        // the base slide has loaded.
        manager.getOverrideTheme().setName(rec.getName());
        manager.isOverrideThemeEnabled(true);
        populateProperties(slide.getMasterProperties(), rec);

        // A transition is loaded only when the record carries a transition atom.
        if (rec.getTransition() != null)
            SlideTransitionLoader.loadTransition(slide.getSlideShowTransition(),
                    rec.getTransition(), context);

        return slide;
    }

    /**
     * Copies each atom reference from the record without checks, so whatever the record returns,
     * null included, is stored as it is.
     */
    static void populateProperties(MasterPageProperties properties, SlideRecord rec) {
        properties.setTitleStyle(rec.getTitleStyle());
        properties.setHeaderFooter(rec.getHeaderFooter());
        properties.setColorScheme(rec.getColorScheme());
        properties.setTiming(rec.getTiming());
        properties.setTransition(rec.getTransition());
        properties.setExtensions(rec.getExtensions());
        properties.setShapes(rec.getShapes());
        properties.setPlaceholders(rec.getPlaceholders());
        properties.setTextStyles(rec.getTextStyles());
        properties.setBodyStyles(rec.getBodyStyles());
    }
}
