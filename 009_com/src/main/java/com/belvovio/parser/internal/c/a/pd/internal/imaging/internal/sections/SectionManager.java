/*
 * Models one object whose type code is set to 68 right after the base constructor runs. It gets
 * two properties from ObjectFactory under the marker "AcDbSectionManager" and starts with an empty
 * entry list that is built directly with new.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sections;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/**
 * AcDbSectionManager object with its group-code properties and a list of entries.
 */
public class SectionManager extends DxfObject {

    private ShortProperty mode;
    private IntProperty sectionIndex;
    private EntryList<ByteProperty> sectionItems;

    public SectionManager() {
        super();
        this.setTypeCode(68);
        // The factory result is cast to the field type, so if create returns another property
        // class for this code, construction fails with ClassCastException. The factory receives
        // this before sectionIndex and sectionItems are assigned, so those fields are still null
        // at that point.
        this.mode = (ShortProperty) ObjectFactory.create(70, this, "AcDbSectionManager");
        this.sectionIndex = (IntProperty) ObjectFactory.create(90, this, "AcDbSectionManager");
        this.sectionItems = new EntryList<ByteProperty>();
    }

    public final EntryList<ByteProperty> getSectionItems() {
        return this.sectionItems;
    }

    public final IntProperty getSectionIndex() {
        return this.sectionIndex;
    }

    public final ShortProperty getMode() {
        return this.mode;
    }
}
