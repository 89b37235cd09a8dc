/*
 * Holds the formatting of a paragraph bullet and builds it from layered sources: kind, character,
 * text, font, size, spacing, alignment, colour list, tab stops and paragraph properties. New
 * instances start from a shared default built by the no-argument constructor. applyWith then
 * overlays a source by running copyFrom, applySource and applyBullet in that order. resolveFont
 * fixes the font against a render context, and renderTo pushes the colour list, tab stops and
 * paragraph properties into a shape. isEqualTo compares resolvedFont, which stays null until
 * resolveFont has run on that instance.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.numerics.DoubleComparer;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Float2;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;

final class BulletFormat2 extends FormatBase<ExtractOptions, BulletFormat2> implements FormatInfo, ChartElement3 {
    byte type;
    short bulletChar;
    String bulletText;
    FontDescriptor font;
    /**
     * Set only by resolveFont and returned by getFont; copyFrom does not touch it, so a copied
     * instance keeps its own resolved font until it is resolved again.
     */
    private FontDescriptor resolvedFont;
    float height = Float.NaN;
    short spacing;
    byte alignment;
    final ColorSlot levelList;
    TabStops tabStops;
    private ParagraphProps paragraphProps;
    boolean autoNumbered;
    boolean keepTogether;
    /**
     * Built by the no-argument constructor, which does not call initDefaults: that method reads
     * DEFAULT_INSTANCE, which is still null while this field is being initialised.
     */
    private static final BulletFormat2 DEFAULT_INSTANCE = createDefault();
    /**
     * Recursion guard for applyBullet, restored in a finally block so an exception cannot leave it
     * raised.
     */
    private int nestDepth = 0;
    /**
     * Cleared by applySource whenever source values are merged in.
     */
    private String cachedKey = null;
    private ChartOwner owner;


    BulletFormat2() {
        super((ExtractOptions) null);
        levelList = new ColorSlot();
        levelList.setColor(Rgb.getDefault().copy());
        tabStops = new TabStops();
        type = 0;
        bulletChar = 8226;
        bulletText = StringHelper.repeatChar ('\u2022', 1);
        font = FontPresets.bulletFont;
        height = 100f;
        spacing = 1;
        alignment = 3;
        autoNumbered = false;
        keepTogether = false;
        paragraphProps = ParagraphProps.defaults();
    }

    /**
     * Same as passing defaults=false, so the paragraph properties start as a copy of the shared
     * default.
     */
    BulletFormat2(ExtractOptions owner) {
        this(owner, false);
    }

    BulletFormat2(ExtractOptions owner, boolean defaults) {
        super(owner);
        levelList = new ColorSlot();
        initDefaults(defaults);
    }

    /**
     * initDefaults runs before copyFrom so that tabStops and paragraphProps exist for copyFrom to
     * write into; the other format's values then replace the defaults.
     */
    BulletFormat2(ExtractOptions owner, BulletFormat2 other) {
        super(owner);
        levelList = new ColorSlot();
        initDefaults(false);
        copyFrom(other);
    }

    BulletFormat2(ChartOwner owner) {
        super(owner);
        levelList = new ColorSlot();
        initDefaults(false);
        this.owner = owner;
    }

    BulletFormat2(ChartOwner owner, BulletFormat2 other) {
        super(owner);
        levelList = new ColorSlot();
        initDefaults(false);
        this.owner = owner;
        copyFrom(other);
    }

    /**
     * With defaults=true the paragraph properties stay freshly constructed. Otherwise they copy
     * the shared default, and when that copy is of kind 4 its child body also takes the default
     * text style.
     */
    private void initDefaults(boolean defaults) {
        tabStops = new TabStops();
        paragraphProps = new ParagraphProps(this);
        if (!defaults) {
            paragraphProps.copyFrom((ParagraphProps) DEFAULT_INSTANCE.getParagraphProps());
            if (paragraphProps.getKind() == 4) {
                paragraphProps.getChildBody().copyFrom((TextStyle) DEFAULT_INSTANCE.getParagraphProps().getTextStyle());
            }
        }
    }

    @Override
    public final byte getType() {
        return type;
    }

    @Override
    public final String getKey() {
        return bulletText;
    }

    @Override
    public final CellSpan getFont() {
        return resolvedFont;
    }

    @Override
    public final float getHeight() {
        return height;
    }

    @Override
    public final short getFlags() {
        return spacing;
    }

    @Override
    public final byte getSubType() {
        return alignment;
    }

    @Override
    public final ParagraphPropsBase getParagraphProps() {
        return paragraphProps;
    }

    @Override
    public final boolean isAutoNumbered() {
        return autoNumbered;
    }

    public final boolean isKeepTogether() {
        return keepTogether;
    }

    /**
     * A type of 0 means no bullet; every other type value counts as visible.
     */
    @Override
    public final boolean isVisible() {
        if (getType() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns an existing format from the owner's parent instead of creating one, and a missing
     * parent yields the shared default instance itself. For a FillContainer parent, the paragraph
     * index is the fill size when positive, else 0. For example, size 3 selects paragraph 3, while
     * size 0 or -1 selects paragraph 0. A FillReference parent yields its fill format value, and
     * any other parent type throws NotImplementedException2.
     */
    static BulletFormat2 fromSource(ExtractOptions owner) {
        DocumentContextHolder parent = owner.getParent();
        if (parent == null) {
            return DEFAULT_INSTANCE;
        }
        if (TypeHelper.isInstance(parent, FillContainer.class)) {
            FillContainer fillContainer = (FillContainer) parent;
            return (BulletFormat2)((TextBody) fillContainer.getShape().getTextBody().getFormat().getTextFrame()).
                    getParagraphs().at(fillContainer.getFill().getSize() > 0 ? (int) fillContainer.getFill().getSize() : 0).getValue();
        } else if (TypeHelper.isInstance(parent, FillReference.class)) {
            return (BulletFormat2) ((FillReference)parent)
                    .getFill().getFormat().getFill().getFillFormat().getValue();
        } else {
            throw new NotImplementedException2();
        }
    }

    static BulletFormat2 createDefault() {
        return new BulletFormat2();
    }

    /**
     * The cast throws ClassCastException for any other Marker2 type. Scalar fields and the font
     * reference are assigned directly, while the colour list, tab stops and paragraph properties
     * are copied into this instance's existing objects. resolvedFont, cachedKey, owner and
     * nestDepth are left as they were.
     */
    final void copyFrom(Marker2 source) {
        BulletFormat2 reflection = (BulletFormat2) source;
        type = reflection.type;
        bulletChar = reflection.bulletChar;
        bulletText = reflection.bulletText;
        font = reflection.font;
        height = reflection.height;
        spacing = reflection.spacing;
        alignment = reflection.alignment;
        levelList.copyFrom(reflection.levelList);
        tabStops.copyFrom(reflection.tabStops);
        autoNumbered = reflection.autoNumbered;
        keepTogether = reflection.keepTogether;
        paragraphProps.copyFrom(reflection.paragraphProps);
    }

    @Override
    void applyWith(Marker2 source, ExtractOptions options) {
        // Order matters: applyBullet reads type, autoNumbered and tabStops as left by the copy and
        // by applySource's overrides.
        copyFrom(source);
        applySource(options);
        applyBullet(options);
    }

    /**
     * Each source property overrides the current value only when it is set. The unset markers are
     * -1 for numeric and flag fields, NaN for height, null for the font and the tab stops value,
     * and null or empty for the bullet text.
     */
    final void applySource(ExtractOptions source) {
        // Under a DefaultHolder parent, a non-inherited source first hides the bullet; a source
        // type of -1 then leaves it at 0.
        if (TypeHelper.isInstance(source.getParent(), DefaultHolder.class) && !source.isInherited()) {
            type = 0;
        }
        if (source.getType() != -1) {
            type = source.getType();
        }
        if (source.getBulletSource().getBulletChar() != -1) {
            bulletChar = source.getBulletSource().getBulletChar();
        }
        if (!StringHelper.isNullOrEmpty(source.getBulletSource().getKey())) {
            bulletText = source.getBulletSource().getKey();
        }
        if (source.getFont() != null) {
            font = (FontDescriptor) source.getFont();
        }
        if (!Float2.isNaN(source.getHeight())) {
            height = source.getHeight();
        }
        if (source.getFlags() != -1) {
            spacing = source.getFlags();
        }
        if (source.getSubType() != -1) {
            alignment = source.getSubType();
        }
        // The source list is appended to levelList with add rather than replacing it.
        if (source.getLevelList().getCount() != -1) {
            levelList.add((Color2) source.getLevelList());
        }
        if (source.getTabStops().getValue() != null) {
            tabStops.copyFrom(source.getTabStopsValue());
        }
        // Tri-state flag: -1 keeps the current value, 1 gives true and any other value gives
        // false.
        if (source.getAutoNumbered() != -1) {
            autoNumbered = source.getAutoNumbered() == 1;
        }
        if (source.getKeepTogether() != -1) {
            keepTogether = source.getKeepTogether() == 1;
        }
        cachedKey = null;
    }

    /**
     * Rebuilds the fill of paragraphProps from the bullet state in one of three cases. A fill
     * source is used only when the type is not 3 and numbering is off. Type 3 with a tab stops
     * value switches the properties to kind 4 and copies the tab stops into the child body's text
     * style. Otherwise the properties become kind 1, with their fill format copied from levelList.
     */
    final void applyBullet(ExtractOptions source) {
        // Calls nested deeper than two levels return without any change.
        if (nestDepth >= 2) {
            return;
        }

        try {
            nestDepth++;

            if (type != 3 && !autoNumbered && source.getFillSource() != null) {
                ParagraphProps fillProps = ((FillFormat3) source.getFillSource().getFillSpec().getFill()).resolveColorFormat();
                paragraphProps.clearFill();
                paragraphProps.copyFrom(fillProps);

                // A resolved kind of 1 uses the fill's own format as is, and levelList copies it.
                // Every other kind adds a colour entry built from the fill source and the default
                // Rgb. For example, kind 0 also sets paragraph type 1 and adds a default-colour
                // entry to levelList, while kind 2 adds an entry with Rgb.EMPTY to levelList
                // instead.
                if (fillProps.getKind() != 1) {
                    paragraphProps.getFillFormat().add(new Color2(source.getFillSource(), Rgb.getDefault().copy()));
                }

                if (fillProps.getKind() == 0) {
                    paragraphProps.type = 1;
                }

                if (fillProps.getKind() == 1) {
                    levelList.copyFrom(fillProps.getFillFormat());
                } else if (fillProps.getKind() == 0) {
                    levelList.add(new Color2(source.getFillSource(), Rgb.getDefault().copy()));
                } else {
                    levelList.add(new Color2(source.getFillSource(), Rgb.EMPTY.copy()));
                }
            } else if (type == 3 && tabStops.getValue() != null) {
                paragraphProps.clearFill();
                paragraphProps.type = 4;
                paragraphProps.getChildBody().getTextStyle().copyFrom(tabStops);
            } else {
                paragraphProps.clearFill();
                paragraphProps.type = 1;
                paragraphProps.getFillFormat().copyFrom(levelList);
            }
        } finally {
            nestDepth--;
        }
    }
    @Override
    void renderTo(RenderContext shape, RenderOptions options) {
        // Auto-numbered bullets render the colour list and paragraph properties with empty
        // options, while tab stops always get the caller's options.
        RenderOptions localOptions = autoNumbered ? new RenderOptions(null, null) : options;

        levelList.renderTo(shape, localOptions);
        tabStops.renderTo(shape, options);
        paragraphProps.renderTo(shape, localOptions);

        // The fill format is rendered separately only when the properties are not of kind 1.
        if (paragraphProps.getKind() != 1) {
            paragraphProps.getFillFormat().renderTo(shape, localOptions);
        }
    }

    @Override
    void resolveFont(RenderContext container) {
        // A missing container or font falls back to FontDescriptor.getDefault() instead of
        // resolving against settings.
        if (container == null || font == null) {
            resolvedFont = FontDescriptor.getDefault();
        } else {
            FillSettings settings = container.getSettings();
            resolvedFont = font.resolve(settings);
        }
    }

    @Override
    boolean isEqualTo(BulletFormat2 other) {
        if (other == null) {
            return false;
        }

        // Compares every copied property plus the resolved font. Height is compared approximately,
        // and two null resolved fonts count as equal. nestDepth, cachedKey and owner play no part.
        if (type != other.type ||
                bulletChar != other.bulletChar ||
                !StringHelper.equals(bulletText, other.bulletText) ||
                !(resolvedFont != null ? resolvedFont.matches(other.resolvedFont, true) : other.resolvedFont == null) ||
                !DoubleComparer.approxEquals(height, other.height) ||
                spacing != other.spacing ||
                alignment != other.alignment ||
                !levelList.equalsSlot(other.levelList) ||
                !tabStops.isEqualTo(other.tabStops) ||
                autoNumbered != other.autoNumbered ||
                keepTogether != other.keepTogether ||
                !paragraphProps.equals(other.getParagraphProps())) {
            return false;
        }

        return true;
    }
    /**
     * A null other gives a format initialised from the shared default; otherwise the result is a
     * copy of other owned by source.
     */
    static BulletFormat2 fromSourceWith(ExtractOptions source, BulletFormat2 other) {
        if (other != null) {
            return new BulletFormat2(source, other);
        } else {
            return new BulletFormat2(source);
        }
    }
}
