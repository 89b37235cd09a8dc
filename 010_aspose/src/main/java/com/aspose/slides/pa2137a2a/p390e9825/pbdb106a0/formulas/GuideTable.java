/*
 * Holds the named numeric values that formulas read through getValue. resize seeds "w" and "h",
 * then evaluates the factory-created guides, then the horizontal guides, then the vertical guides,
 * and stores each result under its guide's name. A guide can therefore read values stored before
 * it in that order. Guides added after a resize have no value until the next resize.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class GuideTable implements FormulaScope {
	private IGenericList<Guide> horizontalGuides = new List<Guide>();
	private IGenericList<Guide> allGuides;

	private FormulaFactory formulas = new DefaultFormulaFactory();

	private Hashtable values = new Hashtable();
	private IGenericList<Guide> verticalGuides = new List<Guide>();

	@Override
	public double getValue(String guideName) {
		// Unknown names, including any lookup made before the first resize, throw
		// ArgumentOutOfRangeException rather than returning a default.
		Object obj = values.get_Item(guideName);
		if (obj == null) {
			throw new ArgumentOutOfRangeException(guideName,
					StringHelper.format("Guide with name '{0}' not found.", guideName));
		}
		return (Double) obj;
	}

	public void addHorizontalGuide(String name, String formula) {
		Guide guide = getFormulas().createGuide(formula, name);
		horizontalGuides.addItem(guide);
	}

	public void addVerticalGuide(String name, String formula) {
		Guide guide = getFormulas().createGuide(formula, name);
		verticalGuides.addItem(guide);
	}

	public void resize(double width, double height) {
		// Clearing removes the values from the previous size. Because each result is stored under
		// its name, a duplicate name overwrites the earlier value.
		values.clear();
		values.set_Item("w", width);
		values.set_Item("h", height);

		// The factory's guide list is rebuilt on every resize and kept in allGuides.
		allGuides = getFormulas().createGuides();

		evaluateGuides(allGuides);
		evaluateGuides(horizontalGuides);
		evaluateGuides(verticalGuides);
	}

	private void evaluateGuides(IGenericList<Guide> guides) {
		for (Guide guide : guides) {
			values.set_Item(guide.getName(), guide.getFormula().evaluate(this));
		}
	}

	public IGenericList<Guide> getHorizontalGuides() {
		return horizontalGuides;
	}

	public IGenericList<Guide> getVerticalGuides() {
		return verticalGuides;
	}

	public FormulaFactory getFormulas() {
		return formulas;
	}

	public void setFormulas(FormulaFactory value) {
		formulas = value;
	}
}
