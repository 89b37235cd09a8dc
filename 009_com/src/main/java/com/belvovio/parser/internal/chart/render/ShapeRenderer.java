/*
 * Shape class that supplies a default ShapeLayout and ShapeBaseData when none is given, and always
 * attaches a new ShapeFlagsImpl and LayoutState. The typed getters cast the layout, base data and
 * lock objects stored by the base class. getLayoutInfo and getShapeBaseInfo route back through
 * those getters.
 */
package com.belvovio.parser.internal.chart.render;

public class ShapeRenderer extends ShapeContext implements ExchangeBaseType
{
	static ShapeRenderer create(ChartDocument presentation)
	{
		ShapeRenderer shape = new ShapeRenderer(presentation);
		// The cast selects the ParentShape overload of setParent for the null argument.
		shape.setParent((ParentShape)null);

		return shape;
	}

	ShapeRenderer(ChartDocument presentation)
	{
		this(presentation, new ShapeLayout(), new ShapeBaseData());
	}

	ShapeRenderer(ChartDocument presentation, ShapeLayout shLayout)
	{
		this(presentation, shLayout, new ShapeBaseData());
	}

	ShapeRenderer(ChartDocument presentation, ShapeLayout shLayout, ShapeBaseData baseType)
	{
		super(presentation, shLayout, baseType, new ShapeFlagsImpl());

		setLayoutState(new LayoutState());
	}

	ShapeLayout getLayout()
	{
		return (ShapeLayout)super.getLayoutInfo();
	}

	ShapeBaseData getShapeBase()
	{
		return (ShapeBaseData)super.getShapeBaseInfo();
	}

	@Override
	public final ShapeLockFlags getShapeLock()
	{
		return (ShapeLockFlags)super.getShapeLockBase();
	}

	@Override
	ShapeBaseInfo getShapeBaseInfo()
	{
		return getShapeBase();
	}

	@Override
	LayoutInfo getLayoutInfo()
	{
		return getLayout();
	}
}
