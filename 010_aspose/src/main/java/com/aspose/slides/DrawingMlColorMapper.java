/*
 * Translates between the DrawingML color elements scrgbClr, srgbClr, hslClr, sysClr, schemeClr and
 * prstClr and an IColorFormat, together with each element's child modifier elements. Reading picks
 * the element by its position in elementNames, sets the base color, then rebuilds the transform
 * list from the children. Writing picks the element from the color type, fills it, then creates
 * one named child per transform operation. modifierNames is shared by both directions, so a
 * transform's operation type is its index in that table.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.binary.ColorGammaConverter;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.chartxml.AngleElement;
import com.aspose.slides.chartxml.AnimationValueSet;
import com.aspose.slides.chartxml.ChildHandler;
import com.aspose.slides.chartxml.ColorChoice;
import com.aspose.slides.chartxml.ColorTransform;
import com.aspose.slides.chartxml.ColorTransformList;
import com.aspose.slides.chartxml.ColorTransforms;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PercentValue;
import com.aspose.slides.chartxml.PresetColor;
import com.aspose.slides.chartxml.ScRgbColor;
import com.aspose.slides.chartxml.SrgbColor;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class DrawingMlColorMapper {

	/**
	 * A name's position is the operation type, e.g. "alpha" is 5 and "hueOff" is 9, so the order
	 * must match the operation numbering.
	 */
	private static final IndexedStringTable modifierNames = new IndexedStringTable(
			new String[] { "tint", "shade", "comp", "inv", "gray", "alpha", "alphaOff", "alphaMod", "hue", "hueOff",
					"hueMod", "sat", "satOff", "satMod", "lum", "lumOff", "lumMod", "red", "redOff", "redMod",
					"green", "greenOff", "greenMod", "blue", "blueOff", "blueMod", "gamma", "invGamma" });

	/**
	 * Order gives the switch cases in applyColorChoice: 0 scrgbClr through 5 prstClr.
	 */
	private static final DrawingElementNames elementNames = new DrawingElementNames("scrgbClr", "srgbClr", "hslClr",
			"sysClr", "schemeClr", "prstClr");

	public static void applyColorFromNode(IColorFormat colorFormat, ColorChoice colorChoice) {
		if (colorChoice == null)
			return;
		applyColorChoice(colorFormat, colorChoice.getColor());
	}

	public static void applyColorChoice(IColorFormat format, NamedElement colorElement) {
		if (colorElement == null)
			return;
		ColorState state = ((ColorFormat) format).getColorState();
		NamedElement[] children;
		switch (elementNames.indexOf(colorElement.getName())) {
			case 0:
				ScRgbColor scrgb = (ScRgbColor) colorElement.getValue();
				((ColorFormat) format).setColorTypeRaw(1);
				// scRGB components arrive as percentages, so 50 becomes 0.5 before being converted
				// to linear values.
				float r = scrgb.getRed() / 100.0f;
				float g = scrgb.getGreen() / 100.0f;
				float b = scrgb.getBlue() / 100.0f;
				float[] redRef = new float[] { r };
				float[] greenRef = new float[] { g };
				float[] blueRef = new float[] { b };
				ColorGammaConverter.toLinear(redRef, greenRef, blueRef);
				r = redRef[0];
				g = greenRef[0];
				b = blueRef[0];
				((ColorFormat) format).setRedRaw(r);
				((ColorFormat) format).setGreenRaw(g);
				((ColorFormat) format).setBlueRaw(b);
				children = scrgb.getModifiers();
				break;
			case 1:
				SrgbColor srgb = (SrgbColor) colorElement.getValue();
				((ColorFormat) format).setColorTypeRaw(0);
				// The 24-bit value is RRGGBB; 0x336699 gives red 0x33, green 0x66, blue 0x99.
				long color = srgb.getRgb();
				((ColorFormat) format).setRedRaw((color >> 16) & 255L);
				((ColorFormat) format).setGreenRaw((color >> 8) & 255L);
				((ColorFormat) format).setBlueRaw(color & 255L);
				children = srgb.getModifiers();
				break;
			case 2:
				ColorTransform hsl = (ColorTransform) colorElement.getValue();
				((ColorFormat) format).setColorTypeRaw(2);
				// Java's % keeps the sign, so −30 first stays −30 and is then shifted to 330; hue
				// always ends in [0, 360).
				float h = hsl.getHue() % 360.0f;
				if (h < 0.0f)
					h += 360.0f;
				float s = hsl.getSaturation() / 100.0f;
				float l = hsl.getLuminance() / 100.0f;
				((ColorFormat) format).setRedRaw(h);
				((ColorFormat) format).setGreenRaw(s);
				((ColorFormat) format).setBlueRaw(l);
				children = hsl.getModifiers();
				break;
			case 3:
				ColorTransformList sysColor = (ColorTransformList) colorElement.getValue();
				format.setSystemColor(sysColor.getSystemColor());
				// The cached last color is stored in the color state as well as the system color
				// index, so writeColorValues can emit it again.
				int lastColor = (int) (sysColor.getLastColor() & 0xFFFFFFFFL);
				state.setColor(com.aspose.slides.internal.system.drawing.ColorValue
						.fromRgb((lastColor >> 16) & 0xFF, (lastColor >> 8) & 0xFF, lastColor & 0xFF).copy());
				children = sysColor.getModifiers();
				break;
			case 4:
				ColorTransforms schemeColor = (ColorTransforms) colorElement.getValue();
				format.setSchemeColor(schemeColor.getSchemeColor());
				children = schemeColor.getModifiers();
				break;
			case 5:
				PresetColor prset = (PresetColor) colorElement.getValue();
				format.setPresetColor(prset.getPresetColor());
				children = prset.getModifiers();
				break;
			default:
				throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper
						.concat("Unknown element \"", colorElement.getName(), "\""));
		}
		// Clearing after the base color is set leaves the transform list holding only this
		// element's modifiers.
		format.getColorTransform().clear();
		NamedElement[] modifierElements = children;
		int count = modifierElements.length;
		for (int k = 0; k < count; k++) {
			NamedElement eff = modifierElements[k];
			Integer effIndex = modifierNames.indexOf(eff.getName());
			int index = 0;
			if (effIndex != null)
				index = (int) effIndex;
			float parameter;
			// Hue and hueOff take an angle; comp, inv, gray, gamma and invGamma carry no value and
			// get 0. All others are percentages divided by 100, so 25 becomes 0.25. A value of the
			// wrong kind raises ParseException.
			switch (index) {
				case 8:
				case 9:
					if (!(eff.getValue() instanceof AngleElement))
						throw new com.aspose.slides.p6a2feef8.convert.ParseException();
					parameter = (((AngleElement) eff.getValue())).getAngle();
					break;
				case 2:
				case 3:
				case 4:
				case 26:
				case 27:
					parameter = 0.0f;
					break;
				default:
					if (!(eff.getValue() instanceof PercentValue))
						throw new com.aspose.slides.p6a2feef8.convert.ParseException();
					parameter = (((PercentValue) eff.getValue())).getValue() / 100.0f;
					break;
			}
			format.getColorTransform().add(index, parameter);
		}
	}

	public static void applyColorSpec(IColorFormat format, AnimationValueSet animationValueSet) {
		if (format == null || format.getColorType() == -1)
			return;
		writeColorNode(format, animationValueSet.getColorChoice());
	}

	public static void writeColorNode(IColorFormat colorFormat, ColorChoice colorChoice) {
		writeColorValues(colorFormat, colorChoice.colorHandler);
	}

	/**
	 * Color types map to elements as 1 scrgbClr, 2 hslClr, 3 schemeClr, 4 sysClr and 5 prstClr;
	 * any other type is written as srgbClr. dch keeps the chosen element's modifier handler for
	 * the loop below.
	 */
	public static void writeColorValues(IColorFormat format, ChildHandler colorHandler) {
		if (format == null || format.getColorType() == -1)
			return;
		ChildHandler dch = null;
		switch (format.getColorType()) {
			case 1:
				ScRgbColor scrgb = (ScRgbColor) colorHandler.getOrCreate("scrgbClr").getValue();
				dch = scrgb.modifierHandler;
				float r = format.getFloatR();
				float g = format.getFloatG();
				float b = format.getFloatB();
				float[] redRef = new float[] { r };
				float[] greenRef = new float[] { g };
				float[] blueRef = new float[] { b };
				// Reverses the toLinear step used when reading, then scales back to percentages.
				ColorGammaConverter.toGamma(redRef, greenRef, blueRef);
				r = redRef[0];
				g = greenRef[0];
				b = blueRef[0];
				scrgb.setRed(r * 100.0f);
				scrgb.setGreen(g * 100.0f);
				scrgb.setBlue(b * 100.0f);
				break;
			case 2:
				ColorTransform hsl = (ColorTransform) colorHandler.getOrCreate("hslClr").getValue();
				dch = hsl.modifierHandler;
				float h = format.getHue() % 360.0f;
				if (h < 0.0f)
					h += 360.0f;
				hsl.setHue(h);
				hsl.setSaturation(format.getSaturation() * 100.0f);
				hsl.setLuminance(format.getLuminance() * 100.0f);
				break;
			case 3:
				ColorTransforms scheme = (ColorTransforms) colorHandler.getOrCreate("schemeClr").getValue();
				dch = scheme.modifierHandler;
				scheme.setSchemeColor(format.getSchemeColor());
				break;
			case 4:
				ColorTransformList sys = (ColorTransformList) colorHandler.getOrCreate("sysClr").getValue();
				dch = sys.modifierHandler;
				sys.setSystemColor(format.getSystemColor());
				com.aspose.slides.internal.system.drawing.ColorValue color = ((ColorFormat) format)
						.getColorState().getColor().copy();
				// Repacks the state color as RRGGBB to match how applyColorChoice unpacks
				// lastColor.
				long lastColor = (color.getR() & 0xFF) << 16 & 0xFFFFFFFFL;
				lastColor += (color.getG() & 0xFF) << 8 & 0xFFFFFFFFL;
				lastColor += color.getB() & 0xFFFFFFFFL;
				sys.setLastColor(lastColor);
				break;
			case 5:
				PresetColor prset = (PresetColor) colorHandler.getOrCreate("prstClr").getValue();
				dch = prset.modifierHandler;
				prset.setPresetColor(format.getPresetColor());
				break;
			default:
				SrgbColor srgb = (SrgbColor) colorHandler.getOrCreate("srgbClr").getValue();
				dch = srgb.modifierHandler;
				long color2 = 0L;
				color2 |= (format.getR() & 255L) << 16;
				color2 |= (format.getG() & 255L) << 8;
				color2 |= format.getB() & 255L;
				srgb.setRgb(color2);
				break;
		}
		Iterator iterator = format.getColorTransform().iterator();
		while (iterator.hasNext()) {
			IColorOperation op = (IColorOperation) iterator.next();
			// The child element is looked up by the operation's name from modifierNames; valueless
			// operations only need it to exist.
			NamedElement eff = dch.getOrCreate(modifierNames.getValue(op.getOperationType()));
			switch (op.getOperationType()) {
				case 8:
				case 9:
					((AngleElement) eff.getValue()).setAngle(op.getParameter());
					break;
				case 2:
				case 3:
				case 4:
				case 26:
				case 27:
					break;
				default:
					((PercentValue) eff.getValue()).setValue(op.getParameter() * 100.0f);
					break;
			}
		}
	}

}
