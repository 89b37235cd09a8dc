/*
 * Mutable data bean describing an item: its lower and upper bounds, format, ratio, name,
 * description and required flag. Every field is a boxed type that the constructor leaves null, so
 * null means the value was never set. The setters store values as given.
 */
package com.belvovio.parser;

class ItemInfo {

    private Long lowerBound;

    private Long upperBound;

    private String format;

    private Double ratio;

    private String name;

    private String description;

    private Boolean required;

    ItemInfo() {
    }

    public Long getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(Long lowerBound) {
        this.lowerBound = lowerBound;
    }

    public Long getUpperBound() {
        return this.upperBound;
    }

    public void setUpperBound(Long upperBound) {
        this.upperBound = upperBound;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Double getRatio() {
        return this.ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns a Boolean that may be null, so callers must check it before unboxing, or a
     * NullPointerException is thrown.
     */
    public Boolean isRequired() {
        return this.required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
