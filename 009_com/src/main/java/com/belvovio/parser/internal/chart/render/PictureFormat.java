/*
 * Holds the image of a picture fill and routes edits and rendering to a lazily built PictureCore.
 * The transform collection and PictureExtras are created together on the first getSharedData call,
 * and any change the collection reports is relayed through notifyChanged to changedEvent. Each
 * mutator calls ensureLoaded, which builds the core and, only once, asks an owning
 * DataLabelFormatBase to load; it then changes the core and raises changedEvent. The slide and the
 * fill source are found by walking up from the owner and are cached after a successful lookup.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.ShapeContext;
import com.belvovio.parser.internal.chart.render.internal.imaging.RenderResult;
import com.belvovio.parser.internal.chart.render.internal.runtime.Event;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public class PictureFormat implements RenderContext2, ElementKey
{
	@Override
	public final ChartDocument getOwner()
	{
		return this.owner;
	}
	private final ChartDocument owner;

	private ImageTransformOperationCollection getSharedData()
	{
		// The collection and pictureExtras are created together, which is why getFormatExtras
		// calls this method before reading pictureExtras.
		if (this.sharedData == null)
		{
			this.sharedData = new ImageTransformOperationCollection(this);
			this.pictureExtras = new PictureExtras(this);
			this.sharedData.changeNotifier.add(new DelegateChangeHandler()
			{
				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.Picture.OnPictureChanged()";
				}

				@Override
				public void onChanged()
				{
					PictureFormat.this.notifyChanged();
				}
			});
		}
		return this.sharedData;
	}
	private ImageTransformOperationCollection sharedData;

	private PictureCore getOrCreateCore()
	{
		if (this.pictureCore == null)
		{
			// Java evaluates arguments left to right, so getSharedData has set pictureExtras
			// before it is read as the second argument.
			this.pictureCore = new PictureCore(getSharedData(), this.pictureExtras);

		}
		return this.pictureCore;
	}
	private PictureCore pictureCore;

	private void ensureLoaded()
	{
		getOrCreateCore();
		// The owner's load runs at most once per instance; the flag is set even when the owner is
		// not a DataLabelFormatBase.
		if (!this.pictureInitialized)
		{
			if (TypeHelper.isInstance(this.owner, DataLabelFormatBase.class))
			{
				((DataLabelFormatBase) this.owner).ensureLoaded();
			}
			this.pictureInitialized = true;
		}
	}
	private boolean pictureInitialized;

	@Override
	public final long getVersion()
	{
		// Before any core exists the version is reported as 1.
		if (this.pictureCore == null)
		{
			return 1L;
		}
		return this.pictureCore.getVersion();
	}

	@Override
	public final TransformOperations getFormat()
	{
		return getSharedData();
	}

	@Override
	public final DocumentContext getPresentation()
	{
		return getSlide() != null ? getSlide().getPresentation() : null;
	}

	@Override
	public final DocumentContextHolder getSlide()
	{
		if (this.parentSlide == null)
		{
			// The one-element array carries the lookup's result back and is read from slot 0
			// afterwards.
			final DocumentContextHolder[] resultHolder1 = new DocumentContextHolder[] { this.parentSlide };
			final DocumentContextHolder[] slide = resultHolder1;
			AncestorLookup.findAncestor(DocumentContextHolder.class, this.owner, slide);
			this.parentSlide = slide[0];

			// When the ancestor found is a DataLabelFormatBase other than a ChartSeriesFormat or
			// ColorValue, the lookup goes one level further through that object's getSlide. A null
			// result is not cached, so the lookup repeats on the next call.
			if (TypeHelper.isInstance(this.parentSlide, DataLabelFormatBase.class) &&
				!TypeHelper.isInstance(this.parentSlide, ChartSeriesFormat.class) &&
				!TypeHelper.isInstance(this.parentSlide, ColorValue.class))
			{
				this.parentSlide = TypeHelper.<DataLabelFormatBase> tryCast(this.parentSlide, DataLabelFormatBase.class).getSlide();
			}
		}
		return this.parentSlide;
	}
	private DocumentContextHolder parentSlide;

	@Override
	public final Image2 getImageData()
	{
		// Reading does not create the core; null is returned until an image has been set.
		return this.pictureCore != null ? this.pictureCore.getImage() : null;
	}

	@Override
	public final void setImageData(Image2 value)
	{
		// Assigning the same instance returns early without loading the core or raising an event.
		if (ObjectUtil.referenceEquals(value, getImageData()))
		{
			return;
		}

		// The cast requires a CachedImage. An image is rejected only when its presentation and
		// this one are both known and differ.
		CachedImage cachedImage = (CachedImage) value;
		if (cachedImage != null && cachedImage.getPresentation() != null && getPresentation() != null && cachedImage.getPresentation() != getPresentation())
		{
			throw new ReaderArgumentException("Can't assign an image from the other presentation.");
		}

		ensureLoaded();
		this.pictureCore.setImage((CachedImage) value);
		notifyChanged();
	}

	@Override
	public final String getImageUrl()
	{
		return this.pictureCore != null ? this.pictureCore.getUrl() : null;
	}

	final String getImageKey()
	{
		return this.pictureCore != null ? this.pictureCore.getKey() : null;
	}

	final void setImageKey(String value)
	{
		// An unchanged key returns early without loading the core or raising an event.
		if (StringHelper.equals(value, getImageKey()))
		{
			return;
		}

		ensureLoaded();
		this.pictureCore.setKey(value);
		notifyChanged();
	}

	final PictureExtras getFormatExtras()
	{
		getSharedData();
		return this.pictureExtras;
	}
	private PictureExtras pictureExtras;

	final void invalidate()
	{
		// Without a core there is no cached state to refresh.
		if (this.pictureCore == null)
		{
			return;
		}

		ensureLoaded();
		this.pictureCore.notifyChanged();
		notifyChanged();
	}

	final void copyFrom(PictureFormat other)
	{
		// Skips only when both sides lack a core; otherwise this side's core is created before the
		// copy.
		if (this.pictureCore == null && other.pictureCore == null)
		{
			return;
		}

		ensureLoaded();
		this.pictureCore.copyFrom(other);
		notifyChanged();
	}

	final void applyFill(ContentInfo fill)
	{
		ensureLoaded();
		this.pictureCore.applyFill(fill);
		notifyChanged();
	}

	final RenderResult render(RenderTarget target, ShapeContext shapeContext, Legend legend, EventSender sender, boolean forceRasterCopy)
	{
		ensureLoaded();
		// The shape context is unwrapped to its core context before the call reaches the core's
		// renderer.
		return this.pictureCore.render(target, shapeContext.getCoreContext(), legend, sender, forceRasterCopy);
	}

	/**
	 * Same pattern as in the fill format: the initializer installs changeHandler, which calls each
	 * non-null registered handler.
	 */
	final Event<ChangeHandler> changedEvent = new Event<ChangeHandler>()
	{
		{
			PictureFormat.this.changeHandler = new ChangeHandler()
			{
				@Override
				public void onChanged()
				{
					for (ChangeHandler handler : handlers)
					{
						if (handler != null)
						{
							handler.onChanged();
						}
					}
				}
			};
		}
	};
	private ChangeHandler changeHandler;
	private void notifyChanged()
	{
		if (this.changeHandler == null || changedEvent.isSuspended())
		{
			return;
		}

		this.changeHandler.onChanged();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(obj, this))
		{
			return true;
		}

		PictureFormat other = TypeHelper.tryCast(obj, PictureFormat.class);
		if (other == null)
		{
			return false;
		}

		// Equality is decided by the two cores alone, not by owner, cached slide or fill source.
		return PictureCore.equalCores(this.pictureCore, other.pictureCore);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public final EventSender getFillFormat()
	{
		// Same lookup, redirect and caching rules as getSlide, using getFillSource for the extra
		// step; the result's fill format is cast to FillFormat.
		if (this.fillSource == null)
		{
			final FillSource[] resultHolder1 = new FillSource[] { this.fillSource };
			final FillSource[] fillSource = resultHolder1;
			AncestorLookup.findAncestor(FillSource.class, this.owner, fillSource);
			this.fillSource = fillSource[0];

			if (TypeHelper.isInstance(this.fillSource, DataLabelFormatBase.class) &&
				!TypeHelper.isInstance(this.fillSource, ChartSeriesFormat.class) &&
				!TypeHelper.isInstance(this.fillSource, ColorValue.class))
			{
				this.fillSource = TypeHelper.<DataLabelFormatBase> tryCast(this.fillSource, DataLabelFormatBase.class).getFillSource();
			}
		}
		return this.fillSource != null ? (FillFormat) this.fillSource.getFillFormat() : null;
	}
	private FillSource fillSource;

	PictureFormat(ChartDocument owner)
	{
		this.owner = owner;
	}
}
