/*
 * Copies pen data to and from a chart series model, matched by property name. readPenInto takes
 * the name and title, then maps each named property onto series settings. It keeps unknown names
 * as trend lines and decodes shapes and labels through their codecs. writePen emits the same
 * property names, most of them only when they differ from one fixed value, and writes trend lines
 * back as plain properties.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.internal.drawing.PenInfo;
import com.belvovio.parser.internal.chart.render.internal.drawing.PenLabelData;
import com.belvovio.parser.internal.chart.render.internal.drawing.PenProperty;
import com.belvovio.parser.internal.chart.render.internal.drawing.PenShapeData;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ByteParser;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

class PenStyleMapper
{
	/**
	 * Position is meaning here: indices 0 to 8 are property names for the outer switch, 9 to 11
	 * tip values and 12 to 14 rasterOp values, so reordering entries changes what readPenInto
	 * maps.
	 */
	private static final AttributeNames penPropertyNames = new AttributeNames("width", "height", "color", "transparency", "tip", "rasterOp", "antiAliased", "fitToCurve", "ignorePressure", "ellipse", "rectangle", "drop", "noOperation", "copyPen", "maskPen");

	/**
	 * A null pen leaves the series untouched; otherwise the name and title are copied first,
	 * whether or not properties exist.
	 */
	public static void readPenInto(EffectContainer diagram, ChartSeriesModel series, PenInfo pen)
	{
		if (pen == null)
		{
			return;
		}
		else
		{
			series.setName(pen.getName());
			series.setTitle(pen.getTitle());
		}

		// map properties
		if (pen.getProperties() != null)
		{
			for (PenProperty property : pen.getProperties())
			{
				// Any name not among the first nine entries falls to the default branch, including
				// a value word such as ellipse used as a name.
				switch (penPropertyNames.indexOf(property.getName()))
				{
				// Each width or height property replaces the axis with a new one, so a repeated
				// name keeps only its last value; the number is parsed with the current culture.
				case 0:
					// width
					series.setStartAxis(new ChartAxis());
					series.getStartAxis().setValue(DoubleHelper.parseWithProvider(property.getValue(), CultureProvider.getCurrent()));
					series.getStartAxis().setName(property.getLabel());
					break;
				case 1:
					// height
					series.setEndAxis(new ChartAxis());
					series.getEndAxis().setValue(DoubleHelper.parseWithProvider(property.getValue(), CultureProvider.getCurrent()));
					series.getEndAxis().setName(property.getLabel());
					break;
				case 2:
					// color
					int rgb = Int32Parser.parseWithStyle(StringHelper.substringFrom(property.getValue(), 1), 512);
					// The first character was dropped before parsing, matching the leading # that
					// writePen emits; bits 16 to 23 become red, 8 to 15 green and 0 to 7 blue.
					Rgb cx = Rgb.of(0, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
					series.applyTransform(cx.toTransform());
					break;
				case 3:
					// transparency
					series.setAlpha(Int32Parser.parseWithProvider(property.getValue(), CultureProvider.getCurrent()));
					break;
				case 4:
					// tip
					switch (penPropertyNames.indexOf(property.getValue()))
					{
					// Tip values map ellipse to 0, rectangle to 1 and drop to 2; any other value
					// throws NotImplementedException2.
					case 9:
						series.setChartType(0);
						break;
					case 10:
						series.setChartType(1);
						break;
					case 11:
						series.setChartType(2);
						break;
					default:
						throw new NotImplementedException2();
					}
					break;
				case 5:
					// rasterOp
					switch (penPropertyNames.indexOf(property.getValue()))
					{
					// rasterOp values map noOperation to 0, copyPen to 1 and maskPen to 2; any
					// other value throws.
					case 12:
						series.setLineWidth(0);
						break;
					case 13:
						series.setLineWidth(1);
						break;
					case 14:
						series.setLineWidth(2);
						break;
					default:
						throw new NotImplementedException2();
					}
					break;
				// The three flags are true only for the exact string 1; any other value, including
				// null, gives false.
				case 6:
					// antiAliased
					series.setVisible("1".equals(property.getValue()));
					break;
				case 7:
					// fitToCurve
					series.setSmooth("1".equals(property.getValue()));
					break;
				case 8:
					// ignorePressure
					series.setInverted("1".equals(property.getValue()));
					break;
				default:
					// add optional property as trend line
					Trendline trend = new Trendline();
					// Unknown properties are kept as trend lines whose name and title hold the
					// property name and value; writePen turns them back into properties.
					trend.setName(property.getName());
					trend.setTitle(property.getValue());
					series.getTrendlines().addItem(trend);
					break;
				}
			}
		}

		// save shapes
		if (pen.getShapes() != null && pen.getShapes().length > 0)
		{
			for (PenShapeData shapeData : pen.getShapes())
			{
				ShapeItem shape = new ShapeItem();
				// Each shape is decoded into a new item and appended, so points already in the
				// series are kept.
				ShapeItemCodec.readInto(diagram, shape, shapeData);
				series.getPoints().addItem(shape);
			}
		}

		// save labels
		if (pen.getLabels() != null && pen.getLabels().length > 0)
		{
			for (PenLabelData label : pen.getLabels())
			{
				LabelItem item = new LabelItem();
				LabelItemCodec.readInto(diagram, item, label);
				series.getLabels().addItem(item);
			}
		}
	}

	/**
	 * pen must be non-null; properties are added in a fixed order, with trend lines after all
	 * others.
	 */
	public static void writePen(ChartSeriesModel series, PenInfo pen)
	{
		pen.setName(series.getName());
		pen.setTitle(series.getTitle());

		// map properties
		if (series.getStartAxis() != null)
		{
			PenProperty property = new PenProperty();
			property.setName("width");
			// The label is taken from the axis title.
			property.setLabel(series.getStartAxis().getTitle());
			property.setValue(DoubleHelper.formatWithProvider(series.getStartAxis().getValue(), CultureProvider.getCurrent()));
			pen.addProperty(property);
		}
		if (series.getEndAxis() != null)
		{
			PenProperty property = new PenProperty();
			property.setName("height");
			property.setLabel(series.getEndAxis().getTitle());
			property.setValue(DoubleHelper.formatWithProvider(series.getEndAxis().getValue(), CultureProvider.getCurrent()));
			pen.addProperty(property);
		}
		// Colour is written only when the transform reports not visible, as # followed by red,
		// green and blue, each formatted with the X2 pattern.
		if (!series.getTransform().isVisible())
		{
			PenProperty property = new PenProperty();
			property.setName("color");
			property.setValue(StringHelper.concatAll("#", ByteParser.format(series.getTransform().getRed(), "X2"), ByteParser.format(series.getTransform().getGreen(), "X2"), ByteParser.format(series.getTransform().getBlue(), "X2")));
			pen.addProperty(property);
		}
		// Alpha 255 is left out; any other value is written with the current culture.
		if (series.getAlpha() != 255)
		{
			PenProperty property = new PenProperty();
			property.setName("transparency");
			property.setValue(Int32Parser.formatWithProvider(series.getAlpha(), CultureProvider.getCurrent()));
			pen.addProperty(property);
		}
		// Type 0 is left out; 1 writes rectangle and every other value writes drop, so a value
		// above 2 reads back as 2.
		if (series.getChartType() != 0)
		{
			PenProperty property = new PenProperty();
			property.setName("tip");
			property.setValue(series.getChartType() == 1 ? "rectangle" : "drop");
			pen.addProperty(property);
		}
		// Line width 1 is left out; 2 writes maskPen and any other value writes noOperation, so 5
		// reads back as 0.
		if (series.getLineWidth() != 1)
		{
			PenProperty property = new PenProperty();
			property.setName("rasterOp");
			property.setValue(series.getLineWidth() == 2 ? "maskPen" : "noOperation");
			pen.addProperty(property);
		}
		// Each flag is written as 1 only when set; a cleared flag adds no property.
		if (series.isVisible())
		{
			PenProperty property = new PenProperty();
			property.setName("antiAliased");
			property.setValue("1");
			pen.addProperty(property);
		}
		if (series.isSmooth())
		{
			PenProperty property = new PenProperty();
			property.setName("fitToCurve");
			property.setValue("1");
			pen.addProperty(property);
		}
		if (series.isInverted())
		{
			PenProperty property = new PenProperty();
			property.setName("ignorePressure");
			property.setValue("1");
			pen.addProperty(property);
		}

		// store shapes
		if (series.getPoints() != null && series.getPoints().size() > 0)
		{
			// The finally blocks dispose iterators that implement Disposable, even if encoding
			// throws.
			Iterator<ShapeItem> iterator = series.getPoints().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ShapeItem shape = iterator.next();
					PenShapeData shapeData = new PenShapeData();
					ShapeItemCodec.writeTo(shape, shapeData);
					pen.addShape(shapeData);
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}

		// store labels
		if (series.getLabels() != null && series.getLabels().size() > 0)
		{
			Iterator<LabelItem> iterator = series.getLabels().iterator();
			try
			{
				while (iterator.hasNext())
				{
					LabelItem item = iterator.next();
					PenLabelData label = new PenLabelData();
					LabelItemCodec.writeTo(item, label);
					pen.addLabel(label);
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}

		// save trend lines as optional properties
		if (series.getTrendlines().size() > 0)
		{
			// Trend lines go last as name and value properties; readPenInto routes them back to
			// its default branch unless a name matches one of the first nine table entries.
			Iterator<Trendline> iterator = series.getTrendlines().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Trendline trendline = iterator.next();
					PenProperty property = new PenProperty();
					property.setName(trendline.getName());
					property.setValue(trendline.getTitle());
					pen.addProperty(property);
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}
}
