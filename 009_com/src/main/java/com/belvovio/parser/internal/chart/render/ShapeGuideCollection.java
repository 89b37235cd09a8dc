/*
 * Keeps a list of ShapeGuide wrappers beside the ShapeDefinition they were built from, and offers
 * lookups over that list. The constructor wraps the definition's guides in order, all with one
 * shared style and context. addGuide appends to the list and also adds the unwrapped guide to the
 * definition, keeping the two in step. All three enumerator methods walk this same list.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.internal.drawing.GuideDefinition;
import com.belvovio.parser.internal.chart.render.internal.drawing.ShapeDefinition;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.Collections.BaseEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class ShapeGuideCollection implements CacheCollection<ShapeGuide> {
	private final ShapeDefinition shapeDefinition;
	private final GenericList<ShapeGuide> guides;
	
	/**
	 * The list is sized to the definition's guide count up front, and list positions follow the
	 * definition's guide order.
	 */
	public ShapeGuideCollection(ShapeDefinition shapeDefinition, ShapeStyle4 style, PresentationContext context) {
		this.shapeDefinition = shapeDefinition;
		GuideDefinition[] guideDefinitions = this.shapeDefinition.getGuides();
		guides = new GenericList<ShapeGuide>(guideDefinitions.length);
		for (GuideDefinition guide : guideDefinitions) {
			guides.addItem(new ShapeGuide(guide, style, context));
		}
	}

	public final void addGuide(ShapeGuide guide) {
		guides.addItem(guide);
		shapeDefinition.add(ShapeGuide.unwrap(guide));
	}

	@Override
	public final Enumerator<ShapeGuide> getGenericEnumerator() {
		return guides.getEnumerator();
	}

	/**
	 * Returns the first guide in list order that passes both filters: level 0 matches any level
	 * and a null name matches any name. So findGuide(null, 0) returns the first guide, or null
	 * when the list is empty.
	 */
	final ShapeGuide findGuide(String name, int level) {
		Iterator<ShapeGuide> enumerator = guides.getEnumerator();
		try {
			while (enumerator.hasNext()) {
				ShapeGuide guide = enumerator.next();
				if ((guide.getLevel() == level || level == 0) && (name == null || StringHelper.equals(guide.getName(), name))) {
					return guide;
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
				((Disposable) enumerator).dispose();
			}
			
		}
		return null;
	}

	/**
	 * The name and the value of the guide's formulas must both match; returns the first such
	 * guide, or null.
	 */
	final ShapeGuide findGuideByFormulas(String name, String formula) {
		Iterator<ShapeGuide> e = guides.getEnumerator();
		try {
			while (e.hasNext()) {
				ShapeGuide shapeGuide = e.next();
				if (StringHelper.equals(shapeGuide.getFormulas().getName(), name)
						&& StringHelper.equals(shapeGuide.getFormulas().getValue(), formula)) {
					return shapeGuide;
				}
			}
		} finally {
			if (TypeHelper.isInstanceOf(e, Disposable.class)) {
				((Disposable) e).dispose();
			}

		}
		return null;
	}

	@Override
	public BaseEnumerator getBaseEnumerator() {
		return getGenericEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getGenericEnumerator();
	}
}
