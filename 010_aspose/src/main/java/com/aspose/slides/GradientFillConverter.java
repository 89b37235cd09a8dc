/*
 * Moves gradient fill settings between a GradientFill element and an IGradientFormat, in both
 * directions. readGradientFill copies flip, tile margins, the lin or path shade and the stops into
 * the format. writeGradientFill builds the stops, the shade child and the margins back into the
 * element. Both cast the format to GradientFormat to reach its GradientTransform, whose bounds
 * hold the tile margins and whose origin holds the path rectangle. Element percentages become
 * format fractions, so 50 becomes 0.5 and back.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.FillRectElement;
import com.aspose.slides.chartxml.GradientFill;
import com.aspose.slides.drawingml.GradientStopElement;
import com.aspose.slides.drawingml.GradientStopListElement;
import com.aspose.slides.chartxml.LinearShadeSettings;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

class GradientFillConverter {
	/**
	 * Lookup order matters: indexOf gives 0 for lin and 1 for path, and these are the case labels
	 * in readGradientFill's shade switch.
	 */
	private static final DrawingElementNames gradientShapeKeys = new DrawingElementNames(new String[] {
		"lin", "path"
	});

	/**
	 * Does nothing on a null source. Any shade name other than lin or path throws ParseException
	 * after flip, margins and direction were already set, so dest can be left partly updated.
	 */
	public static void readGradientFill(IGradientFormat dest, GradientFill src) {
		if (src == null) {
			return;
		}

		GradientTransform transform = ((GradientFormat)dest).getColorData();

		dest.setTileFlip(src.getFlip());

		MarginsConverter.applyMargins(transform.getBounds(), src.getTileRect());

		dest.setGradientDirection(-1);

		if (src.getShadeChoice() != null) {
			switch (gradientShapeKeys.indexOf(src.getShadeChoice().getName())) {
				case 0: {
					LinearShadeSettings settings = (LinearShadeSettings)src.getShadeChoice().getShade();
					dest.setGradientShape((byte)GradientShapeType.LINEAR);
					dest.setLinearGradientAngle(settings.getAngle());
					dest.setLinearGradientScaled(settings.getScaled());
				}
					break;
				case 1: {
					FillRectElement settings = (FillRectElement)src.getShadeChoice().getShade();
					// path kinds map to shapes in reverse order
					switch (settings.getRectAlign()) {
						case 1:
							dest.setGradientShape((byte)3);
							break;
						case 2:
							dest.setGradientShape((byte)2);
							break;
						case 3:
							dest.setGradientShape((byte)1);
							break;
						default:
							dest.setGradientShape((byte)GradientShapeType.NONE);
							break;
					}
					// Fill rect edges are percentage insets from each side; e.g. left 25, top 10,
					// right 25, bottom 30 gives rect (0.25, 0.10, 0.50, 0.60). setRect also
					// recomputes the transform's own shape from this rect.
					if (settings.getFillRectElement() != null) {
						transform.setRect(settings.getFillRectElement().getLeft() / 100.0f,
								settings.getFillRectElement().getTop() / 100.0f,
								(1.0f - settings.getFillRectElement().getRight() / 100.0f)
								- settings.getFillRectElement().getLeft() / 100.0f,
								(1.0f - settings.getFillRectElement().getBottom() / 100.0f)
								- settings.getFillRectElement().getTop() / 100.0f);
					} else {
						// With no fill rect the whole unit square is used, and setRect classifies
						// it as NONE because its size is nonzero.
						transform.setRect(0.0f, 0.0f, 1.0f, 1.0f);
					}
				}
					break;
				default: {
					throw new ParseException(StringUtil.concat("Unknown element \"", src.getShadeChoice().getName(), "\""));
				}
			}
		}
		// Stops are always replaced, so a fill with no gsList leaves the format with no stops.
		dest.getGradientStops().clear();
		if (src.getGsList() != null) {
			for (GradientStopElement srcStop : src.getGsList().getStops()) {
				IGradientStop stop = ((GradientStopCollection)dest.getGradientStops()).addStop();
				stop.setPosition(srcStop.getPos() / 100.0f);
				DrawingMlColorMapper.applyColorChoice(stop.getColor(), srcStop.getColor());
			}
		}
	}

	/**
	 * Stops are written only when there are at least two. A path shape outside 1 to 3 throws
	 * ParseException after the stops and flip were written; otherwise the bounds margins are
	 * written last.
	 */
	public static void writeGradientFill(IGradientFormat src, GradientFill dest) {
		GradientTransform transform = ((GradientFormat)src).getColorData();

		if (src.getGradientStops().size() >= 2) {
			GradientStopListElement list = dest.gsList.create();
			for (IGradientStop stop : src.getGradientStops()) {
				GradientStopElement srcStop = list.positions.create();
				srcStop.setPos((float)stop.getPosition() * 100.0f);
				DrawingMlColorMapper.writeColorValues(stop.getColor(), srcStop.extensionList);
			}
		}

		dest.setFlip(src.getTileFlip());

		if (src.getGradientShape() == GradientShapeType.LINEAR) {
			LinearShadeSettings settings = (LinearShadeSettings)(dest.children.get("lin").getShade());
			settings.setAngle(src.getLinearGradientAngle());
			settings.setScaled(src.getLinearGradientScaled());
		}
		else if (src.getGradientShape() != GradientShapeType.NONE) {
			FillRectElement settings = (FillRectElement)(dest.children.get("path").getShade());
			// Inverse of the read mapping: shape 1 writes align 3, and shape 3 writes align 1.
			switch (src.getGradientShape()) {
				case GradientShapeType.NONE:
					settings.setRectAlign(0);
					break;
				case 1:
					settings.setRectAlign(3);
					break;
				case 2:
					settings.setRectAlign(2);
					break;
				case 3:
					settings.setRectAlign(1);
					break;
				default:
					throw new ParseException();
			}
			MarginsConverter.extractMargins(transform.getOrigin(), settings.fillRect);
		}

		MarginsConverter.extractMargins(transform.getBounds(), dest.fillRect);
	}
}
