/*
 * Reads and writes the user-drawn shapes layered over a chart, moving them between the part's
 * userShapes XML and the group returned by chart.getUserShapes(). Loading walks the parsed content
 * and works out a rectangle in chart coordinates for each anchor child. It then creates the
 * matching auto shape, group, connector or picture frame and reads it from the anchor's content
 * element. Saving goes the other way: it turns each shape's frame back into fractions of the chart
 * size inside a relSizeAnchor and writes the shape's element under it. Both directions share one
 * name table, and a default font height of 11 is filled in on load and cleared on save.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AbsSizeAnchor;
import com.aspose.slides.chartxml.ConnectorData;
import com.aspose.slides.chartxml.FillProperties2;
import com.aspose.slides.chartxml.GroupShapeData;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.PictureData;
import com.aspose.slides.chartxml.RelSizeAnchor;
import com.aspose.slides.chartxml.ShapeElementBase;
import com.aspose.slides.chartxml.ThemeElementBase;
import com.aspose.slides.chartxml.UserShapesElement;
import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class ChartUserShapesPart extends PartParser
{
	/**
	 * One lookup table serves both switches: indexes 0 and 1 are the anchor kinds, and 2 to 6 are
	 * the shape kinds that can sit inside an anchor. A name found at the wrong level, such as sp
	 * used as an anchor, falls to a default branch and throws ParseException.
	 */
	private static final DrawingElementNames anchorTypeNames = new DrawingElementNames("relSizeAnchor", "absSizeAnchor", "sp", "grpSp", "cxnSp", "pic", "graphicFrame");

	/**
	 * Relations are parsed before any element is read, and release() runs only after the loop, so
	 * a ParseException from either switch leaves the method without releasing.
	 */
	void loadUserShapes(IChart chart, ShapeRegistry registry)
	{
		parseRelations();
		while (getParsedContent().hasNextElement())
		{
			// Only the start of a userShapes element (event type 1 with that local name) builds
			// shapes; every other event is passed over.
			if (getParsedContent().getEventType() == 1 && "userShapes".equals(getParsedContent().getLocalName()))
			{
				UserShapesElement userShapes = new UserShapesElement(getParsedContent());
				IGroupShape shapes = chart.getUserShapes();
				for (NamedElement anchorElement : userShapes.getChildren())
				{
					NamedElement contentElement;
					float shapeX;
					float shapeY;
					float shapeWidth;
					float shapeHeight;
					switch (anchorTypeNames.indexOf(anchorElement.getName()))
					{
						case 0:
						{
							RelSizeAnchor relSizeAnchor = (RelSizeAnchor) anchorElement.getElement();
							contentElement = relSizeAnchor.getContent();
							// Anchor corners are fractions of the chart size. With a chart 400
							// wide, from.x 0.25 and to.x 0.75 give shapeX 100 and shapeWidth 300 -
							// 100 = 200; the height comes the same way from the y values.
							shapeX      = (float) (chart.getWidth()  * relSizeAnchor.getFrom().getX());
							shapeY      = (float) (chart.getHeight() * relSizeAnchor.getFrom().getY());
							shapeWidth  = (float) (chart.getWidth()  * relSizeAnchor.getTo().getX())   - shapeX;
							shapeHeight = (float) (chart.getHeight() * relSizeAnchor.getTo().getY())   - shapeY;
							break;
						}
						case 1:
						{
							AbsSizeAnchor absSizeAnchor = (AbsSizeAnchor) anchorElement.getElement();
							contentElement = absSizeAnchor.getContent();
							// No position is read from an absSizeAnchor; fixed fractions of the
							// chart size are used, and a warning is recorded so loading goes on.
							shapeX      = (float) (chart.getWidth()  * 0.7d);
							shapeY      = (float) (chart.getHeight() * 0.5d);
							shapeWidth  = (float) (chart.getWidth()  * 0.1d)   - shapeX;
							shapeHeight = (float) (chart.getHeight() * 0.5d)   - shapeY;

							registry.getSlideContext().addWarning(StringHelper.concat("Chart UserShapes shapeX, shapeY, shapeWidth, shapeHeight loading is ", "not implemented yet for absSizeAnchor case."), 2);
							break;
						}
						default:
						{
							throw new ParseException(StringHelper.concat("Unknown element \"", anchorElement.getName(), "\""));
						}
					}
					// The content is dispatched on the same table; graphicFrame only records a
					// warning and creates no shape.
					switch (anchorTypeNames.indexOf(contentElement.getName()))
					{
						case 2:
						{
							ShapeElementBase sp = (ShapeElementBase) contentElement.getElement();
							// The shape is added with a zero frame and reset geometry before the
							// sp element is read. setBounds comes after readAutoShape, so the
							// anchor rectangle replaces whatever frame the element set.
							IAutoShape autoShape = shapes.getShapes().addAutoShape(-1, ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), false);
							ShapeStyleApplier.resetShapeGeometry(autoShape);
							AutoShapeSerializer.readAutoShape(autoShape, sp, registry);
							((com.aspose.slides.Shape)autoShape).getFrameData().setBounds(ValueConverter.toDouble(shapeX, 13), ValueConverter.toDouble(shapeY, 13), ValueConverter.toDouble(shapeWidth, 13), ValueConverter.toDouble(shapeHeight, 13));
							// A NaN font height on the first paragraph's default portion means
							// none was given, so 11 is filled in; saveUserShapes turns an 11 back
							// into NaN.
							if(FloatUtil.isNaN(autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().getFontHeight()))
								autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().setFontHeight(11);
							break;
						}
						case 3:
						{
							GroupShapeData grpSp = (GroupShapeData) contentElement.getElement();
							// Adding the group goes through the concrete ShapeCollection, so
							// getShapes() must return that class or the cast throws
							// ClassCastException.
							IGroupShape groupShape = ((ShapeCollection)shapes.getShapes()).addGroupShape();
							GroupShapeConverter.loadGroup(groupShape, grpSp, registry);
							break;
						}
						case 4:
						{
							ThemeElementBase cxnSp = (ThemeElementBase) contentElement.getElement();
							// Follows the same order as the auto shape: zero frame, reset
							// geometry, read the cxnSp element, then apply the anchor rectangle.
							Connector connector = (Connector) shapes.getShapes().addConnector(1, ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), ValueConverter.toFloat(Integer.valueOf(0), 9), false);
							ShapeStyleApplier.resetShapeGeometry(connector);
							ConnectorSerializer.readConnector(connector, cxnSp, registry);
							connector.getFrameData().setBounds(ValueConverter.toDouble(shapeX, 13), ValueConverter.toDouble(shapeY, 13), ValueConverter.toDouble(shapeWidth, 13), ValueConverter.toDouble(shapeHeight, 13));
							break;
						}
						case 5:
						{
							FillProperties2 pic = (FillProperties2) contentElement.getElement();
							// The picture frame is filled by applyFrameProperties from the pic
							// element, and the anchor rectangle is applied last.
							PictureFrame pictureFrame = (PictureFrame) shapes.getShapes().addPictureFrame(-1, ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), null);
							ShapeStyleApplier.resetShapeGeometry(pictureFrame);
							PictureFrameApplier.applyFrameProperties(pictureFrame, pic, registry);
							pictureFrame.getFrameData().setBounds(ValueConverter.toDouble(shapeX, 13), ValueConverter.toDouble(shapeY, 13), ValueConverter.toDouble(shapeWidth, 13), ValueConverter.toDouble(shapeHeight, 13));
							break;
						}
						case 6:
						{
							registry.getSlideContext().addWarning("graphicFrame Chart UserShapes loading is not implemented yet.", 1);
							break;
						}
						default:
						{
							throw new ParseException(StringHelper.concat("Unknown element \"", contentElement.getName(), "\""));
						}
					}
				}
			}
		}
		release();
	}

	/**
	 * Any shape that is not an auto shape, group, connector or picture frame stops the save with
	 * NotSupportedException2 before anything is written.
	 */
	void saveUserShapes(IChart chart, TypeI typeInfo)
	{
		parseStream();
		UserShapesElement userShapes = new UserShapesElement();
		IGroupShape slideElements = chart.getUserShapes();
		PresentationResourceCache cache = typeInfo.getSaveContext().getResourceCache();
		Iterator iterator = slideElements.getShapes().iterator();
		while (iterator.hasNext())
		{
			Shape shape = (Shape) iterator.next();
			RelSizeAnchor relSizeAnchor = (RelSizeAnchor) userShapes.elementsByName.get("relSizeAnchor").getElement();
			double shapeX      = shape.getFrameData().getX();
			double shapeY      = shape.getFrameData().getY();
			double shapeWidth  = shape.getFrameData().getWidth();
			double shapeHeight = shape.getFrameData().getHeight();
			// This is the inverse of loading: a shape at x 100 with width 200 on a chart 400 wide
			// gets from.x 0.25 and to.x 0.75. A zero chart width or height gives infinite or NaN
			// fractions, since double division does not throw.
			relSizeAnchor.getFrom().setX(shapeX                       / ValueConverter.toDouble(chart.getWidth(),  13));
			relSizeAnchor.getFrom().setY(shapeY                       / ValueConverter.toDouble(chart.getHeight(), 13));
			relSizeAnchor.getTo().setX((shapeX + shapeWidth)          / ValueConverter.toDouble(chart.getWidth(),  13));
			relSizeAnchor.getTo().setY((shapeY + shapeHeight) / ValueConverter.toDouble(chart.getHeight(), 13));
			if (shape instanceof IAutoShape)
			{
				ShapeElementBase sp = (ShapeElementBase) relSizeAnchor.elementsByName.get("sp").getElement();
				IAutoShape autoShape = (IAutoShape)shape;
				// This undoes the default set on load by replacing a font height of exactly 11
				// with NaN before writing. The change is made on the shape itself and stays after
				// saving.
				if (autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().getFontHeight() == 11)
					autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat().setFontHeight(Float.NaN);
				AutoShapeSerializer.writeAutoShape(autoShape, sp, typeInfo.getSaveContext(), typeInfo);
			}
			else if (shape instanceof IGroupShape)
			{
				GroupShapeData grpSp = (GroupShapeData) relSizeAnchor.elementsByName.get("grpSp").getElement();
				GroupShapeConverter.saveGroup((IGroupShape)shape, grpSp, typeInfo.getSaveContext(), typeInfo);
			}
			else if (shape instanceof IConnector)
			{
				ConnectorData cxnSp = (ConnectorData) relSizeAnchor.elementsByName.get("cxnSp").getElement();
				ConnectorSerializer.writeConnector((IConnector)shape, cxnSp, cache);
			}
			else if (shape instanceof IPictureFrame)
			{
				PictureData pic = (PictureData) relSizeAnchor.elementsByName.get("pic").getElement();
				PictureFrameApplier.applyFrameStyle((IPictureFrame)shape, pic, cache);
			}
			else
			{
				throw new NotSupportedException2();
			}
		}
		// The element is written only after every shape has been placed in userShapes, and
		// finishParsing then completes the part.
		userShapes.writeElement(null, getParseContext(), "userShapes");
		finishParsing();
	}

	public ChartUserShapesPart(PackagePart part, ConversionContext conversionContext)
	{
		super(part, conversionContext);
	}

	public ChartUserShapesPart(PackagePart part, PresentationResourceCache resourceCache)
	{
		super(part, resourceCache);
	}
}
