package com.aspose.email;

/// <summary>
/// Record info
/// </summary>
class RecordInfo2 {

    /// <summary>
    /// Start value
    /// </summary>
    private Long startValue;
    /// <summary>
    /// Gets the Start value
    /// </summary>
    public Long getStartValue() {
        return startValue;
    }
    /// <summary>
    /// Sets the Start value
    /// </summary>
    public void setStartValue(Long value) {
        startValue = value;
    }

    /// <summary>
    /// End value
    /// </summary>
    private Long endValue;
    /// <summary>
    /// Gets the End value
    /// </summary>
    public Long getEndValue() {
        return endValue;
    }
    /// <summary>
    /// Sets the End value
    /// </summary>
    public void setEndValue(Long value) {
        endValue = value;
    }

    /// <summary>
    /// Unit
    /// </summary>
    private String unit;
    /// <summary>
    /// Gets the Unit
    /// </summary>
    public String getUnit() {
        return unit;
    }
    /// <summary>
    /// Sets the Unit
    /// </summary>
    public void setUnit(String value) {
        unit = value;
    }

    /// <summary>
    /// Scale factor
    /// </summary>
    private Double scale;
    /// <summary>
    /// Gets the Scale factor
    /// </summary>
    public Double getScale() {
        return scale;
    }
    /// <summary>
    /// Sets the Scale factor
    /// </summary>
    public void setScale(Double value) {
        scale = value;
    }

    /// <summary>
    /// Formula
    /// </summary>
    private String formula;
    /// <summary>
    /// Gets the Formula
    /// </summary>
    public String getFormula() {
        return formula;
    }
    /// <summary>
    /// Sets the Formula
    /// </summary>
    public void setFormula(String value) {
        formula = value;
    }

    /// <summary>
    /// Pattern
    /// </summary>
    private String pattern;
    /// <summary>
    /// Gets the Pattern
    /// </summary>
    public String getPattern() {
        return pattern;
    }
    /// <summary>
    /// Sets the Pattern
    /// </summary>
    public void setPattern(String value) {
        pattern = value;
    }

    /// <summary>
    /// Enabled state
    /// </summary>
    private Boolean enabled;
    /// <summary>
    /// Gets the Enabled state
    /// </summary>
    public Boolean getEnabled() {
        return enabled;
    }
    /// <summary>
    /// Sets the Enabled state
    /// </summary>
    public void setEnabled(Boolean value) {
        enabled = value;
    }
}
