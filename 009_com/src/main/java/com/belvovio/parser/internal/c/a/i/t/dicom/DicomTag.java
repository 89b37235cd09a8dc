/*
 * Identifies a DICOM attribute by its group and element numbers, with its value definition and
 * keyword, and orders tags by group and then by element.
 */
package com.belvovio.parser.internal.c.a.i.t.dicom;

import com.belvovio.parser.internal.c.a.i.t.util2.CharHelper;
import com.belvovio.parser.internal.shaded.library.imaging.core.Exceptions.ArgumentNullException2;

public class DicomTag implements Comparable {
    
    public final int group;    
    public final int element;
    
	public final ValueDefinition definition;	

	public final String keyword;
    	
    public DicomTag(int group, int element, ValueDefinition definition, String keyword){
    	this.group = group;
    	this.element = element;
    	this.definition = definition;
    	this.keyword = keyword;
    }

    public final int toKey(){    	
    	// Packs the group into the high 16 bits and the element into the low 16 bits; group 0x0028
    	// and element 0x0010 give 0x00280010.
    	return (group & 0xffff) << 16 | element & 0xffff;
    }

    /**
     * Elements are compared only when the groups are equal; a null argument throws instead of
     * sorting first or last.
     */
    public final int compare(DicomTag dicomTag) {
        if (dicomTag == null) {
            throw new ArgumentNullException2("other");
        }
        int result;
        if (group == dicomTag.group) {
            result = CharHelper.compareCodeUnits(element, dicomTag.element);
        } else {
            result = CharHelper.compareCodeUnits(group, dicomTag.group);
        }
        return result;
    }

    @Override
    public int compareTo(Object o) {
        // A non-DicomTag argument fails this cast with a ClassCastException.
        return compare((DicomTag) o);
    }
}
