/*
 * Keeps named Section nodes for a parse context and merges repeated section declarations into the
 * section already stored.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.dtd;

class SectionMap extends DtdNodeMap {
	public SectionMap(DtdParseContext context) {
		super(context);
	}

	public Section findSection(String sectionName) {
		Object item = getNamedItem(sectionName);
		// Null both when the name is missing and when the stored item is not a Section.
		return item instanceof Section ? (Section) item : null;
	}

	public void mergeSection(String sectionName, Section newSection) {
		// On a repeat, only items whose names are absent are added, so existing items win;
		// otherwise the new section takes this map's context and is stored under the name.
		Section oldSection = findSection(sectionName);
		if (oldSection != null) {
			for (SectionItem newSecItem : (Iterable<SectionItem>) newSection.getItems()) {
				if (oldSection.getItem(newSecItem.getName()) == null) {
					oldSection.addItem(newSecItem);
				}
			}
		} else {
			newSection.setContext(getContext());
			addNode(sectionName, newSection);
		}
	}
}
