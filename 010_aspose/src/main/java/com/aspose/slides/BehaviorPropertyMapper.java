/*
 * Translates animation behaviors between their effect objects and a style state. Each kind of
 * behavior is handed to its own converter, chosen by interface type, and the behavior's property
 * list is carried as integer ids that a static table maps to attribute names such as "ppt_x".
 * Reading turns the state's class names into ids through findPropertyId, and writing turns the ids
 * back into names on the first state of the array. Both directions throw a ParseException when the
 * behavior implements none of the eight handled interfaces.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.util.Iterator;

class BehaviorPropertyMapper
{
	/**
	 * Keyed by property id and kept sorted by key, so a position found by value must be turned
	 * back into a key through getKeys; -1 maps to the empty string, and ids 9 and 10 hold two
	 * spellings that differ only in case.
	 */
	private static SortedList<Integer, String> propertyNames;
	
	static
	{
		propertyNames = new SortedList<Integer, String>();
		propertyNames.addItem(-1, "");
		propertyNames.addItem(45, "style.visibility");
		propertyNames.addItem(0, "style.color");
		propertyNames.addItem(9, "fillcolor");
		propertyNames.addItem(10, "fillColor");
		propertyNames.addItem(11, "fill.on");
		propertyNames.addItem(7, "fill.type");
		propertyNames.addItem(5, "stroke.color");
		propertyNames.addItem(47, "ppt_x");
		propertyNames.addItem(48, "ppt_y");
		propertyNames.addItem(46, "ppt_w");
		propertyNames.addItem(1, "ppt_h");
		propertyNames.addItem(3, "style.rotation");
		propertyNames.addItem(4, "r");
		propertyNames.addItem(49, "xshear");
		propertyNames.addItem(38, "style.fontSize");
		propertyNames.addItem(39, "style.fontStyle");
		propertyNames.addItem(40, "style.fontWeight");
		propertyNames.addItem(44, "style.textDecorationUnderline");
		propertyNames.addItem(2, "style.opacity");
		propertyNames.addItem(36, "style.fontFamily");
		propertyNames.addItem(6, "stroke.on");
	}

	
		/** 
	 Convert Behavior Effect
	 
	 @param behavior Effect to convert
	*/
	public static void readBehavior(IBehavior behavior, StyledElementState state)
	{
		// The checks run in this order and the first matching interface wins, so a behavior that
		// implements several of them is handled only by the earliest branch.
		if (behavior instanceof IColorEffect)
			ColorEffectMapper.readColorEffect((IColorEffect) behavior, state);
		else if (behavior instanceof ICommandEffect)
			CommandEffectConverter.loadEffect((ICommandEffect) behavior, state);
		else if (behavior instanceof IFilterEffect)
			TransitionMapper.readTransition((IFilterEffect) behavior, state);
		else if (behavior instanceof IMotionEffect)
			MotionEffectConverter.applyAnimation((IMotionEffect) behavior, state);
		else if (behavior instanceof IPropertyEffect)
			PropertyEffectConverter.loadEffect((IPropertyEffect) behavior, state);
		else if (behavior instanceof IRotationEffect)
			RotationEffectConverter.loadEffect((IRotationEffect) behavior, state);
		else if (behavior instanceof IScaleEffect)
			ScaleEffectConverter.applyToEffect((IScaleEffect) behavior, state);
		else if (behavior instanceof ISetEffect)
			SetEffectConverter.loadEffect((ISetEffect) behavior, state);
		else
			throw new com.aspose.slides.p6a2feef8.convert.ParseException();

		// Class names are read only after the converter call, and each one must appear in
		// propertyNames or findPropertyId throws.
		Iterator iter = state.getClassNames().iterator();

		while (iter.hasNext())
		{
			String classname=(String) iter.next();
			int property_Id = findPropertyId(classname);
			behavior.getProperties().addItem(property_Id);
		}
	}

	static int findPropertyId(String classname)
	{
		classname = (StringHelper.normalize(classname));
		// For example, "ppt_x" is found at the sorted position of key 47, and the key read back at
		// that position gives 47; a name absent from the table yields -1.
		int index = propertyNames.indexOfValue(classname);

		if (index == -1)
		{
			throw new PptxException("value not found");
		}
		return (Integer)((Integer)propertyNames.getKeys().get_Item(index));
	}

	public static void writeBehavior(IBehavior behavior, StyledElementState[] bkms, VmlDrawingAllocator vmlDrawingAllocator)
	{

		if (behavior instanceof IColorEffect)
		{
			ColorEffectMapper.writeColorEffect((IColorEffect) behavior, bkms);
		}
		else if (behavior instanceof ICommandEffect)
		{
			CommandEffectConverter.saveEffect((ICommandEffect) behavior, bkms);
		}
		else if (behavior instanceof IFilterEffect)
		{
			TransitionMapper.writeTransition((IFilterEffect) behavior, bkms);
		}
		else if (behavior instanceof IMotionEffect)
		{
			MotionEffectConverter.createAnimation((IMotionEffect) behavior, bkms);
		}
		else if (behavior instanceof IPropertyEffect)
		{
			PropertyEffectConverter.saveEffect((IPropertyEffect) behavior, bkms);
		}
		else if (behavior instanceof IRotationEffect)
		{
			RotationEffectConverter.saveEffect((IRotationEffect) behavior, bkms);
		}
		else if (behavior instanceof IScaleEffect)
		{
			ScaleEffectConverter.createAnimation((IScaleEffect) behavior, bkms);
		}
		else if (behavior instanceof ISetEffect)
		{
			SetEffectConverter.saveEffect((ISetEffect) behavior, bkms);
		}
		else
			throw new com.aspose.slides.p6a2feef8.convert.ParseException();

		// Only bkms[0] receives the property names, so the array must hold at least one state.
		writeProperties(behavior, bkms[0]);
	}
	
	private static void writeProperties(IBehavior behavior, StyledElementState state)
	{
		Iterator iter = behavior.getProperties().iterator();
		while (iter.hasNext())
		{
			int property_Id = (Integer)iter.next();
			// Lookup is by key, not by position: id 47 adds "ppt_x".
			state.getClassNames().addItem(propertyNames.get_Item(property_Id));
		}
	}
}
