/*
 * Reads a diagram frame into a shape style, and saves a shape style back out as a set of package
 * parts. loadShape resolves the frame's colors, data, layout and quick-style relationship ids
 * against the current relationships and passes each part to its loader; all four loaders fill the
 * same series properties. It can then copy an extension drawing part, and it writes the shape
 * while the data part's relationships are active. saveShape works the other way: it picks an
 * unused numbered set of five part paths, creates the parts and stores each new relationship id on
 * the frame.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.GraphicFrameElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RelIds;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ColorsPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.DataPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.DiagramStyleContentType;
import com.belvovio.parser.internal.c.a.s.internal.packaging.DrawingPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.LayoutPart;
import com.belvovio.parser.internal.c.a.s.internal.packaging.PackageEntry;
import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipCollection;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ChartElementBase;
import com.belvovio.parser.internal.c.a.s.internal.drawing.DrawingUtils;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlElement2;

class DiagramLoader
{
	public static ShapeStyle4 loadShape(ElementList e, GraphicFrameElement le, ContentContext oa)
	{
		// A null frame yields null before the element is cast or read.
		if (le == null)
		{
			return null;
		}

		ShapeElement n = (ShapeElement)e;

		// The style is held in a one-element array, and the anonymous rule provider below reads it
		// from there.
		ShapeStyle4 shapeHolder[] = new ShapeStyle4[] { n.getStyle() };
		SeriesProperties seriesProperties = shapeHolder[0].getSeriesProperties();

		DiagramNodeCopier.copy(shapeHolder[0], le, oa);

		PresentationContext rs = oa.getContext();
		RelIds relIds = le.getGraphicData().getDiagram().getRelIds();

		String colorsId = relIds.getColorsRelId();
		ContentPart colorsPart = rs.getRelationships().getById(colorsId).getPart();
		// Each part is found by its id in the presentation's relationships and loaded into the
		// same series properties, in the order colors, data, layout, style.
		new StyleLoader(colorsPart, rs).load(seriesProperties);

		String dataId = relIds.getDataRelId();
		ContentPart dataPart = rs.getRelationships().getById(dataId).getPart();
		new ColorLoader(dataPart, rs).load(seriesProperties);

		// Kept so the shape can later be written against the data part's own relationships instead
		// of the presentation's.
		RelationshipCollection dataRels = dataPart.getRelationships();

		String layoutId = relIds.getLayoutRelId();
		ContentPart layoutPart = rs.getRelationships().getById(layoutId).getPart();
		new LayoutLoader(layoutPart, rs).load(seriesProperties);

		String styleId = relIds.getStyleRelId();
		ContentPart stylePart = rs.getRelationships().getById(styleId).getPart();
		new QuickStyleLoader(stylePart, rs).load(seriesProperties);

		XmlElement2 ext = null;
		// The extension is searched for only when the data labels' drawing holds a chart element;
		// otherwise ext stays null and the extension step is skipped.
		ChartElementBase ele = DrawingUtils.find(seriesProperties.getDataLabels().getDrawing());
		if (ele != null)
		{
			ext = (XmlElement2)XmlNodes.select(ele.getExtensions().getXml(),
				"dataModelExt", "http://schemas.microsoft.com/office/drawing/2008/diagram");
		}

		if (ext != null)
		{
			String relId = ext.getAttribute("relId");
			// The extension id is resolved in the presentation's relationships, because the switch
			// to the data part's relationships happens only further down.
			PackageEntry entry = rs.getRelationships().getById(relId);

			if (entry != null)
			{
				ContentPart extPart = entry.getPart();
				// Only a part whose type is DrawingPart is copied; for a missing entry or any
				// other part type the copy is skipped, but the shape is still added to the shape
				// list below.
				if (extPart != null
					&& TypeHelper.isInstance(extPart.getType(), DrawingPart.class))
				{
					new DiagramDrawingCopier(extPart, rs).copy(seriesProperties, oa);
				}
			}

			((ElementData) seriesProperties.getShapeStyle()).getShapes().add(shapeHolder[0]);
		}

		RelationshipCollection savedRels = rs.getRelationships();

		// The image and shape ids below belong to the data part, so its relationships are
		// installed until writing is done, and then the saved set is put back.
		rs.setRelationships(dataRels);

		if (seriesProperties.getDataLabels().getDrawingInfo() != null)
		{
			if (seriesProperties.getDataLabels().getDrawingInfo().getImageRelId() != null)
			{
				ImageRelationWriter.write(shapeHolder[0].getPart(),
					seriesProperties.getDataLabels().getDrawingInfo().getImageRelId(), rs);
			}
			if (seriesProperties.getDataLabels().getDrawingInfo().getShapeRelId() != null)
			{
				DrawingElementReader.read(new DrawingElementReader.RuleProvider()
				{
					@Override public Rule getRule()
					{
						return shapeHolder[0].getStyle();
					}
				}, seriesProperties.getDataLabels().getDrawingInfo().getShapeRelId(), rs);
			}
		}
		if (seriesProperties.getDataLabels().getHyperlinks() != null
			&& seriesProperties.getDataLabels().getHyperlinks().getTarget() != null)
		{
			HyperlinkWriter.write(shapeHolder[0].getHyperlinkTarget(),
				seriesProperties.getDataLabels().getHyperlinks().getTarget());
		}

		shapeHolder[0].write(rs);
		rs.setRelationships(savedRels);
		return shapeHolder[0];
	}

	public static void saveShape(ShapeStyle4 ng, GraphicFrameElement le, WriteContext px)
	{
		SeriesProperties seriesProperties = ng.getSeriesProperties();
		PptxImageContext po = px.getPresentation();
		// Trendlines are written through a fresh context with empty render options before the node
		// copy.
		new PresentationContext(ng.getContext(), RenderOptions.getEmpty()).write(seriesProperties.getTrendlines());
		DiagramNodeCopier.copy(ng, le, po);

		// Part paths go under drs when the presentation flag is set, and under ppt otherwise.
		String prefix = px.getPresentation().isFlag() ? "drs" : "ppt";

		String drawingPath;
		String dataPath;
		String layoutPath;
		String stylePath;
		String colorsPath;

		// Each pass takes an id from getNextFontId and builds all five paths from the prefix, the
		// part kind and that id. The loop repeats while any one of the five already exists, so all
		// five parts share one free id.
		do
		{
			int id = po.getNextFontId();

			drawingPath = StringHelper.concatAll("/", prefix, "/diagrams/drawing",
				Int32Parser.toText(id), ".xml");
			dataPath = StringHelper.concatAll("/", prefix, "/diagrams/data",
				Int32Parser.toText(id), ".xml");
			layoutPath = StringHelper.concatAll("/", prefix, "/diagrams/layout",
				Int32Parser.toText(id), ".xml");
			stylePath = StringHelper.concatAll("/", prefix, "/diagrams/quickStyle",
				Int32Parser.toText(id), ".xml");
			colorsPath = StringHelper.concatAll("/", prefix, "/diagrams/colors",
				Int32Parser.toText(id), ".xml");
		}
		while (
			po.getSerializationContext().find(drawingPath) != null ||
				po.getSerializationContext().find(dataPath) != null ||
				po.getSerializationContext().find(layoutPath) != null ||
				po.getSerializationContext().find(stylePath) != null ||
				po.getSerializationContext().find(colorsPath) != null);

		PackageEntry drawingEntry = null;

		// A drawing part is made only when data points exist; otherwise drawingEntry stays null
		// and is passed as null to the data save.
		if (seriesProperties.getDataPoints() != null)
		{
			ContentPart p = po.getSerializationContext().
				add(drawingPath, null, new DrawingPart());
			new DiagramDrawingCopier(p, po).copy(seriesProperties, px);
			drawingEntry = po.getRelationships().getOrAddForPart(p);
		}

		RelIds ids = le.getGraphicData().getDiagram().getRelIdsWrite();

		ContentPart dataPart = po.getSerializationContext().
			add(dataPath, null, new DataPart());
		RelationshipCollection savedRels = po.getRelationships();
		// The shape is written with the data part's relationships installed, so the relationships
		// it adds land in the data part. The presentation's set is restored before the data part
		// itself is related to it.
		po.setRelationships(dataPart.getRelationships());

		ng.write(po);

		po.setRelationships(savedRels);
		new ColorLoader(dataPart, po).save(seriesProperties, drawingEntry);

		// The data part's relationship id from the presentation's relationships is stored on the
		// frame; layout, style and colors follow the same pattern below.
		ids.setDataRelId(po.getRelationships().getOrAddForPart(dataPart).getId());

		ContentPart layoutPart = po.getSerializationContext().
			add(layoutPath, null, new LayoutPart());
		new LayoutLoader(layoutPart, po).save(seriesProperties);

		ids.setLayoutRelId(po.getRelationships().getOrAddForPart(layoutPart).getId());

		ContentPart stylePart = po.getSerializationContext().
			add(stylePath, null, new DiagramStyleContentType());
		new QuickStyleLoader(stylePart, po).save(seriesProperties);

		ids.setStyleRelId(po.getRelationships().getOrAddForPart(stylePart).getId());

		ContentPart colorsPart = po.getSerializationContext().
			add(colorsPath, null, new ColorsPart());
		new StyleLoader(colorsPart, po).save(seriesProperties);

		ids.setColorsRelId(po.getRelationships().getOrAddForPart(colorsPart).getId());
	}
}
