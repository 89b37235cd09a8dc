/*
 * Hands out shape ids for a slide and lazily creates its VML drawing part. allocateShapeId returns
 * a counter that starts at 1. registerShapeId records a shape's id and moves the counter past it,
 * so later allocations come after every registered id. getVmlDrawing creates the part and parses
 * the document on its first call and returns the cached document afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

class VmlDrawingAllocator {
    private long nextShapeId = 1;
    private ShapeRecord baseSlideInfo;

    VmlDrawingAllocator(IBaseSlide slide, PresentationResourceCache owner, com.aspose.slides.opc.PackagePart part) {
        this.owner = owner;
        this.part = part;

        // The slide must be a BaseSlide, because its slide record supplies the VML text.
        baseSlideInfo = ((BaseSlide) slide).getSlideRecord();
        shapeIds = new Dictionary<IShape, Long>();
    }

    private PresentationResourceCache owner;

    public PresentationResourceCache getOwner() {
        return owner;
    }

    private com.aspose.slides.opc.PackagePart part;

    public com.aspose.slides.opc.PackagePart getPart() {
        return part;
    }

    public com.aspose.slides.opc.PackageRelationships getRelations() {
        return part.getRelationships();
    }

    long allocateShapeId() {
        // The counter is post-incremented: the first call returns 1 and leaves 2 as the next
        // value.
        return nextShapeId++;
    }

    // Ids are compared as unsigned 32-bit values.
    void registerShapeId(IShape shape, long id) {
        shapeIds.addItem(shape, id);
        // With the counter at 3, registering 10 moves it to 11; a later registration of 5 leaves
        // it at 11.
        if ((nextShapeId & 0xFFFFFFFFL) <= (id & 0xFFFFFFFFL))
            nextShapeId = (id & 0xFFFFFFFFL) + 1;
    }


    private com.aspose.slides.dom.MarkupCompatibilityDocument vmlDrawing;

    private Dictionary<IShape, Long> shapeIds;

    Dictionary<IShape, Long> getShapeIds() {
        return shapeIds;
    }

    private com.aspose.slides.opc.PackagePart vmlPart;

    com.aspose.slides.opc.PackagePart getVmlPart() {
        return vmlPart;
    }

    com.aspose.slides.dom.MarkupCompatibilityDocument getVmlDrawing() {
        // vmlPart is assigned only here, so getVmlPart returns null until getVmlDrawing has been
        // called once.
        if (vmlDrawing == null) {
            // Each new part name uses the owner's next portion index, so every allocator that
            // creates a part takes a fresh index from the shared owner.
            vmlPart = getOwner().getContext().createPart(
                    com.aspose.slides.p6a2feef8.convert.StringHelper.buildPartName("/ppt/drawings/vmlDrawing", getOwner().nextPortionIndex(), ".vml"),
                    new com.aspose.slides.opc.ContentType());
            // When the slide record has no data, null is passed to the parser instead of a decoded
            // UTF-8 string.
            vmlDrawing = com.aspose.slides.MarkupCompatibilityReader.parseDocument(
                    (baseSlideInfo.getData() == null)
                            ? null
                            : com.aspose.slides.ms.convert.text.CodePageEncoding.getUtf8Encoding().getString(baseSlideInfo.getData()));
        }
        return vmlDrawing;
    }
}
