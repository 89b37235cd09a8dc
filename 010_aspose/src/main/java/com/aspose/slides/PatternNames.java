/*
 * Converts pattern fills between a PatternFormat and a shape's property records. readPatternFormat
 * decodes the two colors. When property 390 is present, it finds the identifier that property
 * points to in the presentation's pattern table and compares it with the identifiers of the 48
 * named pattern resources to recover the style. writePatternFormat writes the colors, replaces
 * property 390 with a fresh placeholder and registers it with the PatternFillBuilder the context
 * returns for the style, so the value is filled in when that builder builds.
 */
package com.aspose.slides;

 class PatternNames {
	static private final String[] PATTERN_NAMES = { "05%", "10%", "20%", "25%", "30%", "40%", "50%", "60%", "70%",
			"75%", "80%", "90%", "Dark Horizontal", "Dark Vertical", "Dark Downward Diagonal", "Dark Upward Diagonal",
			"Small Checker Board", "Trellis", "Light Horizontal", "Light Vertical", "Light Downward Diagonal",
			"Light Upward Diagonal", "Small Grid", "Dotted Diamond", "Wide Downward Diagonal", "Wide Upward Diagonal",
			"Dashed Downward Diagonal", "Dashed Upward Diagonal", "Narrow Vertical", "Narrow Horizontal",
			"Dashed Vertical", "Dashed Horizontal", "Large Confetti", "Large Grid", "Horizontal Brick",
			"Large Checker Board", "Small Confetti", "Zigzag", "Solid Diamond", "Diagonal Brick", "Outlined Diamond",
			"Plaid", "Sphere", "Weave", "Dotted Grid", "Divot", "Shingle", "Wave" };
	static final String RESOURCE_NAME = "Aspose.Slides.DOM.resources.patterns";

	static void readPatternFormat(PatternFormat format,
			com.aspose.slides.escher.ShapeContainer shapeContainer, SlideLoader slideLoader) {
		// Properties 385/386 feed the foreground and 387/388 the background, each with 16777215
		// (0xFFFFFF) passed as the default.
		ColorRecordCodec.decodeColor(((ColorFormat) format.getForeColor()), shapeContainer, 385, 386, 16777215L);
		ColorRecordCodec.decodeColor(((ColorFormat) format.getBackColor()), shapeContainer, 387, 388, 16777215L);

		com.aspose.slides.escher.PropertyValue property = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(
				com.aspose.slides.escher.PropertyLookup.getProperty(shapeContainer, 390),
				com.aspose.slides.escher.PropertyValue.class);
		// Style 0 stays when property 390 is absent or its identifier matches none of the
		// resources.
		format.setPatternStyle(0);

		if (property != null) {
			// The stored value is a 1-based, unsigned 32-bit table position: a value of 3 reads
			// entry 2, and the mask keeps a negative int from sign-extending before the
			// subtraction.
			com.aspose.slides.p6a2feef8.convert.FieldTypeId guid = slideLoader.getPresentation()
					.getPatternTable()[(int) ((property.getValue() & 0xFFFFFFFFL) - 1L)].getValue();

			// The loop does not stop at a match, so if several resources share the identifier the
			// highest number wins.
			for (int i = 1; i < 49; i++) {
				com.aspose.slides.p6a2feef8.convert.FieldTypeId candidate = com.aspose.slides.binary.Utilities
						.loadPatternGuid(getPatternName(i)).getValue();

				if (com.aspose.slides.p6a2feef8.convert.NumberComparer.areEqual(guid.getValue(), candidate.getValue())) {
					format.setPatternStyle(ColorComponentSplitter.toPatternStyle(i));
				}
			}
		}
	}

	static void writePatternFormat(PatternFormat format, com.aspose.slides.escher.BlobHolder shapeContainer,
			ConversionLog context) {
		com.aspose.slides.escher.RecordCollection records = shapeContainer.getRecordCollection();

		records.addOrReplace(new com.aspose.slides.escher.PropertyValue(384, 1L));

		ColorRecordCodec.writeColor(format.getForeColor(), records, 385, 386, context);
		ColorRecordCodec.writeColor(format.getBackColor(), records, 387, 388, context);

		// Any earlier 390 property is dropped first, so a style of 0 or -1 leaves the shape with
		// none.
		records.removeById(390);

		if ((format.getPatternStyle() == 0 || format.getPatternStyle() == -1))
			return;

		PatternFillBuilder builder = context.createPatternBuilder(format.getPatternStyle());

		// Written with value 0 here; the builder overwrites it through addEntry when it builds.
		com.aspose.slides.escher.PropertyValue property = new com.aspose.slides.escher.PropertyValue(390, true, 0L);

		records.addItem(property);
		builder.addEntry(property);
	}

	/**
	 * Shifts the 1-based number to an array index; for example 1 gives "05%" and 48 gives "Wave",
	 * while 0, 49 or any other out-of-range number gives entry 3, "25%".
	 */
	static String getPatternName(int value) {
		value -= 1;
		if ((value >= 0) && (value < PATTERN_NAMES.length))
			return PATTERN_NAMES[value];
		return PATTERN_NAMES[3];
	}

	/**
	 * Returns the same name as getPatternName for every input, including the "25%" fallback.
	 */
	private static String lookupPatternName(int value) {
		switch (value) {
		case 1:
			return "05%";
		case 2:
			return "10%";
		case 3:
			return "20%";
		case 4:
			return "25%";
		case 5:
			return "30%";
		case 6:
			return "40%";
		case 7:
			return "50%";
		case 8:
			return "60%";
		case 9:
			return "70%";
		case 10:
			return "75%";
		case 11:
			return "80%";
		case 12:
			return "90%";
		case 13:
			return "Dark Horizontal";
		case 14:
			return "Dark Vertical";
		case 15:
			return "Dark Downward Diagonal";
		case 16:
			return "Dark Upward Diagonal";
		case 17:
			return "Small Checker Board";
		case 18:
			return "Trellis";
		case 19:
			return "Light Horizontal";
		case 20:
			return "Light Vertical";
		case 21:
			return "Light Downward Diagonal";
		case 22:
			return "Light Upward Diagonal";
		case 23:
			return "Small Grid";
		case 24:
			return "Dotted Diamond";
		case 25:
			return "Wide Downward Diagonal";
		case 26:
			return "Wide Upward Diagonal";
		case 27:
			return "Dashed Downward Diagonal";
		case 28:
			return "Dashed Upward Diagonal";
		case 29:
			return "Narrow Vertical";
		case 30:
			return "Narrow Horizontal";
		case 31:
			return "Dashed Vertical";
		case 32:
			return "Dashed Horizontal";
		case 33:
			return "Large Confetti";
		case 34:
			return "Large Grid";
		case 35:
			return "Horizontal Brick";
		case 36:
			return "Large Checker Board";
		case 37:
			return "Small Confetti";
		case 38:
			return "Zigzag";
		case 39:
			return "Solid Diamond";
		case 40:
			return "Diagonal Brick";
		case 41:
			return "Outlined Diamond";
		case 42:
			return "Plaid";
		case 43:
			return "Sphere";
		case 44:
			return "Weave";
		case 45:
			return "Dotted Grid";
		case 46:
			return "Divot";
		case 47:
			return "Shingle";
		case 48:
			return "Wave";
		}
		return "25%";
	}
}
