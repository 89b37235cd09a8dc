/*
 * Keeps an ordered collection of image transform operations for an owning document and passes
 * their changes on to subscribers. Reads such as index, size, contains, copy and iteration go to
 * the items list created in initialize. Additions and removals go through the
 * TransformOperationList that getSelf builds from the owner and that same list, reached through
 * getImpl. Each add method builds one operation bound to this collection, appends it, and
 * subscribes to its notifier so that later edits re-raise this collection's change event. It then
 * raises the event once. The KeyPartArray methods cast their Object arguments and delegate to the
 * typed methods.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.GenericEnumerable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.chart.render.internal.pen.PenValue;
import com.belvovio.parser.internal.chart.render.internal.runtime.ChangeNotifier;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

public final class ImageTransformOperationCollection extends DataLabelFormatBase implements KeyPartArray {
    /**
     * Set by the notifier's initializer below and read by raiseChanged.
     */
    private ChangeHandler changeListener;
    /**
     * Subscribers register on this notifier. Its instance initializer runs while this field is set
     * up and stores in changeListener a handler that calls onChanged on every non-null registered
     * listener.
     */
    final ChangeNotifier<ChangeHandler> changeNotifier
            = new ChangeNotifier<ChangeHandler>() {
        {
            changeListener = new ChangeHandler() {
                @Override
                public void onChanged() {
                    for (ChangeHandler changeHandler : listeners) {
                        if (changeHandler != null) changeHandler.onChanged();
                    }
                }
            };
        }
    };
    /**
     * Created in initialize rather than at declaration; the read methods use it directly, so they
     * depend on initialize having run.
     */
    private GenericList<ImageTransformOperation> items;

    ImageTransformOperationCollection(ChartDocument owner) {
        super(owner);
    }

    @Override
    void initialize() {
        items = new GenericList<ImageTransformOperation>();
    }

    /**
     * Builds the backing TransformOperationList from the owner and the items list; getImpl reads
     * the backing through getBacking and casts it to that type.
     */
    @Override
    Object getSelf() {
        return new TransformOperationList(getOwner(), items);
    }

    final TransformOperationList getImpl() {
        return (TransformOperationList) getBacking();
    }

    /**
     * After the read-access check, returns the operation at that position in insertion order;
     * bounds checking is left to the list.
     */
    @Override
    public final ImageTransformOperation getItemAt(int index) {
        checkReadAccess();
        return items.get_Item(index);
    }

    /**
     * Checks write access, builds the operation with the threshold and this collection as parent,
     * and appends it through getImpl. The listener added to its notifier re-raises this
     * collection's change event whenever the operation changes. Its id string is the one used to
     * unsubscribe in clear and removeOperationInternal. raiseChanged then reports the addition
     * itself, and the new operation is returned. The add methods below follow the same steps.
     */
    @Override
    public final ElGamalCipherSpecs createAlphaThreshold(float threshold) {
        checkWriteAccess();
        AlphaThresholdEffect operation = new AlphaThresholdEffect(threshold, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final TintEffect addTint() {
        checkWriteAccess();
        EndChunk operation = new EndChunk(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final SaturationEffect addSaturation() {
        checkWriteAccess();
        PixelSizeChunk operation = new PixelSizeChunk(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final ColorReplaceEffect addColorReplace() {
        checkWriteAccess();
        ImageHeaderChunk operation = new ImageHeaderChunk(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final SepiaEffect addSepia() {
        checkWriteAccess();
        CellsProduct operation = new CellsProduct(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final ContrastEffect addContrast(float value) {
        checkWriteAccess();
        PaletteChunk operation = new PaletteChunk(value, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final ExposureEffect addExposure(float exposure) {
        checkWriteAccess();
        ImagesProduct operation = new ImagesProduct(exposure, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final ShapeWrapper addLighting(float intensity) {
        checkWriteAccess();
        LightingEffectImpl operation = new LightingEffectImpl(intensity, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final LayoutContext addLayout(double scaleX, boolean scaleYFlag) {
        checkWriteAccess();
        ScaleEffectImpl operation = new ScaleEffectImpl(scaleX, scaleYFlag, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final GlowEffect addGlow() {
        checkWriteAccess();
        GlowEffectImpl operation = new GlowEffectImpl(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final AlphaEffect addAlpha() {
        checkWriteAccess();
        AlphaEffectImpl operation = new AlphaEffectImpl(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final RuleOperation addRule() {
        checkWriteAccess();
        FillOptions operation = new FillOptions(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final ColorEffect addColor() {
        checkWriteAccess();
        ColorEffectImpl operation = new ColorEffectImpl(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final BlurEffect addBlur() {
        checkWriteAccess();
        GrayscaleEffect operation = new GrayscaleEffect(this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final HslEffect addHsl(float hue, float sat, float lum) {
        checkWriteAccess();
        HslEffectImpl operation = new HslEffectImpl(hue, sat, lum, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final MarkupElement addBrightnessContrast(float brightness, float contrast) {
        checkWriteAccess();
        BrightnessContrastEffect operation = new BrightnessContrastEffect(brightness, contrast, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    @Override
    public final RectEffect addRect(float left, float top) {
        checkWriteAccess();
        RectValue operation = new RectValue(left, top, this);
        getImpl().addOperation(operation);
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        raiseChanged();
        return operation;
    }

    /**
     * Counts the items list after the read-access check.
     */
    @Override
    public final int size() {
        checkReadAccess();
        return items.size();
    }

    public final void addOperation(ImageTransformOperation operation) {
        insertOperation(operation);
    }

    /**
     * Takes an operation built elsewhere, for example by ImageTransformOperationFactory with a
     * null parent. The cast requires an ImageEffect, and any other ImageTransformOperation
     * implementation throws ClassCastException.
     */
    final void insertOperation(ImageTransformOperation item) {
        checkWriteAccess();
        ImageEffect operation = (ImageEffect) item;
        // An operation that already belongs to a document is copied before it is attached here.
        if (operation.getWrapper() != null) operation = operation.copy();
        // reset binds the operation, or its copy, to this collection; when a copy was made, the
        // list holds the copy rather than the caller's object.
        operation.reset(this);
        // Uses the same id string as the add methods and as the unsubscribe calls in clear and
        // removeOperationInternal.
        operation.changeNotifier.add(new DelegateChangeListener() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
            }

            @Override
            public void onChanged() {
                raiseChanged();
            }
        });
        getImpl().addOperation(operation);
    }

    @Override
    public final void clear() {
        // Does nothing when the collection is not attached, so no change event is raised in that
        // case.
        if (!isAttached()) return;
        Iterator iterator = getImpl().getItemIterator();
        try {
            while (iterator.hasNext()) {
                ImageEffect item = (ImageEffect) iterator.next();
                // Each item is unsubscribed before the list is emptied. A fresh listener object
                // carrying the id string is passed, so that id must stay identical to the one used
                // when subscribing.
                item.changeNotifier.remove(new DelegateChangeListener() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
                    }

                    @Override
                    public void onChanged() {
                        raiseChanged();
                    }
                });
            }
        } finally {
            // Runs even if an unsubscribe throws, and releases the iterator when it is Disposable.
            if (TypeHelper.implementsInterface(iterator, Disposable.class)) ((Disposable) iterator).dispose();
        }
        // The backing list is emptied only after every item has been unsubscribed. One change
        // event is then raised for the whole clear, even when the list was already empty.
        getImpl().clear();
        raiseChanged();
    }

    public final boolean containsOperation(ImageTransformOperation operation) {
        return containsOperationInternal(operation);
    }

    /**
     * Checks read access and asks the items list; how items are compared is up to
     * GenericList.containsItem.
     */
    final boolean containsOperationInternal(ImageTransformOperation item) {
        checkReadAccess();
        return items.containsItem(item);
    }

    public final void copyOperationsTo(ImageTransformOperation[] array, int arrayIndex) {
        copyOperationsToInternal(array, arrayIndex);
    }

    /**
     * Copies the items into array starting at arrayIndex, after the read-access check.
     */
    final void copyOperationsToInternal(ImageTransformOperation[] array, int arrayIndex) {
        checkReadAccess();
        items.copyToTArray(array, arrayIndex);
    }

    public final boolean removeOperation(ImageTransformOperation operation) {
        return removeOperationInternal(operation);
    }

    /**
     * When detached, returns false without touching the operation. When attached, the cast
     * requires an ImageEffect, the operation is unsubscribed even if it is not in the list, and
     * the result of the backing removal is returned.
     */
    final boolean removeOperationInternal(ImageTransformOperation item) {
        if (isAttached()) {
            ImageEffect operation = (ImageEffect) item;
            operation.changeNotifier.remove(new DelegateChangeListener() {
                @Override
                public String getDelegateId() {
                    return "Aspose.Slides.Effects.ImageTransformOperationCollection.OnImageTransformOperationCollectionChanged()";
                }

                @Override
                public void onChanged() {
                    raiseChanged();
                }
            });
            return getImpl().removeOperation(item);
        }
        return false;
    }

    /**
     * Returns a new iterator over the items list after the read-access check; iterator and
     * getEnumerator return this same kind of iterator.
     */
    @Override
    public final GenericIterator<ImageTransformOperation> getItemIterator() {
        checkReadAccess();
        return items.createIterator();
    }

    /**
     * Builds the text from the attached backing list, or from TransformOperationList.EMPTY when
     * detached, so a result is produced either way.
     */
    final String lookupName(TransformTarget effect, DescribeContext renderer) {
        if (isAttached()) return getImpl().toText(effect, renderer);
        return TransformOperationList.EMPTY.toText(effect, renderer);
    }

    /**
     * Gets the PenValue from applyAll on the attached backing list for effect and size, or on
     * TransformOperationList.EMPTY when detached.
     */
    final PenValue lookupValue(TransformTarget effect, IntPoint size) {
        if (isAttached()) return getImpl().applyAll(effect, size);
        return TransformOperationList.EMPTY.applyAll(effect, size);
    }

    /**
     * Reads the handler into a local once, then fires only when the handler exists and at least
     * one subscriber is registered; with no subscribers the change is skipped.
     */
    private void raiseChanged() {
        ChangeHandler listener = changeListener;
        if (listener != null && !changeNotifier.isEmpty()) listener.onChanged();
    }

    /**
     * The KeyPartArray methods cast their Object arguments, so a value of another type throws
     * ClassCastException instead of returning false.
     */
    @Override
    public boolean removeItem(Object item) {
        return removeOperation((ImageTransformOperation) item);
    }

    /**
     * array must be an ImageTransformOperation[] at runtime; a plain Object[] fails the cast even
     * when it holds operations.
     */
    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        copyOperationsTo((ImageTransformOperation[]) array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsOperation((ImageTransformOperation) item);
    }

    /**
     * Goes through insertOperation, so an operation that already belongs to a document is copied
     * first.
     */
    @Override
    public void addItem(Object item) {
        addOperation((ImageTransformOperation) item);
    }

    @Override
    public GenericEnumerable getEnumerator() {
        return getItemIterator();
    }

    @Override
    public Iterator iterator() {
        return getItemIterator();
    }
}
