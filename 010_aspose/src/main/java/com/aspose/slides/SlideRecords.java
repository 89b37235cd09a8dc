/*
 * Abstract store for the records of one slide as read from PPT: fill types, header, shape records,
 * timing, transition, animation, effects, text style and extension, plus a hidden flag.
 * loadBaseSlide fills most of these from the slide header's records. The slide id is not stored
 * here; it is read from and written to the info of the slide set through setSlide.
 */
package com.aspose.slides;

import com.aspose.slides.escher.AnimationRecord;
import com.aspose.slides.escher.EffectsRecord;
import com.aspose.slides.escher.ExtensionRecord;
import com.aspose.slides.escher.FillTypeRecord;
import com.aspose.slides.escher.HeaderRecord;
import com.aspose.slides.escher.ShapeRecordItem;
import com.aspose.slides.escher.TextStyleRecord;
import com.aspose.slides.escher.TimingRecord;
import com.aspose.slides.escher.TransitionRecord;

/**
 *  Represents Slide Records Base.
 */
abstract class SlideRecords extends ExportStateBase 
{
	/**
	 * Must be set through setSlide before getSlideId or setSlideId is called, since both go
	 * through it.
	 */
	private BaseSlide slide;
	private boolean hidden;
	/**
	 * The setters store the given arrays and records as they are, so a caller that changes an
	 * array afterwards also changes what this object holds.
	 */
	private FillTypeRecord[] fillTypes;
	private HeaderRecord header;
	private ShapeRecordItem[] shapeRecords;
	private TimingRecord timing;
	private TransitionRecord transitionRecord;
	private AnimationRecord animation;
	private EffectsRecord effects;
	private TextStyleRecord textStyle;
	private ExtensionRecord extension;


	/**
	 * Reads the id from the slide's info on every call, so a change made on the slide shows up
	 * here.
	 */
	public long getSlideId()
	{
		return slide.getInfo().getId();
	}
	
	public void setSlideId(long value)
	{
		slide.getInfo().setId( value);
	}

	/** 
	 True if slide not visible.
	 
	*/
	public boolean isHidden()
	{
		return hidden;
	}
	public void setHidden(boolean value)
	{
		hidden = value;
	}

	/** 
	 Fill styles information.
	*/
	public FillTypeRecord[] getFillTypes()
	{
		return fillTypes;
	}
	public void setFillTypes(FillTypeRecord[] value)
	{
		fillTypes = value;
	}

	/** 
	 Gets header.
	*/
	public HeaderRecord getHeader()
	{
		return header;
	}
	public void setHeader(HeaderRecord value)
	{
		header = value;
	}

	/** 
	 Represents Shape records
	*/
	public ShapeRecordItem[] getShapeRecords()
	{
		return shapeRecords;
	}
	public void setShapeRecords(ShapeRecordItem[] value)
	{
		shapeRecords = value;
	}

	/** 
	 Represents Timing Record
	*/
	public TimingRecord getTiming()
	{
		return timing;
	}
	public void setTiming(TimingRecord value)
	{
		timing = value;
	}

	public TransitionRecord getTransitionRecord()
	{
		return transitionRecord;
	}
	public void setTransitionRecord(TransitionRecord value)
	{
		transitionRecord = value;
	}

	/** 
	 Represents Animation Record
	*/
	public AnimationRecord getAnimation()
	{
		return animation;
	}
	public void setAnimation(AnimationRecord value)
	{
		animation = value;
	}

	/** 
	 Represents Effects Record
	*/
	public EffectsRecord getEffects()
	{
		return effects;
	}
	public void setEffects(EffectsRecord value)
	{
		effects = value;
	}

	public TextStyleRecord getTextStyle()
	{
		return textStyle;
	}
	public void setTextStyle(TextStyleRecord value)
	{
		textStyle = value;
	}

	public ExtensionRecord getExtension()
	{
		return extension;
	}
	public void setExtension(ExtensionRecord value)
	{
		extension = value;
	}
	
	/**
	 * Sets slide value
	 * @param value The slide value
	 */
	public void setSlide(BaseSlide value)
	{
		slide = value;
	}
}
