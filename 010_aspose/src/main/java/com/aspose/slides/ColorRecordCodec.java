/*
 * Converts color settings between the binary shape-property encoding (packed 32-bit color words
 * plus a separate alpha property) and IColorFormat/ColorFormat objects, and also to and from
 * BulletColor records. Reading goes through decodeColor or decodeColorWithFallback into
 * decodeColorRecursive, which resolves references to other color properties before
 * applyEncodedColor unpacks the word. Byte 1 and byte 2 of the color word feed
 * applyColorModifiers, which appends color-transform operations. Writing goes the other way
 * through encodeColor and writeColor. toSchemeCode maps scheme indices to the binary codes that
 * both writing paths use.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.binary.ColorGammaConverter;
import com.aspose.slides.escher.BulletColor;
import com.aspose.slides.escher.PropertyLookup;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.RecordCollection;
import com.aspose.slides.escher.ShapeContainer;
import com.aspose.slides.escher.ShapeProperty;

class ColorRecordCodec {

	/**
	 * Replaces the transform list with at most an alpha operation (type 5) and either an explicit
	 * color or a scheme color. An alpha byte of 128 adds 128/255 ≈ 0.502, and a fully opaque 255
	 * adds nothing. A negative schemeColor selects the explicit color copy.
	 */
	static void applyColorState(com.aspose.slides.internal.system.drawing.ColorValue color, int schemeColor,
			ColorFormat target) {
		target.getColorTransform().clear();
		if ((color.getA() & 255) < 255)
			target.getColorTransform().add(5, (color.getA() & 255) / 255f);
		if (schemeColor < 0)
			target.setColorValue(color.copy());
		else
			target.setSchemeColor(ColorComponentSplitter.clampFinalIndex(schemeColor));
	}

	/**
	 * The system flag is tested before the scheme flag, so a word with both set is read as a
	 * system color. Alpha comes from a separate property, so it is applied last; a value of 1.0 or
	 * more adds no operation.
	 */
	static void applyEncodedColor(IColorFormat fillColor, long rgb, double alpha) {
		fillColor.getColorTransform().clear();
		// 0x10000000 marks a system color, 0x8000000 a scheme color index
		if ((rgb & 0xFFFFFFFFL & 268435456L) != 0L) {
			// The low byte holds the index; values above 30 fall back to the default color.
			int systemIndex = (int) (rgb & 0xFFFFFFFFL) & 0xFF;
			if (systemIndex <= 30)
				fillColor.setSystemColor(systemIndex);
			else
				fillColor.setColor(com.aspose.slides.internal.system.drawing.ColorValue
						.toJavaColor(com.aspose.slides.internal.system.drawing.ColorValue.defaultColor()));
			// For system colors, byte 1 selects the modifier kind and byte 2 its amount.
			applyColorModifiers(fillColor, (int) (((rgb & 0xFFFFFFFFL) >> 8) & 0xFF),
					(int) (((rgb & 0xFFFFFFFFL) >> 16) & 0xFF));
		} else {
			if ((rgb & 0xFFFFFFFFL & 134217728L) != 0L) {
				int schemeColor2 = (int) (rgb & 0xFFFFFFFFL) & 0xFF;
				fillColor.setSchemeColor(ColorComponentSplitter.clampFinalIndex(schemeColor2));
			} else {
				fillColor.setColor(com.aspose.slides.internal.system.drawing.ColorValue
						.toJavaColor(com.aspose.slides.binary.Utilities.unpackColor(rgb)));
			}
		}
		if (alpha < 1.0)
			fillColor.getColorTransform().add(5, (float) alpha);
	}

	/**
	 * Starts the reference-resolution depth at 8 and uses no parent container for fallback
	 * lookups.
	 */
	static void decodeColor(IColorFormat fillColor, ShapeContainer shapeContainer, int colorId, int colorModsId,
			long defaultColor) {
		decodeColorRecursive(fillColor, shapeContainer, null, colorId, colorModsId, defaultColor, 8);
	}

	static void decodeColorWithFallback(ColorFormat fillColor, ShapeContainer shapeContainer,
			ShapeContainer parentContainer, int colorId, int colorModsId, long defaultColor) {
		decodeColorRecursive(fillColor, shapeContainer, parentContainer, colorId, colorModsId, defaultColor, 8);
	}

	static void decodeColorRecursive(IColorFormat fillColor, ShapeContainer shapeContainer,
			ShapeContainer parentContainer, int colorId, int colorModsId, long defaultColor, int nestingLevel) {
		// The modifier property is a 16.16 fixed-point opacity that defaults to 65536, i.e. 1.0; a
		// stored 32768 gives alpha 0.5.
		double alpha = (PropertyLookup.getUnsignedWithFallback(shapeContainer, parentContainer, colorModsId, 65536L)
				& 0xFFFFFFFFL) / 65536.0;
		long rgb = PropertyLookup.getUnsignedWithFallback(shapeContainer, parentContainer, colorId, defaultColor);
		// system color indices 240..247 refer to other color properties of the shape
		if ((rgb & 0xFFFFFFFFL & 268435456L) != 0L && (rgb & 0xFFFFFFFFL & 0xFFL) >= 240L
				&& (rgb & 0xFFFFFFFFL & 0xFFL) <= 247L && nestingLevel > 0) {
			// Each branch re-reads the color from another property with its own default and passes
			// the same colorModsId down, so alpha is applied by the inner call.
			switch ((int) (rgb & 0xFFFFFFFFL) & 0xFF) {
				case 241:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 448, colorModsId, 0L,
							nestingLevel - 1);
					break;
				case 242:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 448, colorModsId, 0L,
							nestingLevel - 1);
					break;
				case 243:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 513, colorModsId, 0L,
							nestingLevel - 1);
					break;
				case 244:
					fillColor.setColor(com.aspose.slides.internal.system.drawing.ColorValue
							.toJavaColor(com.aspose.slides.internal.system.drawing.ColorValue.defaultColor()));
					break;
				case 245:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 387, colorModsId, 16777215L,
							nestingLevel - 1);
					break;
				case 246:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 450, colorModsId, 16777215L,
							nestingLevel - 1);
					break;
				case 247:
					// The choice between the two properties depends on a flag bit merged from
					// shape and parent properties.
					if (isSystemColorFlagSet(shapeContainer, parentContainer)) {
						decodeColorRecursive(fillColor, shapeContainer, parentContainer, 385, colorModsId,
								16777215L, nestingLevel - 1);
					} else {
						decodeColorRecursive(fillColor, shapeContainer, parentContainer, 448, colorModsId, 0L,
								nestingLevel - 1);
					}
					break;
				default:
					decodeColorRecursive(fillColor, shapeContainer, parentContainer, 385, colorModsId, 16777215L,
							nestingLevel - 1);
					break;
			}
			// Must run after the recursive call: the inner applyEncodedColor clears the transform
			// list, so modifiers added earlier would be lost.
			applyColorModifiers(fillColor, (int) (((rgb & 0xFFFFFFFFL) >> 8) & 0xFF),
					(int) (((rgb & 0xFFFFFFFFL) >> 16) & 0xFF));
		} else {
			applyEncodedColor(fillColor, rgb, alpha);
		}
	}

	/**
	 * modsA bit 128 prepends operation 4. The low nibble picks one of five patterns scaled by
	 * modsB/255, and bits 32 and 64 each append operation 3. Example: low nibble 5 with modsB 128
	 * adds operation 3, then three offsets of (128−255)/255 ≈ −0.498.
	 */
	private static void applyColorModifiers(IColorFormat fillColor, int modsA, int modsB) {
		if ((modsA & 128) != 0)
			fillColor.getColorTransform().add(4);
		switch (modsA & 15) {
			// Cases 1 and 2 bracket their single operation between operations 26 and 27.
			case 1:
				fillColor.getColorTransform().add(26);
				fillColor.getColorTransform().add(1, modsB / 255.0f);
				fillColor.getColorTransform().add(27);
				break;
			case 2:
				fillColor.getColorTransform().add(26);
				fillColor.getColorTransform().add(0, modsB / 255.0f);
				fillColor.getColorTransform().add(27);
				break;
			case 3:
				fillColor.getColorTransform().add(18, modsB / 255.0f);
				fillColor.getColorTransform().add(21, modsB / 255.0f);
				fillColor.getColorTransform().add(24, modsB / 255.0f);
				break;
			case 4:
				fillColor.getColorTransform().add(18, -modsB / 255.0f);
				fillColor.getColorTransform().add(21, -modsB / 255.0f);
				fillColor.getColorTransform().add(24, -modsB / 255.0f);
				break;
			case 5:
				fillColor.getColorTransform().add(3);
				fillColor.getColorTransform().add(18, (modsB - 255) / 255.0f);
				fillColor.getColorTransform().add(21, (modsB - 255) / 255.0f);
				fillColor.getColorTransform().add(24, (modsB - 255) / 255.0f);
				break;
		}
		if ((modsA & 32) != 0)
			fillColor.getColorTransform().add(3);
		if ((modsA & 64) != 0)
			fillColor.getColorTransform().add(3);
	}

	/**
	 * Starts from the default bit set 12 (binary 1100) and overlays the parent property first,
	 * then the shape's own, so the shape wins. In each 32-bit value the high word is a mask of the
	 * low-word bits it defines. Example: 0x00100010 has mask 0x10, so the value becomes (12 &
	 * ~0x10) | 0x10 = 0x1C, and bit 0x10 is set, giving true. With neither property the result is
	 * false.
	 */
	static boolean isSystemColorFlagSet(ShapeContainer shapeContainer, ShapeContainer parentContainer) {
		long unsignedValue = 12L;
		ShapeProperty property = PropertyLookup.getProperty(shapeContainer, 447);
		PropertyValue prop1 = property instanceof PropertyValue ? (PropertyValue) property : null;
		PropertyValue prop2 = null;
		if (parentContainer != null)
			prop2 = PropertyLookup.getNumericProperty(parentContainer, 447);
		// the high word of the property holds the mask of the bits it defines
		if (prop2 != null) {
			long mask = ((prop2.getValue() & 0xFFFFFFFFL) >> 16) & 0xFFFF;
			unsignedValue = (unsignedValue & 0xFFFFFFFFL & ~mask & 0xFFFFFFFFL)
					| ((prop2.getValue() & 0xFFFFFFFFL) & (mask & 0xFFFFFFFFL));
			unsignedValue &= 0xFFFFL;
		}
		if (prop1 != null) {
			long mask = ((prop1.getValue() & 0xFFFFFFFFL) >> 16) & 0xFFFF;
			unsignedValue = (unsignedValue & 0xFFFFFFFFL & ~mask & 0xFFFFFFFFL)
					| ((prop1.getValue() & 0xFFFFFFFFL) & (mask & 0xFFFFFFFFL));
			unsignedValue &= 0xFFFFL;
		}
		return (unsignedValue & 4294967295L & 16) != 0L;
	}

	/**
	 * Packs red in the low byte, green in byte 1 and blue in byte 2. For example R=0x12, G=0x34,
	 * B=0x56 gives 0x563412. Scheme and system colors instead put their index in the low byte
	 * together with the flag bit described in applyEncodedColor.
	 */
	static long encodeColor(IColorFormat color, ConversionLog conversionLog) {
		long rgb;
		switch (color.getColorType()) {
			case 1:
				// Single-element arrays let ColorGammaConverter.toGamma update the three
				// components in place.
				float[] r = new float[] { color.getFloatR() };
				float[] g = new float[] { color.getFloatG() };
				float[] b = new float[] { color.getFloatB() };
				ColorGammaConverter.toGamma(r, g, b);
				rgb = 0L | com.aspose.slides.p6a2feef8.convert.CultureUtil
						.toUnsigned((byte) (int) (r[0] * 100.0f) | ((byte) (int) (g[0] * 100.0f) << 8)
								| ((byte) (int) (b[0] * 100.0f) << 16));
				break;
			case 2:
				rgb = com.aspose.slides.p6a2feef8.convert.CultureUtil.toUnsigned(8355711);
				conversionLog.addWarning("ColorType ColorType.HSL is not supported for saving yet", 2);
				break;
			case 3:
				long schemeColor = toSchemeCode(color.getSchemeColor());
				// 254 is toSchemeCode's answer for indices it cannot map, so the color's resolved
				// RGB is written instead.
				if (schemeColor == 254L) {
					rgb = com.aspose.slides.p6a2feef8.convert.CultureUtil
							.toUnsigned((color.getR() & 0xFF) | ((color.getG() & 0xFF) << 8)
									| ((color.getB() & 0xFF) << 16));
				} else {
					rgb = 0L | com.aspose.slides.p6a2feef8.convert.CultureUtil
							.toUnsigned(((byte) schemeColor) | 0 | 0 | 134217728);
				}
				break;
			case 4:
				rgb = 0L
						| com.aspose.slides.p6a2feef8.convert.CultureUtil
								.toUnsigned(((byte) color.getSystemColor()) | 0 | 0 | 268435456);
				break;
			default:
				rgb = com.aspose.slides.p6a2feef8.convert.CultureUtil
						.toUnsigned((color.getR() & 0xFF) | ((color.getG() & 0xFF) << 8) | ((color.getB() & 0xFF) << 16));
				break;
		}
		return rgb;
	}

	static void writeColor(IColorFormat color, RecordCollection recordCollection, int colorRecordId,
			int colorModsRecordId, ConversionLog log) {
		// Type −1 denotes no color and writes nothing.
		if (color == null || color.getColorType() == -1)
			return;
		recordCollection.addOrReplace(new PropertyValue(colorRecordId, encodeColor(color, log)));
		Iterator iterator = color.getColorTransform().iterator();
		while (iterator.hasNext()) {
			IColorOperation op = (IColorOperation) iterator.next();
			switch (op.getOperationType()) {
				case 5:
					// Inverse of the decoding scale: alpha 0.5 is written as 32768, and 1.0 as
					// 65536.
					long op_parameter = (long) (op.getParameter() * 65536 /* 0x10000 */);
					recordCollection.addOrReplace(new PropertyValue(colorModsRecordId, op_parameter));
					// Only operation type 5 is stored; every other operation falls through to the
					// warning below.
					continue;
			}
			log.addWarning(
					com.aspose.slides.p6a2feef8.convert.StringHelper.concat("ColorOperation #",
							com.aspose.slides.p6a2feef8.convert.EnumBase.getName(ColorTransformOperation.class,
									op.getOperationType()),
							" is not implemented yet."),
					2);
		}
	}

	/**
	 * Index 255 means no color and 254 an explicit RGB value. Any other value is a scheme code
	 * whose low byte is clamped by ColorComponentSplitter.
	 */
	static void applyColorRecord(IColorFormat fillColor, BulletColor colorRecord) {
		if (colorRecord.getIndex() == 255L) {
			((ColorFormat) fillColor).setNoColor();
		} else if (colorRecord.getIndex() == 254L) {
			fillColor.setColor(com.aspose.slides.internal.system.drawing.ColorValue
					.toJavaColor(colorRecord.getColor()));
		} else {
			fillColor.setSchemeColor(
					ColorComponentSplitter.clampFinalIndex(((byte) colorRecord.getIndex()) & 255));
		}
	}

	/**
	 * Inverse of applyColorRecord. A missing color becomes index 255 with an empty color. A scheme
	 * color that toSchemeCode can map stores its code with a placeholder default color. Everything
	 * else stores 254 with the resolved color.
	 */
	static BulletColor createColorRecord(IColorFormat color) {
		return color == null || color.getColorType() == -1 ? new BulletColor(255L,
				com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.copy())
				: (color.getColorType() == 3
						? (toSchemeCode(color.getSchemeColor()) < 254L
								? new BulletColor(toSchemeCode(color.getSchemeColor()),
										com.aspose.slides.internal.system.drawing.ColorValue
												.defaultColor().copy())
								: new BulletColor(254L, color.getColor()))
						: new BulletColor(254L, color.getColor()));
	}

	/**
	 * Scheme indices 0–5 keep their value, 10 and 11 become 6 and 7, and anything else returns
	 * 254, which callers read as having no binary scheme code.
	 */
	static long toSchemeCode(int scheme) {
		switch (scheme) {
			case 0:
				return 0L;
			case 1:
				return 1L;
			case 2:
				return 2L;
			case 3:
				return 3L;
			case 4:
				return 4L;
			case 5:
				return 5L;
			case 10:
				return 6L;
			case 11:
				return 7L;
			default:
				return 254L;
		}
	}

}
