/*
 * Converts between ILineFormat and a DrawingML LineProperties element. readLineFormat hands the
 * fill to FillFormatConverter, then maps the dash choice, width, cap, compound style, alignment,
 * join choice and both line ends. writeLineFormat does the reverse, and readShapeLine forwards a
 * line element's properties to it. Dash lengths and miter limits are stored in the element as the
 * format's values times 100, and unknown dash or join element names raise ParseException.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;

/**
*  Maps line format to and from DrawingML line properties.
*
*/
class LineFormatMapper
{
	/**
	 * One name table serves two lookups: indexes 0 and 1 for dash choices and 2 to 4 for join
	 * choices, so a join name met as a dash choice, or the reverse, reaches the default branch and
	 * throws.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames dashTypeNames =
		new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"prstDash", "custDash", "round", "bevel", "miter");

	/**
		Loads a line format defined in DML format.
		
		@param format Line format, being initialized.
		@param props Properties element.
		@throws ParseException Unknown element met in properties.
	*/
	public static void readLineFormat(ILineFormat format, final com.aspose.slides.chartxml.LineProperties props)
	{
		// A null element leaves the format untouched.
		if (props == null)
			return;

		FillFormatConverter.readFill(format.getFillFormat(), props.fillChoiceHolder());

		com.aspose.slides.chartxml.NamedElement namedChoice = props.extensionHolder();
		if (namedChoice != null)
		{
			switch (dashTypeNames.indexOf(namedChoice.getName()))
			{
				case 0:	// "prstDash":
					// A preset dash value is copied unchanged as the dash style.
					format.setDashStyle(
						((com.aspose.slides.chartxml.IntValueElement)namedChoice
							.getElement())
							.getValue());
					break;

				case 1:	// "custDash":
				{
					final com.aspose.slides.chartxml.CustomDashLine dash =
						(com.aspose.slides.chartxml.CustomDashLine)namedChoice
							.getElement();

					// A custom pattern is flattened as dash, space, dash, space, each value
					// divided by 100, so stops (300, 100) give {3.0, 1.0}.
					format.setDashStyle(11); // LineDashStyle.Custom

					final ArrayList dashValues = new ArrayList();
					for (final com.aspose.slides.chartxml.DashStop ds : dash.getDashStops())
					{
						dashValues.addItem(ds.getDashLength() / 100.0f);
						dashValues.addItem(ds.getSpaceLength() / 100.0f);
					}

					{
						// The list holds boxed floats; toArray with the float type info and
						// unboxArray turn it into the float[] that the format takes.
						Object boxedPattern = dashValues.toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(float.class));
						format.setCustomDashPattern((float[])(float[])com.aspose.slides.p6a2feef8.convert.ArrayUtil2.unboxArray(boxedPattern));
					}
					break;
				}
				default:
				{
					throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", namedChoice.getName(), "\""));
				}
			}
		}
		else
		{
			// With no dash element, the dash style resets to -1.
			format.setDashStyle(-1);
		}

		// Width, cap, compound and alignment are copied directly, with no defaults or unit change.
		format.setWidth(props.getWidth());
		format.setCapStyle(props.getCap());
		format.setStyle(props.getCompound());
		format.setAlignment(props.joinChoice());

		// Round, bevel and miter joins become join styles 0, 1 and 2, and an absent join becomes
		// -1.
		namedChoice = props.getLineJoin();
		if (namedChoice != null)
		{
			switch (dashTypeNames.indexOf(namedChoice.getName()))
			{
				case 2:	// "round":
					format.setJoinStyle(0);
					break;

				case 3:	// "bevel":
					format.setJoinStyle(1);
					break;

				case 4:	// "miter":
				{
					final com.aspose.slides.chartxml.MiterLineJoin miter =
						(com.aspose.slides.chartxml.MiterLineJoin)namedChoice
							.getElement();
					format.setJoinStyle(2);
					// Only the miter join carries a limit, divided by 100, so 800 gives 8.
					format.setMiterLimit(miter.getMiterLimit() / 100.0f);

					break;
				}
				default:
				{
					throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", namedChoice.getName(), "\""));
				}
			}
		}
		else
		{
			format.setJoinStyle(-1);
		}

		// A missing head or tail end leaves that end's arrowhead fields as they were.
		if (props.getHeadEnd() != null)
		{
			format.setBeginArrowheadStyle(props.getHeadEnd().getType());
			format.setBeginArrowheadWidth(props.getHeadEnd().getWidth());
			format.setBeginArrowheadLength(props.getHeadEnd().getLength());
		}
		if (props.getTailEnd() != null)
		{
			format.setEndArrowheadStyle(props.getTailEnd().getType());
			format.setEndArrowheadWidth(props.getTailEnd().getWidth());
			format.setEndArrowheadLength(props.getTailEnd().getLength());
		}
	}

	/**
		Saves a line format into the properties of a shape line element.
		
		@param format Line format, being saved.
		@param shapeLine Shape line element, written to.
		@throws ParseException If an unknown fill type is met.
	*/
	public static void readShapeLine(ILineFormat format, final com.aspose.slides.chartxml.LineElement shapeLine)
	{
		// Null or undefined formats write nothing; otherwise the line element's properties receive
		// the format.
		if (format == null || format.isFormatNotDefined())
			return;

		writeLineFormat(format, shapeLine.getLineProperties());
	}

	/**
		Saves line format into DML properties element.
		
		@param format Line format, being saved.
		@param props Properties element, written to.
		@throws ParseException If an unknown fill type is met.
	*/
	public static void writeLineFormat(ILineFormat format, final com.aspose.slides.chartxml.LineProperties props)
	{
		// Returns without touching props for a null format or one whose isFormatNotDefined reports
		// true.
		if (format == null || format.isFormatNotDefined())
			return;

		// FillFormatConverter writes nothing for fill type -1.
		FillFormatConverter.writeFill(format.getFillFormat(), props.fillChooser);

		if (format.getDashStyle() != -1)
		{
			// Dash style 11 goes to custDash; any other set value is written as a prstDash value.
			if (format.getDashStyle() != 11)
			{
				{
					Object basic = props.dashChooser.choose("prstDash")
						.getElement();
					((com.aspose.slides.chartxml.IntValueElement)basic)
						.setValue(format.getDashStyle());
				}
			}
			else
			{
				final com.aspose.slides.chartxml.CustomDashLine dash =
					(com.aspose.slides.chartxml.CustomDashLine)props.dashChooser.choose("custDash")
						.getElement();

				final float[] dashPattern = format.getCustomDashPattern();
				// A null pattern leaves the custDash element with no stops.
				if (dashPattern != null)
				{
					// An odd-length pattern is repeated twice so that dashes and spaces pair up.
					if ((dashPattern.length & 1) == 1)
					{
						// An odd length is walked twice with wrapping indexes so every dash gets a
						// space: length 3 gives stops (p0,p1), (p2,p0), (p1,p2).
						for (int i = 0; i < dashPattern.length * 2; i += 2)
						{
							final com.aspose.slides.chartxml.DashStop ds =
								dash.stops.addNew();

							// Lengths are multiplied by 100, the inverse of the division on read,
							// so 3.0 becomes 300.
							ds.setDashLength(dashPattern[i % dashPattern.length] * 100);
							ds.setSpaceLength(dashPattern[(i + 1) % dashPattern.length] * 100);
						}
					}
					else
					{
						// An even length pairs neighbours directly: length 4 gives stops (p0,p1)
						// and (p2,p3).
						for (int i = 0; i < dashPattern.length; i += 2)
						{
							final com.aspose.slides.chartxml.DashStop ds =
								dash.stops.addNew();

							ds.setDashLength(dashPattern[i] * 100);
							ds.setSpaceLength(dashPattern[i + 1] * 100);
						}
					}
				}
			}
		}

		// These four values are written with no -1 check.
		props.setWidth(format.getWidth());
		props.setCap(format.getCapStyle());
		props.setCompound(format.getStyle());
		props.setAlignment(format.getAlignment());

		// Join styles other than 0, 1 or 2, including -1, choose no join element.
		switch (format.getJoinStyle())
		{
			case 0:	// round
			{
				props.joinChooser.choose("round");
				break;
			}
			case 1:	// bevel
			{
				props.joinChooser.choose("bevel");
				break;
			}
			case 2:	// miter
			{
				Object basic = props.joinChooser.choose("miter")
					.getElement();
				final com.aspose.slides.chartxml.MiterLineJoin miter =
					(com.aspose.slides.chartxml.MiterLineJoin)basic;
				// A miter limit of 8 becomes 800, the inverse of the read side.
				miter.setMiterLimit(100f * format.getMiterLimit());
				break;
			}
		}

		// Each end is written only when its style is set; width and length then follow even if
		// they are -1.
		if (format.getBeginArrowheadStyle() != -1)
		{
			final com.aspose.slides.chartxml.LineEndProperties arrow =
				props.parseElement.addNew();
			arrow.setType(format.getBeginArrowheadStyle());
			arrow.setWidth(format.getBeginArrowheadWidth());
			arrow.setLength(format.getBeginArrowheadLength());
		}

		if (format.getEndArrowheadStyle() != -1)
		{
			// The end arrowhead is added through dashChoice, while the beginning one went through
			// parseElement above.
			final com.aspose.slides.chartxml.LineEndProperties arrow =
				props.dashChoice.addNew();
			arrow.setType(format.getEndArrowheadStyle());
			arrow.setWidth(format.getEndArrowheadWidth());
			arrow.setLength(format.getEndArrowheadLength());
		}
	}
}
