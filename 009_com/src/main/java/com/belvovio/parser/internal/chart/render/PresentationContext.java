/*
 * Holds the per-load state for a presentation: caches keyed by content part for images, media,
 * embedded objects and chart data, plus lookup tables of shapes by name and index, authors and
 * named items. Each get-or-create method first checks its cache, otherwise builds the object from
 * the part's stream when it has one or from its bytes, stores it and marks the part processed.
 * Image load failures return null and are reported rather than thrown. applyFormatting only reads
 * the name and index tables, so entries added after a call are not bound by that call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidDirectionException;
import com.belvovio.parser.internal.chart.render.internal.imaging.ImageFormatException;
import com.belvovio.parser.internal.chart.render.internal.imaging.ImageLoadException;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PartWithRelationships;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.workbook.Diagnostics;
import com.belvovio.parser.internal.chart.render.internal.workbook.Warning;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Uri;
import java.util.Iterator;

class PresentationContext extends PartWithRelationships {

    private Presentation presentation;

    /**
     * Selects how applyFormatting resolves shape names: 0 and 3 look names up in namedItems, 1 and
     * 2 go through ShapeResolver, and any other value makes applyFormatting throw.
     */
    private int direction = 0;
    private byte[] data;
    private boolean processed;
    private boolean ready;

    private final LockGuard loadOptions;
    private final Dictionary<String, Image2> imageByName;
    private final Dictionary<ContentPart, Image2> imagesByPart;
    private final Dictionary<ContentPart, ContentData> mediaParts;
    private final Dictionary<ContentPart, EmbeddedObject> embeddedObjects;
    private final Dictionary<ContentPart, Drawing> drawings;
    private final Dictionary<ContentPart, ChartPart> oleObjects;
    private final Dictionary<String, GenericList<ShapeEntry>> shapesByName;
    private final Dictionary<Integer, GenericList<ShapeEntry>> shapesByIndex;
    private final Dictionary<Long, Author> slidesById;
    private final Dictionary<Uri, Author> slidesByKey;
    private final Dictionary<String, Shape3> namedItems;
    private final GenericList<CellFormat> pendingItems = new GenericList<CellFormat>();
    private final Dictionary2<String, Dictionary2<String, ContentPart>> nestedIndex;

    /**
     * The context is cast to Presentation, so any other DocumentContext type fails here with a
     * ClassCastException; every cache and table starts empty.
     */
    public PresentationContext(DocumentContext documentContext, LockGuard loadOptions) {
        presentation = (Presentation) documentContext;
        this.loadOptions = loadOptions;
        this.imageByName = new Dictionary<String, Image2>();
        this.imagesByPart = new Dictionary<ContentPart, Image2>();
        this.mediaParts = new Dictionary<ContentPart, ContentData>();
        this.embeddedObjects = new Dictionary<ContentPart, EmbeddedObject>();
        this.drawings = new Dictionary<ContentPart, Drawing>();
        this.oleObjects = new Dictionary<ContentPart, ChartPart>();
        this.shapesByName = new Dictionary<String, GenericList<ShapeEntry>>();
        this.shapesByIndex = new Dictionary<Integer, GenericList<ShapeEntry>>();
        this.slidesById = new Dictionary<Long, Author>();
        this.slidesByKey = new Dictionary<Uri, Author>();
        this.namedItems = new Dictionary<String, Shape3>();
        this.nestedIndex = new Dictionary2<String, Dictionary2<String, ContentPart>>();
    }

    /**
     * Same as the two-argument form, then sets the ready flag.
     */
    public PresentationContext(DocumentContext documentContext, LockGuard loadOptions, boolean ready) {
        this(documentContext, loadOptions);
        setReady(ready);
    }

    /**
     * Indexes each footnotes entry by the content hash of its id value; entries are cast to Author
     * and then CommentAuthor, so any other element type fails the cast.
     */
    final void populateSlidesById() {
        Iterator iterator = getPresentation().getFootnotes().getEnumerator();
        try {
            while (iterator.hasNext()) {
                Author author = (Author) iterator.next();
                getSlidesById().addItem(Long.valueOf(((CommentAuthor) author).getIdValue().getContentHash()), author);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the finally block
            // does this even when the loop throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Hands the name and the imageByName table to the image collection's loadImage, which produces
     * the result.
     */
    final Image2 findImageByName(String name) {
        return ((ImageCollection) presentation.getHyperlinks()).loadImage(name, imageByName);
    }

    /**
     * Returns a cached or newly loaded image, a placeholder or null: a null part logs a warning
     * and yields the collection's no-image value, .svg names yield null without any report, and
     * .pdf or .pict names are reported as unsupported and yield null.
     */
    final Image2 resolveImage(ContentPart part) {
        Image2 image;
        if (part == null) {
            addWarning("Empty image part.", 1);
            return ((ImageCollection) presentation.getHyperlinks()).getNoImage();
        }
        // The name is lower-cased first, so "/ppt/media/Image1.SVG" also ends with ".svg" and
        // returns null.
        if (StringHelper.endsWith(StringHelper.toLowerCurrent(part.getName()), ".svg")) {
            return null;
        }
        if (StringHelper
                .endsWith(StringHelper.toLowerCurrent(part.getName()), ".pdf")
                || StringHelper.endsWith(StringHelper.toLowerCurrent(part.getName()), ".pict")) {
            ((ImageCollection) getPresentation().getHyperlinks()).reportUnsupportedFormat(part.getName());
            return null;
        }

        // A failed load is never cached, so a later call for the same part tries to decode it
        // again.
        if (!imagesByPart.containsKey(part)) {
            image = loadImage(part);
        } else {
            image = imagesByPart.get_Item(part);
        }

        return image;
    }

    /**
     * Decodes from the stream when the part has one, otherwise from its byte array.
     */
    private Image2 loadImage(ContentPart part) {
        Image2 image;
        try {
            image = part.getStream() == null
                    ? getPresentation().getHyperlinks().createFromBytes(part.getBytes())
                    : ((ImageCollection) getPresentation().getHyperlinks()).createFromReader(part.getStream());
        } catch (ImageFormatException ex) {
            part.setProcessed(true);
            addWarning(StringHelper.format("Embedded image is corrupted: {0}", new Object[]{part.getName()}), 1);
            return null;
        } catch (ImageLoadException ex) {
            addWarning(StringHelper.format("Error occured loading image: {0}", new Object[]{ex.getMessage()}), 1);
            return null;
        } catch (Exception ex) {
            // Any other exception is logged and reported as a GDI error for the part name, so no
            // exception reaches the caller.
            Diagnostics.logError(ex);
            ((ImageCollection) getPresentation().getHyperlinks()).reportGdiError(part.getName());
            return null;
        }
        // Only a successful decode is cached and marks the part processed.
        imagesByPart.addItem(part, image);
        part.setProcessed(true);
        return image;
    }

    final Dictionary<ContentPart, Image2> getImagesByPart() {
        return imagesByPart;
    }

    /**
     * Returns the cached media for the part, otherwise registers new media with the presentation's
     * resource cache and caches it. A part already loaded as an embedded object reuses that
     * object's data source instead of the part's own stream or bytes.
     */
    final ContentData getOrCreateMediaPart(ContentPart part) {
        // One-element arrays serve as out parameters for tryGetValue.
        ContentData[] cached = {null};
        boolean found = mediaParts.tryGetValue(part, cached);
        ContentData result = cached[0];
        if (found) {
            return result;
        }
        ResourceCache resources = (ResourceCache) getPresentation().getFields();
        EmbeddedObject[] embedded = {null};
        boolean embeddedFound = embeddedObjects.tryGetValue(part, embedded);
        EmbeddedObject embeddedPart = embedded[0];
        AudioData media;
        if (embeddedFound) {
            // The cached embedded object must be an EmbeddedMediaPart for this cast to succeed.
            media = (AudioData) resources.addFromSource(((EmbeddedMediaPart) embeddedPart).getDataSource());
        } else {
            media = part.getStream() == null
                    ? (AudioData) resources.addBytes(part.getBytes())
                    : (AudioData) resources.addFromSource(part.getStream());
        }

        media.setContentType(part.getContentInfo().getMimeType());
        // The extension is the text after the last dot: "/ppt/media/media1.mp4" gives "mp4", and a
        // name with no dot gives null.
        int index = StringHelper.lastIndexOfChar(part.getName(), '.');
        media.setExtension(index >= 0 ? StringHelper.substringFrom(part.getName(), index + 1) : null);
        // Removes the "/ppt/media/" text, so "/ppt/media/media1.mp4" is named "media1.mp4"; a part
        // stored under another folder keeps its full path.
        media.getFileInfo().setName(StringHelper.replaceString(part.getName(), "/ppt/media/", ""));
        mediaParts.addItem(part, media);
        part.setProcessed(true);
        return media;
    }

    final Dictionary<ContentPart, ContentData> getMediaParts() {
        return mediaParts;
    }

    /**
     * Builds the embedded object once per part through the scheme factory, passing null for both
     * extra arguments; later calls return the same cached instance.
     */
    final EmbeddedObject getEmbeddedObject(ContentPart part) {
        if (!embeddedObjects.containsKey(part)) {
            EmbeddedMediaPart data = part.getStream() == null
                    ? ((SchemeFactory) getPresentation().getSchemes()).createFromBytes(part.getBytes(), null, null)
                    : ((SchemeFactory) getPresentation().getSchemes()).createFromStream(part.getStream(), null,
                    null);
            embeddedObjects.addItem(part, data);
            part.setProcessed(true);
            return data;
        }

        return embeddedObjects.get_Item(part);
    }

    final Dictionary<ContentPart, EmbeddedObject> getEmbeddedObjects() {
        return embeddedObjects;
    }

    /**
     * Wraps the part's bytes in ChartXmlData with an empty URI string and no extra names; unlike
     * the other loaders it reads bytes even when the part has a stream.
     */
    final ChartPart getOleObject(ContentPart part) {
        if (!oleObjects.containsKey(part)) {
            ChartXmlData data = new ChartXmlData(getPresentation(), part.getBytes(), Uri.empty()
                    .getOriginalString(), new String[0]);
            oleObjects.addItem(part, data);
            part.setProcessed(true);
            return data;
        }

        return oleObjects.get_Item(part);
    }

    final int getDirection() {
        return direction;
    }

    final void setDirection(int value) {
        direction = value;
    }

    final Dictionary<String, GenericList<ShapeEntry>> getShapesByName() {
        return shapesByName;
    }

    final Dictionary<Integer, GenericList<ShapeEntry>> getShapesByIndex() {
        return shapesByIndex;
    }

    final Dictionary<Long, Author> getSlidesById() {
        return slidesById;
    }

    final Dictionary<Uri, Author> getSlidesByKey() {
        return slidesByKey;
    }

    final Dictionary<String, Shape3> getNamedItems() {
        return namedItems;
    }

    final GenericList<CellFormat> getPendingItems() {
        return pendingItems;
    }

    final Dictionary2<String, Dictionary2<String, ContentPart>> getNestedIndex() {
        return nestedIndex;
    }

    final Dictionary<ContentPart, Drawing> getDrawings() {
        return drawings;
    }

    final Presentation getPresentation() {
        return presentation;
    }

    final LockGuard getLoadOptions() {
        return loadOptions;
    }

    final byte[] getData() {
        return data;
    }

    final void setData(byte[] value) {
        data = value;
    }

    public final boolean isProcessed() {
        return processed;
    }

    public final void setProcessed(boolean value) {
        processed = value;
    }

    final boolean isReady() {
        return ready;
    }

    final void setReady(boolean value) {
        ready = value;
    }

    /**
     * The message is dropped without notice when the presentation has no options or the options
     * have no log; importance is passed to Warning unchanged.
     */
    final void addWarning(String message, int importance) {
        if (getPresentation().getOptions() != null && getPresentation().getOptions().getLog() != null) {
            Warning warning = new Warning(message, importance);
            warning.report(getPresentation().getOptions().getLog());
        }
    }

    /**
     * Runs three passes in order: binds each name's entries to the element that name resolves to,
     * binds each index's entries to the style at that index, then applies slide settings whose
     * shape reference has kind 8 and no value.
     */
    final void applyFormatting() {
        IElement target = null;
        Iterator shapeIt = getShapesByName().getEnumerator();
        try {
            while (shapeIt.hasNext()) {
                final KeyValuePair shape = (KeyValuePair) shapeIt.next();
                final String name = (String) shape.getKey();

                // The direction is read again for each name; a value outside 0 to 3 throws on the
                // first name, so an empty name table never throws.
                switch (getDirection()) {
                    case 0:
                    case 3:
                        if (getNamedItems().containsKey(name)) {
                            target = (IElement) getNamedItems().get_Item(name);
                        } else {
                            // An unmatched name still has its entries bound, with null as the
                            // target, rather than skipped.
                            target = null;
                        }
                        break;
                    case 1:
                    case 2:
                        target = ShapeResolver.resolve(name, this);
                        break;
                    default:
                        throw new InvalidDirectionException();
                }

                // Each entry is cast to BoundShapeEntry, so every list in this table must hold
                // only that type.
                Iterator formatIt = ((GenericList) shape.getValue()).getEnumerator();
                try {
                    while (formatIt.hasNext()) {
                        BoundShapeEntry format = (BoundShapeEntry) formatIt.next();
                        format.getBinding().bind(target);
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(formatIt, Disposable.class)) {
                        ((Disposable) formatIt).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(shapeIt, Disposable.class)) {
                ((Disposable) shapeIt).dispose();
            }
        }

        IElement style;
        Iterator index = getShapesByIndex().getEnumerator();
        try {
            while (index.hasNext()) {
                KeyValuePair item = (KeyValuePair) index.next();
                // Indexes at or past the style count are skipped: with 3 styles, entries under
                // index 3 stay unbound.
                if (((Integer) item.getKey()).intValue() < presentation.getStyles().size()) {
                    style = presentation.getStyles().getAt((Integer) item.getKey());
                    Iterator formatIt = ((GenericList) item.getValue()).getEnumerator();
                    try {
                        while (formatIt.hasNext()) {
                            BoundShapeEntry format = (BoundShapeEntry) formatIt.next();
                            format.getBinding().bind(style);
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(formatIt, Disposable.class)) {
                            ((Disposable) formatIt).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(index, Disposable.class)) {
                ((Disposable) index).dispose();
            }
        }

        Iterator it = presentation.getSlideSettings().getItems().getEnumerator();
        try {
            while (it.hasNext()) {
                ShapeRecord s = (ShapeRecord) it.next();
                final ShapeEntry settingShape = s.getShapeRef();
                // Only settings whose shape reference has kind 8 and a null value are applied; all
                // others are left untouched.
                if (settingShape.getKind() == 8 && settingShape.getValue() == null) {
                    s.getTarget().apply();
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }
}
