/*
 * Carries optional metadata for an item: start and end offsets, a title, a weight, an author,
 * notes and a visibility flag. Every field is a boxed type, so each stays null until its setter is
 * called, and getters return it unchanged.
 */
package com.aspose.email;

class ItemDetails {

    private Long startOffset;

    private Long endOffset;

    private String title;

    private Double weight;

    private String author;

    private String notes;

    /**
     * Boxed, so getVisible can return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean visible;

    public Long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(Long value) {

        startOffset = value;
    }

    public Long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(Long value) {

        endOffset = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {

        title = value;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double value) {

        weight = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {

        author = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String value) {

        notes = value;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {

        visible = value;
    }

}
