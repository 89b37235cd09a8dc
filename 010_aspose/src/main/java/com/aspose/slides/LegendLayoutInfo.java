/*
 * Computes, once at construction, the colours and measurements used to lay out a chart legend.
 * These are the text colour from the theme and legend text format, the resolved text style,
 * whether the legend fill counts as solid, and sizes for symbols, gaps, key width, text offset and
 * row height derived from the font height. It also builds the legend entry list: one entry per
 * non-hidden series, then one per trendline. The row height depends on those entries, so
 * buildEntries must run before hasVisibleText. Afterwards, only visibility and the entry list can
 * be replaced.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.Rectangle2;

class LegendLayoutInfo {
	/**
	 * Rectangle returned by getTextProperties and copied out by copyTextProperties. No code here
	 * assigns it after construction, so it keeps its default-constructed value.
	 */
	private Rectangle2 frame = new Rectangle2();
	/**
	 * Text style resolved from the legend text format. getFrame returns it, and every font-height
	 * and size measurement below is taken from it.
	 */
	private com.aspose.slides.internal.system.drawing.FontSpec colorContext;
	/**
	 * Legend text colour, returned by getColorContext. It starts as the theme's dark-1 colour and
	 * is then overwritten with the colour resolved from the legend text format.
	 */
	private com.aspose.slides.internal.system.drawing.ColorValue textProperties = new com.aspose.slides.internal.system.drawing.ColorValue();
	/**
	 * Becomes true for a NoFill legend, or for a solid fill whose alpha converts to 250 or less.
	 */
	private boolean solidFill = false;
	private boolean visible = true;
	private int fontSize;
	private int symbolSize;
	private int symbolGap;
	private int textGap;
	private float keyWidth;
	/**
	 * Stored negated: the constructor always writes a value of 0 or below, never under -10.
	 */
	private float textOffset;
	private int rowHeight;
	private boolean useChartStyle;
	private List<LegendEntryWrapper> entries;

	LegendLayoutInfo(Legend legend, GraphicsRenderer renderObject, ChartModel2 model) {
		Chart chart = (Chart) legend.getChart();

		// The override theme's dark-1 colour is used only when the chart state marks the override
		// theme active and the theme manager also enables it. Otherwise, the slide's effective
		// theme supplies dark-1.
		if (chart.getStateInfo().getThemeState().isOverrideThemeActive() && chart.getThemeManager().isOverrideThemeEnabled()) {
			com.aspose.slides.internal.system.drawing.ColorValue.fromColor(
					chart.getThemeManager().getOverrideTheme().getColorScheme().getDark1().getColor()).copyTo(textProperties);
		} else
			com.aspose.slides.internal.system.drawing.ColorValue.fromColorFormat(chart.getSlide().createThemeEffective().getColorScheme(
							com.aspose.slides.internal.system.drawing.ColorValue.toJavaColor(com.aspose.slides.internal.system.drawing.ColorValue.EMPTY)).getDark1())
					.copyTo(textProperties);

		// The theme colour is only the fallback argument; the colour resolved from the legend text
		// format replaces it in textProperties.
		chart.resolveFillColor(legend.getTextFormatInternal(), null, this.textProperties.toArgbColor()).copyTo(this.textProperties);

		colorContext = chart.resolveTextStyle(legend.getTextFormatInternal(), null, false, false);

		switch (legend.getFormat().getFill().getFillType()) {
		case FillType.NoFill: {
			solidFill = true;
			break;
		}
		case FillType.Solid: {
			com.aspose.slides.internal.system.drawing.ColorValue legendColor = new com.aspose.slides.internal.system.drawing.ColorValue();
			// A scheme colour is looked up on the slide and given the legend fill's colour
			// operations before its packed colour is taken; an undefined scheme colour means the
			// explicit colour is used directly.
			if (legend.getFormat().getFill().getSolidFillColor().getSchemeColor() != SchemeColor.NotDefined) {
				ColorFormat solidFillColor = ((Slide) chart.getSlide()).getSchemeColorFormat(legend.getFormat().getFill()
						.getSolidFillColor().getSchemeColor());
				((ColorOperationCollection) solidFillColor.getColorTransform()).operations = ((ColorOperationCollection) legend
						.getFormat().getFill().getSolidFillColor().getColorTransform()).operations;
				solidFillColor.getRawPackedColor().copyTo(legendColor);
			} else {
				legendColor = com.aspose.slides.internal.system.drawing.ColorValue.fromColor(legend.getFormat().getFill()
						.getSolidFillColor().getColor());
			}

			// An alpha of 250 or below marks the fill as solid; a fully opaque 255 leaves
			// solidFill false, and fill types other than NoFill and Solid never set it.
			if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toInt(legendColor.getAlpha(), 6) <= 250) {
				solidFill = true;
			}

			break;
		}
		default: {
			break;
		}
		}

		// All metrics scale with the font height of the resolved style. For example, a height of
		// 20 gives symbolSize 4 (20 × 0.2 rounded) and a keyWidth of 5.
		fontSize = TextMeasurer.getFontHeight(renderObject, this.getFrame());
		this.symbolSize = DoubleUtil.toIntRounded(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(com.aspose.slides.ms
				.lang.ValueConverter.toFloat(TextMeasurer.getFontHeight(renderObject, getFrame()),
						9) * 0.2f, 13));
		// Same product as symbolSize but truncated instead of rounded, then raised to at least 4,
		// so small fonts still get a 4-unit gap.
		int symbolGap =  DoubleUtil.toIntTruncated(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(com.aspose
				.slides.ms.lang.ValueConverter.toFloat(TextMeasurer.getFontHeight(renderObject, getFrame()),
						9) * 0.2f, 13));
		this.symbolGap = symbolGap < 4 ? 4 : symbolGap;
		// A style size of 6 or less uses the larger 0.60 ratio. For fontSize 20, textGap is 12 at
		// size 6 and 9 at size 12 (20 × 0.465 = 9.3, truncated), never below 3.
		final float textGapRatio = getFrame().getSize() <= 6 ? 0.60f : 0.465f;
		int textGap = DoubleUtil.toIntTruncated(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toDouble(com.aspose.slides.ms
				.lang.ValueConverter.toFloat(fontSize, 9) * textGapRatio, 13));
		this.textGap = textGap < 3 ? 3 : textGap;
		// The key width is a quarter of the font size, clamped to at least 2.
		final float kw = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(this.fontSize, 9)
				* 0.25f;
		this.keyWidth = kw < 2 ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(2, 9) : kw;
		// The offset ratio grows with style size: size 10 gives 0.21, so fontSize 20 yields 4.2,
		// stored as -4.2. Sizes of 6 or less give 0, and any offset above 10 becomes -10.
		final float textOffsetRatio = getFrame().getSize() <= 6 ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter
				.toFloat(0, 9) : getFrame().getSize() * 0.02f + 0.01f;
		final float textOffset = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(this.fontSize, 9) * textOffsetRatio;
		this.textOffset = textOffset > 10 ? com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(-10, 9) : -textOffset;
		this.useChartStyle = LegendLayout.isLegendRequired(chart);
		this.entries = new List<LegendEntryWrapper>();

		// Entries must exist before the row height is chosen, because hasVisibleText scans them.
		buildEntries(legend, model);

		// The row height is 36 if any entry passes hasVisibleText's test, otherwise 27.
		this.rowHeight = this.hasVisibleText() ? 36 : 27;
	}

	public com.aspose.slides.internal.system.drawing.FontSpec getFrame() {
		return this.colorContext;
	}

	public com.aspose.slides.internal.system.drawing.ColorValue getColorContext() {
		return this.textProperties;
	}

	public Rectangle2 getTextProperties() {
		return this.frame;
	}

	public void copyTextProperties(Rectangle2 targetTextProperties) {
		targetTextProperties.setRectangle(frame);
	}

	public boolean isSolidFill() {
		return solidFill;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean value) {
		this.visible = value;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getSymbolSize() {
		return symbolSize;
	}

	public int getSymbolGap() {
		return symbolGap;
	}

	public int getTextGap() {
		return textGap;
	}

	public float getKeyWidth() {
		return keyWidth;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public float getTextOffset() {
		return textOffset;
	}

	public boolean isUseChartStyle() {
		return useChartStyle;
	}

	public List<LegendEntryWrapper> getEntries() {
		return entries;
	}

	public void setEntries(List<LegendEntryWrapper> value) {
		entries = value;
	}

	/**
	 * Series entries (index 1) count when their series has a visible label and a non-zero gradient
	 * line style. Every other entry is read as a trendline and counts when its border's line style
	 * is non-zero. Entries with a null provider are passed over.
	 */
	private boolean hasVisibleText() {
		for (LegendEntryWrapper entry : this.getEntries()) {
			if (entry.getEntryIndex() == 1) // series entry
			{
				Series fillFormat = entry.getFillFormat();
				if (fillFormat != null && fillFormat.hasLabelVisible()
						&& fillFormat.getGradient().getLine().getStyle() != 0)
				{
					return true;
				}
			} else // trendline entry
			{
				TrendlineImpl borderFormat = entry.getBorderFormat();
				if (borderFormat != null && borderFormat.getFormat().getLine()
						.getStyle() != 0)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A null entry list gives false. Otherwise, it returns true at the first trendline entry
	 * (index 2) or at the first series entry whose series has a visible label.
	 */
	boolean hasDataEntries() {
		if (this.getEntries() == null)
			return false;

		for (LegendEntryWrapper entry : this.getEntries()) {
			if (entry.getEntryIndex() == 2)
				return true;

			if (entry.getEntryIndex() == 1) {
				Series fillFormat = entry.getFillFormat();
				if (fillFormat.hasLabelVisible())
					return true;
			}
		}

		return false;
	}

	/**
	 * Adds to the current entry list rather than replacing it.
	 */
	void buildEntries(Legend legend, ChartModel2 model) {

		boolean addTrendlines = true;

		// Series
		List list = model.getPlotData().getSeriesList();
		for (int index = 0; index < list.size(); index++) {
			Series series = (Series) list.get_Item(index);
			// Only the first series is checked: if it is hidden, just the shown trendlines are
			// listed instead of all of them.
			if (index == 0 && series.isHidden()) {
				addTrendlines = false;
			}
			// Legend entry properties are found by the series' sort index, not by its position in
			// the plot list, and series whose legend entry is hidden get no entry.
			LegendEntryProperties legendEntryProperties = (LegendEntryProperties) legend.getEntries()
					.get_Item(series.getSortIndex());
			if (!legendEntryProperties.getHide()) {
				LegendEntryWrapper entry = new LegendEntryWrapper(legendEntryProperties);
				entry.setEntryName(series.getName());
				entry.setEntryIndex(1); // series
				entry.setFillFormat(series); // series as fill provider
				this.getEntries().addItem(entry);
			}
		}

		// Trendlines
		List trendlines = addTrendlines ? model.getPlotData().getTrendlines()
				: model.getPlotData().getShownTrendlines();

		// Every trendline in the chosen list gets an entry, with its owning series as fill
		// provider and the trendline as border provider; legend hide flags are not consulted here.
		for (int index = 0; index < trendlines.size(); index++) {
			TrendlineImpl trendline = (TrendlineImpl) trendlines.get_Item(index);
			LegendEntryWrapper entry = new LegendEntryWrapper((Chart) legend.getChart());
			entry.setEntryName(trendline.getName());

			entry.setEntryIndex(2); // trending line
			entry.setFillFormat(trendline.getOwnerCollection().getSeries()); // series  as fill provider
			entry.setBorderFormat(trendline); // trendline as border provider
			this.getEntries().addItem(entry);
		}
	}
}
