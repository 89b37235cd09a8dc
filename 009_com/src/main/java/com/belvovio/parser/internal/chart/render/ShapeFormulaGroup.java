/*
 * Holds a named group of formula entries in two lists, primary and secondary, and looks entries up
 * by name. The getters return the list fields themselves, so callers fill the group by adding to
 * the returned lists. findItemByName sees those additions at once.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class ShapeFormulaGroup {

	private String name;
	private GenericList<FormulaEntry> primaryItems = new GenericList<FormulaEntry>();
	private GenericList<FormulaEntry> secondaryItems = new GenericList<FormulaEntry>();

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final GenericList<FormulaEntry> getPrimaryItems() {
		return primaryItems;
	}

	public final GenericList<FormulaEntry> getSecondaryItems() {
		return secondaryItems;
	}
	
	/**
	 * Scans only the primary list and returns the first entry whose name equals the argument, so
	 * with duplicate names the earlier entry wins. A null name returns null without scanning, and
	 * secondary entries are never found here.
	 */
	final FormulaEntry findItemByName(String name) {
		if (name != null) {
            Iterator<FormulaEntry> enumerator = getPrimaryItems().getEnumerator();
            try {
                while (enumerator.hasNext()) {
                	FormulaEntry next = enumerator.next();
                    if (StringHelper.equals(name, next.getName())) {
                        return next;
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable)enumerator).dispose();
                }
            }
        }
		return null;
	}
}
