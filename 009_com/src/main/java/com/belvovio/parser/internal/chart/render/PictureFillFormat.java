/*
 * Exposes a picture fill's resolution, crop and tile data by forwarding reads and writes to the
 * PictureFillCore returned by getCore, which createProperties constructs. While no core exists,
 * getters return fixed defaults: 96 DPI, 0 vertical DPI and CropRect.DEFAULT. In that state
 * setters only pass the value to updateProperty. createChildren builds a PictureFormat and a
 * FillFormatState, which the core also receives, and subscribes to both so that their changes
 * re-raise this object's changedEvent through notifyFillChanged. Methods that need the core's data
 * call ensureLoaded before touching it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.runtime.Event;

public class PictureFillFormat extends DataLabelFormatBase implements ResolutionElement
{
	private PictureFormat pictureFormat;

	private FillFormatState fillFormatState;

	@Override
	public final int getDpi()
	{
		// Without a core the horizontal default is 96, whereas getDpiY below falls back to 0.
		return hasCore() ? getCoreFill().getDpi() : 96;
	}

	public final void setDpi(int value)
	{
		// The value goes to updateProperty with the same default the getter uses; the core is
		// written and listeners told only when a core already exists.
		updateProperty(96, value);
		if (hasCore())
		{
			getCoreFill().setDpi(value);
			notifyFillChanged();
		}
	}

	@Override
	public final int getDpiY()
	{
		return hasCore() ? getCoreFill().getDpiY() : 0;
	}

	@Override
	public final void setDpiY(int newValue)
	{
		updateProperty(0, newValue);
		if (hasCore())
		{
			getCoreFill().setDpiY(newValue);
			notifyFillChanged();
		}
	}

	@Override
	public final ElementKey getSize()
	{
		ensureInitialized();
		return this.pictureFormat;
	}

	/**
	 * The scale and offset getters read the crop rectangle's edges: X scale is left, Y scale is
	 * top, X offset is right and Y offset is bottom.
	 */
	@Override
	public final float getScaleX()
	{
		return getCropRect().left;
	}

	@Override
	public final float getScaleY()
	{
		return getCropRect().top;
	}

	@Override
	public final float getOffsetX()
	{
		return getCropRect().right;
	}

	@Override
	public final float getOffsetY()
	{
		return getCropRect().bottom;
	}

	final CropRect getCropRect()
	{
		return hasCore() ? getCoreFill().getCropRect() : CropRect.DEFAULT;
	}

	final void setCropRect(CropRect value)
	{
		updateProperty(CropRect.DEFAULT.copy(), value.copy());
		if (hasCore())
		{
			getCoreFill().setCropRect(value.copy());
			notifyFillChanged();
		}
	}

	final boolean isInitialized()
	{
		return this.enabled;
	}
	/**
	 * Backs isInitialized; it starts true and changes only through setInitialized here.
	 */
	private boolean enabled = true;

	final void setInitialized(boolean value)
	{
		this.enabled = value;
	}

	/**
	 * The four margin getters read the edges of getOriginalCrop, not of the current crop
	 * rectangle.
	 */
	@Override
	public final float getMarginLeft()
	{
		return getOriginalCrop().left;
	}

	@Override
	public final float getMarginTop()
	{
		return getOriginalCrop().top;
	}

	@Override
	public final float getMarginRight()
	{
		return getOriginalCrop().right;
	}

	@Override
	public final float getMarginBottom()
	{
		return getOriginalCrop().bottom;
	}

	final CropRect getOriginalCrop()
	{
		// Unlike getCropRect, the fallback here is a copy() of CropRect.DEFAULT rather than the
		// shared instance.
		return hasCore() ? getCoreFill().getOriginalCrop() : CropRect.DEFAULT.copy();
	}

	final FillFormatState getFillFormatInfo()
	{
		ensureInitialized();
		return this.fillFormatState;
	}

	final RectangleF getTileAt(int row, int column)
	{
		ensureLoaded();
		return getCoreFill().getTileAt(row, column);
	}

	final void flushFill()
	{
		// With no core there is nothing to refresh, so no load is forced.
		if (!hasCore())
		{
			return;
		}

		ensureLoaded();
		getCoreFill().notifyChanged();
	}

	final void copyFillFrom(ResolutionElement other)
	{
		// Returns early only when neither side has a core; the cast assumes other is a
		// DataLabelFormatBase and throws ClassCastException otherwise.
		if (!hasCore() && !((DataLabelFormatBase) other).hasCore())
		{
			return;
		}

		ensureLoaded();
		getCoreFill().copyFrom(other);
	}

	final void applyFillStyle(ResolutionView colorFillFormatView)
	{
		ensureLoaded();
		getCoreFill().applyFillStyle(colorFillFormatView);
	}

	/**
	 * The anonymous Event subclass's instance initializer installs fillChangeHandler, which calls
	 * each non-null entry in the event's handlers. It runs as this field is initialized, so the
	 * handler is in place before the constructor body.
	 */
	final Event<FillChangeHandler> changedEvent = new Event<FillChangeHandler>()
	{
		{
			PictureFillFormat.this.fillChangeHandler = new FillChangeHandler()
			{
				@Override
				public void onChanged()
				{
					for (FillChangeHandler handler : handlers)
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
	private FillChangeHandler fillChangeHandler;
	final void notifyFillChanged()
	{
		// Raises nothing while the event is suspended or before the handler is installed.
		if (this.fillChangeHandler == null || changedEvent.isSuspended())
		{
			return;
		}

		this.fillChangeHandler.onChanged();
	}

	PictureFillFormat(ChartDocument owner)
	{
		super(owner);
	}

	@Override
	void createChildren()
	{
		this.pictureFormat = new PictureFormat(this);
		this.fillFormatState = new FillFormatState(this);

		// Both subscriptions feed notifyFillChanged, so a change in the picture or in the fill
		// state surfaces as one changedEvent on this object.
		this.pictureFormat.changedEvent.add(new ChangeHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PictureFillFormat.OnPictureFillFormatChanged()";
			}

			@Override
			public void onChanged()
			{
				PictureFillFormat.this.notifyFillChanged();
			}
		});
		this.fillFormatState.changedEvent.add(new FillChangeHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PictureFillFormat.OnPictureFillFormatChanged()";
			}

			@Override
			public void onChanged()
			{
				PictureFillFormat.this.notifyFillChanged();
			}
		});
	}

	@Override
	Object createProperties()
	{
		// The core shares the two child objects built in createChildren instead of creating its
		// own.
		return new PictureFillCore(getOwner(), this.pictureFormat, this.fillFormatState);
	}

	final PictureFillCore getCoreFill()
	{
		return (PictureFillCore) getCore();
	}
}
