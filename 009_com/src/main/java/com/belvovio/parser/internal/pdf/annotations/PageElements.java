/*
 * Keeps the annotation list of one page in step with the Annots array of the page dictionary. The
 * constructor scans that array, keeps the entries whose dictionary passes isAnnotation, and wraps
 * each one in an AnnotationHolder, which builds the annotation object only when it is first asked
 * for. add appends to both the Annots array and the in-memory list, and copies annotations from
 * another document first. Indexed access is 1-based. The iterator takes a snapshot of the built
 * annotations when it is created and stops early when its StrategySelector guard reports a limit.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.annotations.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.pdf.core.annotations.internal.conversion.ReferenceConverter;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.StrategySelector;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.InvalidIndexException;
import com.belvovio.parser.internal.pdf.core.annotations.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.pdf.core.annotations.internal.util.ValueConverter;

import java.util.Iterator;

/**
 * Represents the annotation collection of a page.
 */
public final class PageElements implements Iterable<AnnotationBase3>
{
	private StrategySelector pageLock = new StrategySelector();

	private static class AnnotationItems extends Future2<AnnotationHolder>
	{
	}
	
	private Object lock = new Object();
	private PdfPage page;
	private AnnotationItems annotationList = new AnnotationItems();
	NamesContainer pageDict;

	/**
	 * Creates an empty Annots array on demand so that add always has an array to append to.
	 */
	void ensureAnnotationsArray()
	{
		if (pageDict.getState().getAnnots() == null)
			pageDict.getState().setAnnots(new PdfNewArray(ValueConverter.<PdfCatalog>cast(pageDict, PdfCatalog.class)));
	}

	/**
	 * Gets total count of the annotations.
	 */
	public int size()
	{
		return annotationList.size();
	}

     private boolean isAnnotation(PdfDictionary dict)
     {
        if (dict == null)
        {
            return false;
        }
        
        // A dictionary counts as an annotation unless its Type is a name other than "Annot"; a
        // missing Type, or a Type that is not a name, is accepted.
        if (dict.containsKey("Type") && (dict.getEntry("Type").asName() != null) && (!"Annot".equals(dict.getEntry("Type").asName().getValue())))
        {
            return false;
        }
        
        return true;
    }
     
     /**
	 * Constructs annotation collection of specified page.
	 * 
	 * @param page
	 *            Specified page.
	 */
	public PageElements(final PdfPage page)
	{
		this.pageDict = page.getPageDict();
		this.page = page;

		if (page.getPageDict().getState().getAnnots() != null)
		{
			for (PdfObject annotObj : pageDict.getState().getAnnots())
			{
                // Entries that do not resolve to a dictionary are skipped and never reach the
                // list, so size() can be smaller than the length of the Annots array.
                if (annotObj.getDictionary() != null)
                {
                     if (isAnnotation(annotObj.getDictionary()))
                     {
                         // Only the reference is stored here; the annotation object is created
                         // later by AnnotationHolder.getAnnotation.
                         annotationList.addItem(new AnnotationHolder(
                            ReferenceConverter.toContentEntry(annotObj, pageDict), page));
                     }
                 }
			}
		}
	}

	/**
	 * Adds annotation to document page.
	 * 
	 * @param annotation
	 *            Annotation to be added.
	 */
	public void add(final AnnotationBase3 annotation)
	{
		// Widgets are rejected unless their element name is "WidgetAnnotation".
		if (ValueConverter.isInstance(annotation, FormFieldWidget.class) && !"WidgetAnnotation".equals(ElementNameUtil.getElement(annotation).getName()))
			throw new PathException(
					"Widgets can't be added directly into page annotation collection. Use page Form property.");

		ensureAnnotationsArray();
		// A foreign annotation is resolved through this document's structure tree, and the
		// resulting reference is what gets stored, so the caller's object is not linked into this
		// page.
		if (!ElementNameUtil.isSameDocument(annotation.getEngineObject().getXref(), pageDict.getXref()))
		{
			// Annotation belongs to another document, so a copy is added
			PdfReference copy = ValueConverter.<PdfReference>cast(page.document.getStructureTree()
					.resolve(annotation.getEngineObject()), PdfReference.class);

			// When the source has a "P" entry, the copy's "P" is pointed at this page's dictionary
			// so that it does not refer to the other document's page.
			if (annotation.getEngineDictionary().containsKey("P"))
				copy.getDictionary().setEntry("P", ValueConverter.cast(page.getPageDict(), PdfObject.class));

			// The PDF array and the in-memory list are both appended in the same order, so list
			// positions match array order for added items.
			pageDict.getState().getAnnots().add(copy);
			annotationList.addItem(new AnnotationHolder(copy, page));
		}
		else
		{
			pageDict.getState().getAnnots().add(annotation.getEngineObject());
			annotationList.addItem(new AnnotationHolder(annotation.getEngineObject(), page));
		}
	}

	private AnnotationBase3 getAnnotationChecked(int index)
	{
		// Valid indices are 1 through size(); with 3 annotations, 1 to 3 pass, and 0 or 4 throw.
		if (index <= 0 || index > size())
			throw new InvalidIndexException(
					"Invalid index: index should be in the range [1..n] where n equals to the annotations count.");
		return getAnnotationRaw(index);
	}

	final AnnotationBase3 getAnnotationRaw(int index)
	{
		// index - 1 converts the 1-based index to the 0-based list position.
		return annotationList.get_Item(index - 1).getAnnotation();
	}

	public FieldEnumerator<AnnotationBase3> createIterator()
	{
		return new AnnotationIterator(annotationList, page);
	}

	/**
	 * Returns annotation with specified index.
	 * 
	 * @param index
	 *            Annotation index.
	 */
	public AnnotationBase3 getAnnotation(int index)
	{
		return getAnnotationChecked(index);
	}

	@Override
	public Iterator iterator()
	{
		return createIterator();
	}

	private static class AnnotationIterator extends Future2.Enumerator
	{
		private final Future2<AnnotationBase3> annotations;
		private int index = -1;
		private PdfPage page;

		/**
		 * Builds every annotation at construction. A RuntimeException during building is rethrown
		 * for an unmodified page and swallowed for a modified one; in the second case that
		 * annotation is left out, so the iteration can return fewer items than size().
		 */
		public AnnotationIterator(Future2<AnnotationHolder> annotations, PdfPage page)
		{
			this.annotations = new Future2<AnnotationBase3>();

			Iterator iterator = annotations.getItemIterator();
			while (iterator.hasNext())
			{
				AnnotationHolder holder = (AnnotationHolder) iterator.next();
				try
				{
					this.annotations.addItem(holder.getAnnotation());
				}
				catch (RuntimeException ex)
				{
					if (!page.isModified())
					{
						throw ex;
					}
				}
			}

			this.page = page;
		}

		/**
		 * Returns true if the iteration has more elements.
		 *
		 * @return true if the iteration has more elements.
		 */
		@Override
		public boolean hasNext()
		{
			// index + 2 is the item count after this call advances; when the guard is enabled,
			// iteration ends before reaching the end.
			if (guard.isEnabled(page.document, index + 2))
				return false;

			return ++index < annotations.size();
		}

		/**
		 * Resets iterator to initial state.
		 */
		@Override
		public void reset()
		{
			index = -1; //Before first element in collection.
		}

		/**
		 * Returns the current element of the iteration.
		 *
		 * @return the current element of the iteration.
		 */
		public AnnotationBase3 currentAnnotation()
		{
			// Reads the position set by the last hasNext, so hasNext must be called before next.
			return annotations.get_Item(index);
		}

		/**
		 * Removing is not supported.
		 */
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private StrategySelector guard = new StrategySelector();

		@Override
		public Object next()
		{
			return currentAnnotation();
		}
	}

	private static class AnnotationHolder
	{
		/**
		 * The annotation is created on the first call and cached, so later calls return the same
		 * instance.
		 */
		public AnnotationBase3 getAnnotation()
		{
			if (this.annotation == null)
			{
				this.annotation = AnnotationBase3.create(contentDict, page);
			}

			return annotation;
		}

		public AnnotationHolder(PdfReference annotObj, PdfPage page)
		{
			this.contentDict = annotObj;
			this.page = page;
		}

		private PdfReference contentDict;
		private AnnotationBase3 annotation;

		private PdfPage page;
	}
}
