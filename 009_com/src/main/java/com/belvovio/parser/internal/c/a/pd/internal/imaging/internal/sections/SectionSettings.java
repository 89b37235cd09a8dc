/*
 * Models one object with type code 69, two integer properties from ObjectFactory for codes 90 and
 * 91 under "AcDbSectionSettings", and one nested SectionSettingsData. That data owns a
 * SectionGeometry in turn, which makes a three-level tree fixed at construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sections;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

/**
 * AcDbSectionSettings object with two group-code properties and nested settings data.
 */
public class SectionSettings extends DxfObject {

    private IntProperty settingsId;
    private IntProperty settingsFlags;
    private SectionSettingsData settingsData;

    public SectionSettings() {
        super();
        this.setTypeCode(69);
        this.settingsId = (IntProperty) ObjectFactory.create(90, this, "AcDbSectionSettings");
        this.settingsFlags = (IntProperty) ObjectFactory.create(91, this, "AcDbSectionSettings");
        // The nested data is created with new and is never handed this, so its properties have no
        // link to this owner, unlike the two factory-made ones.
        this.settingsData = new SectionSettingsData();
    }

    public final SectionSettingsData getSettingsData() {
        return this.settingsData;
    }

    public final IntProperty getSettingsId() {
        return this.settingsId;
    }

    public final IntProperty getSettingsFlags() {
        return this.settingsFlags;
    }
}
