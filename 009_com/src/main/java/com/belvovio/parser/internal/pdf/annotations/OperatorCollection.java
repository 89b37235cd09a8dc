package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.core.api.pd.internal.builders.ElementBuilderImpl;
import com.belvovio.parser.internal.cache.CacheRegistry;
import com.belvovio.parser.internal.core.api.pd.internal.collections.HashDictionary;
import com.belvovio.parser.internal.pdf.internal.engine.PdfDocument;
import com.belvovio.parser.internal.core.api.pd.internal.common.StringHelper;
import com.belvovio.parser.internal.core.api.pd.internal.events.ChangeListener;
import com.belvovio.parser.internal.core.api.pd.internal.events.ChangeNotificationSink;
import com.belvovio.parser.internal.core.api.pd.internal.events.ChangeNotifier;
import com.belvovio.parser.internal.core.api.pd.internal.filters.ContentEncoder;
import com.belvovio.parser.internal.core.api.pd.internal.filters.ContentEncoders;
import com.belvovio.parser.internal.core.api.pd.internal.filters.NameKey;
import com.belvovio.parser.internal.core.api.pd.internal.filters.NameUtil;
import com.belvovio.parser.internal.core.api.pd.internal.interop.TypeCast;
import com.belvovio.parser.internal.core.api.pd.internal.lists.ContentOperatorList;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.Collections.Generic.ListBase;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.IndexException;
import com.belvovio.parser.internal.core.api.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.core.api.pd.internal.objects.PdfContentStreamImpl;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.api.pd.internal.objects.PdfPage;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.core.api.pd.internal.operands.RestoreStateOperands;
import com.belvovio.parser.internal.core.api.pd.internal.operands.SaveStateOperands;
import com.belvovio.parser.internal.core.api.pd.internal.parsing.ElementBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.core.api.pd.internal.parsing.LazyOperators;
import com.belvovio.parser.internal.core.api.pd.internal.utilities.Utilities;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents content stream operators collection.
 */
public class OperatorCollection extends ContentCollection {

    /** Test state optimization 0 - undefined, 1 - balanced, -1 - unbalanced */
    private int structureState;
    private Object stateLock = new Object();
    private Future2<ContentOperator> operators = null;


    private byte[] cachedContent = null;

    private boolean lazyMode;

    // Reusable buffer
    private MemoryStream buffer = new MemoryStream();

    // Transactional updates support
    private int updateDepth = 0;
    private int pendingUpdates = 0;

    // Serializes content updates
    private final Object updateLock = new Object();
    private boolean isUpdating = false;
    
    volatile boolean indexesDirty;
    private final Object indexLock = new Object();
    
    
    private LazyOperators lazyOperators = new LazyOperators();
    private boolean wrapWithGraphicsState = false;

    /**
     * In lazy mode buildOperators fills only lazyOperators and leaves the eager list null.
     */
    void setLazyMode(boolean lazyMode) {
        this.lazyMode = lazyMode;
    }

    LazyOperators getLazyOperators() {
        return lazyOperators;
    }

    /// <summary>
    /// Builds operators.
    /// </summary>
    void buildOperators() {
        // With null contents this stays an empty list, so getOperators does not rebuild on every
        // call.
        operators = new Future2<ContentOperator>();
        ElementBuilder elementBuilder;
        if (contents != null) {
            // Indexes are 1-based; when wrapping, the added SaveState takes index 1.
            int index = 1;
            ContentOperator operator;
            elementBuilder = new ElementBuilderImpl();
            elementBuilder.setInline(isInline());
            try {
                if (lazyMode) {
                    elementBuilder.buildLazy(contents, TypeCast.cast(contents, PdfCatalog.class), false, true);
                    lazyOperators = elementBuilder.toLazyOperators();
                    lazyOperators.setDocument(document);
                } else {
                    Future2 elementCollection =
                            elementBuilder.buildList(contents, TypeCast.cast(contents, PdfCatalog.class));
                    // nestingLevel starts at 1 to account for the SaveState added when wrapping.
                    // Example: content q, cm, q, Tj, Q leaves it at 2, so two RestoreState
                    // operators are appended, closing the inner q and the wrapper. With more Q
                    // than q it ends below 1 and nothing is appended.
                    int nestingLevel = 1, length = elementCollection.size();

                    if (wrapWithGraphicsState) {
                        operators.addItem(new SaveState(index++, new SaveStateOperands()));
                    }
                    for (int i = 0; i < length; i++) {
                        // Null elements are skipped without using up an index.
                        ElementCollection element = (ElementCollection) elementCollection.get_Item(i);
                        if (element == null)
                            continue;
                        if ("q".equals(element.getName()))
                            nestingLevel++;
                        if ("Q".equals(element.getName()))
                            nestingLevel--;
                        operator = ContentOperator.create(index++, element);
                        operators.addItem(operator);
                        operator.owner = this;
                    }
                    if (wrapWithGraphicsState) {
                        while (nestingLevel >= 1) {
                            operators.addItem(new RestoreState(index++, new RestoreStateOperands()));
                            nestingLevel--;
                        }
                    }
                }
            } catch (RuntimeException ex) {
                // A recoverable failure keeps the operators added before it, leaving a partial
                // list instead of throwing.
                if (!elementBuilder.isRecoverable())
                    throw ex;
            } finally {
                // In lazy mode operators live only in lazyOperators, so the eager list is dropped.
                // The hashed cache is cleared after every build, whether it succeeded or not.
                if (lazyMode)
                    operators = null;
                CacheRegistry.getInstance().getHashedCache().clear();
            }
        }
    }

    /**
     * Gets operators.
     */
    Future2<ContentOperator> getOperators() {

        if (this.operators == null) {
            buildOperators();
        }
        return operators;
    }

    void setOperators(Future2<ContentOperator> value) {
        this.operators = value;
        // Setting the list rewrites the content at once, or counts one deferred write inside a
        // batch.
        trim();
    }

    /// <summary>
    /// Updates a content and serializes a stream.
    /// </summary>
    private byte[] buildContentBytes() {
        byte[] bytes;
        if (this.cachedContent != null)
            return this.cachedContent;
        // The buffer is reused across calls, so it is truncated before writing.
        buffer.setLength(0L);
        ByteWriter writer = Utilities.createWriter(buffer);
        try {
            // Origin 2 seeks to the end of the now empty buffer, so every write appends.
            writer.seek(0L, 2);

            Future2<ContentOperator> operators = getOperators();
            int size = operators.size();
            ContentOperator operator;
            for (int i = 0; i < size; i++) {
                operator = operators.get_Item(i);
                // Null entries are skipped.
                if (operator == null)
                    continue;
                // Each operator is bound to the document before its data is written.
                operator.attachDocument(document);
                operator.getData().writeTo(writer);
            }
            writer.flush();
        } finally {
            if (writer != null)
                writer.dispose();
        }
        bytes = buffer.toArray();

        return bytes;
    }

    // the representation of the contents
    PdfObject contents;

    private PdfCatalog document;

    private boolean isCopy = false;

    /**
     * Update the bytes to the <b>PdfPage</b>'s underlying object.
     */
    @Override
    public void trim() {
        // If in transaction, defer this update
        if (updateDepth > 0) {
            // Inside a batch opened by clear2 the write is only counted; reverse performs one trim
            // when the outermost batch closes.
            pendingUpdates++;
            return;
        }

        // Only one thread can update at a time
        synchronized (updateLock) {
            // While this flag is set, change events raised by the stream write below reach
            // invalidateOperators and are ignored, so the list being serialized is not discarded
            // by its own write.
            isUpdating = true;
            try {
                NameKey contentsKey;
                ContentEncoder contentEncoder;
                PdfContentStream contentObject;
                final PdfDictionary resources;
                PdfArray elements;

                if (contents == null) {
                    return;
                }
                contentsKey = NameUtil.create(2);
                contentEncoder = ContentEncoders.create(2);
                resources = new PdfDictionary2(TypeCast.cast(this.contents, PdfCatalog.class));
                contentObject = null;
                elements = contents.getElements();

                // When the contents have no element array, the current stream's resource entries
                // are copied so the encoder sees the same resources.
                if (elements == null || elements.size() <= 0) {
                    PdfContentStream currentContentStream = contents.getContentStream();
                    Iterator iterator = currentContentStream.getResources().keys();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        resources.setItem(key, currentContentStream.getValue(key));
                    }
                }

                // An array of streams is collapsed into one. Each referenced element is taken from
                // the front, its indirect object is removed only when the form helper counts at
                // most one use, and a single new stream is appended to receive the whole content.
                if (contents.isArray()) {
                    int count = elements.size();
                    while (count > 0) {
                        PdfReference reference = elements.getItem(0).getReference();
                        if (reference != null) {
                            PdfDocument engineDocument = (PdfDocument) document.getContext().getItem("EngineDocument");
                            engineDocument.getFormHelper().count(reference.getId());
                            elements.removeAt(0);
                            if (engineDocument.getFormHelper().count(reference.getId()) <= 1) {
                                reference.getOwner().remove(reference);
                                engineDocument.getFormHelper().removeAt(reference.getId());
                            }
                            count--;
                        }
                    }
                    if (contentObject == null) {
                        contentObject = new PdfContentStreamImpl(TypeCast.cast(this.contents, PdfCatalog.class));
                        PdfCatalog doc = TypeCast.cast(this.contents, PdfCatalog.class);
                        elements.add(Utilities.createObject(doc, doc.getOwner().getSize(), 0, contentObject));
                    }
                } else {
                    contentObject = contents.getContentStream();
                }

                byte[] data = contentEncoder.encode(buildContentBytes(), resources);
                // Writing to the stream key fires the change listener registered in
                // attachListener; isUpdating keeps that event from nulling the operators.
                contentObject.getKey().write(contentsKey, resources, new MemoryStream(data));
            } finally {
                isUpdating = false;
            }
        }
    }

    /// <summary>
    /// Inserts operators range.
    /// </summary>
    /// <param name="inserted">The collection of operators to insert.</param>
    private void insertRange(Iterable<ContentOperator> inserted) {
        int length = 0;

        // Only ListBase and List report a length. Any other Iterable counts as 0, so nothing is
        // inserted, but the content is still rewritten.
        if (inserted instanceof ListBase) // 1. Check for ListBase
            length = ((ListBase) inserted).size();
        else if (inserted instanceof List) // 2. Check for List
            length = ((List) inserted).size();
        
        if (length == 1) {
            ContentOperator operator = null;
            if (inserted instanceof ListBase) // 1. Check for ListBase
                operator = (ContentOperator) ((ListBase) inserted).get_Item(0);
            else if (inserted instanceof List) // 2. Check for List
                operator = (ContentOperator) ((List) inserted).get(0);
            // The target position is getIndex() - 1, so each operator's index must already hold
            // its 1-based destination, as insertAt and insertRangeAt set it.
            getOperators().insertItem(operator.getIndex() - 1, operator);
            operator.owner = this;
        } 
        else if (length > 1) {
            Dictionary<Integer, ContentOperator> operators = new Dictionary<Integer, ContentOperator>();
            for (ContentOperator operator : inserted) {
                operators.addItem(operator.getIndex(), operator);
            }
            Future2<ContentOperator> list = getOperators();
            for (int i = 0; i < operators.size(); i++) {
                ContentOperator operator = operators.get_Item(operators.getKeys().get_Item(i));
                list.insertItem(operator.getIndex() - 1, operator);
                operator.owner = this;
            }
        }
        trim();
    }

    /// <summary>
    /// Removes operators range.
    /// </summary>
    /// <param name="removed">The collection of operators to remove.</param>
    private void removeRange(Iterable<ContentOperator> removed) {
        int length = 0;

        // Only ListBase and List report a length. Any other Iterable removes nothing, but the
        // content is still rewritten.
        if (removed instanceof ListBase) // 1. Check for ListBase
            length = ((ListBase) removed).size();
        else if (removed instanceof List) // 2. Check for List
            length = ((List) removed).size();
        
        if (length == 1)
        {
            ContentOperator operator = null;
            if (removed instanceof ListBase) // 1. Check for ListBase
                operator = (ContentOperator) ((ListBase) removed).get_Item(0);
            else if (removed instanceof List) // 2. Check for List
                operator = (ContentOperator) ((List) removed).get(0);
            // Removal uses the stored index, so it must match the operator's current position.
            // Indexes go stale after changes until updateIndexes renumbers them.
            getOperators().removeAt(operator.getIndex() - 1);
            operator.owner = null;
        } 
        else if (length > 1)
        {           
            Dictionary<Integer, ContentOperator> operators = new Dictionary<Integer, ContentOperator>();
            for (ContentOperator operator : removed) {
                // An index that appears twice is removed only once.
                if (!operators.containsKey(operator.getIndex()))
                    operators.addItem(operator.getIndex(), operator);
            }
            Future2<ContentOperator> list = getOperators();
            // Walking backwards keeps the positions still to be removed valid, provided the range
            // lists operators in ascending index order.
            for (int i = operators.size() - 1; i >= 0; i--) {
                ContentOperator operator = operators.get_Item(operators.getKeys().get_Item(i));
                list.removeAt(operator.getIndex() - 1);
                operator.owner = null;
            }
        }
        trim();
    }

    /// <summary>
    /// Replaces operators range.
    /// </summary>
    /// <param name="replaced">The collection of operators to replace.</param>
    private void replaceRange(Iterable<ContentOperator> replaced) {
        int count = getOperators().size();
        Future2<ContentOperator> list = getOperators();
        for (ContentOperator operator : replaced) {
            if (operator == null)
                continue;
            // Operators whose index is outside 1..count are skipped without error.
            if (operator.getIndex() <= 0 || operator.getIndex() > count)
                continue;
            list.set_Item(operator.getIndex() - 1, operator);
            operator.owner = this;
        }
        trim();
    }

    /// <summary>
    /// Appends operators range.
    /// </summary>
    /// <param name="appended">The collection of operators to add.</param>
    private void appendRange(Iterable<ContentOperator> appended) {
        Future2<ContentOperator> list = getOperators();
        for (ContentOperator operator : appended) {
            if (operator == null)
                continue;
            list.addItem(operator);
            operator.owner = this;
        }
        trim();
    }

    /// <summary>
    /// Modifies the operators range.
    /// </summary>
    /// <param name="items">The collection of operators to modify.</param>
    /// <param name="index">The change action: 0 - remove, 1 - insert, 2 - append, 3 - replace.</param>
    private void modifyRange(Iterable<ContentOperator> items, int index) {
        switch (index) {
            case 0:
                removeRange(items);
                break;
            case 1:
                insertRange(items);
                break;
            case 2:
                appendRange(items);
                break;
            case 3:
                replaceRange(items);
                break;
            default:
                break;
        }
        // Any change, including an unknown action code that does nothing, leaves indexes to be
        // renumbered and the balance state unknown.
        this.indexesDirty = true;
        this.structureState = 0; // Mark unknown
    }

    /**
     * Ensure operator indexes are correct (1-based sequential)
     */
    void updateIndexes() {
        if (!indexesDirty)
            return;

        // indexesDirty is volatile, so the unlocked check skips the lock when nothing changed, and
        // the second check stops two threads from renumbering twice.
        synchronized (indexLock) {
            // Double-check pattern
            if (!indexesDirty)
                return;

            int count = getOperators().size();
            Future2<ContentOperator> list = getOperators();
            for (int i = 0; i < count; i++) {
                ContentOperator operator = TypeCast.cast(list.get_Item(i), ContentOperator.class);
                operator.setIndex(i + 1);
            }

            indexesDirty = false;
        }
    }

    /**
     * Gets the number of operators in the <b>OperatorCollection</b>.
     *
     * @return The number of operators contained in the
     * <b>OperatorCollection</b>.
     */
    @Override
    public int size() {
        int count;
        if (lazyMode) {
            count = lazyOperators.getItems().size();
            // An empty lazy list triggers a build and a recount. Content with no operators stays
            // at 0 and rebuilds on every call.
            if (count == 0) {
                buildOperators();
                count = lazyOperators.getItems().size();
            }
            return count;
        } else {
            return getOperators().size();
        }
    }

    private boolean isInline;

    public boolean isInline() {
        return isInline;
    }

    @Override
    void setModified(boolean inline) {
        isInline = inline;
    }

    private ChangeListener changeListener = new ChangeListener(){
        @Override
        public void onChange() {
            invalidateOperators();
        }
    };


    /**
     * Initializes a new instance of the <b>OperatorCollection</b> class.
     */
    public OperatorCollection(PdfObject objectToContent) {
        // objectToContent must be a PdfPage; any other type fails the cast.
        this(((PdfPage) objectToContent).getDocument(), objectToContent);
    }

    /**
     * Initializes a new instance of the <b>OperatorCollection</b> class.
     */
    OperatorCollection(PdfCatalog document, PdfObject objectToContent) {
        if (objectToContent != null) {
            // References are resolved to their target, so listeners attach to the actual stream or
            // array.
            if (objectToContent.isReference())
                objectToContent = objectToContent.getReference().getTarget();
            this.contents = objectToContent;
            attachListeners(this.contents);
        }
        this.document = document;
    }

    /**
     * Dispose Change Listeners
     */
    void detachListeners() {
        // Removes this collection's listener from every sink recorded by attachListener.
        Iterator iterator = resourceMap.getValues().keys();
        while (iterator.hasNext()) {
            ((ChangeNotifier) iterator.next()).getEvent().remove(changeListener);
        }
    }

    private void attachListeners(PdfObject objectToContent) {
        if (objectToContent.isArray()) {
            for (PdfObject item : objectToContent.getElements()) {
                attachListener(item);
            }
        } else {
            attachListener(objectToContent);
        }
    }

    private void attachListener(PdfObject objectToContent) {
        if (objectToContent.getContentStream() != null) {
            ChangeNotificationSink sink = objectToContent.getContentStream().getKey();
            // A sink that is already subscribed is unsubscribed first, so it never carries the
            // listener twice.
            if (resourceMap.containsKey(sink)) {
                ((ChangeNotifier) sink).getEvent().remove(changeListener);
                resourceMap.removeItemByKey(sink);
            }
            ((ChangeNotifier) sink).getEvent().add(changeListener);
            resourceMap.addItem(sink, sink);
        }
    }

    private HashDictionary<ChangeNotificationSink, ChangeNotificationSink> resourceMap = new HashDictionary<>();

    /**
     * Invalidates the cached Operators.
     */
    private void invalidateOperators() {
        // After this, the next getOperators call rebuilds the list from the stream.
        if (!isUpdating) // Only invalidate if not currently updating
            this.operators = null;

    }

    /**
     * Returns an enumerator that iterates through the collection.
     *
     * @return An <b>System.Collections.Generic.Enumerator</b> that can be used
     * to iterate through the collection.
     */
    public Enumerator<ContentOperator> getEnumerator() {

        return new OperatorEnumerator(this);
    }

    /// <summary>
    /// Applies the content visitor.
    /// </summary>
    /// <param name="visitor">The content visitor.</param>
    /// <remarks>Warning! To include resources scan (such as XObjects etc.)
    /// to the operator's visitation use Page.Accept() (or
    /// FormXObject.Accept()).</remarks>
    public void applyVisitor(OperatorVisitor visitor) {
        Iterator iterator = getEnumerator();
        while (iterator.hasNext()) {
            ((ContentOperator) iterator.next()).visit(visitor);
        }
    }

    /// <summary>
    /// Finds the operator by its index in the collection.
    /// </summary>
    /// <param name="index">The 1-based index of the operator to find.</param>
    private ContentOperator findOperator(int index) {
        // Indexes are 1-based. In lazy mode the operator comes from lazyOperators.
        if (index > 0 && index <= size()) {
            return this.lazyMode ? lazyOperators.getAt(index - 1) : getOperators().get_Item(index - 1);
        }
        throw new PathException(
                "Invalid index: index should be in the range [1..n] where n equals to the operators count.");
    }

    /**
     * Adds the specified item to the <b>OperatorCollection</b>.
     *
     * @param item The item to add.
     */
    @Override
    public void add(ContentOperator item) {
        item.setIndex(size());
        List<ContentOperator> appended = new ArrayList<ContentOperator>();
        appended.add(item);
        modifyRange(appended, 2);
    }

    /**
     * Removes the operator at the specified index.
     *
     * @param index The 1-based index.
     */
    @Override
    public void truncate(int index) {
        if (index > 0 && index <= size()) {
            List<ContentOperator> removed = new ArrayList<ContentOperator>();
            // removeAt3 only looks the operator up; the removal itself happens in modifyRange,
            // using the operator's stored index.
            removed.add(removeAt3(index));
            modifyRange(removed, 0);
        } else
            throw new PathException("Invalid index: index should be in the range [1..n] where n"
                    + " equals to the operators count.");
    }

    /**
     * Inserts an item to the <b>OperatorCollection</b> at the specified index.
     *
     * @param index The 1-based index at which item should be inserted.
     * @param item The ContentOperator to insert.
     */
    @Override
    public void insertAt(int index, ContentOperator item) {
        // size() + 1 is accepted so that an item can be inserted after the last operator.
        if (index > 0 && index <= size() + 1) {
            item.setIndex(index);
            ContentOperatorList list = new ContentOperatorList();
            list.add(item);
            modifyRange(list, 1);
        } else
            throw new PathException("Invalid index: index should be in the range [1..n] where n"
                    + " equals to the operators count.");
    }

    /**
     * Adds the specified items to the <b>OperatorCollection</b>.
     *
     * @param segments The array of items to add.
     */
    public void addAll(ContentOperator[] segments) {

        ContentOperator[] appended = segments;
        int index = size();
        for (ContentOperator op : appended) {
            op.setIndex(index++);
        }
        modifyRange(ArrayHelper.asList(segments), 2);
    }

    /**
     * Find the operator at the specified index.
     *
     * @param index - 1-based index of the operator.
     * @return {@link ContentOperator}
     */
    @Override
    public ContentOperator itemAt(int index) {
        return findOperator(index);
    }

    /**
     * Gets the operator at the specified index.
     *
     * @param index The 1-based index.
     */
    @Override
    public ContentOperator removeAt3(int index) {
        if (index > 0 && index <= this.size())
            return this.lazyMode ? lazyOperators.getAt(index - 1) : getOperators().get_Item(index - 1);
        else
            throw new IndexException(
                    "Invalid index: index should be in the range [1..n] where n equals to the text segments count.");
    }

    /// <summary>
    /// Removes the operators.
    /// </summary>
    /// <param name="removed">The collection of operators to remove.</param>
    public void removeAll(Iterable<ContentOperator> removed) {
        modifyRange(removed, 0);
    }

    /**
     * Inserts a range of objects into the
     * <b>OperatorCollection</b>.
     *
     * @param index The index within the List at which the new elements should be
     * inserted.
     * @param range The elements that should be inserted into the
     * List.
     */
    public void insertRangeAt(int index, Iterable<ContentOperator> range) {
        // Read before modifyRange, which resets structureState to 0.
        int state = this.structureState;
        int position = index;
        Iterator<ContentOperator> iterator = range.iterator();
        ContentOperator item;
        while (iterator.hasNext()) {
            item = iterator.next();
            item.setIndex(position++);
        }
        modifyRange(range, 1);

        // Update State Optimization if inserting at Start
        if (index == 1 && state == 1 && isBalanced(range)) {
            // A balanced range placed at the start of a balanced collection keeps it balanced, so
            // the cached state is restored instead of being recomputed.
            this.structureState = 1;
        }
    }

    /**
     * Removes all objects from the <b>OperatorCollection</b>.
     */
    public void clear() {
        this.setOperators(new Future2<ContentOperator>());
        this.structureState = 1; // Optimization: Empty stream is balanced
    }

    /**
     * Converts the ContentStreamOperatorCollection to string.
     *
     * @return The <b>string</b> representation of the enumerated collection.
     */
    @Override
    public String toString() {
        StringBuilder contentBuilder = new StringBuilder();

        Iterator iterator = getEnumerator();
        while (iterator.hasNext()) {
            StringHelper.appendTo(contentBuilder, ((ContentOperator) iterator.next()).toString());
        }

        return contentBuilder.toString();
    }

    /// <summary>
    /// Adds a range of objects to the collection.
    /// </summary>
    /// <param name="range">The array whose elements should be added to the
    /// collection.</param>
    private void addRangeIndexed(Iterable<ContentOperator> range) {
        // Read before modifyRange, which resets structureState to 0.
        int state = this.structureState;
        Iterator<ContentOperator> iterator = range.iterator();
        ContentOperator item;
        int index = size() + 1;
        while (iterator.hasNext()) {
            item = iterator.next();
            item.setIndex(index++);
        }

        modifyRange(range, 2);

        // Update State Optimization
        if (state == 1 && isBalanced(range)) {
            // Appending a balanced range to a balanced collection keeps it balanced.
            this.structureState = 1;
        }
    }

    /**
     * Adds a range of objects to the <b>OperatorCollection</b>.
     *
     * @param range The list of objects you’d like to add into the
     * <b>OperatorCollection</b>.
     */
    public void addRange(Iterable<ContentOperator> range) {
        addRangeIndexed(range);
    }

    /**
     * Checks whether the operators stay enclosed in q/Q pairs; fails as soon as
     * the nesting depth is zero at any operator other than Q.
     */
    private boolean isBalanced(Iterable<ContentOperator> range) {
        // Examples: [q, cm, Q] and [q, Q, q, Q] pass; [cm] and [q, Q, cm] fail at cm; an empty
        // range passes. The final depth is not checked, so [q, cm] also passes.
        int depth = 0;
        for (ContentOperator item : range) {
            if (item instanceof SaveState)
                depth++;
            if (item instanceof RestoreState)
                depth--;

            if (depth == 0 && !(item instanceof RestoreState)) {
                return false;
            }
        }
        return true;
    }

    /// <summary>
    /// Checks the balance of graphics state (q/Q) with caching.
    /// </summary>
    /// <returns>True if structures are balanced.</returns>
    public boolean isBalancedCached() {
        // 0 means unknown, so the scan runs only after a change; its result is cached as 1 or -1.
        if (this.structureState == 0) {
            this.structureState = isBalanced(getOperators()) ? 1 : -1;
        }
        return this.structureState == 1;
    }

    /**
     * Begins a batch of deferred updates.
     */
    @Override
    public void clear2() {
        updateDepth++;
    }

    /// <summary>
    /// Ends a batch of updates and applies the deferred ones.
    /// </summary>
    @Override
    public void reverse() {
        updateDepth--;
        // Only the outermost close writes, and only when something was deferred. In lazy mode the
        // deferred count is left unchanged.
        if (updateDepth == 0 && !lazyMode && pendingUpdates > 0) {
            trim();
            pendingUpdates = 0;
        }
    }

    @Override
    public void normalize() {
        // Closes a batch like reverse, but writes nothing and keeps the deferred count.
        updateDepth--;
    }

    /// <summary>
    /// Gets the operators list.
    /// </summary>
    @Override
    public Future2<ContentOperator> toList() {
        return this.getOperators();
    }

    @Override
    PdfCatalog getBoundingBox() {
        return document;
    }

    /// <summary>
    /// Rebuilds the operators if they are already built.
    /// </summary>    
    void rebuildIfNeeded() {
        // Only a list that is already built is rebuilt; an unbuilt collection stays unbuilt until
        // first use.
        if (this.operators != null) {
            this.buildOperators();
        }
        
    }

    /// <summary>
    /// Release operators list to free memory
    /// </summary>
    void releaseOperators() {
        if (this.operators != null) {
            // Clearing first also empties the list for any caller still holding it from toList.
            this.operators.clear();
            this.operators = null;
        }
    }
    
    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }
    
    private static class OperatorEnumerator implements Enumerator
    {
        private int index = -1;

        private OperatorCollection owner;

        public OperatorEnumerator(OperatorCollection collection)
        {
            this.owner = collection;
        }

        @Override
        public boolean hasNext()
        {
            // hasNext advances the position and next only reads it, so exactly one hasNext call
            // must come before each next; calling hasNext twice skips an operator. The count is
            // read from the owner on every call, so changes made while iterating shift what is
            // returned.
            index++;
            return index < owner.size();
        }

        @Override
        public void reset()
        {
            index = -1;
        }

        public ContentOperator getCurrent()
        {
            // Returns null before the first hasNext call; otherwise maps the 0-based position to
            // the 1-based index.
            return index >= 0 ? owner.findOperator(index + 1) : null;
        }

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void dispose() {
			// Disposing the enumerator leaves the owner collection as it is and rewinds to before
			// the first operator.
			reset();
		}

		@Override
		public Object next() {
			return this.getCurrent();
		}
    }
}
