/*
 * Holds the ordered list of image transform operations belonging to a chart document and exposes
 * it through both typed and Object-based collection methods. Operations are added ready-made,
 * since every create method throws. describeAll joins each operation's description, and applyAll
 * runs the operations in list order over a bitmap made from the page. getVersion combines a local
 * change counter with every operation's revision, so callers can detect both list edits and edits
 * inside an operation.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemIterator;
import com.belvovio.parser.internal.chart.render.Collections.ItemCollection;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.drawing.ImageFrame;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.chart.render.internal.ops.Operators;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

class TransformOperationList implements RenderContext2, KeyPartArray {
    /**
     * The owner constructor stores the passed list itself, so whoever else holds that list sees
     * and causes the same changes.
     */
    private final GenericList<TransformOperation> operations;
    private ChartDocument owner;
    /**
     * Shared instance with no owner and an empty list of its own; adding to it changes it for
     * every user.
     */
    static final TransformOperationList EMPTY = new TransformOperationList();
    private DocumentContextHolder cachedRoot;
    /**
     * Change counter; getVersion adds the operations' revisions on top of it.
     */
    private long version;

    //internal
    TransformOperationList(ChartDocument owner, GenericList<TransformOperation> operations) {
        // The owner is returned by getOwner and is where the root lookup starts.
        this.owner = owner;
        this.operations = operations;
    }

    /**
     * Used only for EMPTY, so owner stays null.
     */
    private TransformOperationList() {
        operations = new GenericList<TransformOperation>();
    }

    @Override
    public final TransformOperation get(int index) {
        return operations.get_Item(index);
    }

    /**
     * Each create method throws SerializationException2 unconditionally; the caller builds the
     * operation and passes it to add.
     */
    @Override
    public final ElGamalCipherSpecs createElGamalCipherSpecs(float radius) {
        throw new SerializationException2(
                "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
    }

@Override
public final ResizeOperation createResizeOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final CropOperation createCropOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final RotateOperation createRotateOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final FlipOperation createFlipOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final BlurOperation createBlurOperation(float radius) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final SharpenOperation createSharpenOperation(float radius) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final ShapeWrapper createShapeWrapper(float hRange) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final ScaleOperation createScaleOperation(double baseScale, boolean inverseDirection) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final ColorOperation createColorOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final TintOperation createTintOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final RuleOperation createRuleOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final ContrastOperation createContrastOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final GammaOperation createGammaOperation() {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final MatrixOperation createMatrixOperation(float x, float y, float z) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final MarkupElement createMarkupElement(float amount, float angle) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

@Override
public final TranslateOperation createTranslateOperation(float xDelta, float yDelta) {
    throw new SerializationException2(
            "Insetad of calling this method, use void Add(IImageTransformOperation operation) with operation pre-created on wrapper's level");
}

    @Override
    public final int size() {
        return operations.size();
    }

    public void add(TransformOperation operation) {
        addOperation(operation);
    }

    /**
     * Adding raises the counter by one, and the new operation's revision also enters the sum from
     * getVersion.
     */
    final void addOperation(TransformOperation operation) {
        operations.addItem(operation);
        incrementVersion();
    }

    @Override
    public final void clear() {
        // Folding the current version into the counter before emptying keeps the value from
        // falling back. A counter of 2 with one operation of revision 10 gives version 12, and the
        // counter becomes 13. After the clear, getVersion returns 13 rather than 2.
        version = getVersion();
        incrementVersion();

        operations.clear();
    }

    public boolean contains(TransformOperation operation) {
        return containsOperation(operation);
    }

    final boolean containsOperation(TransformOperation operation) {
        return operations.containsItem(operation);
    }


    public void copyTo(TransformOperation[] array, int arrayIndex) {
        operations.copyToTArray(array, arrayIndex);
    }

    /**
     * Same folding as clear, done even when the item is absent, so a removal that finds nothing
     * still changes the version.
     */
    public boolean remove(TransformOperation operation) {
        version = getVersion();
        incrementVersion();
        return operations.removeItem(operation);
    }

    /**
     * Package-level twin of remove with the same version handling.
     */
    final boolean removeOperation(TransformOperation operation) {
        version = getVersion();
        incrementVersion();
        return operations.removeItem(operation);
    }

    @Override
    public final ItemIterator<TransformOperation> typedIterator() {
        return operations.iterator();
    }

    /**
     * Each description is followed by ';', so two operations give "a;b;" with a trailing
     * separator.
     */
    final String describeAll(PixelSizeChunk size, FormatOptions options) {
        PathDataBuilder buffer = new PathDataBuilder();
        
        Iterator iterator = operations.iterator();
        try {
            while (iterator.hasNext()) {
                // Every element is cast to ImageEffect, so each stored operation must also be one;
                // otherwise a ClassCastException ends the loop.
                ImageEffect operation = (ImageEffect) iterator.next();
                buffer.append(operation.describe(size, options));
                buffer.appendChar(';');
            }
        } finally {
            if (Operators.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return buffer.toString();
    }

    final ImageFrame applyAll(PixelSizeChunk canvas, IntPoint page) {
        // The page is disposed right after conversion, so the caller must not use it after this
        // call.
        Bitmap frame = Bitmap.fromImage(page);
        page.dispose();
        
        Iterator iterator = operations.iterator();
        try {
            while (iterator.hasNext()) {
                ImageEffect operation = (ImageEffect) iterator.next();
                // Each effect receives the previous effect's output, so list order is the order of
                // application.
                frame = operation.applyEffect(frame, canvas);
            }
        } finally {
            if (Operators.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return frame.toRectangle();
    }

    @Override
    public final long getVersion() {
        // Sum modulo 2^32: a counter of 3 with revisions 5 and 7 gives 15, and a carry past
        // 0xffffffff wraps to the low 32 bits. With no operations the counter is returned
        // unchanged.
        long hash = version;
        
        Iterator iterator = operations.iterator();
        try {
            while (iterator.hasNext()) {
                ImageEffect operation = (ImageEffect) iterator.next();
                // sum kept within unsigned 32-bit range
                hash = (hash & 0xffffffffL) + (operation.getRevision() & 0xffffffffL) & 0xffffffffL;
            }
        } finally {
            if (Operators.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return hash;
    }

    private void incrementVersion() {
        version++;
    }

    @Override
    public final ChartDocument getOwner() {
        return owner;
    }


    @Override
    public final DocumentContextHolder getRoot() {
        // The ancestor lookup runs on each call while cachedRoot is null; once a holder is found
        // it is reused.
        if (cachedRoot == null) {
            DocumentContextHolder[] tempOutParam0 = new DocumentContextHolder[] {cachedRoot};
            AncestorLookup.findAncestor(DocumentContextHolder.class, owner, tempOutParam0);
            cachedRoot = tempOutParam0[0];
        }
        return cachedRoot;
    }

/**
 * The Object-based bridges cast to TransformOperation and hand off to the typed methods, so a
 * wrong element type raises ClassCastException.
 */
@Override
public boolean removeItem(Object item) {
      return remove((TransformOperation) item);
}


@Override
public void copyToTArray(Object[] array, int arrayIndex) {
    // The array itself must be a TransformOperation array, not just an Object array holding such
    // elements.
    copyTo((TransformOperation[])array, arrayIndex);
}

@Override
public boolean containsItem(Object item) {
    return contains((TransformOperation) item);
}

@Override
public void addItem(Object item) {
  add((TransformOperation) item);
}

/**
 * Both this and iterator hand out the backing list's iterator.
 */
@Override
public ItemCollection toCollection() {
    return typedIterator();
}

@Override
public Iterator iterator() {
    return typedIterator();
}
    
    
}
