/*
 * Scans fontconfig-style XML for an alias whose family text matches a target name, and captures
 * the first preferred family that follows it. The parser base class drives the callbacks below.
 * Element starts and ends push and pop lowercased names on a path stack, and toString joins that
 * stack into a slash path. onText compares the current path against two fixed paths. The match
 * flag and captured result are shared between callbacks for the whole document.
 */
package com.belvovio.parser.internal.core.common.impl.runtime.fontfamilies;

import com.belvovio.parser.internal.core.port.impl.system.io.LineReader;
import com.belvovio.parser.internal.core.common.impl.runtime.parsing.CcittReader;
import com.belvovio.parser.internal.core.common.impl.system.collections.Generic.ItemList;

import java.util.Iterator;

/*package-protected*/ class FontConfigAliasHandler extends CcittReader
													implements CcittReader.Handler {
	private final String targetFamily;
	private final ItemList<String> pathSegments = new ItemList<String>();

	private String resultFamily = null;
	private boolean familyMatched = false;

	FontConfigAliasHandler(String targetFamily) {
		this.targetFamily = targetFamily;
	}

	public void parseFontConfig(String data) {
	    // Only the path stack is reset here; the match flag and result persist, so a reused
	    // instance keeps its earlier answer.
	    pathSegments.clear();
		parse(new LineReader(data), this);
	}
	public String getFamily() {
		return resultFamily;
	}
	private void recordFamily(String family) {
	    // Default alias target processing: record the first one
		if (resultFamily == null) {
			resultFamily = family;
		}
	}
	private boolean isPathEqual(String path) {
	    return path.equals(toString());
	}
	private boolean isAliasFamilyPath() {
        return isPathEqual("/fontconfig/alias/family");
	}
	private boolean isPreferFamilyPath() {
        return isPathEqual("/fontconfig/alias/prefer/family");
    }
	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder();

	    Iterator iterator = pathSegments.getIterator();
	    while (iterator.hasNext()) {
	        String p = (String) iterator.next();
	        sb.append("/").append(p);
	    }

	    return sb.toString();
	}
	// Handlers
    @Override
    public void onDocumentStart(CcittReader reader) {
    }
    @Override
    public void onDocumentEnd(CcittReader reader) {
    }
    @Override
    public void onElementStart(String elementName, CcittReader.AttributeList attributes) {
        pathSegments.add(elementName.toLowerCase());
    }
    @Override
    public void onElementEnd(String elementName) {
        pathSegments.removeAt(pathSegments.size() - 1);
    }
    @Override
    public void onAttribute(String attributeName, String attributeValue) {
        // Attributes are ignored
    }
    @Override
    public void onText(String text) {
        // The text is lowercased but targetFamily is not, so only a lowercase target can match;
        // the flag is never cleared, so after a match the first prefer/family text seen later is
        // taken.
        if (isAliasFamilyPath() && text.toLowerCase().equals(targetFamily)) {
            familyMatched = true;
        } else if (isPreferFamilyPath() && familyMatched) {
            recordFamily(text);
        }
    }
    @Override
    public void onComment(String comment) {
    }
}
