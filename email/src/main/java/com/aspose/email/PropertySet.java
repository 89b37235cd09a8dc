/*
 * Mutable set of optional settings: minimum and maximum as Long, unit, label and format as
 * strings, scale as Double and enabled as Boolean. Each field is a boxed type or a String, so null
 * means unset. Setters store values as given, with no checks between fields, so a minimum above
 * the maximum is kept as it is.
 */
package com.aspose.email;

class PropertySet
{
    private Long minValue;
    private Long maxValue;
    private String unit;
    private Double scale;
    private String label;
    private String format;
    private Boolean enabled;
    
    public Long getMinValue() {
        return this.minValue;
    }
    
    public void setMinValue(final Long minValue) {
        this.minValue = minValue;
    }
    
    public Long getMaxValue() {
        return this.maxValue;
    }
    
    public void setMaxValue(final Long maxValue) {
        this.maxValue = maxValue;
    }
    
    public String getUnit() {
        return this.unit;
    }
    
    public void setUnit(final String unit) {
        this.unit = unit;
    }
    
    public Double getScale() {
        return this.scale;
    }
    
    public void setScale(final Double scale) {
        this.scale = scale;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    public String getFormat() {
        return this.format;
    }
    
    public void setFormat(final String format) {
        this.format = format;
    }
    
    public Boolean getEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }
}
