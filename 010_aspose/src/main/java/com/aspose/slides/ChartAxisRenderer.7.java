/*
 * Measures the tick labels of one chart axis and sizes the band they need next to the plot area,
 * adjusting the axis as it goes. Label values come from a deep copy of the axis values, and texts
 * from category or value names or from formatted numbers. One of three strategies runs, chosen by
 * the auto flag and the angle read through getTintValue: an iterative auto mode that may change
 * both spacing and rotation, an iterative fixed-angle mode for 0, 90 and -90, or a single pass for
 * any other angle. Results are written back onto the axis (label and total sizes, start and end
 * offsets, tick label spacing, label indent, angle). The return value is the measured height and
 * width.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.internal.core.TypeHelper;

/**
 * Holds static layout code for axis labels; the method shown keeps no state of its own and reports
 * everything through fields and setters of the ChartAxis it is given.
 */
class ChartAxisRenderer extends ChartObjectBase
{
	/**
	 * The series must have at least one point, because its first point supplies the number format.
	 * count is the tick or category count used to divide the plot extent. horizontal selects
	 * whether slots are measured along the plot width or the plot height.
	 */
	static ImageSize layoutLabels
		(ChartModel chartModel, GraphicsRenderer graphics, ChartAxis axis, Rectangle2 plotRect, int count, boolean horizontal, Series series)
	{
		// A missing or hidden chart group, axis position 3, or a zero plot width ends the layout
		// with an empty size and leaves the axis fields untouched.
		if (chartModel.getChartGroup() == null || !chartModel.getChartGroup().isVisible()
			|| axis.getPosition() == 3 || DoubleUtil.isZero(plotRect.getWidth()))
		{
			return new ImageSize(0, 0);
		}

		boolean labelFromY = false;

		// For chart kind 2 the label count comes from the label values instead of count, and the
		// axis is disabled with its spacing reset to 1 before measuring.
		if (chartModel.getChartGroup().getChartType().getKind() == 2)
		{
			labelFromY = true;
			axis.setEnabled(false);
			axis.setTickLabelSpacing(1);
		}

		// The copy lets the logarithmic conversion below rewrite values without altering
		// axis.labelValues.
		ArrayList labels = (ArrayList) axis.labelValues.deepClone();

		// Values of a logarithmic axis are stored on the log scale and are turned back into plain
		// numbers so the text shows the real value.
		if (axis.isLogarithmic())
		{
			for (int i = 0; i < labels.size(); i++)
			{
				labels.set_Item(i, axis.fromLogScale(CultureUtil.toDouble(labels.get_Item(i))));
			}
		}

		AxisPair axisPair = axis.getContext();

		boolean is3D = axisPair.is3D();
		int labelIndex = 0;
		List labelNames;
		List[] labelLevels;
		boolean rotateToFit;

		// Axis type 0 reads the category names, levels and flag; every other type reads the value
		// ones. The flag decides whether labels are measured inside their slot at the current
		// angle or as one unwrapped line.
		if (axis.getAxisType() == 0)
		{
			labelNames = axisPair.getAxisInfo().getCategoryNames();
			labelLevels = axisPair.getAxisInfo().getCategoryLevels();
			rotateToFit = axisPair.getAxisInfo().categoryFlag;
		}
		else
		{
			labelNames = axisPair.getAxisInfo().getValueNames();
			labelLevels = axisPair.getAxisInfo().getValueLevels();
			rotateToFit = axisPair.getAxisInfo().valueFlag;
		}

		// When multi-level labels exist, vertical auto layout never falls back to 45 degrees and
		// goes straight to 90.
		boolean hasLabelLevels = labelLevels != null && labelLevels.length > 0;
		// When this step exceeds the tick label spacing, it sets the slot height on vertical axes.
		int labelStep = measureLabelStep(axis);
		ColorFormatWrapper texrFmt = axis.getScaleSettings();
		int thirdProportion = 300;
		// numberFormat and sourceLinked are only used where a value is scaled and formatted as a
		// number (series types 53 and 68, or doughnut series in the fixed-angle branch).
		String numberFormat = series.getPointsList().getPoint(0).getNumberFormat();
		boolean sourceLinked = series.getPointsList().getPoint(0).isSourceLinked();
		String prefix = "";
		int labelOffset = 0;
		boolean useLabelNames = false;

		// For series types other than 53 and 68, names are used if the format is visible and names
		// exist, or if levels and names both exist. For types 53 and 68, visibility alone decides.
		// Without names, texts come from formatLabelValue.
		if (series.getType() != 53 && series.getType() != 68)
		{
			if (texrFmt.isVisible() && labelNames.size() > 0)
			{
				useLabelNames = true;
			}

			if (labelLevels != null && labelLevels.length > 0 && labelNames.size() > 0)
			{
				useLabelNames = true;
			}
		}
		else if (texrFmt.isVisible())
		{
			useLabelNames = true;
		}

		SizeF allocatedSize = new SizeF(0.0f, 0.0f);
		boolean entryFits = false;
		int numLabels;

		// numLabels is the number of slots the plot extent is divided by. For example, count 5
		// with labels on ticks and the secondary axis shown gives 4 intervals. A count of 1 would
		// give 0 and is raised to 1 to avoid dividing by zero.
		if (!labelFromY)
		{
			if (!axis.isBetweenTicks() && !axisPair.isSecondaryHidden())
			{
				numLabels = count - 1;

				if (numLabels == 0)
				{
					numLabels = 1;
				}
			}
			else
			{
				numLabels = count;
			}
		}
		else
		{
			numLabels = labels.size();
		}

		// step by which the tick label spacing grows when labels do not fit
		int textSpacing = 1;

		// When each slot is under one unit, spacing grows in steps of 10, or 100 if ten slots
		// together are still under one unit. For example, width 50 and 1000 labels gives 0.05 per
		// slot, scaled 0.5, so the step becomes 100. The horizontal inner test reuses the
		// width-based value.
		if (!series.isDoughnutType())
		{
			if (horizontal)
			{
				if ((float)plotRect.getWidth() / numLabels < 1.0f)
				{
					float scaledSize = (float)plotRect.getWidth() / numLabels * 10.0f;
					textSpacing *= 10;

					if (scaledSize < 1.0f)
					{
						float scaledHeight = (float)plotRect.getHeight() / numLabels * 10.0f;
						textSpacing *= 10;
					}
				}
			}
			else if ((float)plotRect.getHeight() / numLabels < 1.0f)
			{
				float scaledSize = (float)plotRect.getHeight() / numLabels * 10.0f;
				textSpacing *= 10;

				if (scaledSize < 1.0f)
				{
					float scaledHeight = (float)plotRect.getHeight() / numLabels * 10.0f;
					textSpacing *= 10;
				}
			}
		}

		// width and height hold the largest label extents. lineHeight and endOffset hold how far
		// labels reach past the start and the end of the axis; reverse order swaps them.
		int height = 0;
		int width = 0;
		int lineHeight = 0;
		int endOffset = 0;

		// Auto mode repeats measuring until neither spacing, angle nor the ratio needs to change.
		// Every change ends with continue, so the next pass starts from clean totals.
		if (texrFmt.isAutoColor())
		{
			// ratio is the share of the plot's cross dimension that labels may take. It starts at
			// half and shrinks by a factor of 0.8 while labels use far less.
			float ratio = 0.5f;
			int prevHeight = 0;
			int prevWidth = 0;
			float prevSlotSize = 0.0f;
			boolean spacingReduced = false;
			// The size of one "a" is the reference unit for all fit tests in this loop.
			ImageSize testStringSize =
				TextMeasurer.measureSingleLine(graphics, "a", texrFmt.getColorValue()).toImageSize();
			int passCount = 0;
			// Per-label texts, word widths, heights and single-line sizes are filled on pass 0 and
			// reused later, since only slot sizes and the angle change between passes.
			float[][] widths = new float[labels.size()][2];
			ImageSize[] labelMaxSizeArray = (ImageSize[]) ArrayHelper.toArray(
				ArrayHelper.createInstance(TypeHelper.typeOf(ImageSize.class), labels.size()));
			String[] labelArray = new String[labels.size()];

			// repeat the measurement until the labels fit; texts and sizes are cached on the first pass
			while (true)
			{
				width = 0;
				height = 0;
				lineHeight = 0;
				endOffset = 0;
				float offset = 0.0f;
				float slotSize;

				// A doughnut slot is the plot extent split by the number of labels, widened by the
				// rounded padding measured for "3".
				if (series.isDoughnutType())
				{
					SizeF markerSize = TextMeasurer.measureTextPadding(graphics, "3", texrFmt.getColorValue()).copy();

					if (horizontal)
					{
						allocatedSize.setWidth((float)plotRect.getWidth() / labels.size());
						allocatedSize.setHeight(plotRect.getHeight() * ratio);
						allocatedSize.setWidth(allocatedSize.getWidth() + DoubleUtil.roundValue(markerSize.getWidth()));
						slotSize = allocatedSize.getWidth();
					}
					else
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / labels.size());
						allocatedSize.setWidth(plotRect.getWidth() * ratio);
						allocatedSize.setHeight(allocatedSize.getHeight() + DoubleUtil.roundValue(markerSize.getHeight()));
						slotSize = allocatedSize.getHeight();
					}
				}
				else if (horizontal)
				{
					// For example, width 400, 8 labels and spacing 2 give a slot width of 100.
					allocatedSize.setWidth((float)plotRect.getWidth() / numLabels * axis.getTickLabelSpacing());
					allocatedSize.setHeight(plotRect.getHeight() * ratio);

					// Before any label is measured, a slot narrower than one "a" at 0 degrees, or
					// than its height at 90, raises the spacing and restarts the pass. The spacing
					// < numLabels test bounds this growth.
					if (axis.isAutoTickLabelSpacing())
					{
						if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 0 && axis.getTickLabelSpacing() < numLabels)
						{
							if (allocatedSize.getWidth() < testStringSize.getWidth())
							{
								axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
								continue;
							}
						}
						else if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 90
							&& allocatedSize.getWidth() < testStringSize.getHeight() && axis.getTickLabelSpacing() < numLabels)
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
							continue;
						}
					}

					slotSize = allocatedSize.getWidth();
				}
				else
				{
					// The larger of labelStep and the current spacing sets how many label
					// intervals one vertical slot spans.
					if (labelStep > axis.getTickLabelSpacing())
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / numLabels * labelStep);
					}
					else
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / numLabels * axis.getTickLabelSpacing());
					}

					allocatedSize.setWidth(plotRect.getWidth() * ratio);

					// At 90 degrees a vertical slot too short for one "a" raises the spacing and,
					// without levels, also switches the angle to 45.
					if (axis.isAutoTickLabelSpacing())
					{
						if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 0)
						{
							if (allocatedSize.getHeight() < testStringSize.getHeight())
							{
								axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
								continue;
							}
						}
						else if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 90
							&& allocatedSize.getHeight() < testStringSize.getWidth())
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);

							if (!hasLabelLevels)
							{
								texrFmt.setTintValue(45);
							}

							continue;
						}
					}

					slotSize = allocatedSize.getHeight();
				}

				// step is the distance between label centres. It is only needed at 45 degrees,
				// where each label's room depends on its distance from the axis end.
				float step = 0.0f;

				if (texrFmt.getTintValue() == 45)
				{
					if (series.isDoughnutType())
					{
						if (horizontal)
						{
							step = plotRect.getWidth() / labels.size();
						}
						else
						{
							step = plotRect.getHeight() / labels.size();
						}
					}
					else if (horizontal)
					{
						step = plotRect.getWidth() / numLabels;
					}
					else
					{
						step = plotRect.getHeight() / numLabels;
					}
				}

				float maxWordWidth = 0.0f;
				float maxTextHeight = 0.0f;

				for (int i = 0; i < labels.size(); i++)
				{
					// At 45 degrees each label may use the plot extent minus its distance from one
					// end, where index counts from the other end. The result is never below ratio
					// times the extent. For example, width 400 and step 100 give label index 0 a
					// width of 350, while index 3 gives 50, raised to 200.
					if (texrFmt.getTintValue() == 45)
					{
						int index = labels.size() - 1 - i;

						if (horizontal)
						{
							if (axis.isReverseOrder())
							{
								if (texrFmt.getTintValue() > 0)
								{
									allocatedSize.setHeight(plotRect.getHeight() * ratio);
									allocatedSize.setWidth(plotRect.getWidth() - i * step - step / 2.0f);
								}
								else
								{
									allocatedSize.setHeight(plotRect.getHeight() * ratio);
									allocatedSize.setWidth(plotRect.getWidth() - index * step - step / 2.0f);
								}
							}
							else if (texrFmt.getTintValue() > 0)
							{
								allocatedSize.setHeight(plotRect.getHeight() * ratio);
								allocatedSize.setWidth(plotRect.getWidth() - index * step - step / 2.0f);
							}
							else
							{
								allocatedSize.setHeight(plotRect.getHeight() * ratio);
								allocatedSize.setWidth(plotRect.getWidth() - i * step - step / 2.0f);
							}
						}
						else if (axis.isReverseOrder())
						{
							if (texrFmt.getTintValue() > 0)
							{
								allocatedSize.setHeight(plotRect.getHeight() - i * step - step / 2.0f);
								allocatedSize.setWidth(plotRect.getWidth() * ratio);
							}
							else
							{
								allocatedSize.setHeight(plotRect.getHeight() - index * step - step / 2.0f);
								allocatedSize.setWidth(plotRect.getWidth() * ratio);
							}
						}
						else if (texrFmt.getTintValue() > 0)
						{
							allocatedSize.setHeight(plotRect.getHeight() - index * step - step / 2.0f);
							allocatedSize.setWidth(plotRect.getWidth() * ratio);
						}
						else
						{
							allocatedSize.setHeight(plotRect.getHeight() - i * step - step / 2.0f);
							allocatedSize.setWidth(plotRect.getWidth() * ratio);
						}

						if (allocatedSize.getHeight() < plotRect.getHeight() * ratio)
						{
							allocatedSize.setHeight(plotRect.getHeight() * ratio);
						}

						if (allocatedSize.getWidth() < plotRect.getWidth() * ratio)
						{
							allocatedSize.setWidth(plotRect.getWidth() * ratio);
						}
					}

					// The indent is set once, on the first label of the first pass, as glyph
					// height times brightness over 300. For example, 12 × 150 / 300 = 6.
					if (i == 0 && passCount <= 0)
					{
						axis.getScaleSettings().setLabelIndent(testStringSize.getHeight()
							* axis.getScaleSettings().getBrightness() / thirdProportion);
					}

					String label;

					// Texts are built only on the first pass; later passes read them from
					// labelArray.
					if (passCount <= 0)
					{
						String text = "";

						// For series types 53 and 68 the value is scaled by 10 to the crossing
						// group's precision before formatting. For example, 0.25 with precision 2
						// becomes 25.
						if (useLabelNames)
						{
							String name = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).getName() : "";
							boolean nameVisible = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).isVisible() : false;

							if (series.getType() != 53 && series.getType() != 68)
							{
								label = LabelFormatter.format(labels.get_Item(i), name, nameVisible);
							}
							else
							{
								label = LabelFormatter.format((Double) labels.get_Item(i)
									* MathHelper.power(10.0, axis.getCrossingAxisGroup().getPrecision()),
									numberFormat, sourceLinked);
							}
						}
						else
						{
							label = formatLabelValue(axis, labels.get_Item(i), chartModel);
						}

						labelArray[i] = label;
					}
					else
					{
						label = labelArray[i];
					}

					float wordWidth;
					float textHeight;

					// The widest single word drives the rotation decisions below, and the
					// unwrapped height feeds the 45-degree projection test.
					if (passCount <= 0)
					{
						wordWidth = TextMeasurer.maxWordWidth(graphics, label, texrFmt.getColorValue(), !is3D);
						textHeight = TextMeasurer.measureSingleLineNoWrap(graphics, label, texrFmt.getColorValue()).getHeight();
						widths[i][0] = wordWidth;
						widths[i][1] = textHeight;
					}
					else
					{
						wordWidth = widths[i][0];
						textHeight = widths[i][1];
					}

					if (wordWidth > maxWordWidth)
					{
						maxWordWidth = wordWidth;
					}

					if (textHeight > maxTextHeight)
					{
						maxTextHeight = textHeight;
					}

					ImageSize curTextMeasure = new ImageSize(0, 0);

					// Bounded measurement depends on the current angle and slot, so it is repeated
					// every pass. The plain single-line size does not change and is cached.
					if (rotateToFit)
					{
						TextMeasurer.measureSizeInBounds(graphics, label, texrFmt.getTintValue(),
							texrFmt.getColorValue(), allocatedSize.copy(), 1, 1).copyTo(curTextMeasure);
					}
					else if (passCount <= 0)
					{
						TextMeasurer.measureSingleLine(graphics, label, texrFmt.getColorValue()).copyTo(curTextMeasure);
						curTextMeasure.copyTo(labelMaxSizeArray[i]);
					}
					else
					{
						labelMaxSizeArray[i].copyTo(curTextMeasure);
					}

					if (curTextMeasure.getHeight() > height)
					{
						height = curTextMeasure.getHeight();
					}

					if (curTextMeasure.getWidth() > width)
					{
						width = curTextMeasure.getWidth();
					}

					// The first label reaches half its extent past the start. At 45 degrees on a
					// vertical axis, 0.6 of the step is subtracted instead; for example, height 30
					// and step 20 give 18.
					if (i == 0)
					{
						if (horizontal)
						{
							lineHeight = curTextMeasure.getWidth() / 2;
						}
						else
						{
							lineHeight = texrFmt.getTintValue() == 45
								? (int)(curTextMeasure.getHeight() - step * 0.6)
								: (int)(curTextMeasure.getHeight() * 0.65);
						}
					}

					// The last label reaches half its extent past the end.
					if (i == labels.size() - 1)
					{
						if (horizontal)
						{
							endOffset = curTextMeasure.getWidth() / 2;
						}
						else
						{
							endOffset = curTextMeasure.getHeight() / 2;
						}
					}
				}

				// Incrementing passCount switches later passes to the caches. Label sizes are
				// published on every pass, so the axis keeps the values of the last pass.
				passCount++;
				axis.labelWidth = width;
				axis.labelHeight = height;

				// if the longest word does not fit, change the direction of the labels
				if (rotateToFit && maxWordWidth > slotSize)
				{
					// A horizontal label wider than 1.5 "a" widths tilts from 0 to 45 degrees. At
					// 45 it goes to 90 if its projected extent, height times cos plus the "a"
					// width times sin, exceeds the measured height. For example, 14 and 7 give 9.9
					// + 4.95 = 14.85.
					if (horizontal)
					{
						if (texrFmt.getTintValue() == 0 && width > testStringSize.getWidth() * 1.5f)
						{
							texrFmt.setTintValue(45);
							continue;
						}

						if (texrFmt.getTintValue() == 45)
						{
							double angle = MathHelper.normalizeAngle(texrFmt.getTintValue()) / 180.0
								* 3.141592653589793;

							if (maxTextHeight * MathHelper.cos(angle)
								+ testStringSize.getWidth() * MathHelper.sin(angle) > height)
							{
								texrFmt.setTintValue(90);
								continue;
							}
						}
					}
					else if (!hasLabelLevels)
					{
						if (texrFmt.getTintValue() == 0 && width > testStringSize.getWidth() * 1.5f)
						{
							if (slotSize <= testStringSize.getWidth() * 1.4)
							{
								texrFmt.setTintValue(90);
								continue;
							}

							texrFmt.setTintValue(45);
							continue;
						}

						if (texrFmt.getTintValue() == 45 && slotSize <= testStringSize.getWidth() * 1.4)
						{
							texrFmt.setTintValue(90);
							continue;
						}
					}
					else if (texrFmt.getTintValue() != 90)
					{
						texrFmt.setTintValue(90);
						continue;
					}
				}
				else if (horizontal)
				{
					if (allocatedSize.getWidth() / width > 2.5 && ratio > 0.2
						&& allocatedSize.getHeight() * 0.8 > maxWordWidth)
					{
						ratio *= 0.8f;
						continue;
					}
				}
				else if (allocatedSize.getHeight() / height > 2.0f && ratio > 0.3)
				{
					ratio = ratio * 4.0f / 5.0f;
					continue;
				}

				// in auto spacing mode check again whether the spacing has to change
				if (axis.isAutoTickLabelSpacing() && !spacingReduced)
				{
					// Spacing grows only while the totals or slot differ from the last growth and
					// labels come within 5 units of the slot; the prev values stop repeated growth
					// on unchanged results. Otherwise spacing is lowered once, never below 1, and
					// spacingReduced blocks further spacing changes so the loop can end.
					if (horizontal)
					{
						if ((height != prevHeight || width != prevWidth || prevSlotSize != allocatedSize.getWidth())
							&& width > allocatedSize.getWidth() - 5.0f && axis.getTickLabelSpacing() < numLabels)
						{
							prevHeight = height;
							prevWidth = width;
							prevSlotSize = allocatedSize.getWidth();
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
							continue;
						}

						if (axis.getTickLabelSpacing() > 1)
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() - textSpacing);

							if (axis.getTickLabelSpacing() < 1)
							{
								axis.setTickLabelSpacing(1);
							}

							spacingReduced = true;
							continue;
						}
					}
					else
					{
						if ((height != prevHeight || width != prevWidth || prevSlotSize != allocatedSize.getHeight())
							&& height > allocatedSize.getHeight() - 5.0f && axis.getTickLabelSpacing() < numLabels)
						{
							prevHeight = height;
							prevWidth = width;
							prevSlotSize = allocatedSize.getHeight();
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
							continue;
						}

						if (axis.getTickLabelSpacing() > 1)
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() - textSpacing);

							if (axis.getTickLabelSpacing() < 1)
							{
								axis.setTickLabelSpacing(1);
							}

							spacingReduced = true;
							continue;
						}
					}
				}

				// With reversed order the first label is drawn at the far end, so the start and
				// end overflows trade places.
				if (axis.isReverseOrder())
				{
					int temp = lineHeight;
					lineHeight = endOffset;
					endOffset = temp;
				}

				break;
			}
		}
		else if (texrFmt.getTintValue() == 0
			|| texrFmt.getTintValue() == 90
			|| texrFmt.getTintValue() == -90)
		{
			float ratio = 0.5f;
			int prevHeight = 0;
			int prevWidth = 0;
			float prevSlotSize = 0.0f;
			boolean spacingReduced = false;
			ImageSize testStringSize =
				TextMeasurer.measureSingleLine(graphics, "a", texrFmt.getColorValue()).toImageSize();
			int passCount = 0;
			String[] labelArray = new String[labels.size()];

			while (true)
			{
				width = 0;
				height = 0;
				lineHeight = 0;
				endOffset = 0;

				if (series.isDoughnutType())
				{
					SizeF markerSize = TextMeasurer.measureTextPadding(graphics, "3", texrFmt.getColorValue()).copy();

					if (horizontal)
					{
						allocatedSize.setWidth((float)plotRect.getWidth() / labels.size());
						allocatedSize.setHeight(plotRect.getHeight() * ratio);
						allocatedSize.setWidth(allocatedSize.getWidth() + DoubleUtil.roundValue(markerSize.getWidth()));
					}
					else
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / labels.size());
						allocatedSize.setWidth(plotRect.getWidth() * ratio);
						allocatedSize.setHeight(allocatedSize.getHeight() + DoubleUtil.roundValue(markerSize.getHeight()));
					}
				}
				else if (horizontal)
				{
					allocatedSize.setWidth((float)plotRect.getWidth() / numLabels * axis.getTickLabelSpacing());
					allocatedSize.setHeight(plotRect.getHeight() * ratio);

					if (axis.isAutoTickLabelSpacing())
					{
						if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 0 && axis.getTickLabelSpacing() < numLabels)
						{
							if (allocatedSize.getWidth() < testStringSize.getWidth())
							{
								axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
								continue;
							}
						}
						else if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 90
							&& allocatedSize.getWidth() < testStringSize.getHeight() && axis.getTickLabelSpacing() < numLabels)
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
							continue;
						}
					}
				}
				else
				{
					if (labelStep > axis.getTickLabelSpacing())
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / numLabels * labelStep);
					}
					else
					{
						allocatedSize.setHeight((float)plotRect.getHeight() / numLabels * axis.getTickLabelSpacing());
					}

					allocatedSize.setWidth(plotRect.getWidth() * ratio);

					if (axis.isAutoTickLabelSpacing())
					{
						if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 0)
						{
							if (allocatedSize.getHeight() < testStringSize.getHeight())
							{
								axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
								continue;
							}
						}
						else if (MathHelper.normalizeAngle(texrFmt.getTintValue()) == 90
							&& allocatedSize.getHeight() < testStringSize.getWidth())
						{
							axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
							continue;
						}
					}
				}

				// Only labels shown at the current spacing are measured. For example, 10 labels at
				// spacing 3 visit 0, 3, 6 and 9, but at spacing 4 the last index is skipped and
				// endOffset stays 0.
				for (int i = 0; i < labels.size(); i += axis.getTickLabelSpacing())
				{
					if (i == 0 && passCount <= 0)
					{
						// Only 0-degree labels get an indent, rounded to an integer; rotated ones
						// get none.
						if (texrFmt.getTintValue() == 0)
						{
							axis.getScaleSettings().setLabelIndent(DoubleUtil.roundToInt(testStringSize.getHeight()
								* axis.getScaleSettings().getBrightness() / thirdProportion));
						}
						else
						{
							axis.getScaleSettings().setLabelIndent(0);
						}
					}

					String label;

					// A null entry means the label was skipped on earlier passes because the
					// spacing was different then.
					if (passCount <= 0 || labelArray[i] == null)
					{
						String text = "";

						if (useLabelNames)
						{
							String name = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).getName() : "";
							boolean nameVisible = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).isVisible() : false;

							// This branch tests the doughnut flag, where the auto branch tests
							// series types 53 and 68, to pick scaled numeric formatting.
							if (series.isDoughnutType())
							{
								label = LabelFormatter.format((Double) labels.get_Item(i)
									* MathHelper.power(10.0, axis.getCrossingAxisGroup().getPrecision()),
									numberFormat, sourceLinked);
							}
							else
							{
								label = LabelFormatter.format(labels.get_Item(i), name, nameVisible);
							}
						}
						else
						{
							label = formatLabelValue(axis, labels.get_Item(i), chartModel);
						}

						labelArray[i] = label;
					}
					else
					{
						label = labelArray[i];
					}

					ImageSize currentLabelSize = new ImageSize();

					// A missing text is measured as an empty string.
					if (label == null)
					{
						label = "";
					}

					TextMeasurer.measureSizeInBounds(graphics, label, texrFmt.getTintValue(),
						texrFmt.getColorValue(), allocatedSize.copy(), 1, 1).copyTo(currentLabelSize);

					if (currentLabelSize.getHeight() > height)
					{
						height = currentLabelSize.getHeight();
					}

					if (currentLabelSize.getWidth() > width)
					{
						width = currentLabelSize.getWidth();
					}

					if (i == 0)
					{
						if (horizontal)
						{
							lineHeight = currentLabelSize.getWidth() / 2;
						}
						else
						{
							lineHeight = currentLabelSize.getHeight() / 2;
						}
					}

					if (i == labels.size() - 1)
					{
						if (horizontal)
						{
							endOffset = currentLabelSize.getWidth() / 2;
						}
						else
						{
							endOffset = currentLabelSize.getHeight() / 2;
						}
					}
				}

				passCount++;
				axis.labelWidth = width;
				axis.labelHeight = height;

				// Horizontal labels shrink ratio when the slot is over twice the widest label.
				// Rotated vertical labels that fit in ratio times the width instead leave the rest
				// of the plot width as their slot.
				if (horizontal)
				{
					if (allocatedSize.getWidth() / width > 2.0f && ratio > 0.3)
					{
						ratio = ratio * 4.0f / 5.0f;
						continue;
					}
				}
				else if (texrFmt.getTintValue() != 0 && width <= plotRect.getWidth() * ratio)
				{
					allocatedSize.setWidth(plotRect.getWidth() - width);
				}
				else if (allocatedSize.getHeight() / height > 2.0f && ratio > 0.3)
				{
					ratio = ratio * 4.0f / 5.0f;
					continue;
				}

				// Without auto spacing, or once spacing has been lowered, the current measurement
				// is final.
				if (!axis.isAutoTickLabelSpacing() || spacingReduced)
				{
					break;
				}

				// in auto spacing mode check again whether the spacing has to change
				if (horizontal)
				{
					// Spacing grows while results keep changing and labels come within 5 units of
					// the slot, bounded by numLabels. Otherwise it is lowered once, never below 1.
					if ((height != prevHeight || width != prevWidth)
						&& width > allocatedSize.getWidth() - 5.0f && axis.getTickLabelSpacing() < numLabels)
					{
						prevHeight = height;
						prevWidth = width;
						allocatedSize.getWidth();
						axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
						continue;
					}

					if (axis.getTickLabelSpacing() > 1)
					{
						axis.setTickLabelSpacing(axis.getTickLabelSpacing() - textSpacing);

						if (axis.getTickLabelSpacing() < 1)
						{
							axis.setTickLabelSpacing(1);
						}

						spacingReduced = true;
						continue;
					}
				}
				else
				{
					if ((height != prevHeight || width != prevWidth)
						&& height > allocatedSize.getHeight() - 5.0f && axis.getTickLabelSpacing() < numLabels)
					{
						prevHeight = height;
						prevWidth = width;
						allocatedSize.getHeight();
						axis.setTickLabelSpacing(axis.getTickLabelSpacing() + textSpacing);
						continue;
					}

					if (axis.getTickLabelSpacing() > 1)
					{
						axis.setTickLabelSpacing(axis.getTickLabelSpacing() - textSpacing);

						if (axis.getTickLabelSpacing() < 1)
						{
							axis.setTickLabelSpacing(1);
						}

						spacingReduced = true;
						continue;
					}
				}

				break;
			}

			if (axis.isReverseOrder())
			{
				int temp = lineHeight;
				lineHeight = endOffset;
				endOffset = temp;
			}
		}
		else
		{
			float ratio = 0.5f;
			float firstLabelWidth = 0.0f;
			String[] labelArray = new String[labels.size()];
			float step;

			// distance between adjacent labels
			if (series.isDoughnutType())
			{
				SizeF markerSize = TextMeasurer.measureTextPadding(graphics, "3", texrFmt.getColorValue()).copy();

				if (horizontal)
				{
					step = plotRect.getWidth() / labels.size() + markerSize.getWidth();
				}
				else
				{
					step = plotRect.getHeight() / labels.size() + markerSize.getHeight();
				}
			}
			else if (horizontal)
			{
				step = plotRect.getWidth() / numLabels * axis.getTickLabelSpacing();
			}
			else
			{
				step = plotRect.getHeight() / numLabels * axis.getTickLabelSpacing();
			}

			ImageSize testStringSize = new ImageSize(0, 0);

			// Room per label is the plot extent minus its distance from one end, never below ratio
			// times the extent. The sign of the angle and reverse order choose which end.
			for (int i = 0; i < labels.size(); i++)
			{
				int index = labels.size() - 1 - i;

				if (horizontal)
				{
					if (axis.isReverseOrder())
					{
						if (texrFmt.getTintValue() > 0)
						{
							allocatedSize.setHeight(plotRect.getHeight() * ratio);
							allocatedSize.setWidth(plotRect.getWidth() - i * step - step / 2.0f);
						}
						else
						{
							allocatedSize.setHeight(plotRect.getHeight() * ratio);
							allocatedSize.setWidth(plotRect.getWidth() - index * step - step / 2.0f);
						}
					}
					else if (texrFmt.getTintValue() > 0)
					{
						allocatedSize.setHeight(plotRect.getHeight() * ratio);
						allocatedSize.setWidth(plotRect.getWidth() - index * step - step / 2.0f);
					}
					else
					{
						allocatedSize.setHeight(plotRect.getHeight() * ratio);
						allocatedSize.setWidth(plotRect.getWidth() - i * step - step / 2.0f);
					}
				}
				else if (axis.isReverseOrder())
				{
					if (texrFmt.getTintValue() > 0)
					{
						allocatedSize.setHeight(plotRect.getHeight() - i * step - step / 2.0f);
						allocatedSize.setWidth(plotRect.getWidth() * ratio);
					}
					else
					{
						allocatedSize.setHeight(plotRect.getHeight() - index * step - step / 2.0f);
						allocatedSize.setWidth(plotRect.getWidth() * ratio);
					}
				}
				else if (texrFmt.getTintValue() > 0)
				{
					allocatedSize.setHeight(plotRect.getHeight() - index * step - step / 2.0f);
					allocatedSize.setWidth(plotRect.getWidth() * ratio);
				}
				else
				{
					allocatedSize.setHeight(plotRect.getHeight() - i * step - step / 2.0f);
					allocatedSize.setWidth(plotRect.getWidth() * ratio);
				}

				if (allocatedSize.getHeight() < plotRect.getHeight() * ratio)
				{
					allocatedSize.setHeight(plotRect.getHeight() * ratio);
				}

				if (allocatedSize.getWidth() < plotRect.getWidth() * ratio)
				{
					allocatedSize.setWidth(plotRect.getWidth() * ratio);
				}

				// The indent is computed once, from the first label, and is four times the
				// auto-mode value. For example, 12 × 150 / 300 × 4 = 24.
				if (i == 0)
				{
					TextMeasurer.measureSingleLine(graphics, "a", texrFmt.getColorValue()).copyTo(testStringSize);
					axis.getScaleSettings().setLabelIndent(testStringSize.getHeight()
						* axis.getScaleSettings().getBrightness() / thirdProportion * 4);
				}

				String text = "";
				String label;

				if (useLabelNames)
				{
					String name = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).getName() : "";
					boolean nameVisible = i < labelNames.size() ? ((LabelEntry) labelNames.get_Item(i)).isVisible() : false;

					if (series.getType() != 53 && series.getType() != 68)
					{
						label = LabelFormatter.format(labels.get_Item(i), name, nameVisible);
					}
					else
					{
						label = LabelFormatter.format((Double) labels.get_Item(i)
							* MathHelper.power(10.0, axis.getCrossingAxisGroup().getPrecision()),
							numberFormat, sourceLinked);
					}
				}
				else
				{
					label = formatLabelValue(axis, labels.get_Item(i), chartModel);
				}

				ImageSize szLabel = TextMeasurer.measureSizeInBounds(graphics, label, texrFmt.getTintValue(),
					texrFmt.getColorValue(), allocatedSize.copy(), 1, 1).toImageSize();

				if (szLabel.getHeight() > height)
				{
					height = szLabel.getHeight();
				}

				if (szLabel.getWidth() > width)
				{
					width = szLabel.getWidth();
				}

				// This is the running maximum along the axis, not the current label's own size, so
				// overflow is judged on the largest label so far.
				int currentTakeCount = height;

				if (horizontal)
				{
					currentTakeCount = width;
				}

				// the part of a label that overflows the axis at its start or end
				switch (axis.getTickLabelOffset())
				{
					// Offsets 0 and 1 treat a positive angle as leaning toward the start, and 2
					// and 3 treat a negative angle that way. The overflow beyond the label
					// centre's distance from that end raises lineHeight, otherwise endOffset. For
					// example, step 100, i 0 (origin 50) and extent 80 give 30. Other offsets
					// leave both at 0.
					case 0:
					{
						if (axis.isReverseOrder())
						{
							if (texrFmt.getTintValue() > 0)
							{
								float origin = index * step + step / 2.0f;

								if (currentTakeCount > origin)
								{
									float diff = currentTakeCount - origin;

									if (diff > lineHeight)
									{
										lineHeight = (int)diff;
									}
								}

								break;
							}

							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > endOffset)
								{
									endOffset = (int)diff;
								}
							}

							break;
						}

						if (texrFmt.getTintValue() > 0)
						{
							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > lineHeight)
								{
									lineHeight = (int)diff;
								}
							}

							break;
						}

						float origin = index * step + step / 2.0f;

						if (currentTakeCount > origin)
						{
							float diff = currentTakeCount - origin;

							if (diff > endOffset)
							{
								endOffset = (int)diff;
							}
						}

						break;
					}
					case 1:
					{
						if (axis.isReverseOrder())
						{
							if (texrFmt.getTintValue() > 0)
							{
								float origin = index * step + step / 2.0f;

								if (currentTakeCount > origin)
								{
									float diff = currentTakeCount - origin;

									if (diff > lineHeight)
									{
										lineHeight = (int)diff;
									}
								}

								break;
							}

							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > endOffset)
								{
									endOffset = (int)diff;
								}
							}

							break;
						}

						if (texrFmt.getTintValue() > 0)
						{
							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > lineHeight)
								{
									lineHeight = (int)diff;
								}
							}

							break;
						}

						float origin = index * step + step / 2.0f;

						if (currentTakeCount > origin)
						{
							float diff = currentTakeCount - origin;

							if (diff > endOffset)
							{
								endOffset = (int)diff;
							}
						}

						break;
					}
					case 2:
					{
						if (axis.isReverseOrder())
						{
							if (texrFmt.getTintValue() < 0)
							{
								float origin = index * step + step / 2.0f;

								if (currentTakeCount > origin)
								{
									float diff = currentTakeCount - origin;

									if (diff > lineHeight)
									{
										lineHeight = (int)diff;
									}
								}

								break;
							}

							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > endOffset)
								{
									endOffset = (int)diff;
								}
							}

							break;
						}

						if (texrFmt.getTintValue() < 0)
						{
							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > lineHeight)
								{
									lineHeight = (int)diff;
								}
							}

							break;
						}

						float origin = index * step + step / 2.0f;

						if (currentTakeCount > origin)
						{
							float diff = currentTakeCount - origin;

							if (diff > endOffset)
							{
								endOffset = (int)diff;
							}
						}

						break;
					}
					case 3:
					{
						if (axis.isReverseOrder())
						{
							if (texrFmt.getTintValue() < 0)
							{
								float origin = index * step + step / 2.0f;

								if (currentTakeCount > origin)
								{
									float diff = currentTakeCount - origin;

									if (diff > lineHeight)
									{
										lineHeight = (int)diff;
									}
								}

								break;
							}

							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > endOffset)
								{
									endOffset = (int)diff;
								}
							}

							break;
						}

						if (texrFmt.getTintValue() < 0)
						{
							float origin = i * step + step / 2.0f;

							if (currentTakeCount > origin)
							{
								float diff = currentTakeCount - origin;

								if (diff > lineHeight)
								{
									lineHeight = (int)diff;
								}
							}

							break;
						}

						float origin = index * step + step / 2.0f;

						if (currentTakeCount > origin)
						{
							float diff = currentTakeCount - origin;

							if (diff > endOffset)
							{
								endOffset = (int)diff;
							}
						}

						break;
					}
					default:
						break;
				}
			}

			// These sizes exclude multi-level labels, which are added only to the totals below.
			axis.labelHeight = height;
			axis.labelWidth = width;
		}

		// multi-level labels add the size of every level
		if (labelLevels != null && labelLevels.length > 0 && labelNames.size() > 0)
		{
			// Multi-level labels force every category to be shown.
			axis.setTickLabelSpacing(1);

			// Levels are measured at 90 degrees on horizontal axes and unrotated on vertical ones.
			int renderAngle = 0;

			if (horizontal)
			{
				renderAngle = 90;
			}

			for (int i = 0; i < labelLevels.length; i++)
			{
				// Each level's entries are copied into a fresh list for measureMaxLabel.
				List localLabels = new List<>();

				for (int j = 0; j < labelLevels[i].size(); j++)
				{
					localLabels.addItem(labelLevels[i].get_Item(j));
				}

				if (horizontal)
				{
					// Each entry's slot is the plot extent split by the entry count of that level,
					// with half the cross dimension.
					allocatedSize.setWidth(plotRect.getWidth() / localLabels.size());
					allocatedSize.setHeight(plotRect.getHeight() * 0.5f);
				}
				else
				{
					allocatedSize.setHeight(plotRect.getHeight() / localLabels.size());
					allocatedSize.setWidth(plotRect.getWidth() * 0.5f);
				}

				ImageSize levelRectSize = measureMaxLabel(graphics, localLabels, renderAngle,
					texrFmt, allocatedSize.copy()).toImageSize();

				// Each level's largest label adds its height to horizontal axes or its width to
				// vertical ones. For example, two levels of height 15 over labels of height 20
				// give 50.
				if (horizontal)
				{
					height += levelRectSize.getHeight();
				}
				else
				{
					width += levelRectSize.getWidth();
				}
			}
		}

		// Totals include level sizes, while labelWidth and labelHeight keep only the tick labels.
		axis.totalHeight = height;
		axis.totalWidth = width;

		// Depending on these two checks, the end offsets are either half the total extent on both
		// ends or the measured start and end overflows. If neither check holds, both offsets keep
		// their earlier values.
		if (shouldSkipLabel(chartModel, axis, series))
		{
			if (horizontal)
			{
				axis.labelOffsetStart = width / 2.0f;
			}
			else
			{
				axis.labelOffsetStart = height / 2.0f;
			}

			axis.labelOffsetEnd = axis.labelOffsetStart;
		}
		else if (isFallbackLabel(chartModel, axis, series))
		{
			axis.labelOffsetStart = lineHeight;
			axis.labelOffsetEnd = endOffset;
		}

		// Height is passed as the first argument and width as the second.
		return new ImageSize(height, width);
	}
}
