/*
 * Abstract base for drawing elements that are read from or written as XML. It holds one field for
 * each handler kind and gives a null-returning default for every optional getter, so a subclass
 * overrides only the getters for children it really has. The five abstract create methods are the
 * factory hooks each concrete subclass must supply, and both constructors just defer to
 * XmlElementBase.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.dtd.XmlStreamReader;

public abstract class DrawingObject extends XmlElementBase
{ 
	/**
	 * None of the handler fields below has an initializer here, so each stays null until a
	 * subclass or other package code assigns it; the public ones can also be set from outside the
	 * package.
	 */
	public ShapeHandler shapeHandler;
	ShapeListHandler shapeListHandler;
	ChildHandler2 childHandler;
	public ChildWriter childWriter;
	public TextElementHandler textElement;
	ExtensionElementHandler extensionElement;
	public FillHandler fillHandler;
	FillHandlerRef fillHandlerRef;
	public PropertyHandler lineHandler;
	PropertyHandlerRef lineHandlerRef;
	public FillHandler bgFillHandler;
	FillHandlerRef bgFillHandlerRef;
	public PropertyHandler outlineHandler;
	PropertyHandlerRef guidesHandlerRef;
	public PropertyHandler pathHandler;
	PropertyHandlerRef textBodyHandlerRef;
	public RunsHandler runsHandler;
	TextRunHandler runHandler;
	public ElementHandler3 effectsHandler;
	ElementHandlerBase hyperlinkHandler;
	public StyleHandler styleHandler;
	BlipHandler blipHandler;
	public GeometryHandler geometryHandler;
	public EffectListHandler effectListHandler;
	AttributeCollection attributeCollection;
	public StyleRef styleRef;
	public NonVisualPropsHandler nonVisualProps;
	public ShapePropertiesHandler shapePropertiesHandler;
	public ElementHandler3 scene3DHandler;
	ElementHandlerBase shape3DHandler;
	public ConnectionHandler connectionHandler;
	TabListHandler tabListHandler;
	public GuideListHandler guideListHandler;
	EffectExtentHandler effectExtentHandler;
	public ElementHandler3 locksHandler;
	ElementHandlerBase pictureHandler;

	DrawingObject( XmlStreamReader reader) 
	{ 
		super(reader);
	} 

	DrawingObject( ) 
	{ } 

	public TextBody getTextBody()
	{
		return  null;
	}

	public NumericDataSource getFillProperties()
	{

		return  null;
	}

	public DataPoint[] getGuides()
	{

		return  null;
	}

	public Trendline[] getPaths()
	{

		return  null;
	}

	public DataLabel2 getGeometry()
	{

		return  null;
	}

	public CategoryData getEffectExtent()
	{

		return  null;
	}

	public NumericDataSource getOutline()
	{

		return  null;
	}

	public BoolValue getEffectList()
	{

		return  null;
	}

	public Marker getScene3D()
	{

		return  null;
	}

	public BoolValue getShape3D()
	{

		return  null;
	}

	public CategoryData getLineProperties()
	{

		return  null;
	}

	public LongValue getHyperlink()
	{

		return  null;
	}

	public ErrorBars getRun()
	{

		return  null;
	}

	public BoxValue getTabList()
	{

		return  null;
	}

	/**
	 * Unlike the getters above, these five have no default body, so every concrete subclass must
	 * implement them.
	 */
	public abstract LongValue createDrawingObject();

	public abstract LongValue createDrawingElement();

	public abstract ShapeProperties createShapeElement();

	public abstract AnimationNode createExtensionElement();

	public abstract SeriesText createTextElement();

	/**
	 * Returns null, not an empty array, so callers must null-check before iterating.
	 */
	public ErrorBars[] getRuns()
	{
		return  null;
	}

	public BoolValue getBlip()
	{
		return  null;
	}

	public NumericDataSource getShape()
	{
		return  null;
	}
}
