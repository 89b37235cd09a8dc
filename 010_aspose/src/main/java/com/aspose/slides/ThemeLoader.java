/*
 * Parses a theme part in one of two modes, chosen by the constructor: one builds a ShapeRegistry
 * from a conversion context, the other a VmlDrawingAllocator from a resource cache and a slide.
 * applyMasterTheme loads the theme from the context's first theme relationship, and
 * collectThemeShapes walks a shape collection to register shape ids with an allocator.
 */
package com.aspose.slides;

import com.aspose.slides.opc.PackagePart;
import com.aspose.slides.packaging.PackageRelation;
import com.aspose.slides.opc.ThemeContent;

import java.util.Iterator;

class ThemeLoader extends PartParser
{
	private ShapeRegistry shapeRegistry;
	public ShapeRegistry getThemeInfo()
	{
		return shapeRegistry;
	}
	
	private VmlDrawingAllocator vmlDrawingAllocator;
	public VmlDrawingAllocator getShapeInfo()
	{
		return vmlDrawingAllocator;
	}
	

	/**
	 * Leaves the allocator null, so getShapeInfo returns null for loaders made this way.
	 */
	public ThemeLoader(PackagePart part, ConversionContext context)
	{
		super(part, context);
		shapeRegistry = (new ShapeRegistry(context, getPart()));
	}

	/**
	 * Leaves the registry null, so getThemeInfo returns null for loaders made this way.
	 */
	public ThemeLoader(PackagePart part, PresentationResourceCache resourceCache, IBaseSlide slide)
	{
		super(part, resourceCache);
		vmlDrawingAllocator = (new VmlDrawingAllocator(slide, resourceCache, getPart()));
	}

	protected void applyMasterTheme(IMasterThemeManager masterManager)
	{
		// The override is turned off before loading; with no theme relationship nothing else
		// changes.
		masterManager.isOverrideThemeEnabled(false);

		PackageRelation[] relations = getContext().getRelationships().getRelationsByType(ThemeContent.THEME_TYPE);
		if (relations.length > 0)
		{
			ThemeSerializer themeSerializer = new ThemeSerializer(relations[0].getTarget(), getContext());
			themeSerializer.loadOverrideTheme(masterManager);
		}
	}
	
	void collectThemeShapes(IShapeCollection shapes, VmlDrawingAllocator vmlDrawing)
	{
		Iterator iter = shapes.iterator();
		while (iter.hasNext())
		{
			Shape shape = (Shape)iter.next();
			// Groups are descended into but their own ids are not registered; only leaf shapes
			// are, and with the allocator passed in rather than the field.
			if (shape instanceof IGroupShape)
			{
				collectThemeShapes(((IGroupShape)shape).getShapes(), vmlDrawing);
			}
			else
			{
				vmlDrawing.registerShapeId(shape, (shape.getShapeIdHolder().getShapeId()));
			}
		}
	}
}
