/*
 * Exposes the files in a PDF document's EmbeddedFiles name tree as an iterable of
 * FileSpecification2 objects. The constructor takes the engine document from a PdfDocument3. The
 * name tree is looked up in the catalog's Names dictionary on first use and then kept. Iteration
 * feeds the tree's values into an EmbeddedFileIterator, which checks the catalog limit at each
 * step. That iterator resolves each PdfObject through getEmbeddedFile, which caches wrappers by
 * object number so later passes return the same instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.Iterator;
import java.util.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.enumerators.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.nametrees.EmbeddedFilesTree;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeNode;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.engine.PdfDocumentEngine;

public class EmbeddedFileCollection implements Iterable<FileSpecification2>
{
    private static final Logger logger = LoggerFactory.getLogger(EmbeddedFileCollection.class.getName());

    private Object lock = new Object();

    /**
     * Wrapper cache keyed by the number from getObjectNumber. Objects that give -1 are never
     * stored, so each pass builds new wrappers for them.
     */
    private Dictionary<Integer, FileSpecification2> itemsByIndex = new Dictionary<Integer, FileSpecification2>();

    /**
     * Set on the first successful getEmbeddedFilesTree call and reused afterwards. Stays null
     * while the catalog lacks an EmbeddedFiles entry.
     */
    private EmbeddedFilesTree nameTree;

    PdfDocumentEngine document;

    /**
     * Counts through the name tree. A document whose Names dictionary has no EmbeddedFiles key
     * gives 0, because the MissingEmbeddedFilesException is caught here.
     */
    public int size()
    {
        int _r;
        try
        {
            int count = getEmbeddedFilesTree().getCount();
            _r = count;
        }
        catch (MissingEmbeddedFilesException _e)
        {
            _r = 0;
        }

        return _r;
    }

    public FieldEnumerator<FileSpecification2> createIterator()
    {
        return new EmbeddedFileIterator(this, this.getEmbeddedFileObjects());
    }

    EmbeddedFileCollection()
    {
    }

    EmbeddedFileCollection(PdfDocument3 source)
    {
        document = source.getSource();
        initialize();
    }

    private void initialize()
    {
    }

    /**
     * Finds the object number that identifies a file specification. It takes the object's own
     * number if the object is indirect, else its EF entry's if that is indirect, else the number
     * of the F entry inside EF. It returns -1 for null or when none of these is indirect, for
     * example a direct dictionary whose EF holds a direct F.
     */
    private int getObjectNumber(PdfObject obj)
    {
        int _r;
        int objectNumber = -1;

        if (obj != null)
        {
            if (obj.asIndirect() != null)
            {
                objectNumber = obj.asIndirect().getObjectNumber();
            }
            else if (obj.asDictionary() != null && obj.asDictionary().containsKey("EF"))
            {
                PdfObject efEntry = obj.asDictionary().get("EF");

                if (efEntry.asIndirect() != null)
                {
                    objectNumber = efEntry.asIndirect().getObjectNumber();
                }
                else if (efEntry.asDictionary() != null && efEntry.asDictionary().containsKey("F"))
                {
                    PdfObject fEntry = efEntry.asDictionary().get("F");
                    if (fEntry.asIndirect() != null)
                    {
                        int _e = fEntry.asIndirect().getObjectNumber();
                        objectNumber = _e;
                    }
                }
            }
        }

        _r = objectNumber;

        return _r;
    }

    /**
     * On a cache hit by object number, returns the stored wrapper; on a miss, creates a wrapper
     * and stores it. With -1, a fresh wrapper is made on every call and never cached.
     */
    private FileSpecification2 getEmbeddedFile(PdfObject obj)
    {
        FileSpecification2 _r;
        int objectNumber = getObjectNumber(obj);

        FileSpecification2 embeddedFile = null;

        // Files with a known object number are cached so the same instance is returned
        if (objectNumber != -1 && itemsByIndex.containsKey(objectNumber))
        {
            embeddedFile = itemsByIndex.get_Item(objectNumber);
        }
        else
        {
            embeddedFile = new FileSpecification2(obj);
            if (objectNumber != -1)
            {
                itemsByIndex.set_Item(objectNumber, embeddedFile);
            }
        }

        _r = embeddedFile;

        return _r;
    }

    /**
     * Builds the tree only on the first call. Throws MissingEmbeddedFilesException when the Names
     * dictionary has no EmbeddedFiles key, which size relies on catching.
     */
    private EmbeddedFilesTree getEmbeddedFilesTree()
    {
        EmbeddedFilesTree _r;

        if (nameTree == null)
        {
            if (!document.getCatalog().getNames().asDictionary().containsKey("EmbeddedFiles"))
            {
                throw new MissingEmbeddedFilesException();
            }

            nameTree = new EmbeddedFilesTree(document.getCatalog().getNames().asDictionary().get("EmbeddedFiles"));
        }

        _r = nameTree;

        return _r;
    }

    /**
     * Returns an empty Future2 when the Names dictionary has no name tree root, so iteration
     * yields nothing. Otherwise it returns the EmbeddedFiles tree's values, and that call can
     * still throw MissingEmbeddedFilesException if the key is absent.
     */
    private Future2<PdfObject> getEmbeddedFileObjects()
    {
        Future2<PdfObject> _r;

        NameTreeNode rootNode = document.getCatalog().getNames().getNameTree();
        if (rootNode == null)
        {
            _r = new Future2<PdfObject>();
        }
        else
        {
            ValueConverter.asType(rootNode.getObject(), PdfDictionary.class);
            Future2<PdfObject> embeddedFileObjects = getEmbeddedFilesTree().getValues();
            _r = embeddedFileObjects;
        }

        return _r;
    }

    @Override
    public Iterator iterator()
    {
        return createIterator();
    }

    /**
     * Adapts the tree's value enumerator to the collection's iterator. It counts steps in index so
     * the catalog limit can be enforced.
     */
    private static class EmbeddedFileIterator extends Future2.Enumerator
    {
        private Future2.Enumerator<PdfObject> enumerator;
        private int index = 0;
        private EmbeddedFileCollection owner;

        public EmbeddedFileIterator(EmbeddedFileCollection owner, Future2<PdfObject> list)
        {
            this.owner = owner;
            this.enumerator = list.getEnumerator();
        }

        @Override
        public boolean hasNext()
        {
            boolean _r;

            outer: {
                // Reports no more items once the next index would be over the catalog's limit.
                // Index is advanced here, before the underlying hasNext, so every hasNext call
                // counts as a step.
                if (PdfDocument.isOverLimit(owner.document.getCatalog(), index + 1))
                {
                    _r = false;
                    return _r;
                }

                index++;
                _r = enumerator.hasNext();
                break outer;
            }

            return _r;
        }

        /**
         * Clears the step count and rewinds the enumerator, so a new pass starts at the first
         * value with a fresh limit count.
         */
        @Override
        public void reset()
        {
            index = 0;
            enumerator.reset();
        }

        /**
         * Checks the current index against the catalog limit, then reads the next tree value and
         * resolves it to a cached or new FileSpecification2.
         */
        public FileSpecification2 nextEmbeddedFile()
        {
            FileSpecification2 _r;

            PdfDocument.checkLimit(owner.document.getCatalog(), index);
            PdfObject next = enumerator.next();
            FileSpecification2 result = owner.getEmbeddedFile(next);

            _r = result;

            return _r;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return nextEmbeddedFile();
        }
    }
}
