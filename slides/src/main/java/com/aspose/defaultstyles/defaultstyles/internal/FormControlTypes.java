/*
 * Holds seven public static string constants: five name controls such as an edit box and a check
 * box, and two are end and content. It has no methods or state.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

public class FormControlTypes {
    public static final String EDIT_BOX = "editbox";
    public static final String COMBO_BOX = "combobox";
    public static final String BUTTON = "button";
    public static final String RADIO_BUTTON = "radiobutton";
    public static final String CHECK_BOX = "checkbox";
    public static final String END = "end";
    public static final String CONTENT = "content";
}
