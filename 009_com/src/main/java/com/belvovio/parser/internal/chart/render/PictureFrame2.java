/*
 * A picture frame shape whose fill is a PictureFillFormat and whose locks are a PictureLocks.
 * Resizing keeps the aspect ratio when it is locked, and setShapeType accepts only keys in
 * supportedShapeTypes. setPictureData assigns an image and shares SVG-backed images through the
 * presentation's image collection. For SVG input the frame joins the presentation's pending items,
 * so that once a collated image is made, each pending frame with the same SVG bytes is switched to
 * it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.internal.arrays.ArrayHelper;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

public class PictureFrame2 extends GeometryShape implements DocumentSettings
{
	private BinaryContent2 imageOwner;

	final BinaryContent2 getImageOwner()
	{
		return this.imageOwner;
	}

	final void setImageOwner(BinaryContent2 value)
	{
		this.imageOwner = value;
	}

	@Override
	ContextReference getShapeFormat()
	{
		return getFrameCore();
	}

	@Override
	TimingRoot getParentShapeBase()
	{
		return getFrameCore();
	}

	FlagSettings getFrameCore()
	{
		return (FlagSettings) super.getShapeFormat();
	}

	PictureFrame2(ChartDocument owner)
	{
		// Only this constructor registers a TimingListener; the constructor that takes an existing
		// core does not.
		super(owner, new FlagSettings(), new PictureLocks());
		addTimingListener(new TimingListener(this));
	}

	PictureFrame2(ChartDocument owner, FlagSettings shapeCore)
	{
		super(owner, shapeCore, new PictureLocks());
	}

	@Override
	void setWidthKeepingRatio(float value)
	{
		// Height follows the old height/width ratio: 100x50 set to width 200 becomes 200x100. A
		// zero width, a lock or an unlocked ratio defers to the base behaviour.
		if (!isLocked() && super.getWidth() > 0.0F && getViewSettings().getAspectRatioLocked())
		{
			super.setBounds(new ChartStyleItem(value, super.getHeight() / super.getWidth() * value).toBounds());
		}
		else
		{
			super.setWidthKeepingRatio(value);
		}
	}

	@Override
	void setHeightKeepingRatio(float value)
	{
		if (!isLocked() && super.getHeight() > 0.0F && getViewSettings().getAspectRatioLocked())
		{
			// Width is old width/height times the value, so 100x50 set to height 100 becomes
			// 200x100.
			super.setBounds(new ChartStyleItem(super.getWidth() / super.getHeight() * value, value).toBounds());
		}
		else
		{
			super.setHeightKeepingRatio(value);
		}
	}

	@Override
	public int getShapeType()
	{
		return super.getShapeType();
	}

	@Override
	public void setShapeType(int value)
	{
		// Values missing from supportedShapeTypes are rejected, with the enum name in the message.
		if (!PictureFrame2.supportedShapeTypes.containsKey(value))
		{
			throw new ReaderArgumentException(StringHelper.concat("Incorrect ShapeType value for PictureFrame specified: ", EnumHelper.getName(ShapeType.class, value)));
		}

		super.setShapeType(value);
	}

	@Override
	public final ViewSettings getViewSettings()
	{
		return (ViewSettings) super.getFrameSettings();
	}

	@Override
	public final ResolutionElement getResolution()
	{
		return this.fillFormat;
	}
	final PictureFillFormat fillFormat = new PictureFillFormat(this);

	final void setPictureData(Image2 image)
	{
		// svgImage starts as the incoming image and ends as either the matching cached EMF or the
		// image to remove from the collection.
		Image2 svgImage = image;
		//image to share from the cache or to remove from it

		setImageOwner(null);
		if (null != image && null != image.getSvgData())
		{
			// A frame joins the pending list once; on that first pass the picture takes this image
			// only if it has no image or its image has no SVG data.
			if (!((Presentation) getPresentation()).getPendingItems().containsItem(this))
			{
				if (null == this.getResolution().getSize().getImageData() || null == this.getResolution().getSize().getImageData().getSvgData())
				{
					this.getResolution().getSize().setImageData(image);
				}
				((Presentation) getPresentation()).getPendingItems().addItem(this);
			}
			SvgImageData data = (SvgImageData) image.getSvgData();
			setImageOwner(data.toRenderable(this));
			boolean imageFound = false;
			{
				Iterator it = ((ImageCollection) getPresentation().getHyperlinks()).getImages();
				try
				{
					// Scans every image in the collection for one with content type image/x-emf
					// whose SVG bytes equal these; office-theme SVG data never matches. The loop
					// does not break, so the last match wins.
					while (it.hasNext())
					{
						//get image from cache
						Image2 img = (Image2) it.next();
						//if a cached EMF image holds the same SVG data - share the cached object
						if ((img.getSvgData() != null) &&
							ArrayHelper.equalsArray(img.getSvgData().getData(), data.getData()) &&
							!data.isOfficeTheme())
						{
							if ("image/x-emf".equals(img.getContentType()))
							{
								imageFound = true;
								svgImage = img;
							}
						}
					}
				}
				finally
				{
					// The iterator is disposed if it is Disposable, even when the scan throws.
					if (TypeHelper.isOfType(it, Disposable.class))
					{
						((Disposable) it).dispose();
					}
				}
			}

			if (!imageFound)
			{
				// No shared EMF was found, so a new image is made from the renderable owner and
				// linked to the SVG data; afterwards the incoming image is removed from the
				// collection.
				Image2 collated = ((ImageCollection) this.getPresentation().getHyperlinks()).createFromImage(this.getImageOwner());
				//link svg image to real image
				collated.setSvgData(data);
				image = collated;

				{
					Iterator it = ((Presentation) getPresentation()).getPendingItems().getEnumerator();
					try
					{
						while (it.hasNext())
						{
							// Each pending frame whose SVG bytes match is pointed at the collated
							// image, so frames added earlier with the same SVG share it.
							PictureFrame2 pictureFrame = (PictureFrame2) it.next();
							//after new image is collated, replace old (svg) image with new
							if (ArrayHelper.equalsArray(pictureFrame.getResolution().getSize().getImageData().getSvgData().getData(), data.getData()))
							{
								pictureFrame.getResolution().getSize().setImageData(collated);
							}
						}
					}
					finally
					{
						if (TypeHelper.isOfType(it, Disposable.class))
						{
							((Disposable) it).dispose();
						}
					}
				}
				((ImageCollection) this.getPresentation().getHyperlinks()).removeImage(svgImage);
			}
			else
			{
				// A cached EMF was found: its contents are copied into the picture's current image
				// object rather than replacing that object.
				image = svgImage;
				this.getResolution().getSize().getImageData().copyFrom(svgImage);
			}
		}
		else
		{
			((Presentation) getPresentation()).getPendingItems().removeItem(this);
			// A null image or one without SVG data takes the frame off the pending list and clears
			// the owner.
			setImageOwner(null);
		}
		// The image is set only when the picture has none, so an image already present is kept.
		if (null == this.getResolution().getSize().getImageData())
		{
			this.getResolution().getSize().setImageData(image);
		}
	}

	/**
	 * Lookup map built by createIndexMapExcluding from the listed arguments; setShapeType tests
	 * membership with containsKey.
	 */
	static final Dictionary<Integer, Integer> supportedShapeTypes = createIndexMapExcluding(true, 1, 96, 97, 98, 99, 100, 101, 102, 103, 104);
}
