/*
 * Tracks the state of one presentation export: id counters, caches that map images, media, audio
 * and embedded objects to the content parts created for them, and a mode value that decides
 * whether part bytes are stored at once or deferred. The getX methods look in a cache and fall
 * back to the matching createX method. That method names a part under /ppt/media/, takes its file
 * number from a counter through a FileNumberSource callback, and records the part in the cache. In
 * state 1 parts are only marked deferred, and writeParts later hands the image, media and audio
 * caches to the PresentationContext. States 0 and 2 store data immediately, and any other state
 * throws InvalidStateException.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.office.slides.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.core.office.slides.exceptions.InvalidStateException;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.core.office.slides.internal.imaging.BaseProduct;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.packaging.BmpPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentTypeRegistry;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.ContextBase;
import com.belvovio.parser.internal.c.a.s.internal.packaging.EmfImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.GifImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.JpegImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.OpcPackage;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.PngImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PresentationParts;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.TiffImagePart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.UnknownImagePart;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.WmfImagePart;
import com.belvovio.parser.internal.core.office.slides.internal.packaging.delegates.FileNumberSource;
import com.belvovio.parser.internal.core.office.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.core.office.slides.internal.util.ArrayComparer;
import com.belvovio.parser.internal.core.office.slides.internal.warnings.WarningInfo;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.office.slides.ms.System.StringHelper;
import com.belvovio.parser.internal.core.office.slides.ms.System.UniqueId;

import java.util.Iterator;

class PptxImageContext extends ContextBase
{
	/**
	 * Mode value read by writeParts and every createX switch: 0 and 2 store bytes when the part is
	 * created, 1 defers them, and any other value throws InvalidStateException.
	 */
	private int state = 0;
	private boolean flag;
	/**
	 * Only styleId gets an explicit start value, so nextStyleId first returns 1038; every other
	 * counter here starts at zero and its first nextXxx call returns 1.
	 */
	private int authorId, tagId, groupId, connectorId, placeholderId, hyperlinkId, actionId, sectionId, slideId, shapeId, layoutId, masterId, notesId, tableId, styleId = 1037;
	private int relationId, imageFileNumber, audioVideoFileNumber, mediaFileNumber, fontId, embeddingId, commentId, chartId, bookmarkId, partId;

	private final RenderOptions options;
	private final DocumentContext document;
	private Marker diagnostics;

	/**
	 * Caches shared with callers through their getters; image parts are keyed by a copy of the
	 * image id, media and audio parts by the data object itself.
	 */
	private final Dictionary<Shape3, String> stringsByKey;
	private final Dictionary<Shape3, ContentPart> relationsByKey;
	private final Dictionary<Drawing, ContentPart> shapeRelations;
	private final Dictionary<UniqueId, ContentPart> imageCache;
	private final Dictionary<ContentData, ContentPart> mediaCache;
	private final Dictionary<AudioData, ContentPart> audioCache;
	private final Dictionary<EmbeddedObject, PackageEntry> objectCache;
	/**
	 * Either supplied by the caller or, when null, filled with 1..n for the document's n styles.
	 */
	private final int[] sequenceIds;
	private Dictionary<UniqueId, UniqueId> idMap;

	public PptxImageContext(PresentationParts serializationContext, DocumentContext document, int[] sequenceIds, Marker diagnostics, RenderOptions options)
	{
		super(serializationContext);

		this.document = document;
		this.diagnostics = diagnostics;
		this.options = options;
		this.stringsByKey = new Dictionary<Shape3, String>();
		this.relationsByKey = new Dictionary<Shape3, ContentPart>();
		this.imageCache = new Dictionary<UniqueId, ContentPart>();
		this.mediaCache = new Dictionary<ContentData, ContentPart>();
		this.audioCache = new Dictionary<AudioData, ContentPart>();
		this.shapeRelations = new Dictionary<Drawing, ContentPart>();
		this.objectCache = new Dictionary<EmbeddedObject, PackageEntry>();

		this.idMap = new Dictionary<UniqueId, UniqueId>();

		this.setFlag(false);

		// With 3 styles the default array becomes {1, 2, 3}, one entry per style index.
		if (sequenceIds == null)
		{
			this.sequenceIds = new int[document.getStyles().size()];

			for (int i = 0; i < document.getStyles().size(); i++)
			{
				this.sequenceIds[i] = 1 + i;
			}
		}
		else
		{
			this.sequenceIds = sequenceIds;
		}
	}

	/**
	 * Does work only in state 1, where createX left parts deferred; states 0 and 2 already stored
	 * their bytes, so they fall through with nothing to do.
	 */
	final void writeParts(PresentationContext presentation)
	{
		switch (this.getState())
		{
			case 0:
				break;
			case 1:

				{
					Iterator<KeyValuePair<UniqueId, ContentPart>> keyValuePairEnumerator = imageCache.entryIterator();

					try
					{
						while (keyValuePairEnumerator.hasNext())
						{
							KeyValuePair<UniqueId, ContentPart> keyValuePair = keyValuePairEnumerator.next();
							// Each cached image id is resolved against the document's image
							// collection, and a part is registered only when a matching image is
							// found; ids with no match are skipped.
							CachedImage image = ((ChartElement2)getDocument().getHyperlinks()).findByUri(keyValuePair.getKey().copy());

							if (image != null)
							{
								presentation.getImagesByPart().addItem(keyValuePair.getValue(), image);
							}
						}
					}
					finally
					{
						if (TypeHelper.isInstanceOf(keyValuePairEnumerator, Disposable.class))
						{
							((Disposable)keyValuePairEnumerator).dispose();
						}
					}
				}

				{
					Iterator<KeyValuePair<ContentData, ContentPart>> keyValuePairEnumerator = mediaCache.entryIterator();

					try
					{
						while (keyValuePairEnumerator.hasNext())
						{
							KeyValuePair<ContentData, ContentPart> keyValuePair = keyValuePairEnumerator.next();
							// Media and audio entries are registered without a lookup, pairing
							// each part with the data object it was cached under.
							presentation.getMediaParts().addItem(keyValuePair.getValue(), keyValuePair.getKey());
						}
					}
					finally
					{
						if (TypeHelper.isInstanceOf(keyValuePairEnumerator, Disposable.class))
						{
							((Disposable)keyValuePairEnumerator).dispose();
						}
					}
				}

				{
					Iterator<KeyValuePair<AudioData, ContentPart>> keyValuePairEnumerator = audioCache.entryIterator();

					try
					{
						while (keyValuePairEnumerator.hasNext())
						{
							KeyValuePair<AudioData, ContentPart> keyValuePair = keyValuePairEnumerator.next();
							presentation.getEmbeddedObjects().addItem(keyValuePair.getValue(), keyValuePair.getKey());
						}
					}
					finally
					{
						if (TypeHelper.isInstanceOf(keyValuePairEnumerator, Disposable.class))
						{
							((Disposable)keyValuePairEnumerator).dispose();
						}
					}
				}

				// populateSlidesById runs only after all three caches are registered, and only
				// when the state is still 1.
				switch (this.getState())
				{
					case 0:
					case 2:
						break;
					case 1:
						presentation.populateSlidesById();
						break;
					default:
						throw new InvalidStateException();
				}

				break;
			case 2: break;
			default:
				throw new InvalidStateException();
		}
	}

	public final Dictionary<Shape3, String> getStringsByKey()
	{
		return this.stringsByKey;
	}

	public final Dictionary<Shape3, ContentPart> getRelationsByKey()
	{
		return this.relationsByKey;
	}

	public final Dictionary<Drawing, ContentPart> getShapeRelations()
	{
		return this.shapeRelations;
	}

	public PresentationParts getSerializationContext()
	{
		return (PresentationParts)super.getSerializationContextBase();
	}

	/**
	 * Looks up by image id, so two cached images with the same id share one part; on a miss the
	 * part is created and cached by createImage.
	 */
	final ContentPart getImage(ChartSheet cachedImage)
	{
		if (!this.imageCache.containsKey(((CachedImage)cachedImage).getImageId().copy()))
		{
			return createImage(cachedImage);
		}

		return this.imageCache.get_Item(((CachedImage)cachedImage).getImageId().copy());
	}

	/**
	 * The one-element array acts as an out-parameter for tryGetValue; on a miss, states 0, 1 and 2
	 * all create the part, and any other state throws.
	 */
	final ContentPart getOrCreateImage(ChartSheet cachedImage)
	{
		boolean flag = false;
		ContentPart[] contentPart = { null };
		flag = !this.imageCache.tryGetValue(((CachedImage)cachedImage).getImageId().copy(), contentPart);

		if (flag)
		{
			switch (this.getState())
			{
				case 0:
				case 2:
				case 1:
					return createImage(cachedImage);
				default:
					throw new InvalidStateException();
			}
		}

		return contentPart[0];
	}

	/**
	 * Returns an existing part when the document already holds an image with the same content hash
	 * that is cached here; otherwise the target's image is replaced by a scaled copy and a part is
	 * made for that.
	 */
	final ContentPart resolveShapeImage(ChartTextTarget target)
	{
		BinaryContent2 cachedImage = target.getImageData().getContent();
		PictureFrame2 picture = TypeHelper.asType(((ChartSeriesHolder)target).getOwner().getOwner(), PictureFrame2.class);

		// For a themed SVG inside a picture frame, the frame's own image is compared instead, or a
		// renderable version is built when the frame has none.
		if (picture != null && ((SvgImageData)cachedImage).isOfficeTheme())
		{
			BinaryContent2 ownerImage = picture.getImageOwner();

			if (ownerImage == null)
			{
				ownerImage = ((SvgImageData)cachedImage).toRenderable(picture);
			}

			cachedImage = ownerImage;
		}

		Iterator<ChartSheet> cachedImageEnumerator = target.getContext().getHyperlinks().getImages();

		try
		{
			while (cachedImageEnumerator.hasNext())
			{
				ChartSheet item = cachedImageEnumerator.next();

				ContentPart[] contentPart = { null };

				// Matches need all three checks: the item has content, its id is already in
				// imageCache, and its hash bytes equal those of the image being resolved.
				if (null != item.getContent() && this.imageCache.tryGetValue(((CachedImage)item).getImageId().copy(), contentPart) &&
						ArrayComparer.areEqual(item.getContent().getHash(), cachedImage.getHash()))
				{
					return contentPart[0];
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(cachedImageEnumerator, Disposable.class))
			{
				((Disposable)cachedImageEnumerator).dispose();
			}
		}

		((ChartElement2)target.getContext().getHyperlinks()).removeImage(target.getImageData());

		// The scale factor 4.0 is passed as is to createScaled; the result goes through
		// getOrCreateImage, so its id is cached like any other image.
		return getOrCreateImage(((ChartElement2)target.getContext().getHyperlinks()).createScaled(cachedImage, 4.0F));
	}

	/**
	 * Callers are expected to check imageCache first, as getImage and getOrCreateImage do, because
	 * this adds the id to imageCache without checking for an existing entry.
	 */
	final ContentPart createImage(ChartSheet cachedImage)
	{
		ImagePart imagePart = ((CachedImage)cachedImage).getImagePart();
		// The name pattern keeps a {0} slot, and the callback gives createPart numbers from
		// nextImageFileNumber, so images share one counter across this context.
		ContentPart imagePart2 = getSerializationContext().createPart(StringHelper.concatAll("/ppt/media/image{0}.", imagePart.getFileExtension()), new FileNumberSource()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextImageFileNumber()";
			}

			@Override
			public int invoke()
			{
				return nextImageFileNumber();
			}
		},


				imagePart);

		// Deferred parts get no data here; writeParts later registers them with the
		// PresentationContext.
		switch (this.getState())
		{
			case 0:
			case 2:
				imagePart2.setData(((CachedImage)cachedImage).getData());
				break;
			case 1:
				imagePart2.setDeferred(true);
				break;
			default:
				throw new InvalidStateException();
		}

		imageCache.addItem(((CachedImage)cachedImage).getImageId().copy(), imagePart2);

		return imagePart2;
	}

	/**
	 * Picks the part type by comparing the image's raw format with each known format in turn,
	 * falling back to UnknownImagePart when none match.
	 */
	final ContentPart createImageFromStream(IntPoint inputShape)
	{
		ImagePart imagePart = null;

		if (inputShape.getRawFormat().equals(BaseProduct.getBmp()))
		{
			imagePart = new BmpPart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getEmf()))
		{
			imagePart = new EmfImagePart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getGif()))
		{
			imagePart = new GifImagePart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getJpeg()))
		{
			imagePart = new JpegImagePart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getPng()))
		{
			imagePart = new PngImagePart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getTiff()))
		{
			imagePart = new TiffImagePart();
		}
		else if (inputShape.getRawFormat().equals(BaseProduct.getWmf()))
		{
			imagePart = new WmfImagePart();
		}
		else
		{
			imagePart = new UnknownImagePart();
		}

		// Unlike createImage, the part is not added to imageCache, so repeated calls with the same
		// image create separate parts.
		ContentPart imagePart2 = getSerializationContext().createPart(StringHelper.concatAll("/ppt/media/image{0}.", imagePart.getFileExtension()), new FileNumberSource()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextImageFileNumber()";
			}

			@Override
			public int invoke()
			{
				return nextImageFileNumber();
			}
		},


				imagePart);

		// The image is saved in its own raw format and the bytes are stored at once, whatever the
		// current state.
		MemoryStream memoryStream = new MemoryStream();

		try
		{
			inputShape.save(memoryStream, inputShape.getRawFormat());
			imagePart2.setBytes(memoryStream.toArray());
		}
		finally
		{
			if (memoryStream != null)
			{
				memoryStream.dispose();
			}
		}

		return imagePart2;
	}

	/**
	 * Keyed by the data object, so equal objects reuse one part; a miss goes to createMedia.
	 */
	final ContentPart getMedia(ContentData data)
	{
		if (!this.mediaCache.containsKey(data))
		{
			return createMedia(data);
		}

		return this.mediaCache.get_Item(data);
	}

	final ContentPart createMedia(ContentData data)
	{
		DiagramProduct videoData = (DiagramProduct)data;
		// Default name is media{N}; a source content type that is non-empty and does not start
		// with "media" replaces it.
		String fileNameFormat = "media{0}";

		if (!StringHelper.isNullOrEmpty(videoData.getSource().getContentType()) && !StringHelper.startsWith(videoData.getSource().getContentType(), "media"))
		{
			// With "clip.mp4" the text before the last dot gives "clip{0}"; with no dot the whole
			// value becomes the name and carries no {0} slot.
			int n = StringHelper.lastIndexOfChar(videoData.getSource().getContentType(), '.');
			fileNameFormat = n == -1 ? videoData.getSource().getContentType() : StringHelper.concatAll(StringHelper.substring(videoData.getSource().getContentType(), 0, n), "{0}");
		}

		// Video and audio parts share the nextAudioVideoFileNumber counter, so their numbers do
		// not repeat between the two kinds.
		ContentPart mediaPart = getSerializationContext().createPart(StringHelper.concatAll("/ppt/media/", fileNameFormat, ".", videoData.getExtension()), new FileNumberSource()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextAudioVideoFileNumber()";
			}

			@Override
			public int invoke()
			{
				return nextAudioVideoFileNumber();
			}
		},


				ContentTypeRegistry.forContentType(videoData.getContentType()));

		switch (this.getState())
		{
			case 2:
			case 0:
				mediaPart.setBytes(data.getBinaryData());
				break;
			case 1:
				mediaPart.setDeferred(true);
				break;
			default:
				throw new InvalidStateException();
		}

		// Cached after the part is built, so a later getMedia for the same data returns this part.
		mediaCache.addItem(data, mediaPart);

		return mediaPart;
	}

	final ContentPart getAudio(AudioData audioData)
	{
		if (!this.audioCache.containsKey(audioData))
		{
			return createAudio(audioData);
		}

		return this.audioCache.get_Item(audioData);
	}

	/**
	 * Names the part media{N} with the data's getMimeType value as its extension and takes N from
	 * the same audio/video counter as createMedia.
	 */
	final ContentPart createAudio(AudioData audioData)
	{
		EmbeddedMediaPart embeddedMedia = (EmbeddedMediaPart)audioData;
		ContentPart part = getSerializationContext().createPart(StringHelper.concatAll("/ppt/media/media{0}.", embeddedMedia.getMimeType()), new FileNumberSource()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextAudioVideoFileNumber()";
			}

			@Override
			public int invoke()
			{
				return nextAudioVideoFileNumber();
			}
		},


				ContentTypeRegistry.forContentType(embeddedMedia.getContentType()));

		switch (this.getState())
		{
			case 2:
			case 0:
				part.setData(embeddedMedia.getData());
				break;
			case 1:
				part.setDeferred(true);
				break;
			default:
				throw new InvalidStateException();
		}

		audioCache.addItem(audioData, part);

		return part;
	}

	/**
	 * Holds no logic here; it returns the live map, so callers add and read embedded object
	 * entries directly.
	 */
	final Dictionary<EmbeddedObject, PackageEntry> getObjectCache()
	{
		return objectCache;
	}

	final int getState()
	{
		return this.state;
	}

	final void setState( int value)
	{
		this.state = value;
	}

	final boolean isFlag()
	{
		return this.flag;
	}

	final void setFlag( boolean value)
	{
		this.flag = value;
	}

	public final DocumentContext getDocument()
	{
		return this.document;
	}

	public final int nextSlideId()
	{
		return ++this.slideId;
	}

	public final int nextShapeId()
	{
		return ++this.shapeId;
	}

	public final int nextLayoutId()
	{
		return ++this.layoutId;
	}

	public final int nextMasterId()
	{
		return ++this.masterId;
	}

	public final int nextNotesId()
	{
		return ++this.notesId;
	}

	public final int nextTableId()
	{
		return ++this.tableId;
	}

	public final int nextChartId()
	{
		return ++this.chartId;
	}

	public final int nextStyleId()
	{
		return ++this.styleId;
	}

	public final int nextRelationId()
	{
		return ++this.relationId;
	}

	/**
	 * getRelationId returns the last issued value without advancing it; after setRelationId(5),
	 * nextRelationId returns 6.
	 */
	public final int getRelationId()
	{
		return this.relationId;
	}

	public final void setRelationId(int value)
	{
		this.relationId = value;
	}

	public final int nextImageFileNumber()
	{
		return ++this.imageFileNumber;
	}

	public final int nextAudioVideoFileNumber()
	{
		return ++this.audioVideoFileNumber;
	}

	public final int nextMediaFileNumber()
	{
		return ++this.mediaFileNumber;
	}

	public final int nextFontId()
	{
		return ++this.fontId;
	}

	public final int getFontId()
	{
		return this.fontId;
	}

	public final int nextEmbeddingId()
	{
		return ++this.embeddingId;
	}

	public final int nextCommentId()
	{
		return ++this.commentId;
	}

	public final int nextAuthorId()
	{
		return ++this.authorId;
	}

	public final int nextTagId()
	{
		return ++this.tagId;
	}

	public final int nextGroupId()
	{
		return ++this.groupId;
	}

	public final int nextConnectorId()
	{
		return ++this.connectorId;
	}

	public final int nextPlaceholderId()
	{
		return ++this.placeholderId;
	}

	public final int nextHyperlinkId()
	{
		return ++this.hyperlinkId;
	}

	public final int nextActionId()
	{
		return ++this.actionId;
	}

	public final int nextSectionId()
	{
		return ++this.sectionId;
	}

	public final int nextBookmarkId()
	{
		return ++this.bookmarkId;
	}

	public final int nextPartId()
	{
		return ++this.partId;
	}

	public final RenderOptions getOptions()
	{
		return this.options;
	}

	/**
	 * Warnings are dropped when no diagnostics object or no callback is set; otherwise each
	 * message and id is wrapped in a WarningInfo and sent.
	 */
	final void logWarning(String message, int id)
	{
		if (this.diagnostics != null && this.diagnostics.getWarningCallback() != null)
		{
			WarningInfo e = new WarningInfo(message, id);
			e.sendTo(this.diagnostics.getWarningCallback());
		}
	}

	/**
	 * getSerializationContext reads the base class's value through super, so this override does
	 * not call itself.
	 */
	@Override
	public OpcPackage getSerializationContextBase()
	{
		return getSerializationContext();
	}
}
