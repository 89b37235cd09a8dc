/*
 * Fill settings whose data lives in a lazily created state object. Changes from its four
 * sub-formats are forwarded to this fill's own subscribers. init subscribes notifyChanged to each
 * sub-format's change event, and notifyChanged runs fillChanged, which dispatches over
 * changeEvent's handlers. Scalar getters return defaults until state exists, while the sub-format
 * getters force state first. Copy, clear and setter paths create state through the base class
 * before writing and then raise a change.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.internal.util.EventList;
import com.belvovio.parser.internal.chart.render.shapes.internal.util.TypeHelper;

public class FillFormat3 extends DataLabelFormatBase implements FillSettings
{
	private PictureFillFormat solidFill;
	private GradientFormat gradientFill;
	private PatternFillData patternFill;
	private Color2 pictureFill;
	private FillColorFormat colorFormat;
	/**
	 * Dispatcher that walks changeEvent's handlers and skips null entries.
	 */
	private LeaderLines fillChanged;
	/**
	 * Subscribers to fill changes; notifyChanged fires only while this list has at least one
	 * handler.
	 */
	final EventList<LeaderLines> changeEvent;

	FillFormat3(ChartDocument presentation)
	{
		super(presentation);
		final EventList<LeaderLines> tempVar;
		// The initializer runs inside the EventList subclass, so handlers refers to this list's
		// own handlers. fillChanged is set before changeEvent is assigned.
		tempVar = new EventList<LeaderLines>()
		{
			{
				// Forwards a change notification to every subscribed handler.
				fillChanged = new LeaderLines()
				{
					@Override
					public void invoke()
					{
						for (LeaderLines m : handlers)
						{
							if (m != null)
							{
								m.invoke();
							}
						}
					}
				};
			}
		};

		changeEvent = tempVar;
	}

	@Override
	void init()
	{
		// createState hands these four objects to FillFormatState, so they must be built before
		// state is created; each takes this fill as its owner.
		pictureFill = new Color2(this, 7);

		solidFill = new PictureFillFormat(this);
		gradientFill = new GradientFormat(this);
		patternFill = new PatternFillData(this);

		// All four subscriptions share one delegate id and call notifyChanged, so a change in any
		// sub-format surfaces as a change of this fill.
		pictureFill.changeEvent.add(new ColorFormatChangedHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.FillFormat.OnFillFormatChanged()";
			}
		
			@Override
			public void invoke()
			{
				notifyChanged();
			}
		});
		solidFill.changeEvent.add(new PictureFillChangedHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.FillFormat.OnFillFormatChanged()";
			}
		
			@Override
			public void invoke()
			{
				notifyChanged();
			}
		});
		gradientFill.changeEvent.add(new GradientChangedHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.FillFormat.OnFillFormatChanged()";
			}
		
			@Override
			public void invoke()
			{
				notifyChanged();
			}
		});
		patternFill.changeEvent.add(new AbstractRenderer()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.FillFormat.OnFillFormatChanged()";
			}
		
			@Override
			public void renderContent()
			{
				notifyChanged();
			}
		});

	}

	@Override
	Object createState()
	{
		return new FillFormatState(getParent(), pictureFill, solidFill, gradientFill, patternFill);
	}

	final FillFormatState getState()
	{
		return (FillFormatState)getStateObject();
	}

	@Override
	public final byte getTransparency()
	{
		// Without state the getter reports -1 instead of creating state.
		if (isStateCreated())
		{
			return getState().getTransparency();
		}

		return -1;
	}

	@Override
	public final void setTransparency(byte value)
	{
		// Writes and notifies only if state exists after this call; if ensureStateForValue leaves
		// none, the value is dropped with no change raised.
		ensureStateForValue((byte)-1, value);

		if (isStateCreated())
		{
			getState().setTransparency(value);
			notifyChanged();
		}
	}

	@Override
	public final PageTextAreas getPictureFill()
	{
		// Forces state so the returned sub-format is backed by it; just reading a fill therefore
		// creates state.
		ensureState();
		return pictureFill;
	}

	@Override
	public final GradientFillSettings getGradientFill()
	{
		ensureState();
		return gradientFill;
	}

	@Override
	public final PatternFillSettings getPatternFill()
	{
		ensureState();
		return patternFill;
	}

	@Override
	public final PictureFillSettings getSolidFill()
	{
		ensureState();
		return solidFill;
	}

	@Override
	public final byte getBlendMode()
	{
		if (isStateCreated())
		{
			return getState().getBlendMode();
		}

		return -1;
	}

	@Override
	public final void setBlendMode(byte value)
	{
		ensureStateForValue((byte)-1, value);

		if (isStateCreated())
		{
			getState().setBlendMode(value);
			notifyChanged();
		}
	}

	@Override
	public final ColorFormatSettings getColorFormat()
	{
		return resolveColorFormat();
	}

	final boolean isOpaque()
	{
		if (isStateCreated())
		{
			return getState().isOpaque();
		}

		return false;
	}

	final void copyFrom(FillSettings source)
	{
		// Copying from a source that is also a stateless DataLabelFormatBase does nothing and
		// creates no state. Any other source forces state and raises a change.
		if (!isStateCreated())
		{
			if (TypeHelper.is(source, DataLabelFormatBase.class))
			{
				if (!((DataLabelFormatBase)source).isStateCreated())
				{
					return;
				}
			}
		}

		prepareStateForWrite();
		getState().copyFrom(source);
		notifyChanged();
	}

	final void copyFrom(ColorFormatSettings colorFormat)
	{
		prepareStateForWrite();
		getState().copyFrom(colorFormat);
		notifyChanged();
	}

	final FillFormat3 deepCopy()
	{
		// The copy shares the parent; because copyFrom skips a stateless source, a stateless fill
		// yields a stateless copy.
		FillFormat3 fm = new FillFormat3(getParent());
		fm.copyFrom(this);
		return fm;
	}

	final void clearFill()
	{
		// Clearing a fill that never had state does nothing and raises no change.
		if (!isStateCreated())
		{
			return;
		}

		prepareStateForWrite();
		getState().clear();
		notifyChanged();
		notifyChanged();
	}

	final FillColorFormat resolveColorFormat()
	{
		// For a ColorFormatOwner or OutlineStyle parent, the parent's colour settings are
		// returned, cast to FillColorFormat; any other runtime type there throws
		// ClassCastException.
		if (TypeHelper.is(getParent(), ColorFormatOwner.class))
		{
			return (FillColorFormat)((ColorFormatOwner)getParent()).getColorSource().getColorSettings();
		}
		else if (TypeHelper.is(getParent(), OutlineStyle.class))
		{
			return (FillColorFormat)((OutlineStyle)getParent()).getColorSource().getColorSettings();
		}
		else
		{
			if (colorFormat == null)
			{
				// A format found here is returned without being cached, so the lookup repeats on
				// each call.
				FillColorFormat cf = FillColorFormat.findExisting(this);
				if (cf != null)
				{
					return cf;
				}
				colorFormat = new FillColorFormat(this);
			}

			// The owner type is set again on every call, not only when the format is created.
			colorFormat.setOwnerType(FillColorFormat.class);
			return colorFormat;
		}
	}

	final boolean isVisible()
	{
		if (isStateCreated())
		{
			return getState().isVisible();
		}

		return true;
	}

	private void notifyChanged()
	{
		if (fillChanged != null && !changeEvent.isEmpty())
		{
			fillChanged.invoke();
		}
	}
}
