/*
 * Resolves theme colors, fonts and fill, line and effect styles, with a revision number that
 * changes when the theme or its parent changes. The no-argument constructor fills the schemes from
 * built-in defaults and backs the shared DEFAULT instance. The Theme constructor starts with empty
 * schemes, which refresh fills by merging the parent theme's schemes with the theme's own.
 * resolveTheme picks the parent from the theme's owner: a chart, a slide, a notes, layout or
 * master slide, or a presentation. Style lookups take 1-based indexes, with 0 meaning no style.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

final class ThemeContext implements Revisioned, FillSettings
{
    private final Theme source;
    private final ColorScheme styles;
    private final FontScheme fontTable;
    private final StyleMatrix resources;
    private DecoderContext mainFormat;
    /**
     * Starts at 0xFFFFFFFF in both constructors, and each refresh of a theme-backed context
     * replaces it with the combined source and parent version.
     */
    private long version;

    /**
     * Built at class initialization. Its source is null, so refresh returns at once and it keeps
     * the default schemes.
     */
    private static final ThemeContext DEFAULT = createDefault();

    ThemeContext()
    {
        source = null;
        version = 0xfffffffFL;

        ThemeData data = new ThemeData(null);
        ThemeDefaults.populate(data);

        styles = new ColorScheme((ColorSchemeData) data.getColorScheme());
        resources = new StyleMatrix((FormatScheme) data.getFormatScheme());

        // The default font scheme also becomes the main format when present; otherwise mainFormat
        // stays null.
        DecoderContext format = (DecoderContext) data.getFontScheme();
        fontTable = new FontScheme(format);
        if (format != null)
            mainFormat = format;
    }

    ThemeContext(Theme source)
    {
        this.source = source;
        version = 0xfffffffFL;

        styles = new ColorScheme();
        fontTable = new FontScheme();
        resources = new StyleMatrix();
    }

    @Override
    public final long getRevision()
    {
        return version;
    }

    ColorSchemeView resolveStyle(Rgb tint)
    {
        return styles;
    }

    @Override
    public final FontSchemeView getFillSettings()
    {
        return fontTable;
    }

    @Override
    public final StyleMatrixView getLineSettings()
    {
        return resources;
    }

    final DecoderContext getMainFormat()
    {
        return mainFormat;
    }

    final ColorScheme getStyleSheet()
    {
        return styles;
    }

    // Positive indexes address the fill styles, negative ones the background fill styles.
    final FillFormat getShapeStyle(int index)
    {
        // Example: index 3 returns the fill style at position 2, and index -2 returns the
        // background fill style at position 1. Zero, or an index past the list size, returns null.
        if (index == 0)
            return null;
        else if (index > 0)
        {
            if (index <= resources.fillStyles.size())
                return (FillFormat) resources.fillStyles.getFillAt(index - 1);

            return null;
        }

        int ptr = -index;

        if (ptr <= resources.backgroundFillStyles.size())
            return (FillFormat) resources.backgroundFillStyles.getFillAt(ptr - 1);

        return null;
    }

    final FillFormat findShape(Shape3 owner,
                               int index,
                               Color2 colorMap)
    {
        FillReference location = findShapeLocation(owner, index, colorMap);
        return location != null ? TypeHelper.asType(location.fillFormat, FillFormat.class) : null;
    }

    /**
     * Only 0 returns null here; any other value reads the line style at position index - 1.
     */
    final ShapeStyle getTextStyle(int index)
    {
        if (index == 0)
            return null;

        return (ShapeStyle) resources.lineStyles.getLineAt(index - 1);
    }

    final ShapeStyle findText(Shape3 owner,
                              int index,
                              Color2 colorMap)
    {
        LineReference cell = findCell(owner, index, colorMap);
        return cell != null ? TypeHelper.asType(cell.lineFormat, ShapeStyle.class) : null;
    }

    /**
     * The zero test uses only the low 32 bits, and the value is narrowed to int before 1 is
     * subtracted; for example, index 1 reads effect style 0.
     */
    final EffectFormat getPicture(long index)
    {
        if ((index & 0xffffFFFFL) == 0)
            return null;

        return (EffectFormat) resources.effectStyles.getEffectAt((int) index - 1).getEffectFormat();
    }

    /**
     * Uses the same index rule as getPicture, but returns the effect style's properties instead of
     * its effect format.
     */
    final ShapeProperties2 getPictureRef(long index)
    {
        if ((index & 0xffffFFFFL) == 0)
            return null;

        return (ShapeProperties2) resources.effectStyles.getEffectAt((int) index - 1).getProperties();
    }

    /**
     * As in getShapeStyle, positive indexes pick from the fill styles and negative ones from the
     * background fill styles, both 1-based. The list is fetched for the color that the color map
     * resolves for the owner, and that resolved color is kept in the returned reference. Zero or
     * out-of-range indexes give null.
     */
    final FillReference findShapeLocation(Shape3 owner,
                                          int index,
                                          Color2 colorMap)
    {
        if (index > 0)
        {
            if (index <= resources.fillStyles.size())
            {
                ResolvedColor level = colorMap.resolve(owner);
                return new FillReference((FillFormat) ThemeContext.this.resources.getFillStyles(level.getColorFormat().getColorValue()).getFillAt(index - 1), level);
            }
        }
        else if (index < 0)
        {
            int ptr = -index;

            if (ptr <= resources.backgroundFillStyles.size())
            {
                ResolvedColor level = colorMap.resolve(owner);
                return new FillReference((FillFormat) ThemeContext.this.resources.getBackgroundFillStyles(level.getColorFormat().getColorValue()).getFillAt(ptr - 1), level);
            }
        }

        return null;
    }

    /**
     * Zero gives null. Otherwise the line style at index - 1 is fetched for the owner's resolved
     * color, and colorMap.resolve is called a second time to build the reference.
     */
    final LineReference findCell(Shape3 owner,
                                 int index,
                                 Color2 colorMap)
    {
        if (index == 0)
            return null;

        return new LineReference(
                (ShapeStyle) ThemeContext.this.resources.getLineStyles(colorMap.resolve(owner).getColorFormat().getColorValue()).getLineAt(index - 1),
                colorMap.resolve(owner));
    }

    // Rebuilds the schemes from the parent theme when the combined version has changed.
    final void refresh()
    {
        // Contexts without a theme, such as DEFAULT, never change here.
        if (source == null)
            return;

        ThemeContext parent = resolveTheme(source);
        // Both versions are added in 64 bits and cut back to 32, so the sum wraps: source version
        // 3 and parent revision 5 give 8, while 0xFFFFFFFF plus 1 gives 0. A change in either
        // version triggers a merge unless the sums happen to match.
        long current = (source.getVersion() & 0xffffFFFFL) + (parent.getRevision() & 0xffffFFFFL);
        long updated = current & 0xffffFFFFL;

        if ((updated & 0xffffFFFFL) != (version & 0xffffFFFFL))
        {
            ColorScheme parentStyles = parent.styles;
            FontScheme parentFontTable = parent.fontTable;
            StyleMatrix parentResources = parent.resources;
            // The parent's main format is inherited first, then replaced by the theme's own font
            // scheme when it has one.
            mainFormat = parent.mainFormat;

            styles.merge(parentStyles, (ColorSchemeData) source.getColorScheme());
            resources.merge(parentResources, (FormatScheme) source.getFormatScheme());

            DecoderContext format = (DecoderContext) source.getFontScheme();

            fontTable.merge(parentFontTable, format);
            if (format != null)
                mainFormat = format;
        }

        // The version is stored even when nothing was merged, so getRevision reports the latest
        // combined value after every refresh of a theme-backed context.
        version = updated;
    }

    /**
     * Finds the context of the theme this one inherits from, based on the type of the theme's
     * parent. A chart uses its parent document's theme manager, either master or override. A slide
     * prefers an enabled theme override, then its master slide when that master's override is
     * enabled, then the document master theme. Master slides use the document master theme only
     * when it belongs to a Presentation, and a presentation gets DEFAULT. Any other parent, or an
     * unknown chart theme manager, throws NotImplementedException2.
     */
    private static ThemeContext resolveTheme(Theme source)
    {
        DocumentContextHolder owner = source.getParent();

        if (TypeHelper.isType(owner, Chart.class))
        {
            Owner manager = ((ChartParent) TypeHelper.asType(owner, Chart.class).getParentDocument()).getThemeOwner();

            if (TypeHelper.isType(manager, MasterThemeManager.class))
                return ((Theme) ((MasterThemeManager) manager).getThemeObject()).getThemeContext();
            else if (TypeHelper.isType(manager, OverrideThemeManager.class))
                return ((Theme) ((OverrideThemeManager) manager).getOverrideTheme()).getThemeContext();
            else
                throw new NotImplementedException2("Unknown theme manager type.");
        }
        else if (TypeHelper.isType(owner, Slide.class))
        {
            Slide slide = TypeHelper.asType(owner, Slide.class);

            if (slide.getThemeOverrideSource() != null && slide.getThemeOverrideSource().getOverrideManager().isOverrideThemeEnabled())
                return ((Theme) slide.getThemeOverrideSource().getOverrideManager().getOverrideTheme()).getThemeContext();
            else if (slide.getMasterSlide() != null && slide.getMasterSlide().getThemeManager().isOverrideThemeEnabled())
                return ((Theme) slide.getMasterSlide().getThemeManager().getThemeObject()).getThemeContext();
            else
                return ((Theme) slide.getContext().getMasterTheme()).getThemeContext();
        }
        else if (TypeHelper.isType(owner, NotesSlide.class))
        {
            // A notes slide takes its parent master's theme when it has one, then the notes
            // master's theme when that master's override is enabled, and otherwise the document
            // master theme.
            NotesSlide slide = TypeHelper.asType(owner, NotesSlide.class);
            MasterSlide theme = slide.getParentMaster();

            if (theme != null)
                return ((Theme) theme.getThemeManager().getThemeObject()).getThemeContext();
            else if (slide.getContext().getNotesSlideManager().getNotesMaster().getThemeManager().isOverrideThemeEnabled())
                return ((Theme) slide.getContext().getNotesSlideManager().getNotesMaster().getThemeManager().getThemeObject()).getThemeContext();
            else
                return ((Theme) owner.getContext().getMasterTheme()).getThemeContext();
        }
        else if (TypeHelper.isType(owner, LayoutSlide.class))
        {
            // A layout slide uses its master slide's theme only when that master's override is
            // enabled, and otherwise the document master theme.
            LayoutSlide slide = TypeHelper.asType(owner, LayoutSlide.class);

            if (slide.getMasterSlide().getThemeManager().isOverrideThemeEnabled())
                return ((Theme) slide.getMasterSlide().getThemeManager().getThemeObject()).getThemeContext();
            else
                return ((Theme) owner.getContext().getMasterTheme()).getThemeContext();
        }
        else if (TypeHelper.isType(owner, MasterSlide.class)
                || TypeHelper.isType(owner, NotesMasterSlide.class)
                || TypeHelper.isType(owner, HandoutMasterSlide.class))
        {
            if (TypeHelper.isType(((ChartDocument) owner.getContext().getMasterTheme()).getParentPresentation(), Presentation.class))
                return ((Theme) owner.getContext().getMasterTheme()).getThemeContext();
            else
                return DEFAULT;
        }
        else if (TypeHelper.isType(owner, Presentation.class))
            return DEFAULT;
        else
            throw new NotImplementedException2();
    }

    private static ThemeContext createDefault()
    {
        return new ThemeContext();
    }
}
