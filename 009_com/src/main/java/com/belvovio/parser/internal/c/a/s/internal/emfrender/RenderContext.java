/*
 * Holds the mutable drawing state while records are rendered: objects stored by id, the currently
 * selected brush, pen, path, font, region, string format, image attributes and image, plus the
 * transforms, stroke scale, quality and clip point. Handlers store objects with storeObject and
 * make them current with the select methods. Each getter for a selected object throws until one
 * has been selected. Clip regions and shared resources go through the RenderHost, and the surface
 * and draw matrix go through the DeviceContext. Numbered slots and a layered stack both save state
 * and reapply it through the setters, which raise the public dirty flag.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfrender;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Stack;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.internal.attributes.ImageAttributes;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Brush;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Font;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Graphics;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.Region;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.internal.drawing.StringFormat;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.imaging.Image2;
import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.c.a.s.internal.metafile.RenderHost;
import com.belvovio.parser.internal.c.a.s.internal.objects.BackgroundColorChunk;
import com.belvovio.parser.internal.c.a.s.internal.objects.BrushData;
import com.belvovio.parser.internal.c.a.s.internal.objects.BrushObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.CellRecord;
import com.belvovio.parser.internal.c.a.s.internal.objects.FontObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.FormatParser;
import com.belvovio.parser.internal.c.a.s.internal.objects.ImageAttributesObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.ImageObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.PenObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.RegionObject;
import com.belvovio.parser.internal.c.a.s.internal.objects.SolidBrushData;
import com.belvovio.parser.internal.c.a.s.internal.resources.ResourceTable;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class RenderContext {
    /**
     * Receives clip-region updates and supplies the resource table and the default and base
     * states. This class keeps no copy of any of them.
     */
    private RenderHost host;
    /**
     * Keyed by the id given to storeObject. A later store under the same id replaces the entry,
     * and every select method reads from this table.
     */
    private Dictionary<Integer, StoredObject> objectTable = new Dictionary<Integer, StoredObject>();

    /**
     * strokeScale and quality get the same values as their field initializers. A new context
     * therefore starts with stroke scale 1, quality 1, identity transforms and nothing selected.
     */
    public RenderContext(DeviceContext surface, RenderHost host) {
        this.surface = surface;
        this.host = host;
        strokeScale = 1.0F;
        quality = 1;
    }

    private final DeviceContext surface;

    public final <TSurface> TSurface getSurface() {
        return surface.getSurface();
    }

    public final ResourceTable getResourceTable() {
        return this.host.getResourceTable();
    }

    public final Region getDefaultState() {
        return this.host.getDefaultState();
    }

    /**
     * The region is kept by the host, not here. Only the dirty flag records the change locally.
     */
    public final void setClipRegion(Region region) {
        this.host.setClipRegion(region);
        this.dirty = true;
    }

    public final Matrix getDrawMatrix() {
        return surface.getDrawMatrix();
    }

    public final Matrix getWorldTransform() {
        return this.worldTransform;
    }

    /**
     * The reference is stored as given, so changing that matrix later changes the context's
     * transform without raising dirty. The restore paths pass deep clones, so saved matrices are
     * never shared with the live one.
     */
    public final void setWorldTransform(Matrix worldTransform) {
        this.worldTransform = worldTransform;
        this.dirty = true;
    }

    private Matrix worldTransform = new Matrix();

    public final Region getBaseState() {
        return this.host.getBaseState();
    }

    private Brush brush = null;
    private BrushObject brushState = null;

    /**
     * Throws instead of returning null, because neither the constructor nor selectBrush with an
     * unknown id ever sets a brush.
     */
    public final Brush getBrush() {
        if (brush == null) {
            throw new SerializationException2("Brush is not initialized");
        }
        return brush;
    }

    private Pen pen = null;
    private PenObject penState = null;

    public final Pen getPen() {
        if (pen == null) {
            throw new SerializationException2("Pen is not initialized");
        }
        return pen;
    }

    private GraphicsPath path = null;
    private CellRecord pathState = null;

    private Font font = null;
    private FontObject fontState = null;

    public final Font getFont() {
        if (font == null) {
            throw new SerializationException2("Font is not initialized");
        }
        return font;
    }

    public final GraphicsPath getPath() {
        if (path == null) {
            throw new SerializationException2("Path is not initialized");
        }
        return path;
    }

    private Region region = null;
    private RegionObject regionState = null;

    public final Region getRegion() {
        if (region == null) {
            throw new SerializationException2("Region is not initialized");
        }
        return region;
    }

    private StringFormat stringFormat = null;
    private BackgroundColorChunk formatState = null;

    public final StringFormat getStringFormat() {
        if (stringFormat == null) {
            throw new SerializationException2("StringFormat is not initialized");
        }
        return stringFormat;
    }

    private ImageAttributes imageAttributes = null;
    private ImageAttributesObject imageAttributesState = null;

    public final ImageAttributes getImageAttributes() {
        if (imageAttributes == null) {
            throw new SerializationException2("ImageAttributes is not initialized");
        }
        return imageAttributes;
    }


    private Image2 image = null;
    private ImageObject imageState = null;

    public final Image2 getImage() {
        if (image == null) {
            throw new SerializationException2("Image is not initialized");
        }
        return image;
    }

    // When isStock is set, the index is a color value instead of an object id
    public final void selectBrush(int index, boolean isStock) {
        // A stock brush uses no table entry. The int becomes a color, and a new FillMarker brush
        // and a BrushObject describing solid data are built, each from a separate copy() of that
        // color.
        if (isStock) {
            Rgb color = Rgb.fromArgb(index).copy();
            brush = new FillMarker(color.copy());
            brushState = new BrushObject();

            BrushData fillStyle = new BrushData();
            fillStyle.setSolidData(new SolidBrushData(color.copy()));
            brushState.setBrushData(fillStyle);

        } else {
            // An unknown id leaves the current brush and its state unchanged without an error.
            // Only an entry whose value is not a Brush throws ArgumentException3.
            if (this.objectTable.containsKey(index)) {
                Brush tempBrush = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), Brush.class);
                if (tempBrush == null) {
                    throw new ArgumentException3(StringHelper.concatAll("Unable to select Brush for brushId=", Int32Parser.toString(index)));
                }
                brush = tempBrush;
                // The stored state is cast directly, so it must be a BrushObject or null. The
                // brush and its state are always replaced together.
                this.brushState = (BrushObject) this.objectTable.get_Item(index).getState();
            }
        }
    }

    /**
     * An existing entry at the index is overwritten rather than causing a duplicate-key failure.
     * Objects already selected from the old entry stay selected until the matching select method
     * runs again.
     */
    public final void storeObject(int index, Object value, FormatParser state) {
        if (objectTable.containsKey(index)) {
            objectTable.set_Item(index, new StoredObject(value, state));
        } else {
            objectTable.addItem(index, new StoredObject(value, state));
        }
    }

    /**
     * An unknown id is ignored, a value of the wrong type throws, and the state is cast to
     * PenObject. The other select methods follow the same rule with their own value and state
     * types.
     */
    public final void selectPen(int index) {
        if (objectTable.containsKey(index)) {
            Pen tempPen = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), Pen.class);
            if (tempPen == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select Pen for penId=", Int32Parser.toString(index)));
            }
            pen = tempPen;
            this.penState = (PenObject) objectTable.get_Item(index).getState();
        }
    }

    public final void selectPath(int index) {
        if (objectTable.containsKey(index)) {
            GraphicsPath tempPath = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), GraphicsPath.class);
            if (tempPath == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select GraphicsPath for pathId=", Int32Parser.toString(index)));
            }
            path = tempPath;
            this.pathState = (CellRecord) objectTable.get_Item(index).getState();
        }
    }

    public final void selectRegion(int index) {
        if (objectTable.containsKey(index)) {
            Region tempRegion = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), Region.class);
            if (tempRegion == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select Region for regionId=", Int32Parser.toString(index)));
            }
            region = tempRegion;
            this.regionState = (RegionObject) objectTable.get_Item(index).getState();
        }
    }

    public final void selectFont(int index) {
        if (objectTable.containsKey(index)) {
            Font tempFont = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), Font.class);
            if (tempFont == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select Font for fontId=", Int32Parser.toString(index)));
            }
            font = tempFont;
            this.fontState = (FontObject) objectTable.get_Item(index).getState();
        }
    }

    /**
     * The state for a string format is cast to BackgroundColorChunk, so it must be stored with
     * that type or as null.
     */
    public final void selectStringFormat(int index) {
        if (objectTable.containsKey(index)) {
            StringFormat tempStringFormat = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), StringFormat.class);
            if (tempStringFormat == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select StringFormat for formatId=", Int32Parser.toString(index)));
            }

            stringFormat = tempStringFormat;
            this.formatState = (BackgroundColorChunk) objectTable.get_Item(index).getState();
        }
    }


    public final void selectImageAttributes(int index) {
        if (objectTable.containsKey(index)) {
            ImageAttributes tempImageAttributes = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), ImageAttributes.class);
            if (tempImageAttributes == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select ImageAttributes for attributesId=", Int32Parser.toString(index)));
            }

            imageAttributes = tempImageAttributes;
            imageAttributesState = (ImageAttributesObject) objectTable.get_Item(index).getState();
        }
    }

    public final void selectImage(int index) {
        if (objectTable.containsKey(index)) {
            Image2 tempImage = TypeHelper.safeCast(objectTable.get_Item(index).getValue(), Image2.class);
            if (tempImage == null) {
                throw new ArgumentException3(StringHelper.concatAll("Unable to select Image for imageId=", Int32Parser.toString(index)));
            }

            image = tempImage;
            imageState = (ImageObject) objectTable.get_Item(index).getState();
        }
    }

    /**
     * stateLayers holds the layer number for the SavedState at the same depth in stateStack, so
     * the two stacks are always pushed and popped together. Layers strictly increase from bottom
     * to top, because pushState first removes every entry at or above the new layer.
     */
    private Stack<SavedState> stateStack = new Stack<SavedState>();
    private Stack<Integer> stateLayers = new Stack<Integer>();

    /**
     * Numbered slots for saveState and restoreState, kept separate from the layered stack. A slot
     * that has been restored stays in the map but holds null.
     */
    private Dictionary<Integer, SavedState> savedStates = new Dictionary<Integer, SavedState>();

    /**
     * Saving twice under one index overwrites the first state.
     */
    public final void saveState(int index, SavedState state) {
        // Slots are kept by index so that any index fits
        if (savedStates.containsKey(index)) {
            savedStates.set_Item(index, state);
        } else {
            savedStates.addItem(index, state);
        }
    }

    /**
     * An unknown index does nothing. The transforms are applied as deep clones and the clip as a
     * cloned region, so later changes to the live values leave the saved state untouched; then the
     * graphics state is restored on target. target is used without a null check. The slot is
     * emptied afterwards, so restoring the same index twice only acts the first time.
     */
    public final void restoreState(int index, Graphics target) {
        if (savedStates.containsKey(index)) {
            SavedState state = savedStates.get_Item(index);
            if (state != null) {
                setPageTransform(state.getPageTransform().deepClone());
                setWorldTransform(state.getWorldTransform().deepClone());
                setClipRegion(state.getClipRegion().cloneRegion());
                setStrokeScale(state.getStrokeScale());
                setQuality(state.getQuality());
                target.restore(state.getGraphicsState());
            }
            savedStates.set_Item(index, null);
        }
    }

    // Trims the stack and records the depth with each entry so the state lands at the given depth
    public final void pushState(int layer, SavedState state) {
        // Example: with layers [0, 1, 2] and 2 on top, pushState(1, s) pops 2 and then 1. It finds
        // 0 below 1 and puts it back, leaving [0, 1] with s on top.
        while (stateLayers.size() > 0) {
            int topLayer = stateLayers.pop();
            SavedState topState = stateStack.pop();
            if (topLayer < layer) {
                stateLayers.push(topLayer);
                stateStack.push(topState);
                break;
            }
        }
        // A negative layer only trims. All stored layers are nonnegative, so pushState(-1, x)
        // empties both stacks and pushes nothing.
        if (layer >= 0) {
            stateLayers.push(layer);
            stateStack.push(state);
        }
    }

    /**
     * Removes every entry at or above the given layer, and restores state only if the lowest
     * removed entry has exactly that layer. Example: with layers [0, 2, 3], popState(2) pops 3,
     * then 2 (kept), stops at 0 and restores entry 2. popState(1) on the same stack discards 3 and
     * 2 but restores nothing.
     */
    public final void popState(int layer, Graphics target) {
        SavedState state = null;
        while (stateLayers.size() > 0) {
            int topLayer = stateLayers.pop();
            SavedState topState = stateStack.pop();
            if (topLayer < layer) {
                stateLayers.push(topLayer);
                stateStack.push(topState);
                break;
            }
            // Overwritten on every pass, so only the last popped entry, which is the lowest one,
            // can be restored.
            state = topLayer == layer ? topState : null;
        }
        if (state != null) {
            // A null target skips the container restore but still reapplies clip, transforms,
            // stroke scale and quality.
            if (target != null) {
                target.restore(state.getContainerState());
            }

            setClipRegion(state.getClipRegion().cloneRegion());
            setWorldTransform(state.getWorldTransform().deepClone());
            setPageTransform(state.getPageTransform().deepClone());
            setStrokeScale(state.getStrokeScale());
            setQuality(state.getQuality());
        }
    }

    /**
     * Builds a new matrix, so neither stored transform is modified. It multiplies identity by the
     * world transform and then by the page transform, both with order argument 1.
     */
    public final Matrix getCombinedTransform() {
        Matrix transform = new Matrix();
        transform.multiply(getWorldTransform(), 1);
        transform.multiply(getPageTransform(), 1);
        return transform;
    }

    /**
     * Replaces the page transform with a uniform scale made of scale times a per-unit factor.
     * Cases 0 and 2 use scale alone, case 3 uses 96/72, case 6 uses 96/25.4, case 5 uses 96/300
     * and case 4 uses 96. For example, unit 3 with scale 1 gives about 1.333 on both axes, and
     * unit 6 with scale 2 gives about 7.559. Any other value, including 1, leaves an identity
     * matrix whatever the scale.
     */
    public final void setPageUnit(int pageUnitValue, float scale) {
        Matrix pageTransform = new Matrix();
        switch (pageUnitValue) {
            case 2:
                pageTransform.scale(scale, scale);
                break;
            case 3:
                pageTransform.scale(96.F * scale / 72.F, 96.F * scale / 72.F);
                break;
            case 0:
                pageTransform.scale(scale, scale);
                break;
            case 6:
                pageTransform.scale(96.F * scale / 25.4F, 96.F * scale / 25.4F);
                break;
            case 5:
                pageTransform.scale(96.F * scale / 300.F, 96.F * scale / 300.F);
                break;
            case 4:
                pageTransform.scale(96.F * scale, 96.F * scale);
                break;
        }
        this.pageTransform = pageTransform;
        this.dirty = true;
    }

    private Matrix pageTransform = new Matrix();
    /**
     * Raised by setClipRegion, setWorldTransform, setPageTransform and setPageUnit. Changes to
     * stroke scale, quality and the clip point do not raise it, and nothing in this class resets
     * it.
     */
    public boolean dirty;

    public final Matrix getPageTransform() {
        return this.pageTransform;
    }

    public final void setPageTransform(Matrix pageTransform) {
        this.pageTransform = pageTransform;
        this.dirty = true;
    }

    private float strokeScale = 1.0F;

    public final float getStrokeScale() {
        return strokeScale;
    }

    /**
     * Unlike the transform setters, this setter does not raise dirty.
     */
    public final void setStrokeScale(float strokeScale) {
        this.strokeScale = strokeScale;
    }

    private int quality = 1;

    public final int getQuality() {
        return quality;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Only stored and returned here. Nothing in this class reads it, and changing it does not
     * raise dirty.
     */
    private IntPoint clip;

    public final IntPoint getClip() {
        return this.clip;
    }

    public final void setClip(IntPoint clip) {
        this.clip = clip;
    }
}
