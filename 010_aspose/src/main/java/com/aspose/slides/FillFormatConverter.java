package com.aspose.slides;

/**
*  Reads and writes line fill format in DrawingML.
*
*/
class FillFormatConverter
{
	/**
		The names of the choices.
	*/
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames fillTypeNames =
		new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"noFill",
			"solidFill",
			"gradFill",
			"pattFill"
			);

	/**
		Reads fill format properties defined in dml format.
		
		@param format Fill format to initialize.
		@param namedChoice The choice to read.
		@throws ParseException If unknown element is met.
	*/
	public static void readFill(ILineFillFormat format, final com.aspose.slides.chartxml.NamedElement namedChoice)
	{
		// A null choice returns at once and leaves the format untouched, fill type included.
		if (namedChoice == null)
			return;

		// The type is reset to -1 first, so if an unknown element throws below, the format is left
		// with an undefined fill type.
		format.setFillType((byte) -1);

		// Indexes follow the order of fillTypeNames, and each case stores that same index as the
		// fill type byte, 0 to 3.
		switch (fillTypeNames.indexOf(namedChoice.getName()))
		{
			case 0:	// "noFill":
				format.setFillType((byte) 0);
				break;

			case 1:	// "solidFill":
			{
				final com.aspose.slides.chartxml.SolidFill csf =
					(com.aspose.slides.chartxml.SolidFill)namedChoice
						.getElement();
				format.setFillType((byte) 1);
				DrawingMlColorMapper.applyColorChoice(format.getSolidFillColor(), csf.getColor());
				break;
			}
			case 2:	// "gradFill":
			{
				final com.aspose.slides.chartxml.GradientFill gf =
					(com.aspose.slides.chartxml.GradientFill)namedChoice
					.getElement();
				format.setFillType((byte) 2);
				format.setRotateWithShape(gf.getRotWithShape());
				GradientFillConverter.readGradientFill(format.getGradientFormat(), gf);
				break;
			}
			case 3:	// "pattFill":
			{
				final com.aspose.slides.chartxml.PatternFill pf =
					(com.aspose.slides.chartxml.PatternFill)namedChoice
						.getElement();
				format.setFillType((byte) 3);
				PatternFillConverter.readPatternFill(format.getPatternFormat(), pf);
				break;
			}
			default:
			{
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", namedChoice.getName(), "\""));
			}
		}
	}

	/**
		Writes fill format properties to dml format.
		
		@param format Fill format to write.
		@param parser Fill choice element, written to.
		@throws ParseException If an unknown fill type is met.
	*/
	public static void writeFill(
		ILineFillFormat format,
		final com.aspose.slides.chartxml.ChildHandler parser)
	{
		// -1 means undefined, so no choice is made on the parser and no fill child is written.
		if (format.getFillType() == -1)
			return;

		// The type codes here must match those set by readFill; any other value throws.
		switch (format.getFillType())
		{
			case 0:	// no fill
			{
				parser.choose("noFill");
				break;
			}
			case 1:	// solid
			{
				com.aspose.slides.chartxml.SolidFill csf =
					(com.aspose.slides.chartxml.SolidFill)parser.choose("solidFill")
						.getElement();

				DrawingMlColorMapper.writeColorValues(format.getSolidFillColor(),
					csf.colorOptions);

				break;
			}
			case 2:	// gradient
			{
				com.aspose.slides.chartxml.GradientFill gf =
					(com.aspose.slides.chartxml.GradientFill)parser.choose("gradFill")
						.getElement();
				GradientFillConverter.writeGradientFill(format.getGradientFormat(), gf);
				gf.setRotWithShape(format.getRotateWithShape());
				break;
			}
			case 3:	// pattern
			{
				com.aspose.slides.chartxml.PatternFill pf =
					(com.aspose.slides.chartxml.PatternFill)parser.choose("pattFill")
						.getElement();

				PatternFillConverter.writePatternFill(format.getPatternFormat(), pf);
				break;
			}
			default:
			{
				throw new com.aspose.slides.p6a2feef8.convert.ParseException();
			}
		}
	}
}
