/*
 * Holds one motion-animation element. readElement parses the origin, path, pathEditMode, rAng and
 * ptsTypes attributes and the cBhvr, by, from, to and rCtr children from an XmlReader.
 * writeElement emits attributes first, then the children in that fixed order. origin and
 * pathEditMode use -1 and rotation uses NaN to mark "absent"; read and write replace nulls with
 * these markers, and marked values are never written. Unlike the sibling element classes, the
 * getters map a still-null field to the matching UNSET constant instead of unboxing it. The four
 * OffsetPosition children stay null unless read, set or created, and null ones are skipped on
 * write.
 */
package com.aspose.slides.chartxml;

public class AnimateMotionElement extends XmlElementBase
{
	public AnimationAxisValue motionByAccessor;
	public AnimationNumberValue motionByValueAccessor;
	public AnimationAxisValue motionFromAccessor;
	public AnimationNumberValue motionFromValueAccessor;
	public AnimationAxisValue motionToAccessor;
	public AnimationNumberValue motionToValueAccessor;
	public AnimationAxisValue motionCenterAccessor;
	public AnimationNumberValue motionCenterValueAccessor;
	/**
	 * Null until read, written or set; -1 (UNSET_ORIGIN) means no origin attribute.
	 */
	private Byte origin;
	private String path;
	private Byte pathEditMode;
	private Float rotation;
	private String pointTypes;
	private AnimationBehavior commonBehavior;
	private OffsetPosition by;
	private OffsetPosition from;
	private OffsetPosition to;
	private OffsetPosition rotationCenter;
	public static final byte UNSET_ORIGIN = -1;
	public static final byte UNSET_PATH_MODE = -1;
	/**
	 * NaN marks an unset rotation; because NaN never equals itself, writeElement tests it with
	 * isNaN rather than by comparison.
	 */
	public static final float UNSET_ROTATION = Float.NaN;

	/**
	 * Positions 0 to 4 name child elements and 5 to 9 name attributes; the case numbers in
	 * readElement and readAttributes depend on this order.
	 */
	private final static com.aspose.slides.runtime.collections
			.DrawingElementNames ATTRIBUTE_KEYS = new com.aspose.slides.runtime.collections
					.DrawingElementNames("cBhvr",
							"by",
							"from",
							"to",
							"rCtr",
							"origin",
							"path",
							"pathEditMode",
							"rAng",
							"ptsTypes");

	@Override
	protected void readElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		if (this.origin == null)
		{
			this.origin = (byte) - 1;
		}
		if (this.pathEditMode == null)
		{
			this.pathEditMode = (byte) - 1;
		}
		// NaN is the float counterpart of the -1 markers above, so an element with no rAng keeps a
		// NaN rotation.
		if (this.rotation == null)
		{
			this.rotation = Float.NaN;
		}
		String elementName = rs.getLocalName();
		readAttributes(rs);
		// Attributes were already captured above, so returning here for a self-closing element
		// loses no data.
		if (rs.isEmptyElement())
		{
			return;
		}

		// read child nodes until the end tag of this element
		boolean bKnown = true;
		// Walks children until event type 15 arrives on a node whose local name matches this
		// element's; after an unknown child it continues only while the reader has not ended.
		while ((!bKnown && !rs.hasEnded() || rs.hasNextChild())
				&& (rs.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(
						rs.getLocalName(), elementName)))
		{
			bKnown = true;
			if (rs.getEventType() == 1)
			{
				switch (ATTRIBUTE_KEYS.indexOf(rs.getLocalName()))
				{
					case 0:
						this.commonBehavior = new AnimationBehavior(rs);
						break;
					case 1:
						this.by = new OffsetPosition(rs);
						break;
					case 2:
						this.from = new OffsetPosition(rs);
						break;
					case 3:
						this.to = new OffsetPosition(rs);
						break;
					case 4:
						// rCtr is read into a fourth OffsetPosition; like the others, a repeated
						// child replaces the earlier one.
						this.rotationCenter = new OffsetPosition(rs);
						break;
					default:
						bKnown = false;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		while (rs.hasNextAttribute())
		{
			if ("xmlns".equals(rs.getAttributeName()))
			{
				continue;
			}
			switch (ATTRIBUTE_KEYS.indexOf(qualifyName(rs)))
			{
				case 5:
					this.origin =   OriginConverter.parse(rs.getAttributeValue());
					break;
				case 6:
					// path and ptsTypes are stored as raw strings and written back unchanged.
					this.path = rs.getAttributeValue();
					break;
				case 7:
					this.pathEditMode =   PathEditModeConverter.parse(rs.getAttributeValue());
					break;
				// Worked case: rAng="5400000" parses to 5400000 and divides to 90.0; "-2700000"
				// gives -45.0. The float literal keeps the division from truncating.
				case 8:
					// stored in 60000ths of a degree
					this.rotation = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory
							.parseInt(rs.getAttributeValue()) / 60000.0F;
					break;
				case 9:
					this.pointTypes = rs.getAttributeValue();
					break;
				default:
					break;
			}
		}
		rs.finishAttributes();
	}

	public AnimateMotionElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		init();
	}

	public AnimateMotionElement()
	{
		init();
		this.commonBehavior = new AnimationBehavior();
	}

	private void init()
	{
		this.motionByAccessor = new MotionAccessor(this);
		this.motionByValueAccessor = new MotionValueAccessor(
				this);
		this.motionFromAccessor = new MotionOriginAccessor(
				this);
		this.motionFromValueAccessor = new MotionPathAccessor(
				this);
		this.motionToAccessor = new MotionPathModeAccessor(
				this);
		this.motionToValueAccessor = new MotionRotationAccessor(
				this);
		this.motionCenterAccessor = new MotionPointsAccessor(
				this);
		this.motionCenterValueAccessor = new MotionCenterAccessor(
				this);
	}

	@Override
	public void writeElement(final String ns,
			final com.aspose.slides.runtime.system.dtd.XmlWriter xw, final String name)
	{
		if (this.origin == null)
		{
			this.origin = (byte) - 1;
		}
		if (this.pathEditMode == null)
		{
			this.pathEditMode = (byte) - 1;
		}
		if (this.rotation == null)
		{
			this.rotation = Float.NaN;
		}
		xw.startElement(ns, name, null);
		if (this.origin != (byte) - 1)
		{
			xw.writeAttribute("origin", OriginConverter.format(this.origin));
		}
		if (this.path != null)
		{
			xw.writeAttribute("path", this.path);
		}
		if (this.pathEditMode != (byte) - 1)
		{
			xw.writeAttribute("pathEditMode", PathEditModeConverter
					.format(this.pathEditMode));
		}
		// Writes rAng only when rotation is a number: 90.0 becomes 90.0 * 60000 = 5400000, rounded
		// and cast to int, reversing the parse in readAttributes.
		if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(this.rotation
						.floatValue()))
		{
			xw.writeAttribute("rAng", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory
					.formatInt((int) com.aspose.slides.p6a2feef8.convert.MathHelper
							.round(this.rotation * 60000.0F)));
		}
		if (this.pointTypes != null)
		{
			xw.writeAttribute("ptsTypes", this.pointTypes);
		}
		// Always written, so commonBehavior must be non-null; only the no-argument constructor
		// creates one, otherwise it comes from a cBhvr child.
		this.commonBehavior.writeElement("p", xw, "cBhvr");
		if (this.by != null)
		{
			this.by.writeElement("p", xw, "by");
		}
		if (this.from != null)
		{
			this.from.writeElement("p", xw, "from");
		}
		if (this.to != null)
		{
			this.to.writeElement("p", xw, "to");
		}
		// rCtr is emitted last, after by, from and to, regardless of the order the children were
		// read in.
		if (this.rotationCenter != null)
		{
			this.rotationCenter.writeElement("p", xw, "rCtr");
		}
		xw.endElement();
	}

	final OffsetPosition createBy()
	{
		if (this.by != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <by> element can be added.");
		}
		this.by = new OffsetPosition();
		return this.by;
	}

	final void setBy(final OffsetPosition value)
	{
		this.by = value;
	}

	final OffsetPosition createFrom()
	{
		if (this.from != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <from> element can be added.");
		}
		this.from = new OffsetPosition();
		return this.from;
	}

	final void setFrom(final OffsetPosition value)
	{
		this.from = value;
	}

	final OffsetPosition createTo()
	{
		if (this.to != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <to> element can be added.");
		}
		this.to = new OffsetPosition();
		return this.to;
	}

	final void setTo(final OffsetPosition value)
	{
		this.to = value;
	}

	/**
	 * Like the other create methods, refuses a second rCtr with ParseException; setRotationCenter
	 * bypasses the check and accepts null.
	 */
	final OffsetPosition createRotationCenter()
	{
		if (this.rotationCenter != null)
		{
			throw new com.aspose.slides.runtime.system
					.ParseException("Only one <rCtr> element can be added.");
		}
		this.rotationCenter = new OffsetPosition();
		return this.rotationCenter;
	}

	final void setRotationCenter(final OffsetPosition value)
	{
		this.rotationCenter = value;
	}

	public byte      getOrigin()
	{
		// Returning UNSET_ORIGIN for a null field lets this be called before any read or write.
		return this.origin == null ? UNSET_ORIGIN : this.origin;
	}

	public void setOrigin(final byte value)
	{
		this.origin = value;
	}

	public String         getPath()
	{
		return this.path;
	}

	public void setPath(final String value)
	{
		this.path = value;
	}

	public byte      getPathEditMode()
	{
		return this.pathEditMode == null ? UNSET_PATH_MODE : this.pathEditMode;
	}

	public void setPathEditMode(final byte value)
	{
		this.pathEditMode = value;
	}

	/**
	 * Returns NaN when unset; callers must test with isNaN, not ==.
	 */
	public float           getRotation()
	{
		return this.rotation == null ? UNSET_ROTATION : this.rotation;
	}

	/**
	 * Passing UNSET_ROTATION (NaN) makes writeElement omit rAng.
	 */
	public void setRotation(final float value)
	{
		this.rotation = value;
	}

	public String         getPointTypes()
	{
		return this.pointTypes;
	}

	public void setPointTypes(final String value)
	{
		this.pointTypes = value;
	}

	public AnimationBehavior getCommonBehavior()
	{
		return this.commonBehavior;
	}

	public OffsetPosition  getBy()
	{
		return this.by;
	}

	public OffsetPosition  getFrom()
	{
		return this.from;
	}

	public OffsetPosition  getTo()
	{
		return this.to;
	}

	public OffsetPosition  getRotationCenter()
	{
		return this.rotationCenter;
	}
}
