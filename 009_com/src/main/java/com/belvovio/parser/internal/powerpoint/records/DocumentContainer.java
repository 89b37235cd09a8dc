/*
 * Top-level container whose getters find typed child records lazily. Each getter first returns its
 * cached field. Otherwise it looks up the child of a given record type with findChild and casts it
 * with safeCast. Most getters also append a new empty child when none exists and canCreateChildren
 * allows it. resetCache clears only the externalObjects and textInfo caches, so the other cached
 * children stay in place. The childTypes table reaches the base class through getChildTypes.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.core.api.powerpoint.internal.util.TypeHelper;

public class DocumentContainer extends RecordContainer
{
	// Fields
	private FontCollection fontCollection = null;
	PictureCollection pictureCollection = null;
	private DocumentInfo documentInfo;
	private SlideNumberInfo slideNumberInfo;
	private Document2 colorSchemeInfo;
	private PageInfoProvider externalObjects = null;
	private TextInfo textInfo = null;

	// Fields
	private static final int[] childTypes = new int[] { 
			61449,
			Integer.MAX_VALUE,
			61450,
			Integer.MAX_VALUE,
			61725,
			Integer.MAX_VALUE,
			61451,
			Integer.MAX_VALUE,
			61729,
			Integer.MAX_VALUE,
			61730,
			Integer.MAX_VALUE,
			61455,
			Integer.MAX_VALUE,
			61456,
			Integer.MAX_VALUE,
			61457,
			Integer.MAX_VALUE,
			61453,
			Integer.MAX_VALUE,
			61729,
			Integer.MAX_VALUE,
			61730,
			Integer.MAX_VALUE
	};

	// Methods
	public DocumentContainer()
	{
		super(61444);
	}

	@Override
	public FontCollection getFontCollection()
	{
		// If lookup fails and creation is not allowed, the field stays null and the next call
		// searches again.
		if (this.fontCollection != null)
		{
			return this.fontCollection;
		}

		// safeCast gives null both when the child is missing and when it is of another class;
		// either case leads to creation below.
		this.fontCollection = TypeHelper.safeCast(findChild(61449),FontCollection.class);

		if (this.fontCollection == null && canCreateChildren() == true)
		{
			this.fontCollection = new FontCollection();
			// addChild attaches the new record to this container, so later reads of the children
			// see it.
			addChild(this.fontCollection);
		}

		return this.fontCollection;
	}

	@Override
	public PictureCollection getPictureCollection()
	{
		if (this.pictureCollection != null)
		{
			return this.pictureCollection;
		}

		this.pictureCollection = TypeHelper.safeCast(findChild(61450),PictureCollection.class);

		if (this.pictureCollection == null && canCreateChildren() == true)
		{
			this.pictureCollection = new PictureCollection();
			addChild(this.pictureCollection);
		}
		return this.pictureCollection;
	}

	@Override
	public DocumentInfo getDocumentInfo()
	{
		// Same lookup-then-create pattern, written with the null check around the whole body.
		if (this.documentInfo == null)
		{
			this.documentInfo = TypeHelper.safeCast(findChild(61451),DocumentInfo.class);

			if (this.documentInfo == null && canCreateChildren() == true)
			{
				this.documentInfo = new DocumentInfo();
				addChild(this.documentInfo);
			}
		}

		return this.documentInfo;
	}

	@Override
	public SlideNumberInfo getSlideNumberInfo()
	{
		if (this.slideNumberInfo == null)
		{
			this.slideNumberInfo = TypeHelper.safeCast(findChild(61729),SlideNumberInfo.class);

			if (this.slideNumberInfo == null && canCreateChildren() == true)
			{
				this.slideNumberInfo = new SlideNumberInfo();
				addChild(this.slideNumberInfo);
			}
		}

		return this.slideNumberInfo;
	}

	@Override
	public Document2 getColorSchemeInfo()
	{
		if (this.colorSchemeInfo == null)
		{
			this.colorSchemeInfo = TypeHelper.safeCast(findChild(61730),Document2.class);

			if (this.colorSchemeInfo == null && canCreateChildren() == true)
			{
				this.colorSchemeInfo = new Document2();
				addChild(this.colorSchemeInfo);
			}
		}

		return this.colorSchemeInfo;
	}

	@Override
	public AnchorAtom getEndDocument()
	{
		// Not cached and never created: the result is null whenever no matching child of this
		// class exists.
		return TypeHelper.safeCast(findChild(61455),AnchorAtom.class);
	}

	@Override
	public SlideShowSettings getSlideShowSettings()
	{
		return TypeHelper.safeCast(findChild(61456), SlideShowSettings.class);
	}

	@Override
	public PageInfoProvider getExternalObjects()
	{
		if (this.externalObjects != null)
		{
			return this.externalObjects;
		}

		this.externalObjects = TypeHelper.safeCast(findChild(61457), PageInfoProvider.class);

		if (this.externalObjects == null && canCreateChildren() == true)
		{
			this.externalObjects = new PageInfoProvider();
			// Only this creation path marks the new child as auto-created.
			this.externalObjects.setAutoCreated(true);
			addChild(this.externalObjects);
		}
		return this.externalObjects;
	}

	public final TextInfo getTextInfo()
	{
		if (this.textInfo != null)
		{
			return this.textInfo;
		}

		this.textInfo = TypeHelper.safeCast(findChild(61453), TextInfo.class);

		if (this.textInfo == null && canCreateChildren() == true)
		{
			this.textInfo = new TextInfo();
			addChild(this.textInfo);
		}
		return this.textInfo;
	}

	public final int getSlideCount()
	{
		// getDocumentInfo may create and append an empty DocumentInfo as a side effect.
		DocumentInfo docInfo = getDocumentInfo();

		if (docInfo != null)
		{
			// The count is read from an atom inside the document info's own container and narrowed
			// to int.
			SlideCountAtom sca = TypeHelper.safeCast(docInfo.getInfoContainer().findAtom(260), SlideCountAtom.class);

			if (sca != null)
			{
				return (int) sca.getCount();
			}
		}

		// Returns 0 when there is no document info or no count atom.
		return 0;
	}

	@Override
	protected int[] getChildTypes()
	{
		return this.childTypes;
	}

	@Override
	public void resetCache()
	{
		// Only these two caches are dropped; the font, picture, document info, slide number and
		// color scheme fields keep their instances.
		this.externalObjects = null;
		this.textInfo = null;
	}
}
