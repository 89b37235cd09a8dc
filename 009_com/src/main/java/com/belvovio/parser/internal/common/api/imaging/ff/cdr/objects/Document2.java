package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.c.a.i.t.colorspace.ColorProfileMap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.formats.vector.graphics.common.containers.ObjectList;
import com.belvovio.parser.internal.corel.cdr.types.ObjectIndex;
import com.belvovio.parser.internal.graphics.rendering.DefaultFontHolder;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.formats.vector.graphics.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * Represents a root object of document model.
 */
public class Document2 extends Container2 {

    /**
     * Every ObjectList below is emptied in onDisposed, which disposes only the values that are
     * CdrIdentifiedObject instances; the styles list is cleared without disposing.
     */
    private final ObjectList<CdrPlaceholderRecord> textStyles = new ObjectList();
    private final ObjectList<CdrImageRecord> paths = new ObjectList();
    private final ObjectList<CdrImageRecord> strokes = new ObjectList();
    private final ObjectList<Outline> fills = new ObjectList();
    private final ObjectList<FontStyle> fonts = new ObjectList();
    private final ObjectList<Pen> outlines = new ObjectList();
    private final ObjectList<Bitmap> images = new ObjectList();
    private final ObjectList<CdrTextStyle> brushes = new ObjectList();
    private final ItemList<CdrIntValue> styles = new ItemList();
    private final ObjectIndex palette = new ObjectIndex();
    private final ObjectList<CdrBinaryRecord> bitmaps = new ObjectList();
    private final ColorProfileMap context;
    private int version;
    private double originX;
    private double originY;
    private int depth;
    private final DefaultFontHolder resources;

    /**
     * Initializes a new instance of the Document2 class.
     * @param resources The resources.
     * @param context The context.
     */
    Document2(DefaultFontHolder resources, ColorProfileMap context) {
        // A null resources argument is replaced with a new DefaultFontHolder, so getResources
        // never returns null; context is stored as given and may be null.
        if (resources == null) {
            resources = new DefaultFontHolder();
        }
        this.resources = resources;
        this.context = context;
    }

    /**
     * Public factory for the package-private constructor, with the same null handling for
     * resources.
     */
    public static Document2 create(DefaultFontHolder resources, ColorProfileMap context) {
        return new Document2(resources, context);
    }

    /**
     * A collection of fill styles.
     * @return a collection of fill styles.
     */
    public final ObjectList<Outline> getFills() {
        return this.fills;
    }

    /**
     * A collection of outline styles.
     * @return a collection of outline styles.
     */
    public final ObjectList<Pen> getOutlines() {
        return this.outlines;
    }

    /**
     * A collection of stylized paths.
     * @return a collection of stylized paths.
     */
    public final ObjectList<CdrImageRecord> getPaths() {
        return this.paths;
    }

    /**
     * A collection of stylized strokes.
     * @return a collection of stylized strokes.
     */
    public final ObjectList<CdrImageRecord> getStrokes() {
        return this.strokes;
    }

    /**
     * A collection of font styles.
     * @return a collection of font styles.
     */
    public final ObjectList<FontStyle> getFonts() {
        return this.fonts;
    }

    /**
     * A collection of brush styles.
     * @return a collection of brush styles.
     */
    public final ObjectList<CdrTextStyle> getBrushes() {
        return this.brushes;
    }

    /**
     * A color palette.
     * @return A color palette.
     */
    public final ObjectIndex getPalette() {
        return this.palette;
    }

    /**
     * A collection of bitmaps.
     * @return a collection of bitmaps.
     */
    public final ObjectList<Bitmap> getImages() {
        return this.images;
    }

    /**
     * A collection of bitmaps.
     * @return a collection of bitmaps.
     */
    public final ObjectList<CdrBinaryRecord> getBitmaps() {
        return this.bitmaps;
    }

    /**
     * A collection of styles.
     * @return a collection of styles.
     */
    public final ItemList<CdrIntValue> getStyles() {
        return this.styles;
    }

    /**
     * Document version.
     * @return Document version.
     */
    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    /**
     * Page X origin.
     * @return Page X origin.
     */
    public final double getOriginX() {
        return this.originX;
    }

    public final void setOriginX(double value) {
        this.originX = value;
    }

    /**
     * Page Y origin.
     * @return Page Y origin.
     */
    public final double getOriginY() {
        return this.originY;
    }

    public final void setOriginY(double value) {
        this.originY = value;
    }

    /**
     * Color depth.
     * @return Color depth.
     */
    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    /**
     * Gets the chunk resources.
     * @return the chunk resources.
     */
    public final DefaultFontHolder getResources() {
        return this.resources;
    }

    /**
     * Gets the context.
     * @return the context.
     */
    public final ColorProfileMap getContext() {
        return this.context;
    }

    /**
     * Finds a child instance by its ID.
     * @param symbolID The symbol ID.
     * @return Symbol instance or NULL reference.
     */
    public final Instance findInstance(int symbolID) {
        // Only direct children are searched, not nested containers. The first child Instance whose
        // id matches is returned, and null when there is none or the list is empty.
        Iterator<Element2> iterator = this.getChildren().getEnumerator();
        // The enumerator is disposed in the finally block, so it is also released on the early
        // return.
        try {
            while (iterator.hasNext()) {
                Element2 item = iterator.next();
                if (TypeHelper.IsInstance(item, Instance.class)) {
                    if ((((Instance) item).getId() == symbolID)) {
                        return (Instance) item;
                    }
                }
            }
        } finally {
            ((Disposable) iterator).dispose();
        }
        return null;
    }

    /**
     * Called when this instance is disposed.
     */
    @Override
    protected void onDisposed() {
        // The owned style lists are released before super.onDisposed detaches and closes the
        // children.
        disposeAll(this.textStyles);
        disposeAll(this.paths);
        disposeAll(this.strokes);
        disposeAll(this.fills);
        disposeAll(this.fonts);
        disposeAll(this.outlines);
        disposeAll(this.images);
        disposeAll(this.brushes);
        disposeAll(this.bitmaps);
        // Styles hold CdrIntValue items, which are only removed, not disposed.
        styles.clear();
        super.onDisposed();
    }

    /**
     * Disposes every disposable value of the list and clears it.
     * @param list The list.
     */
    private static <T> void disposeAll(ObjectList<T> list) {
        // Null values and values that are not CdrIdentifiedObject are skipped here, but clear
        // still removes them from the list.
        for (ObjectList.Entry entry : list) {
            CdrIdentifiedObject item = TypeHelper.As(entry.getValue(), CdrIdentifiedObject.class);
            if (item != null) {
                item.dispose();
            }
        }
        list.clear();
    }

}
