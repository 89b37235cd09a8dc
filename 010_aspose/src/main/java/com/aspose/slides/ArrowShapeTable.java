/*
 * Maps arrowhead shapes to path strings and view boxes, and maps path strings back to shapes. The
 * static block fills two 45-slot arrays through registerShape, indexed by arrow type 1 to 5 and
 * two size classes 0 to 2. registerShape also records each path string in shapeLookup with its
 * type and sizes. getPath and getViewBox read the arrays for a known type and size, and
 * getMarkerName gives a name prefix per type. resolveArrowSize goes the other way, from a path
 * string and measured sizes back to a type and two size classes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;

class ArrowShapeTable
{
	
	/**
	 * One path per computeIndex slot; the first registration for a slot is the one kept.
	 */
	private static String[] paths = new String[3 * 3 * 5];
	
	
	/**
	 * Parallel to paths: each slot holds the view box registered with that slot's path.
	 */
	private static String[] viewBoxes = new String[3 * 3 * 5];
	/**
	 * Keyed by path string; each value holds the registered type, sizeW and sizeL as boxed Byte
	 * values, and the entries with sizes -1 come only from the alternative paths at the end of the
	 * static block.
	 */
	private static Dictionary<String, Object[]> shapeLookup = new Dictionary<String, Object[]>();
	
	/**
	 * Indexed by arrow type minus one, so each of types 1 to 5 has its own prefix.
	 */
	private static String[] markerNames = new String[] {"msArrowEnd_", "msArrowOpenEnd_", "msArrowStealthEnd_", "msArrowDiamondEnd_", "msArrowOvalEnd_"};
	
	static
	{
		// In these table entries the second index sets the view-box height (352, 528 or 880 for
		// type 1) and the third sets its width, so this slot is 352 by 352.
		registerShape((byte)1, (byte)0, (byte)0, "0 0 352 352", "m176 0 176 352h-352z");
		registerShape((byte)1, (byte)1, (byte)0, "0 0 352 528", "m176 0 176 528h-352z");
		registerShape((byte)1, (byte)2, (byte)0, "0 0 352 880", "m176 0 176 880h-352z");
		registerShape((byte)1, (byte)0, (byte)1, "0 0 528 352", "m264 0 264 352h-528z");
		registerShape((byte)1, (byte)1, (byte)1, "0 0 528 528", "m264 0 264 528h-528z");
		registerShape((byte)1, (byte)2, (byte)1, "0 0 528 880", "m264 0 264 880h-528z");
		registerShape((byte)1, (byte)0, (byte)2, "0 0 880 352", "m440 0 440 352h-880z");
		registerShape((byte)1, (byte)1, (byte)2, "0 0 880 528", "m440 0 440 528h-880z");
		registerShape((byte)1, (byte)2, (byte)2, "0 0 880 880", "m440 0 440 880h-880z");
		
		registerShape((byte)5, (byte)0, (byte)0, "0 0 616 616", "m308 0 308 561-92 55-216-394-216 394-92-55z");
		registerShape((byte)5, (byte)1, (byte)0, "0 0 616 792", "m308 0 308 721-92 71-216-507-216 507-92-71z");
		registerShape((byte)5, (byte)2, (byte)0, "0 0 616 1056", "m308 0 308 961-92 95-216-676-216 676-92-95z");
		registerShape((byte)5, (byte)0, (byte)1, "0 0 792 616", "m396 0 396 561-119 55-277-394-277 394-119-55z");
		registerShape((byte)5, (byte)1, (byte)1, "0 0 792 792", "m396 0 396 721-119 71-277-507-277 507-119-71z");
		registerShape((byte)5, (byte)2, (byte)1, "0 0 792 1056", "m396 0 396 961-119 95-277-676-277 676-119-95z");
		registerShape((byte)5, (byte)0, (byte)2, "0 0 1056 616", "m528 0 528 561-158 55-370-394-370 394-158-55z");
		registerShape((byte)5, (byte)1, (byte)2, "0 0 1056 792", "m528 0 528 721-158 71-370-507-370 507-158-71z");
		registerShape((byte)5, (byte)2, (byte)2, "0 0 1056 1056", "m528 0 528 961-158 95-370-676-370 676-158-95z");
		
		registerShape((byte)2, (byte)0, (byte)0, "0 0 352 352", "m176 0 176 352-176-141-176 141z");
		registerShape((byte)2, (byte)1, (byte)0, "0 0 352 528", "m176 0 176 528-176-211-176 211z");
		registerShape((byte)2, (byte)2, (byte)0, "0 0 352 880", "m176 0 176 880-176-352-176 352z");
		registerShape((byte)2, (byte)0, (byte)1, "0 0 528 352", "m264 0 264 352-264-141-264 141z");
		registerShape((byte)2, (byte)1, (byte)1, "0 0 528 528", "m264 0 264 528-264-211-264 211z");
		registerShape((byte)2, (byte)2, (byte)1, "0 0 528 880", "m264 0 264 880-264-352-264 352z");
		registerShape((byte)2, (byte)0, (byte)2, "0 0 880 352", "m440 0 440 352-440-141-440 141z");
		registerShape((byte)2, (byte)1, (byte)2, "0 0 880 528", "m440 0 440 528-440-211-440 211z");
		registerShape((byte)2, (byte)2, (byte)2, "0 0 880 880", "m440 0 440 880-440-352-440 352z");

		registerShape((byte)3, (byte)0, (byte)0, "0 0 352 352", "m176 0 176 176-176 176-176-176z");
		registerShape((byte)3, (byte)1, (byte)0, "0 0 352 528", "m176 0 176 264-176 264-176-264z");
		registerShape((byte)3, (byte)2, (byte)0, "0 0 352 880", "m176 0 176 440-176 440-176-440z");
		registerShape((byte)3, (byte)0, (byte)1, "0 0 528 352", "m264 0 264 176-264 176-264-176z");
		registerShape((byte)3, (byte)1, (byte)1, "0 0 528 528", "m264 0 264 264-264 264-264-264z");
		registerShape((byte)3, (byte)2, (byte)1, "0 0 528 880", "m264 0 264 440-264 440-264-440z");
		registerShape((byte)3, (byte)0, (byte)2, "0 0 880 352", "m440 0 440 176-440 176-440-176z");
		registerShape((byte)3, (byte)1, (byte)2, "0 0 880 528", "m440 0 440 264-440 264-440-264z");
		registerShape((byte)3, (byte)2, (byte)2, "0 0 880 880", "m440 0 440 440-440 440-440-440z");

		registerShape((byte)4, (byte)0, (byte)0, "0 0 352 352", "m352 0c0-97-79-176-176-176s-176 79-176 176 79 176 176 176 176-79 176-176z");
		registerShape((byte)4, (byte)1, (byte)0, "0 0 352 528", "m352 0c0-145-79-264-176-264s-176 119-176 264 79 264 176 264 176-119 176-264z");
		registerShape((byte)4, (byte)2, (byte)0, "0 0 352 880", "m352 0c0-243-79-440-176-440s-176 197-176 440 79 440 176 440 176-197 176-440z");
		registerShape((byte)4, (byte)0, (byte)1, "0 0 528 352", "m528 0c0-97-119-176-264-176s-264 79-264 176 119 176 264 176 264-79 264-176z");
		registerShape((byte)4, (byte)1, (byte)1, "0 0 528 528", "m528 0c0-145-119-264-264-264s-264 119-264 264 119 264 264 264 264-119 264-264z");
		registerShape((byte)4, (byte)2, (byte)1, "0 0 528 880", "m528 0c0-243-119-440-264-440s-264 197-264 440 119 440 264 440 264-197 264-440z");
		registerShape((byte)4, (byte)0, (byte)2, "0 0 880 352", "m880 0c0-97-197-176-440-176s-440 79-440 176 197 176 440 176 440-79 440-176z");
		registerShape((byte)4, (byte)1, (byte)2, "0 0 880 528", "m880 0c0-145-197-264-440-264s-440 119-440 264 197 264 440 264 440-119 440-264z");
		registerShape((byte)4, (byte)2, (byte)2, "0 0 880 880", "m880 0c0-243-197-440-440-440s-440 197-440 440 197 440 440 440 440-197 440-440z");

		// Sizes -1 map to the middle slot (type-1)*9+4, which the table above has already filled,
		// so these entries leave paths and viewBoxes unchanged and only add their path string to
		// shapeLookup with sizes -1.
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m10 0-10 30h20z");
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m1321 3493h-1321l702-3493z");
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m737 1131h394l-564-1131-567 1131h398l-398 787h1131z");
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m1009 1050-449-1008-22-30-29-12-34 12-21 26-449 1012-5 13v8l5 21 12 21 17 13 21 4h903l21-4 21-13 9-21 4-21v-8z");
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m564 0-564 902h1131z");
		registerShape((byte)1, (byte) -1, (byte) -1, null, "m1127 2120-449-2006-9-42-25-39-38-25-38-8-43 8-38 25-25 39-9 42-449 2006v13l-4 9 9 42 25 38 38 25 42 9h903l42-9 38-25 26-38 8-42v-9z");
		registerShape((byte)3, (byte) -1, (byte) -1, null, "m0 0h10v10h-10z");
		registerShape((byte)3, (byte) -1, (byte) -1, null, "m0 564 564 567 567-567-567-564z");
		
		registerShape((byte)5, (byte) -1, (byte) -1, null, "m0 2108v17 17l12 42 30 34 38 21 43 4 29-8 30-21 25-26 13-34 343-1532 339 1520 13 42 29 34 39 21 42 4 42-12 34-30 21-42v-39-12l-4 4-440-1998-9-42-25-39-38-25-43-8-42 8-38 25-26 39-8 42z");

		registerShape((byte)4, (byte) -1, (byte) -1, null, "m462 1118-102-29-102-51-93-72-72-93-51-102-29-102-13-105 13-102 29-106 51-102 72-89 93-72 102-50 102-34 106-9 101 9 106 34 98 50 93 72 72 89 51 102 29 106 13 102-13 105-29 102-51 102-72 93-93 72-98 51-106 29-101 13z");

		registerShape((byte)2, (byte) -1, (byte) -1, null, "m1013 1491 118 89-567-1580-564 1580 114-85 136-68 148-46 161-17 161 13 153 46z");
	}
	
	/**
	 * Packs the indices row by row: type 5, sizeW 2, sizeL 1 gives 4*9 + 2*3 + 1 = 43. Negative
	 * sizes fall back to 1, and an arrowType below 1 or above 5 gives an index outside 0 to 44, so
	 * the array access throws.
	 */
	private static int computeIndex(int arrowType, int sizeW, int sizeL)
	{
		if (sizeL < 0)
			sizeL = 1;
		if (sizeW < 0)
			sizeW = 1;
		return (arrowType - 1) * (3 * 3) + sizeW * 3 + sizeL;
	}
	
	private static void registerShape(byte arrowType, byte sizeW, byte sizeL, String viewbox, String path)
	{
		int index = computeIndex(arrowType, sizeW, sizeL);
		// Keeps the first path for a slot, so later entries for the same slot reach only
		// shapeLookup.
		if (paths[index] == null)
		{
			paths[index] = path;
			viewBoxes[index] = viewbox;
		}
		shapeLookup.addItem(path, new Object[] {arrowType, sizeW, sizeL});
	}
	
	/**
	 * Not null for types 1 to 5 with sizes 0 to 2, because the static block fills all nine slots
	 * of each type.
	 */
	static String getPath(int arrowType, int sizeW, int sizeL)
	{
		return paths[computeIndex(arrowType, sizeW, sizeL)];
	}
	
	/**
	 * Types outside 1 to 5, including 0 and negative values, fall back to the generic prefix.
	 */
	static String getMarkerName(int arrowType)
	{
		int index = arrowType - 1;
		if (index >= 0 && index < markerNames.length)
			return markerNames[index];
		else
			return "Marker_";
	}
	
	static String getViewBox(int arrowType, int sizeW, int sizeL)
	{
		return viewBoxes[computeIndex(arrowType, sizeW, sizeL)];
	}
	
	/**
	 * Results come out through slot 0 of the three arrays, so the caller must pass arrays with at
	 * least one element each. arrowTypeName is what gets looked up among the registered path
	 * strings; path is used only for its bounds when the sizes are recomputed.
	 */
	static void resolveArrowSize(String arrowTypeName, String path, double lineWidth, double arrowSize, int[] outArrowType, int[] outSizeW, int[] outSizeL)
	{
		// -1 means not found until the lookup succeeds, and the check further down relies on it.
		outArrowType[0] = -1;
		Object[][] valueHolder = new Object[][] {null};
		boolean found = shapeLookup.tryGetValue(arrowTypeName, valueHolder);
		Object[] data = valueHolder[0];
		if (found)
		{
			// The values come back as boxed Byte because registerShape stored them that way, so
			// these casts depend on it.
			outArrowType[0] = ((Byte)data[0]).byteValue();
			outSizeW[0] = ((Byte)data[1]).byteValue();
			outSizeL[0] = ((Byte)data[2]).byteValue();
			
			// keep the registered sizes when the arrow length matches them within 3%
			double requiredSize = (1 + (1 << MathHelper.clamp(0, outSizeL[0]))) * lineWidth * 1.2;
			// For example, when the clamp yields 1, requiredSize is (1+2)*1.2*lineWidth = 3.6 for
			// lineWidth 1, so an arrowSize strictly between 3.492 and 3.708 returns early.
			// Otherwise the type that was found is kept and both size classes are recomputed
			// below.
			if (arrowSize > requiredSize * 0.97 && arrowSize < requiredSize * 1.03)
				return;
		}
		
		// An unknown name defaults to type 1.
		if (outArrowType[0] == -1)
			outArrowType[0] = (byte)1;
		
		// The length class comes from the arrow-to-line ratio: arrowSize 6 on lineWidth 2 gives 3,
		// which is class 1. A zero lineWidth makes the ratio infinite, giving class 2. If
		// arrowSize is also zero the ratio is NaN, which fails both tests and gives class 1.
		double heightf = arrowSize / lineWidth;
		if (heightf < 2.5)
			outSizeL[0] = 0;
		else if (heightf > 4.5)
			outSizeL[0] = (byte)2;
		else
			outSizeL[0] = (byte)1;
		
		// adjust the width class by the aspect ratio of the path bounds
		outSizeW[0] = (byte)outSizeL[0];
		// The bounds come from parsing path itself, so the width class follows the proportions of
		// the drawn shape.
		RectangleF rect = com.aspose.slides.binary.PathFlattener.parseRect(path).copy();
		// A shape wider than 1.8 times its height lowers the class by 2, wider than 1.2 times
		// lowers it by 1, and taller shapes raise it the same way. For example, sizeL 1 with an
		// 880 by 352 rect gives -1, which is clamped to 0 below.
		if (rect.getWidth() > rect.getHeight() * 1.8)
			outSizeW[0] = (byte)((byte)outSizeL[0] - 2);
		else if (rect.getWidth() > rect.getHeight() * 1.2)
			outSizeW[0] = (byte)((byte)outSizeL[0] - 1);
		else if (rect.getHeight() > rect.getWidth() * 1.8)
			outSizeW[0] = (byte)((byte)outSizeL[0] + 2);
		else if (rect.getHeight() > rect.getWidth() * 1.2)
			outSizeW[0] = (byte)((byte)outSizeL[0] + 1);
		
		// The shifts above can reach -2 or 4, so this clamps the result back to the 0 to 2 range
		// that computeIndex needs.
		if (outSizeW[0] < 0)
			outSizeW[0] = (byte)0;
		if (outSizeW[0] > 2)
			outSizeW[0] = (byte)2;
	}
}
