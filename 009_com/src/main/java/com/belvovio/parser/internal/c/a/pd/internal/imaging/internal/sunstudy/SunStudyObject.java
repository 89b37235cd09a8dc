/*
 * Models one object with type code 81. It holds twenty-five properties made by ObjectFactory under
 * the marker "AcDbSunStudy" and two entry lists built directly, one of BoolProperty and one of
 * SunStudyColorPair. A cast on each factory result fixes the property's Java type, so the code
 * passed and the field type must agree. Both lists start empty and nothing here fills them, so
 * callers add entries through the getters. No field is reassigned after the constructor, so each
 * getter always returns the same instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sunstudy;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.BoolProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ShortProperty;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

/**
 * AcDbSunStudy object with its group-code properties and entry lists.
 */
public class SunStudyObject extends DxfObject {

    private IntProperty sunStudyId;
    private ByteProperty azimuthFlag;
    private ByteProperty dayFlag;
    private ShortProperty shadowFlags;
    private ByteProperty hourFlag;
    private BoolProperty dateEnabled;
    private ByteProperty minuteFlag;
    private BoolProperty daylightEnabled;
    private IntProperty sunStudyCount;
    private BoolProperty shadowEnabled;
    private IntProperty startYear;
    private IntProperty endYear;
    private IntProperty stepCount;
    private ShortProperty viewMode;
    private EntryList<BoolProperty> settingsList;
    private ByteProperty renderFlag;
    private ByteProperty exportFlag;
    private ByteProperty printFlag;
    private ShortProperty weekdayMask;
    private ShortProperty monthMask;
    private ShortProperty hourMask;
    private ShortProperty minuteMask;
    private DoubleProperty latitude;
    private BoolProperty longitudeEnabled;
    private BoolProperty northEnabled;
    private ByteProperty colorFlag;
    private EntryList<SunStudyColorPair> sunStudyItems;

    public SunStudyObject() {
        super();
        // The type code is set before any factory call, so it is already in place when the factory
        // receives this.
        this.setTypeCode(81);
        // Each create call passes this while later fields are still null, so the factory must not
        // rely on them. Changing a code here without changing the cast type to match fails with
        // ClassCastException at construction.
        this.sunStudyId = (IntProperty) ObjectFactory.create(90, this, "AcDbSunStudy");
        this.azimuthFlag = (ByteProperty) ObjectFactory.create(1, this, "AcDbSunStudy");
        this.dayFlag = (ByteProperty) ObjectFactory.create(2, this, "AcDbSunStudy");
        this.shadowFlags = (ShortProperty) ObjectFactory.create(70, this, "AcDbSunStudy");
        this.hourFlag = (ByteProperty) ObjectFactory.create(3, this, "AcDbSunStudy");
        // Codes 290 to 294 are the only ones cast to BoolProperty. They go in order to
        // dateEnabled, daylightEnabled, shadowEnabled, longitudeEnabled and northEnabled.
        this.dateEnabled = (BoolProperty) ObjectFactory.create(290, this, "AcDbSunStudy");
        this.minuteFlag = (ByteProperty) ObjectFactory.create(4, this, "AcDbSunStudy");
        this.daylightEnabled = (BoolProperty) ObjectFactory.create(291, this, "AcDbSunStudy");
        this.sunStudyCount = (IntProperty) ObjectFactory.create(91, this, "AcDbSunStudy");
        // The color-pair list is created here, between sunStudyCount and shadowEnabled, with new
        // rather than the factory, and it starts empty.
        this.sunStudyItems = new EntryList<SunStudyColorPair>();
        this.shadowEnabled = (BoolProperty) ObjectFactory.create(292, this, "AcDbSunStudy");
        // Codes 93 to 95 give three integer properties in a row. Together with 90 and 91 they make
        // up all five IntProperty fields.
        this.startYear = (IntProperty) ObjectFactory.create(93, this, "AcDbSunStudy");
        this.endYear = (IntProperty) ObjectFactory.create(94, this, "AcDbSunStudy");
        this.stepCount = (IntProperty) ObjectFactory.create(95, this, "AcDbSunStudy");
        this.viewMode = (ShortProperty) ObjectFactory.create(73, this, "AcDbSunStudy");
        // The BoolProperty list, like the color-pair list, is built directly and gets no owner or
        // code.
        this.settingsList = new EntryList<BoolProperty>();
        // Codes 340 to 343 are all byte properties, but colorFlag, at 343, is created last, after
        // the masks, latitude and two boolean properties.
        this.renderFlag = (ByteProperty) ObjectFactory.create(340, this, "AcDbSunStudy");
        this.exportFlag = (ByteProperty) ObjectFactory.create(341, this, "AcDbSunStudy");
        this.printFlag = (ByteProperty) ObjectFactory.create(342, this, "AcDbSunStudy");
        // The four masks take codes 74 to 77 in the order weekday, month, hour, minute. Like
        // shadowFlags (70) and viewMode (73), they are short properties.
        this.weekdayMask = (ShortProperty) ObjectFactory.create(74, this, "AcDbSunStudy");
        this.monthMask = (ShortProperty) ObjectFactory.create(75, this, "AcDbSunStudy");
        this.hourMask = (ShortProperty) ObjectFactory.create(76, this, "AcDbSunStudy");
        this.minuteMask = (ShortProperty) ObjectFactory.create(77, this, "AcDbSunStudy");
        // latitude, at code 40, is the only floating-point property in this class.
        this.latitude = (DoubleProperty) ObjectFactory.create(40, this, "AcDbSunStudy");
        this.longitudeEnabled = (BoolProperty) ObjectFactory.create(293, this, "AcDbSunStudy");
        this.northEnabled = (BoolProperty) ObjectFactory.create(294, this, "AcDbSunStudy");
        this.colorFlag = (ByteProperty) ObjectFactory.create(343, this, "AcDbSunStudy");
    }

    /**
     * The getters hand out the live lists and properties, so entries added to a returned list
     * belong to this object.
     */
    public final EntryList<SunStudyColorPair> getSunStudyItems() {
        return this.sunStudyItems;
    }

    public final ByteProperty getAzimuthFlag() {
        return this.azimuthFlag;
    }

    public final ByteProperty getDayFlag() {
        return this.dayFlag;
    }

    public final ShortProperty getShadowFlags() {
        return this.shadowFlags;
    }

    public final ByteProperty getHourFlag() {
        return this.hourFlag;
    }

    public final BoolProperty getDateEnabled() {
        return this.dateEnabled;
    }

    public final ByteProperty getMinuteFlag() {
        return this.minuteFlag;
    }

    public final BoolProperty getDaylightEnabled() {
        return this.daylightEnabled;
    }

    public final BoolProperty getShadowEnabled() {
        return this.shadowEnabled;
    }

    public final IntProperty getSunStudyCount() {
        return this.sunStudyCount;
    }

    public final IntProperty getStartYear() {
        return this.startYear;
    }

    public final IntProperty getEndYear() {
        return this.endYear;
    }

    public final IntProperty getStepCount() {
        return this.stepCount;
    }

    public final ShortProperty getViewMode() {
        return this.viewMode;
    }

    public final EntryList<BoolProperty> getSettingsList() {
        return this.settingsList;
    }

    public final ByteProperty getRenderFlag() {
        return this.renderFlag;
    }

    public final ByteProperty getExportFlag() {
        return this.exportFlag;
    }

    public final ByteProperty getPrintFlag() {
        return this.printFlag;
    }

    public final ShortProperty getWeekdayMask() {
        return this.weekdayMask;
    }

    public final ShortProperty getMonthMask() {
        return this.monthMask;
    }

    public final ShortProperty getHourMask() {
        return this.hourMask;
    }

    public final ShortProperty getMinuteMask() {
        return this.minuteMask;
    }

    public final DoubleProperty getLatitude() {
        return this.latitude;
    }

    public final BoolProperty getLongitudeEnabled() {
        return this.longitudeEnabled;
    }

    public final BoolProperty getNorthEnabled() {
        return this.northEnabled;
    }

    public final ByteProperty getColorFlag() {
        return this.colorFlag;
    }

    public final IntProperty getSunStudyId() {
        return this.sunStudyId;
    }
}
