/*
 * Represents one loaded frame and keeps the drawing data that a FrameLoader fills in: entities,
 * layers, groups, tag and block tables, and several helper products. loadData passes the stream,
 * the load options, the option bits and the path to FrameReader, and the loader it returns writes
 * into this frame. Several getters return deep clones, so callers can change the result without
 * touching the frame. Entity removal can notify the diagram's EntityListeners, and setLayers
 * checks each entity's layer name against the new layers. releaseManagedResources drops most
 * references, so getters that clone those fields must not be called after it.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.Entity;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.EntityListener;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.LayoutContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.SheetContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.exporting.ExportErrors;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.image.ImageFrameBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.image.ImageHeaderChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.incompatibleformat.IncompatibleFormatException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.loading.FrameLoader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.loading.FrameReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.lang.DisposableIterator;

import java.util.Iterator;

public class TiffFrame extends ImageFrameBase {
    private int flags = 0;
    /**
     * Passed unchanged to FrameReader.createLoader when data is loaded.
     */
    private int options = 0;
    /**
     * removeEntityAt notifies listeners only when this equals 1.
     */
    private int mode;
    private int counter = 0;
    private float scale;
    /**
     * Left null by the constructor; getEntities, setEntities and isLayersValid each handle the
     * null case.
     */
    public EntityCollection entities;
    public Group group;
    public CellsProduct[] cells;
    public TiffLayers layers;
    private TiffTagSet tagSet;
    private TiffBlockList blockList;
    private TiffFrameBase frameBase;
    private TiffEmptyFrame emptyFrame;
    protected LicenseProduct license;
    private RawChunk rawChunk;
    private TiffProperties properties;
    private int width;
    private int height;
    private ImageHeaderChunk imageHeader;
    public String path;
    private LayoutContext layoutContext;
    private SheetContext sheetContext;
    private ImagesProduct imagesProduct;
    private CcittReader ccittReader;
    private BaseProduct baseProduct;
    private DiagramProduct diagram;

    public final int getMode() {
        return this.mode;
    }

    public final ImageHeaderChunk getImageHeader() {
        return this.imageHeader;
    }

    public final void setCcittReader(CcittReader ccittReader) {
        this.ccittReader = ccittReader;
    }

    public final CcittReader getCcittReader() {
        return this.ccittReader;
    }

    public final DiagramProduct getDiagramProduct() {
        return this.diagram;
    }

    public final LicenseProduct getLicenseProduct() {
        // Returns a deep clone, so the caller's copy is independent of the frame's own license
        // object.
        return (LicenseProduct) this.license.deepClone();
    }

    public final SheetContext getSheetContext() {
        return this.sheetContext;
    }

    public final BaseProduct getBaseProduct() {
        return this.baseProduct;
    }

    public final TiffProperties getProperties() {
        return (TiffProperties) this.properties.deepClone();
    }

    /**
     * Returns an empty array when no entities were ever set, otherwise an array from a deep-cloned
     * collection.
     */
    public final Entity[] getEntities() {
        if (this.entities == null) {
            return new Entity[0];
        }
        EntityCollection entities = (EntityCollection) this.entities.deepClone();
        return entities.toArray(new Entity[0]);
    }

    /**
     * Before replacing the contents, each current entity missing from the new array goes through
     * removeEntityAt so listeners can be told. Example: current [A, B, C], new [B, D]: A is
     * removed and i steps back to 0, B stays, C is removed, leaving [B], then clear and addRange
     * give [B, D]. A null array throws IncompatibleFormatException.
     */
    public final void setEntities(Entity[] entities) {
        if (entities != null) {
            if (this.entities == null) {
                this.entities = new EntityCollection();
            }
            if (this.entities.size() > 0) {
                for (int i = 0; i < this.entities.size(); i++) {
                    if (ArrayUtils.indexOf(entities, this.entities.get_Item(i)) < 0) {
                        removeEntityAt(i);
                        // After removeAt the next element slides into index i, so the counter
                        // steps back to check it instead of skipping it.
                        i--;
                    }
                }
            }
            // Entities kept in the loop are cleared too and then re-added in the order of the new
            // array.
            this.entities.clear();
            this.entities.addRange(ArrayUtils.asList(entities));
            return;
        }
        throw new IncompatibleFormatException("Invalid value for Entities");
    }

    public final DxfObject[] getGroupObjects() {
        // Works on a deep clone of the group, so the returned array does not alias the frame's
        // group.
        Group cl = (Group) this.group.deepClone();
        return cl.toArray(new DxfObject[0]);
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public final boolean isCached() {
        // Reports the frame as always cached, which matches cacheData having nothing to do.
        return true;
    }

    @Override
    protected void loadData(ByteReader stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // When createLoader returns null, no data is loaded and no error is raised.
        FrameLoader loader = FrameReader.createLoader(stream, getLoadOptions(), this, this.options, this.path);
        if (loader != null) {
            loader.load();
        }
    }

    public final void setLayers(TiffLayers layers) {
        // Accepts the layers only when every non-null entity's layer name is found in them;
        // otherwise the current layers stay unchanged.
        if (isLayersValid(layers)) {
            this.layers = layers;
        } else {
            throw new IncompatibleFormatException("Error in Layers");
        }
    }

    public final TiffLayers getLayers() {
        return this.layers;
    }

    public final TiffTagSet getTagSet() {
        return (TiffTagSet) this.tagSet.deepClone();
    }

    public final void setTagSet(TiffTagSet tagSet) {
        this.tagSet = tagSet;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public final LayoutContext getLayoutContext() {
        return this.layoutContext;
    }

    /**
     * Returns false for null layers and true when there are no entities. An entity whose layer
     * name is null throws the incompatible-format error built from code 3. The first entity whose
     * layer cannot be found by findLayer makes the result false.
     */
    private boolean isLayersValid(TiffLayers layers) {
        if (layers == null) {
            return false;
        }
        if (this.entities == null) {
            return true;
        }
        Iterator entities = this.entities.getEnumerator();
        while (entities.hasNext()) {
            Entity entity = (Entity) entities.next();
            if (entity == null) {
                // Null entries in the collection are ignored instead of failing the check.
                continue;
            } else if (entity.getLayerName() == null) {
                throw new ExportErrors().createIncompatibleError(3);
            } else if (layers.findLayer(entity.getLayerName()) == null) {
                return false;
            }
        }

        return true;
    }

    public final void removeEntityAt(int index) {
        Entity entity = this.entities.get_Item(index);
        // Only mode 1 sends the removal to listeners; in any other mode the entity is removed
        // without notice.
        if (this.mode == 1) {
            notifyEntityRemoved(entity);
        }
        this.entities.removeAt(index);
    }

    private void notifyEntityRemoved(final Entity entity) {
        // Requires a non-null diagram, which the constructor sets and releaseManagedResources
        // clears.
        Iterator iterator = this.diagram.getEntityListeners().openEnumerator();
        try {
            while (iterator.hasNext()) {
                ((EntityListener) iterator.next()).entityRemoved(entity);
            }
        } finally {
            // The finally block disposes the iterator even when a listener throws.
            if (ImageHelper.isInstanceOf(iterator, DisposableIterator.class)) {
                ((DisposableIterator) iterator).dispose();
            }
        }
    }

    public final TiffBlockList getBlockList() {
        return this.blockList;
    }

    public final void setBlockList(TiffBlockList blockList) {
        this.blockList = blockList;
    }

    public final TiffFrameBase getFrameBase() {
        return this.frameBase;
    }

    public final TiffEmptyFrame getEmptyFrame() {
        return this.emptyFrame;
    }

    public final ImagesProduct getImagesProduct() {
        return this.imagesProduct;
    }

    public final RawChunk getRawChunk() {
        return this.rawChunk;
    }

    public final void setRawChunk(RawChunk rawChunk) {
        this.rawChunk = rawChunk;
    }

    @Override
    protected void releaseManagedResources() {
        // Runs the base cleanup first, then drops the references this class owns.
        super.releaseManagedResources();
        this.entities = null;
        this.group = null;
        this.rawChunk = null;
        this.diagram = null;
        this.baseProduct = null;
        this.properties = null;
        this.ccittReader = null;
        this.license = null;
        this.sheetContext = null;
        this.layoutContext = null;
        this.imagesProduct = null;
        this.layers = null;
        this.blockList = null;
        this.frameBase = null;
        this.emptyFrame = null;
    }

    @Override
    public final void cacheData() {
    }

    public TiffFrame() {
        // Creates the objects that getters and validation use directly. Entities, the frame base,
        // the empty frame, the raw chunk, the images product, the sheet context and the image
        // header start as null.
        this.layoutContext = new LayoutContext();
        this.layers = new TiffLayers();
        this.tagSet = new TiffTagSet();
        this.blockList = new TiffBlockList();
        this.ccittReader = new CcittReader();
        this.group = new Group();
        this.properties = new TiffProperties();
        this.diagram = new DiagramProduct();
        this.baseProduct = new BaseProduct();
        this.license = new LicenseProduct();
        // The only place this scale is set in this class.
        this.scale = 0.25F;
    }
}
