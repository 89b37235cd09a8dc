/*
 * Holds the lookup state for one coding pass: two root entries, an array of code lengths and four
 * dictionaries. The first two dictionaries use the comparer held in CodePageRegistry.lock and the
 * last two use the default comparer.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Comparers;
import com.aspose.email.system.collections.generic.Dictionary;

class CodePageTables {
	
    CharsetEntry root;
    int [] codeLengths;
    CharsetEntry rootCopy;
    Dictionary codeMap;
    Dictionary lengthMap;
    Dictionary distanceMap;
    Dictionary distanceLengthMap;

    CodePageTables() {
    	this.codeMap = new Dictionary(CodePageRegistry.lock);
        this.lengthMap = new Dictionary(CodePageRegistry.lock);
        this.distanceMap = new Dictionary(Comparers.getDefault());
        this.distanceLengthMap = new Dictionary(Comparers.getDefault());
	}
}
