/*
 * Holds an angle as a float plus an integer unit code and announces changes through the
 * SvgDatatype notification mechanism. The writers setValue, assignValue, parseValue and
 * setValueWithUnit all throw when the angle is read-only, and Value is notified only when the new
 * figure differs. parseValue takes unit and value from the SvgAngle converter that the owner's
 * FormatterProvider supplies and also notifies UnitType. toCssString prints the value followed by
 * the unit's suffix.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.ms.System.StringUtils;

public class SvgAngle extends SvgDatatype {
    
    /**
     * Indexed by unit code: codes 2, 3 and 4 give deg, rad and grad, while codes 0 and 1 give
     * StringUtils.EMPTY.
     */
    private static final String[] UNIT_NAMES = {StringUtils.EMPTY, StringUtils.EMPTY, "deg", "rad", "grad"};
    private BrowsingContext owner;
    private float value;
    private int unitType;
    
    /**
     * Starts at value 0 with unit code 1.
     */
    public SvgAngle(HtmlDocument owner) {
        this(owner, 0, 1);
    }
    
    public SvgAngle(BrowsingContext owner, float value, int unitType) {
        this.owner = owner;
        this.value = value;
        this.unitType = unitType;
    }
    
    public int getUnitType() {
        return unitType;
    }
    
    public float getValue() {
        return value;
    }
    
    public void setValue(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        // Equal values send no notification, so repeated writes of the same figure stay silent.
        if (!ElementNameUtil.isEqual(this.value, value)) {
            this.value = value;
            notify("Value");
        }
    }
    
    public float getValueInternal() {
        return value;
    }
    
    /**
     * Same check, compare and notify steps as setValue; setValueWithUnit relies on it for the
     * read-only check and the Value notification.
     */
    public void assignValue(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        if (!ElementNameUtil.isEqual(this.value, value)) {
            this.value = value;
            notify("Value");
        }
    }
    
    public String toCssString() {
        // Example: value 90 with unit code 2 gives 90 formatted with HtmlTags.NUMBER_FORMAT
        // followed by deg; masking with 0xFFFF leaves codes 0 to 4 unchanged.
        return StringUtils.concat(
            FloatFormatter.format(value, HtmlTags.NUMBER_FORMAT),
            UNIT_NAMES[unitType & 0xFFFF]);
    }
    
    public void parseValue(String value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        
        // Only the parsed angle's unit and value are kept; the unit is compared and notified
        // before the value.
        SvgAngle parsed = (SvgAngle) owner.getService(FormatterProvider.class).getConverter(TypeKey.of(SvgAngle.class))
            .parse(owner, value);
        int newUnitType = parsed.getUnitType();
        if (!ElementNameUtil.isEqual(unitType, newUnitType)) {
            unitType = newUnitType;
            notify("UnitType");
        }
        
        float newValue = parsed.getValue();
        if (!ElementNameUtil.isEqual(this.value, newValue)) {
            this.value = newValue;
            notify("Value");
        }
    }
    
    /**
     * Accepts codes 1 to 4 and throws NotSupportedError for any other code, such as 0 or 5.
     * assignValue runs first, so a read-only angle throws before anything changes, and unitType is
     * then set without a UnitType notification.
     */
    public void setValueWithUnit(int code, float value) {
        switch (code) {
            
            case 1:
                assignValue(value);
                // Example: 0.5 is stored as 0.5.
                this.value = value;
                unitType = code;
                break;
            
            case 2:
                assignValue(value);
                this.value = value;
                unitType = code;
                break;
            
            case 3:
                assignValue(value);
                unitType = code;
                break;
            
            case 4:
                assignValue(value);
                // Example: 90 is stored as 90.
                this.value = value;
                unitType = code;
                break;
            
            default:
                throw DomExceptions.createNotSupportedError();
        }
    }
    
    public void onUnitTypeChanged(int value) {
    }
    
    @Override
    public Object deepClone() {
        // The copy shares the owner and gets fresh flags from the SvgDatatype constructor, so it
        // is OWNED and not read-only even when this angle is read-only.
        return new SvgAngle(owner, value, unitType);
    }
}
