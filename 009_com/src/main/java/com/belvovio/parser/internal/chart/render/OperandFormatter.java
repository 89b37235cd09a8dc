/*
 * Converts shape geometry between parsed XML geometry elements and a LongMath geometry model, in
 * both directions. applyGeometry reads a custom or preset geometry element. It resolves adjust
 * values into a name-to-index dictionary and turns guide formulas into a FormulaToken list. It
 * then builds connections, adjust handles, the text rectangle and path segments, each of which
 * receives that shared dictionary and formula list. writeGeometry goes the other way: toReference
 * turns stored long references back into guide names or literal text. Both directions share one
 * reference layout: built-in guides and formulas below a negative base, literals between the
 * bases, adjust values above a positive base, and Long.MAX_VALUE for unset.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.core.api.slides.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.api.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.slides.exceptions.UnknownElementException;
import com.belvovio.parser.internal.core.api.slides.internal.drawing.GuideItem;
import com.belvovio.parser.internal.core.api.slides.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.api.slides.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.slides.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.slides.ms.System.Xml.XmlConvert;

class OperandFormatter
{
	/**
	 * buildFormulas maps these names to -1 through -11 in order, and toReference maps references
	 * just below the negative base back to the same positions, so "c" is first and "b" is
	 * eleventh. Formula indexes start right after these eleven, so resizing or reordering the
	 * array shifts every formula reference.
	 */
	static final String[] BUILT_IN_GUIDE_NAMES = new String[] { "c", "w", "h", "ss", "ls", "hc", "vc", "l", "t", "r", "b" };


	/**
	 * Position in this array is the switch key. 0 and 1 select custom and preset geometry in
	 * applyGeometry, and 2 and 3 select XY and polar handles in buildAdjustHandles. A name not
	 * handled at one of those positions reaches a default branch that throws
	 * UnknownElementException.
	 */
	private static final com.belvovio.parser.internal.core.api.slides.internal.util.AttributeNames GEOMETRY_NAMES = new com.belvovio.parser.internal.core.api.slides.internal.util.AttributeNames(new String[]{"custGeom", "prstGeom", "ahXY", "ahPolar"});

	/**
	 * Fills the frame's default geometry from the shape properties and does nothing when there is
	 * no geometry element. The frame is cast to GeometryShape, so any other frame type fails with
	 * ClassCastException.
	 */
	public static void applyGeometry(PictureFrame frame, final com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties2 shapeProperties)
	{
		if (shapeProperties.getGeometryElement() == null)
		{
			return;
		}
		final LongMath geometry = ((GeometryShape)frame).getShapeFormat().getDefaults();
		Dictionary guideIndexes = null;
		switch (GEOMETRY_NAMES.indexOf(shapeProperties.getGeometryElement().getName()))
		{
			case 0:
				{
					final com.belvovio.parser.internal.c.a.s.internal.drawing.CustomGeometry customGeometry = (com.belvovio.parser.internal.c.a.s.internal.drawing.CustomGeometry)shapeProperties.getGeometryElement().getData();
					// The one-element array carries the dictionary out of resolveAdjustValues,
					// which always puts a fresh dictionary in slot 0. After this call guideIndexes
					// maps each adjust value name to its 1-based slot.
					final Dictionary[] tempVar = new Dictionary[]{guideIndexes};
					geometry.setAdjustValues(resolveAdjustValues(customGeometry.getAvLst(), null, geometry, ((GeometryShape)frame).getGeometry(), tempVar));
					guideIndexes = tempVar[0];
					// Custom geometry stores preset type 0; in writeGeometry the custom branch is
					// likewise case 0 of the shape type.
					geometry.setPresetType(0);
					// Must run after adjust values are resolved and before connections, handles,
					// rect and paths. It adds built-in and formula names to the same dictionary,
					// and the later builders receive both that dictionary and the formula list for
					// name lookup.
					GenericList formulas = buildFormulas(customGeometry.getGdLst(), guideIndexes);
					geometry.setConnections(buildConnections(customGeometry.getCxnLst(), guideIndexes, formulas));
					geometry.setGuides(buildAdjustHandles(customGeometry.getAhLst(), guideIndexes, formulas));
					final com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryRect rect = customGeometry.getRect();
					// Without a rect element, RectFrom and RectTo are not set here; writeGeometry
					// writes l, t, r and b when RectFrom is null.
					if (rect != null)
					{
						geometry.setRectFrom(new GeometryPoint[1]);
						geometry.getRectFrom()[0] = new GeometryPoint(rect.getLeft(), rect.getTop(), guideIndexes, formulas);
						geometry.setRectTo(new GeometryPoint[1]);
						geometry.getRectTo()[0] = new GeometryPoint(rect.getRight(), rect.getBottom(), guideIndexes, formulas);
					}

					final com.belvovio.parser.internal.c.a.s.internal.drawing.PathList paths = customGeometry.getPathLst();
					// A missing path list leaves the path segments unset rather than set to an
					// empty array.
					if (paths != null)
					{
						GenericList pathSegments = new GenericList();
						for (com.belvovio.parser.internal.core.api.slides.internal.drawing.PathItem path : paths.getPaths())
						{
							pathSegments.addItem(new GeometryPathSegments(path, guideIndexes, formulas));
						}

						geometry.setPathSegments((GeometryPathSegments[])pathSegments.toArray(new GeometryPathSegments[0]));
					}

					// Formulas are stored last, in build order, which is the order in which their
					// negative indexes count down from -12.
					geometry.setFormulas((FormulaToken[])formulas.toArray(new FormulaToken[0]));
					break;
				}

			case 1:
				{
					final com.belvovio.parser.internal.core.api.slides.internal.drawing.PresetGeometry presetGeometry = (com.belvovio.parser.internal.core.api.slides.internal.drawing.PresetGeometry)shapeProperties.getGeometryElement().getData();
					geometry.setPresetType(presetGeometry.getPresetId());
					// When PresetDefaults has no entry for this id, the method returns after
					// storing the id and leaves the adjust values untouched.
					geometry.setPresetDefaults(PresetDefaults.forId(presetGeometry.getPresetId()));
					if (geometry.getPresetDefaults() == null)
					{
						return;
					}

					final Dictionary[] tempVar2 = new Dictionary[]{guideIndexes};
					// Preset adjust values start from the preset's defaults and are overwritten by
					// entries in avLst; names not among the defaults are appended after them.
					geometry.setAdjustValues(resolveAdjustValues(presetGeometry.getAvList(), geometry.getPresetDefaults().getAdjustValues(), geometry, ((GeometryShape)frame).getGeometry(), tempVar2));
					guideIndexes = tempVar2[0];
					break;
				}

			default:
				{
					// Reached for any geometry element other than custGeom or prstGeom, including
					// ahXY and ahPolar, which share the same name table.
					throw new UnknownElementException(
							StringHelper.concatAll("Unknown element \"", shapeProperties.getGeometryElement().getName(), "\""));
				}

		}
	}

	/**
	 * Resolves without a template, so only guides whose value is absent or starts with "val " get
	 * an entry; formula guides stay null in the result.
	 */
	static AdjustValue[] resolveAdjustValues(com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList guideList, AdjustValue[] defaultValues, Dictionary<String, Integer>[] guideIndexes)
	{
		return resolveAdjustValues(guideList, defaultValues, null, null, guideIndexes);
	}

	/**
	 * Returns one AdjustValue per adjust slot and, through guideIndexes[0], a fresh dictionary
	 * from name to 1-based slot. With defaults, slots 1 to n keep the default names in order and
	 * unknown guide names are appended. For example, defaults adj1, adj2 plus guides adj2, adj3
	 * give adj1→1, adj2→2, adj3→3 and a three-element array, where adj2's default entry is then
	 * overwritten.
	 */
	static AdjustValue[] resolveAdjustValues(com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList guideList, AdjustValue[] defaultValues, LongMath geometry,
			ChartTemplate template, Dictionary<String, Integer>[] guideIndexes)
	{
		guideIndexes[0] = new Dictionary();
		// The dictionary is replaced even when there is no guide list, so callers never keep an
		// old map. A null defaults array yields a zero-length array; a non-null one is returned as
		// is.
		if (guideList == null)
		{
			return defaultValues != null ? defaultValues : new AdjustValue[0];
		}

		GuideItem[] ordered = guideList.getItems();
		AdjustValue[] values;
		if (defaultValues == null)
		{
			// Without defaults every guide gets a slot in list order, numbered from 1 because
			// index is pre-incremented.
			values = new AdjustValue[ordered.length];
			int index;
			int tempVar = 0;
			index = tempVar;
			for (GuideItem guide : ordered)
			{
				guideIndexes[0].set_Item(guide.getName(), ++index);
			}
		}
		else
		{
			// c is declared outside the loop because its final value, the default count, is where
			// the numbering of appended names continues.
			int c;
			for (c = 0; c < defaultValues.length; c++)
			{
				guideIndexes[0].set_Item(defaultValues[c].getName(), c + 1);
			}

			for (GuideItem guide : ordered)
			{
				if (!guideIndexes[0].containsKey(guide.getName()))
				{
					c++;
					guideIndexes[0].set_Item(guide.getName(), c);
				}
			}

			// c now counts the defaults plus the appended names, so the array covers every slot;
			// appended slots stay null until a guide below fills them.
			values = new AdjustValue[c];
			for (int i = 0; i < defaultValues.length; i++)
			{
				values[i] = new AdjustValue(defaultValues[i]);
			}
		}

		// This dictionary is used only for formula evaluation: buildFormulas fills it with
		// built-in and formula indexes, and it is never merged into guideIndexes.
		Dictionary<String, Integer> indexes = new Dictionary();
		double[] stack = null;
		byte[] lens = null;
		if (template != null)
		{
			// Only non-literal guides become formulas here, so formula k of this list (counting
			// from 0) has index -(k+12) in indexes.
			GenericList relations = buildFormulas(guideList, indexes, true);
			if (relations.size() > 0)
			{
				// computeValues hands back its results through these one-element arrays. When
				// there are no formula guides, stack and lens stay null, and the evaluation branch
				// below never runs.
				final byte[][] tempVar2 = new byte[][]{lens};
				final double[][] tempVar3 = new double[][]{stack};
				template.computeValues(100000.0f, 100000.0f, (FormulaToken[])relations.toArray(new FormulaToken[0]), tempVar2, tempVar3);
				lens = tempVar2[0];
				stack = tempVar3[0];
			}

		}

		for (GuideItem guide : ordered)
		{
			if (guide.getValue() == null || StringHelper.startsWith(guide.getValue(), "val "))
			{
				// A guide with no value is stored as "val 0"; literal guides keep their text
				// unchanged, in the slot their name was given above.
				values[guideIndexes[0].get_Item(guide.getName()) - 1] = new AdjustValue(guide.getName(), guide.getValue() != null ? guide.getValue() : "val 0");
			}

			else if (!StringHelper.isNullOrEmpty(guide.getName()) && indexes.containsKey(guide.getName()))
			{
				// Both arrays are set only when a template produced results. The name's index is
				// added to the negative base, so the first formula, index -12, becomes base minus
				// 12, the same reference toReference decodes as formulas[0]. The evaluated float
				// is then stored as the adjust value's text through TypeHelper.formatFloat.
				if (stack != null && lens != null)
				{
					// formula references are offset from the negative reference base
					values[guideIndexes[0].get_Item(guide.getName()) - 1] = new AdjustValue(guide.getName(), com.belvovio.parser.internal.core.api.slides.internal.util.TypeHelper.formatFloat(Float.valueOf(geometry.evaluate(stack, lens, -27273042329600L + indexes.get_Item(
							guide.getName()).intValue())), 13));
				}

			}

		}

		return values;
	}

	/**
	 * Builds every guide, literal ones included, into the caller's dictionary.
	 */
	static GenericList<FormulaToken> buildFormulas(com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList guideList, Dictionary<String, Integer> indexes)
	{
		return buildFormulas(guideList, indexes, false);
	}

	/**
	 * Returns one FormulaToken per distinct guide name and records each name's index in indexes:
	 * built-ins get -1 to -11, then formulas get -12, -13 and so on in list order. The caller's
	 * dictionary is written to directly, so entries already there, such as adjust value slots,
	 * remain unless a built-in or formula has the same name.
	 */
	static GenericList<FormulaToken> buildFormulas(com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList guideList, Dictionary<String, Integer> indexes,
			boolean relationTokensOnly)
	{
		{
			// Seeded even when guideList is null, so lookups of built-in names still succeed for
			// shapes without formulas.
			int g = -1;
			for (String name : BUILT_IN_GUIDE_NAMES)
			{
				indexes.set_Item(name, g--);
			}

		}

		if (guideList == null)
		{
			return new GenericList();
		}

		GuideItem[] guides = guideList.getItems();
		GenericList<GuideItem> filteredGuides = new GenericList(guides.length);
		{
			// A repeated name keeps the position of its first appearance but takes the last item,
			// so x=1, y, x=2 becomes x=2, y.
			Dictionary<String, Integer> guideOrdinals = new Dictionary();
			for (GuideItem g : guides)
			{
				if (!guideOrdinals.containsKey(g.getName()))
				{
					guideOrdinals.addItem(g.getName(), filteredGuides.size());
					filteredGuides.addItem(g);
				}
				else
				{
					filteredGuides.set_Item(guideOrdinals.get_Item(g.getName()), g);
				}

			}

		}

		GenericList<FormulaToken> formulas = new GenericList<FormulaToken>(guides.length);
		int g = 0;
		Iterator<GuideItem> tempVar2 = filteredGuides.iterator();
		try
		{
			while (tempVar2.hasNext())
			{
				GuideItem guide = tempVar2.next();
				// Skipped guides do not advance g, so indexes stay in step with positions in the
				// returned list.
				if (relationTokensOnly && guide.getValue() != null && StringHelper.startsWith(guide.getValue(), "val "))
				{
					continue;
				}

				String name = guide.getName();
				// The name is registered only after its token is built. During construction,
				// indexes therefore holds built-ins, earlier entries and earlier formulas but not
				// this one, and the shared list holds only earlier tokens.
				formulas.addItem(new FormulaToken(name, guide.getValue() != null ? guide.getValue() : "val 0", indexes, formulas));
				// Pre-increment makes g equal 1 for the first formula, and adding 11 skips the
				// built-in slots, so indexes run -12, -13 and so on.
				indexes.set_Item(name, -(++g + 11));
			}

		}
		finally
		{
			// The iterator is disposed only if it implements Disposable; the finally block also
			// runs when the loop exits by exception.
			if (TypeHelper.isInstanceOf(tempVar2, Disposable.class))
			{
				((Disposable)tempVar2).dispose();
			}

		}

		return formulas;
	}

	static GeometryArc[] buildConnections(com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList connectionList, Dictionary<String, Integer> indexes, GenericList<FormulaToken> formulas)
	{
		// A missing list gives null rather than an empty array; writeConnections treats both the
		// same way.
		if (connectionList == null)
		{
			return null;
		}

		final com.belvovio.parser.internal.c.a.s.internal.drawing.Connection2[] connections = connectionList.getConnections();

		GeometryArc[] arcs = new GeometryArc[connections.length];
		int i = 0;
		for (com.belvovio.parser.internal.c.a.s.internal.drawing.Connection2 connection : connections)
		{
			final com.belvovio.parser.internal.c.a.s.internal.drawing.Offset position = connection.getPosition();
			String x = position.getX();
			String y = position.getY();
			String idx = connection.getIdx();
			// Each connection keeps its x, y and idx text together with the shared dictionary and
			// formula list for resolving names.
			arcs[i++] = new GeometryArc(x, y, idx, indexes, formulas);
		}

		return arcs;
	}

	static GeometryPath[] buildAdjustHandles(com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList handleList, Dictionary<String, Integer> indexes, GenericList<FormulaToken> formulas)
	{
		if (handleList == null)
		{
			// A missing handle list gives null; writeGuides writes nothing for null or empty.
			return null;
		}

		GeometryPath[] guides = new GeometryPath[handleList.getHandles().size()];
		for (int i = 0; i < handleList.getHandles().size(); i++)
		{
			final com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice handle = handleList.getHandles().get_Item(i);
			switch (GEOMETRY_NAMES.indexOf(handle.getName()))
			{
				// By getter, the arguments are passed in this order: reference R, minimum R,
				// maximum R, reference angle, minimum angle, maximum angle. writeGuides writes
				// gdRef1, min1, max1, gdRef2, min2, max2 back to those same attributes.
				case 3:
					{
						final com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandlePolar polar = (com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandlePolar)handle.getData();
						String px = polar.getPosition().getX();
						String py = polar.getPosition().getY();
						boolean isPolar = true;
						String minR = polar.getGdRefR();
						String maxR = polar.getGdRefAng();
						String minAng1 = polar.getMinR();
						String maxAng1 = polar.getMinAng();
						String minAng2 = polar.getMaxR();
						String maxAng2 = polar.getMaxAng();
						guides[i] = new GeometryPath(isPolar, minR, minAng1, minAng2, maxR, maxAng1, maxAng2, px, py, indexes, formulas);
						break;
					}

				// Same argument layout as the polar case, with X in place of R and Y in place of
				// the angle: reference X, minimum X, maximum X, reference Y, minimum Y, maximum Y.
				case 2:
					{
						final com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandleXY xy = (com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandleXY)handle.getData();
						String px = xy.getPosition().getX();
						String py = xy.getPosition().getY();
						boolean isPolar = false;
						String minX = xy.getGdRefX();
						String maxX = xy.getGdRefY();
						String minAng1 = xy.getMinX();
						String maxAng1 = xy.getMinY();
						String minAng2 = xy.getMaxX();
						String maxAng2 = xy.getMaxY();
						guides[i] = new GeometryPath(isPolar, minX, minAng1, minAng2, maxX, maxAng1, maxAng2, px, py, indexes, formulas);
						break;
					}

				// Any handle name other than ahXY or ahPolar throws, so a single unknown handle
				// stops the whole geometry.
				default:
					{
						throw new UnknownElementException(StringHelper.concatAll("Unknown element \"", handle.getName(), "\""));
					}
			}
		}

		return guides;
	}

	/**
	 * Writes the frame's default geometry back into the prstGeom or custGeom element of the shape
	 * properties. A shape type of -1 writes nothing.
	 */
	public static void writeGeometry(PictureFrame frame, final com.belvovio.parser.internal.c.a.s.internal.drawing.ShapeProperties2 shapeProperties)
	{
		if (frame.getShapeType() == -1)
		{
			return;
		}

		final LongMath geometry = ((GeometryShape)frame).getShapeFormat().getDefaults();
		FormulaToken[] formulas = geometry.getFormulas();
		AdjustValue[] adjustValues = geometry.getAdjustValues();
		GeometryPath[] guides = geometry.getGuides();
		GeometryArc[] connections = geometry.getConnections();
		switch (frame.getShapeType())
		{
			// Every shape type other than -1 and 0 is written as a preset: only its adjust values
			// and the stored preset type.
			default:
				{
					final com.belvovio.parser.internal.core.api.slides.internal.drawing.PresetGeometry presetGeometry = (com.belvovio.parser.internal.core.api.slides.internal.drawing.PresetGeometry)shapeProperties.getElement("prstGeom").getData();
					writeAdjustValues(adjustValues, presetGeometry.createAvList());
					presetGeometry.setPresetType(geometry.getPresetType());
					break;
				}

			// Each list is requested through a deferred function. The element is created only when
			// the matching array has entries, and gdLst only when some formula is not local.
			case 0:
				{
					final com.belvovio.parser.internal.c.a.s.internal.drawing.CustomGeometry customGeometry = (com.belvovio.parser.internal.c.a.s.internal.drawing.CustomGeometry)shapeProperties.getElement("custGeom").getData();
					writeAdjustValues(adjustValues, new com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList>()
					{
						public com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList getAvList() {
							return customGeometry.createAvLst();
						}

						@Override
						public com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList invoke()
						{
							return  getAvList();
						}

						// Identifies the deferred call by the geometry object's identity hash plus
						// a fixed label.
						@Override
						public String getDelegateId() {
							return System.identityHashCode(customGeometry) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddAvLst()";
						}
					});
					writeFormulas(formulas, adjustValues, new com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList>()
					{
						public com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList getGdList() {
							return customGeometry.createGdLst();
						}

						@Override
						public com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList invoke()
						{
							return  getGdList();
						}

						@Override
						public String getDelegateId() {
							return System.identityHashCode(customGeometry) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddGdLst()";
						}
					});
					writeGuides(guides, formulas, adjustValues, new com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList>()
					{
						public com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList getAhList() {
							return customGeometry.createAhLst();
						}

						@Override
						public com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList invoke()
						{
							return  getAhList();
						}

						@Override
						public String getDelegateId() {
							return System.identityHashCode(customGeometry) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddAhLst()";
						}
					});
					writeConnections(connections, formulas, adjustValues, new com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList>()
					{
						public com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList getCxnList() {
							return customGeometry.createCxnLst();
						}

						@Override
						public com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList invoke()
						{
							return  getCxnList();
						}

						@Override
						public String getDelegateId() {
							return System.identityHashCode(customGeometry) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomGeometry2DElementData.AddCxnLst()";
						}
					});
					// RectTo is read at index 0 whenever RectFrom is set, since applyGeometry sets
					// the two together.
					final GeometryPoint[] rectFrom = geometry.getRectFrom();
					if (rectFrom != null)
					{
						final com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryRect rect = customGeometry.createRect();
						rect.setLeft(toReference(rectFrom[0].getX(), formulas, adjustValues));
						rect.setTop(toReference(rectFrom[0].getY(), formulas, adjustValues));
						rect.setRight(toReference(geometry.getRectTo()[0].getX(), formulas, adjustValues));
						rect.setBottom(toReference(geometry.getRectTo()[0].getY(), formulas, adjustValues));
					}
					else
					{
						// With no stored rect, the built-in guide names l, t, r and b are written.
						final com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryRect rect = customGeometry.createRect();
						rect.setLeft("l");
						rect.setTop("t");
						rect.setRight("r");
						rect.setBottom("b");
					}

					if (geometry.getPathSegments() != null)
					{
						// Segments are added to the existing path list, using the same formulas
						// and adjust values for name lookup.
						for (GeometryPathSegments ps : geometry.getPathSegments())
						{
							SegmentWriter.write(ps, customGeometry.getPathLst(), formulas, adjustValues);
						}

					}

					break;
				}

		}
	}

	/**
	 * The factory is invoked only when there are values, so a null or empty array creates no list.
	 */
	static void writeAdjustValues(AdjustValue[] values, final com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList> target)
	{
		if (values == null || values.length == 0)
		{
			return;
		}

		writeAdjustValues(values, target.invoke());
	}

	/**
	 * Writes nothing when every non-null value reports isDefault. Otherwise it writes all non-null
	 * values, defaults included, in array order, each as "val " plus its invariant text; a value
	 * of 50000 becomes "val 50000".
	 */
	static void writeAdjustValues(AdjustValue[] values, com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList target)
	{
		if (values == null || values.length == 0)
		{
			return;
		}

		boolean allDefaults = true;
		for (AdjustValue value : values)
		{
			if (value != null && !value.isDefault())
			{
				allDefaults = false;
				break;
			}

		}

		if (allDefaults)
		{
			return;
		}

		for (AdjustValue value : values)
		{
			if (value != null)
			{
				GuideItem guide = target.createItem();
				guide.setName(value.getName());
				guide.setValue(StringHelper.concatAll("val ", XmlConvert.toStringInvariant(value.getValue())));
			}

		}

	}

	static void writeFormulas(FormulaToken[] formulas, AdjustValue[] values, com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList> target)
	{
		// Only non-local formulas are written. Counting them first avoids creating gdLst when the
		// array is null, empty or all local.
		int visibleCount = 0;
		if (formulas != null)
		{
			for (int i = 0; i < formulas.length; i++)
			{
				if (!formulas[i].isLocal())
				{
					visibleCount++;
				}

			}

		}

		if (visibleCount == 0)
		{
			return;
		}

		final com.belvovio.parser.internal.c.a.s.internal.drawing.GeometryGuideList guideList = target.invoke();
		for (int i = 0; i < formulas.length; i++)
		{
			FormulaToken formula = formulas[i];
			if (formula.isLocal())
			{
				continue;
			}

			GuideItem guide = guideList.createItem();
			guide.setName(formula.getName());
			// ExpressionFormatter receives the full array, local formulas included, so the
			// positions it resolves match the indexes assigned in buildFormulas.
			guide.setValue(ExpressionFormatter.format(formula, formulas, values));
		}

	}

	/**
	 * Each handle comes from getChoice on the list, ahPolar or ahXY according to the stored polar
	 * flag. References are converted with allowNull true, so an unset one becomes null instead of
	 * an empty string.
	 */
	static void writeGuides(GeometryPath[] guides, FormulaToken[] formulas, AdjustValue[] values, com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList> target)
	{
		if (guides == null || guides.length == 0)
		{
			return;
		}

		final com.belvovio.parser.internal.c.a.s.internal.drawing.AdjustHandleList handleList = target.invoke();
		for (GeometryPath g : guides)
		{
			if (g.polar)
			{
				final com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandlePolar handle = (com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandlePolar)handleList.getChoice("ahPolar").getData();
				handle.setGdRefR(toReference(g.gdRef1, formulas, values, true));
				handle.setMinR(toReference(g.min1, formulas, values, true));
				handle.setMaxR(toReference(g.max1, formulas, values, true));
				handle.setGdRefAng(toReference(g.gdRef2, formulas, values, true));
				handle.setMinAng(toReference(g.min2, formulas, values, true));
				handle.setMaxAng(toReference(g.max2, formulas, values, true));
				handle.getPosition().setX(toReference(g.position.getX(), formulas, values, true));
				handle.getPosition().setY(toReference(g.position.getY(), formulas, values, true));
			}
			else
			{
				final com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandleXY handle = (com.belvovio.parser.internal.core.api.slides.internal.drawing.AdjustHandleXY)handleList.getChoice("ahXY").getData();
				handle.setGdRefX(toReference(g.gdRef1, formulas, values, true));
				handle.setMinX(toReference(g.min1, formulas, values, true));
				handle.setMaxX(toReference(g.max1, formulas, values, true));
				handle.setGdRefY(toReference(g.gdRef2, formulas, values, true));
				handle.setMinY(toReference(g.min2, formulas, values, true));
				handle.setMaxY(toReference(g.max2, formulas, values, true));
				handle.getPosition().setX(toReference(g.position.getX(), formulas, values, true));
				handle.getPosition().setY(toReference(g.position.getY(), formulas, values, true));
			}

		}

	}

	static void writeConnections(GeometryArc[] connections, FormulaToken[] formulas, AdjustValue[] values,
			com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction<com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList> target)
	{
		// A null or empty array returns before the factory is invoked, so no cxnLst is created.
		if (connections == null || connections.length == 0)
		{
			return;
		}

		final com.belvovio.parser.internal.c.a.s.internal.drawing.ConnectionList connectionList = target.invoke();
		for (GeometryArc arc : connections)
		{
			final com.belvovio.parser.internal.c.a.s.internal.drawing.Connection2 connection = connectionList.addConnection();
			// Connections use the overload without allowNull, so an unset reference is written as
			// an empty string.
			connection.getPosition().setX(toReference(arc.getPosition().getX(), formulas, values));
			connection.getPosition().setY(toReference(arc.getPosition().getY(), formulas, values));
			connection.setIdx(toReference(arc.getIdx(), formulas, values));
		}

	}

	/**
	 * Same as the four-argument form, but an unset reference becomes an empty string.
	 */
	static String toReference(long reference, FormulaToken[] formulas, AdjustValue[] values)
	{
		return toReference(reference, formulas, values, false);
	}

	// References below the negative base point to built-in guides or formulas,
	// values up to the positive base are literals, and values above it point to adjust values.
	static String toReference(long reference, FormulaToken[] formulas, AdjustValue[] values, boolean allowNull)
	{
		// Worked offsets: base minus 1 gives "c", base minus 11 gives "b", base minus 12 gives
		// formulas[0] and base minus 13 gives formulas[1]. These mirror the -1 to -11 built-in
		// indexes and the -12 onward formula indexes from buildFormulas.
		if (reference < -27273042329600L)
		{
			if (reference <= -27273042329612L)
			{
				return formulas[(int)((-27273042329612L) - reference)].getName();
			}

			return BUILT_IN_GUIDE_NAMES[(int)((-27273042329601L) - reference)];
		}

		// Everything from the negative base itself up to the positive base is written as its
		// decimal text, so -5 gives "-5" and 21600 gives "21600".
		if (reference <= 27273042316900L)
		{
			return XmlConvert.toStringInvariant(reference);
		}

		// Long.MAX_VALUE marks an unset reference: callers passing allowNull get null, others get
		// an empty string.
		if (reference == Long.MAX_VALUE)
		{
			return allowNull ? null : StringHelper.EMPTY;
		}

		// Above the positive base, base plus 1 maps to values[0], matching the 1-based slots from
		// resolveAdjustValues.
		return values[(int)(reference - 27273042316900L - 1)].getName();
	}
}
