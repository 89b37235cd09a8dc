/*
 * Holds a table of style properties for one HTML element, keyed by property name, and fills it
 * from a style sheet object. The constructors that take an element call applyAttributes. That
 * method first stores the id resolved through the renderer's styles, then walks the sheet's tokens
 * and skips those the sheet says do not apply to the element. For each known token kind it reads
 * the matching value from the sheet, or from a value object built on the element, and writes it
 * through a named setter. Every named getter and setter goes through getPropertyValue and
 * setProperty on the one dictionary, so a later write to a key replaces the earlier one and a null
 * or empty write deletes it. toString renders the table as name="value" pairs, and merge copies
 * another list's entries over this one.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.css.defaultstyles.BackgroundAttachmentType;
import com.aspose.css.defaultstyles.BitmapData;
import com.aspose.css.defaultstyles.BorderCollapseType;
import com.aspose.css.defaultstyles.ClearType;
import com.aspose.css.defaultstyles.DashPatternUtil;
import com.aspose.accessors.JavaToken;
import com.aspose.accessors.KeywordTokensBasic;
import com.aspose.accessors.KeywordTokensFourF;
import com.aspose.accessors.KeywordTokensSevenC;
import com.aspose.accessors.KeywordTokensTwelve;
import com.aspose.accessors.KeywordTokensTwoE;
import com.aspose.css.defaultstyles.LineJoinStyle;
import com.aspose.css.defaultstyles.LineStackingStrategyType;
import com.aspose.css.defaultstyles.OverflowType;
import com.aspose.css.defaultstyles.PageBreakType;
import com.aspose.css.defaultstyles.PathRange;
import com.aspose.accessors.ReservedWordSet12;
import com.aspose.accessors.ReservedWordSet2;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.ReservedWordSet24;
import com.aspose.accessors.ReservedWordSet2B;
import com.aspose.accessors.ReservedWordSet3B;
import com.aspose.accessors.ReservedWordSet3C;
import com.aspose.accessors.ReservedWordSet7;
import com.aspose.accessors.ReservedWordSet9;
import com.aspose.css.defaultstyles.StrokeStyle;
import com.aspose.css.defaultstyles.TextRun;
import com.aspose.css.defaultstyles.TypeB;
import com.aspose.css.defaultstyles.UnicodeBidiType;
import com.aspose.css.defaultstyles.WhiteSpaceType;
import com.aspose.css.defaultstyles.WritingModeType;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.defaultstyles.css.convert.htmltree.Node;
import com.aspose.defaultstyles.defaultstyles.internal.css.BackgroundImageValue;
import com.aspose.defaultstyles.defaultstyles.internal.css.BackgroundRepeatValue;
import com.aspose.defaultstyles.defaultstyles.internal.css.ColorValueFormatter;
import com.aspose.defaultstyles.defaultstyles.internal.css.FontFamilyValue;
import com.aspose.defaultstyles.defaultstyles.internal.css.FontSizeValue;
import com.aspose.defaultstyles.defaultstyles.internal.css.FontWeightValue;
import com.aspose.defaultstyles.defaultstyles.internal.css.TextDecorationValue;
import com.aspose.defaultstyles.core.HtmlDoctype;
import com.aspose.defaultstyles.internal.HtmlElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ButtonElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.InputElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ObjectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.ParagraphElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.SelectElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TableCellElement;
import com.aspose.p7cce53cf.p6a2feef8.htmltree.TextArea;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PropertyList implements IGenericEnumerable<Property> {
	/**
	 * Renderer given at construction. applyAttributes dereferences it in its first step, through
	 * getStyles().resolveId, and hands it to BackgroundImageValue for kind 21. A list built with a
	 * null renderer therefore cannot have applyAttributes run on it.
	 */
	private HtmlRenderer factory;
	
	/**
	 * Builds an empty list; nothing is stored until a setter, merge or applyAttributes runs.
	 */
	public PropertyList(HtmlRenderer factory) {
		this.factory = factory;
	}
	
	/**
	 * Passes the value returned by style.getDocument() as the sheet, so style must be non-null
	 * here, and the properties come from whatever that call returns for the element.
	 */
	public PropertyList(HtmlRenderer factory, HtmlElement style, FontRegistry fr) {
		this(factory, style, style.getDocument(), fr);
	}
	
	/**
	 * Chains to the one-argument constructor first so factory is assigned before applyAttributes
	 * reads it; the properties field initializer has already run by then, so the dictionary exists
	 * when the first setter is called.
	 */
	public PropertyList(HtmlRenderer factory, HtmlElement style, BitmapData sheet, FontRegistry fr) {
		this(factory);
		applyAttributes(style, sheet, fr);
	}
	
	/** List of properties (storage) */
	private Dictionary<String, Property> properties = new Dictionary<String, Property>();
	
	/**
	 * Counts stored keys only, so a property that was set and then cleared with an empty value no
	 * longer adds to the count.
	 */
	public int size() {
		return properties.size();
	}
	
	/**
	 * Enumerates the dictionary's values, so merge and toString see Property objects carrying both
	 * name and value; the order is whatever the dictionary's value collection yields.
	 */
	@Override
	public IGenericEnumerator<Property> iterator() {
		return properties.getValues().iterator();
	}
	
	/**
	 * Non-generic form returning the same enumerator as iterator(), so both enumeration styles
	 * walk the same values.
	 */
	public IEnumerator getEnumerator() {
		return iterator();
	}
	
	/** Finds property by name */
	private Property findProperty(String name) {
		// Guards get_Item with containsKey so a name that was never stored, or was removed, yields
		// null rather than reaching get_Item.
		return (properties.containsKey(name)) ? properties.get_Item(name) : null;
	}
	
	/** Sets property value; an empty value removes the property */
	private void setProperty(String name, String value) {
		// A value for which isNullOrEmpty holds clears the key: after setColor("red"),
		// setColor("") deletes the "color" entry and size() drops by one; clearing a key that is
		// absent does nothing.
		if (StringHelper.isNullOrEmpty(value)) {
			if (properties.containsKey(name)) {
				properties.removeItemByKey(name);
			}
		} else {
			// An existing entry keeps its Property object and only its value changes, so code
			// holding that Property sees the new value; a new name gets a fresh Property with the
			// same name and value.
			if (properties.containsKey(name)) {
				properties.get_Item(name).setValue(value);
			} else {
				properties.addItem(name, new Property(name, value));
			}
		}
	}
	
	/** Returns property value */
	private String getPropertyValue(String name) {
		// Because setProperty never stores a null or empty value, a null result here means the key
		// was never set or was cleared by an empty write.
		Property property = findProperty(name);
		return (property != null) ? property.getValue() : null;
	}

	/**
	 * Each get/set pair below maps one fixed key string onto getPropertyValue and setProperty: the
	 * getter returns null when the key is unset, and the setter with null or empty removes it. The
	 * key string, not the method name, is what toString prints and what merge matches on, so
	 * editing a string changes both output and merging.
	 */
	public String getAbsolutePosition() { return getPropertyValue("absolute-position"); }
	public void setAbsolutePosition(String value) { setProperty("absolute-position", value); }

    /**
     * The active-state, allowed-height-scale, allowed-width-scale and auto-restore keys are never
     * written by applyAttributes; they hold a value only after a direct setter call or a merge
     * from a list that has them.
     */
    public String getActiveState() { return getPropertyValue("active-state"); }
	public void setActiveState(String value) { setProperty ("active-state", value); }

	/**
	 * applyAttributes stores alignment-adjust as the sheet value's toString for token kind 3, and
	 * alignment-baseline through the converter registered for KeywordTokensTwelve for kind 4.
	 */
	public String getAlignmentAdjust() { return getPropertyValue("alignment-adjust"); }
	public void setAlignmentAdjust(String value) { setProperty("alignment-adjust", value); }

	public String getAlignmentBaseline() { return getPropertyValue("alignment-baseline"); }
	public void setAlignmentBaseline(String value) { setProperty ("alignment-baseline", value); }

	public String getAllowedHeightScale() { return getPropertyValue("allowed-height-scale"); }
	public void setAllowedHeightScale(String value) { setProperty ("allowed-height-scale", value); }

    public String getAllowedWidthScale() { return getPropertyValue("allowed-width-scale"); }
	public void setAllowedWidthScale(String value) { setProperty ("allowed-width-scale", value); }

    public String getAutoRestore() { return getPropertyValue("auto-restore"); }
	public void setAutoRestore(String value) { setProperty("auto-restore", value); }

	/**
	 * Filled from sheet.getAzimuth() for token kind 15.
	 */
	public String getAzimuth() { return getPropertyValue("azimuth"); }
	public void setAzimuth(String value) { setProperty("azimuth", value); }

	/**
	 * background receives the whole background object's string for kind 17, while its parts come
	 * from other kinds: attachment 18, color 20, image 21, repeat 24. Nothing ties them together,
	 * so the shorthand and the parts can be stored side by side.
	 */
	public String getBackground() { return getPropertyValue("background"); }
	public void setBackground(String value) { setProperty("background", value); }

	public String getBackgroundAttachment() { return getPropertyValue("background-attachment"); }
	public void setBackgroundAttachment(String value) { setProperty ("background-attachment", value); }

	public String getBackgroundColor() { return getPropertyValue("background-color"); }
	public void setBackgroundColor(String value) { setProperty("background-color", value); }

	public String getBackgroundImage() { return getPropertyValue("background-image"); }
	public void setBackgroundImage(String value) { setProperty("background-image", value); }

	/**
	 * background-position itself is not written by applyAttributes; kind 23 instead writes the
	 * horizontal and vertical keys below, both taken from the same getBackgroundPosition() object.
	 */
	public String getBackgroundPosition() { return getPropertyValue("background-position"); }
	public void setBackgroundPosition(String value) { setProperty("background-position", value); }

	public String getBackgroundPositionHorizontal() { return getPropertyValue("background-position-horizontal"); }
	public void setBackgroundPositionHorizontal(String value) { setProperty("background-position-horizontal", value); }

	public String getBackgroundPositionVertical() { return getPropertyValue("background-position-vertical"); }
	public void setBackgroundPositionVertical(String value) { setProperty("background-position-vertical", value); }

	public String getBackgroundRepeat() { return getPropertyValue("background-repeat"); }
	public void setBackgroundRepeat(String value) { setProperty("background-repeat", value); }

	/**
	 * baseline-shift comes from kind 26; blank-or-not-blank and block-progression-dimension are
	 * only set through their setters or a merge.
	 */
	public String getBaselineShift() { return getPropertyValue("baseline-shift"); }
	public void setBaselineShift(String value) { setProperty("baseline-shift", value); }

	public String getBlankOrNotBlank() { return getPropertyValue("blank-or-not-blank"); }
	public void setBlankOrNotBlank(String value) { setProperty("blank-or-not-blank", value); }

	public String getBlockProgressionDimension() { return getPropertyValue("block-progression-dimension"); }
	public void setBlockProgressionDimension(String value) { setProperty("block-progression-dimension", value); }

	/**
	 * border takes the shorthand string for kind 32. The per-side color, style and width keys are
	 * filled by their own kinds, so a sheet reporting both produces overlapping entries.
	 */
	public String getBorder() { return getPropertyValue("border"); }
	public void setBorder(String value) { setProperty("border", value); }

	/**
	 * The after, before, end and start border keys (color, precedence, style, width) are not
	 * written by applyAttributes; only their setters or merge populate them.
	 */
	public String getBorderAfterColor() { return getPropertyValue("border-after-color"); }
	public void setBorderAfterColor(String value) { setProperty("border-after-color", value); }

	public String getBorderAfterPrecedence() { return getPropertyValue("border-after-precedence"); }
	public void setBorderAfterPrecedence(String value) { setProperty("border-after-precedence", value); }

	public String getBorderAfterStyle() { return getPropertyValue("border-after-style"); }
	public void setBorderAfterStyle(String value) { setProperty("border-after-style", value); }

	public String getBorderAfterWidth() { return getPropertyValue("border-after-width"); }
	public void setBorderAfterWidth(String value) { setProperty("border-after-width", value); }

	public String getBorderBeforeColor() { return getPropertyValue("border-before-color"); }
	public void setBorderBeforeColor(String value) { setProperty("border-before-color", value); }

	public String getBorderBeforePrecedence() { return getPropertyValue("border-before-precedence"); }
	public void setBorderBeforePrecedence(String value) { setProperty("border-before-precedence", value); }

	public String getBorderBeforeStyle() { return getPropertyValue("border-before-style"); }
	public void setBorderBeforeStyle(String value) { setProperty("border-before-style", value); }

	public String getBorderBeforeWidth() { return getPropertyValue("border-before-width"); }
	public void setBorderBeforeWidth(String value) { setProperty("border-before-width", value); }

	/**
	 * border-bottom gets the bottom side's string for kind 33, and kinds 34, 37 and 38 fill its
	 * color, style and width. The style write is skipped for InputElement, while color and width
	 * still apply.
	 */
	public String getBorderBottom() { return getPropertyValue("border-bottom"); }
	public void setBorderBottom(String value) { setProperty("border-bottom", value); }

	public String getBorderBottomColor() { return getPropertyValue("border-bottom-color"); }
	public void setBorderBottomColor(String value) { setProperty("border-bottom-color", value); }

	public String getBorderBottomStyle() { return getPropertyValue("border-bottom-style"); }
	public void setBorderBottomStyle(String value) { setProperty("border-bottom-style", value); }

	public String getBorderBottomWidth() { return getPropertyValue("border-bottom-width"); }
	public void setBorderBottomWidth(String value) { setProperty("border-bottom-width", value); }

	/**
	 * border-collapse comes from kind 39 through the BorderCollapseType converter; border-color
	 * has no token kind of its own here.
	 */
	public String getBorderCollapse() { return getPropertyValue("border-collapse"); }
	public void setBorderCollapse(String value) { setProperty("border-collapse", value); }

	public String getBorderColor() { return getPropertyValue("border-color"); }
	public void setBorderColor(String value) { setProperty("border-color", value); }

	public String getBorderEndColor() { return getPropertyValue("border-end-color"); }
	public void setBorderEndColor(String value) { setProperty("border-end-color", value); }

	public String getBorderEndPrecedence() { return getPropertyValue("border-end-precedence"); }
	public void setBorderEndPrecedence(String value) { setProperty("border-end-precedence", value); }

	public String getBorderEndStyle() { return getPropertyValue("border-end-style"); }
	public void setBorderEndStyle(String value) { setProperty("border-end-style", value); }

	public String getBorderEndWidth() { return getPropertyValue("border-end-width"); }
	public void setBorderEndWidth(String value) { setProperty("border-end-width", value); }

	/**
	 * border-left itself is not written by applyAttributes; its color, style and width come from
	 * kinds 48, 49 and 50, with the style write skipped for InputElement.
	 */
	public String getBorderLeft() { return getPropertyValue("border-left"); }
	public void setBorderLeft(String value) { setProperty("border-left", value); }

	public String getBorderLeftColor() { return getPropertyValue("border-left-color"); }
	public void setBorderLeftColor(String value) { setProperty("border-left-color", value); }

	public String getBorderLeftStyle() { return getPropertyValue("border-left-style"); }
	public void setBorderLeftStyle(String value) { setProperty("border-left-style", value); }

	public String getBorderLeftWidth() { return getPropertyValue("border-left-width"); }
	public void setBorderLeftWidth(String value) { setProperty("border-left-width", value); }

	/**
	 * border-right is likewise never written as a whole; kinds 53, 54 and 55 fill its color, style
	 * and width, again with style skipped for InputElement.
	 */
	public String getBorderRight() { return getPropertyValue("border-right"); }
	public void setBorderRight(String value) { setProperty("border-right", value); }

	public String getBorderRightColor() { return getPropertyValue("border-right-color"); }
	public void setBorderRightColor(String value) { setProperty("border-right-color", value); }

	public String getBorderRightStyle() { return getPropertyValue("border-right-style"); }
	public void setBorderRightStyle(String value) { setProperty("border-right-style", value); }

	public String getBorderRightWidth() { return getPropertyValue("border-right-width"); }
	public void setBorderRightWidth(String value) { setProperty("border-right-width", value); }

	/**
	 * border-spacing is filled from kind 56; border-separation is only set through its setter or
	 * merge.
	 */
	public String getBorderSeparation() { return getPropertyValue("border-separation"); }
	public void setBorderSeparation(String value) { setProperty("border-separation", value); }

	public String getBorderSpacing() { return getPropertyValue("border-spacing"); }
	public void setBorderSpacing(String value) { setProperty("border-spacing", value); }

	public String getBorderStartColor() { return getPropertyValue("border-start-color"); }
	public void setBorderStartColor(String value) { setProperty("border-start-color", value); }

	public String getBorderStartPrecedence() { return getPropertyValue("border-start-precedence"); }
	public void setBorderStartPrecedence(String value) { setProperty("border-start-precedence", value); }

	public String getBorderStartStyle() { return getPropertyValue("border-start-style"); }
	public void setBorderStartStyle(String value) { setProperty("border-start-style", value); }

	public String getBorderStartWidth() { return getPropertyValue("border-start-width"); }
	public void setBorderStartWidth(String value) { setProperty("border-start-width", value); }

	public String getBorderStyle() { return getPropertyValue("border-style"); }
	public void setBorderStyle(String value) { setProperty("border-style", value); }

	/**
	 * border-top as a whole is not written by applyAttributes; kinds 59, 62 and 63 supply its
	 * color, style and width, with style skipped for InputElement.
	 */
	public String getBorderTop() { return getPropertyValue("border-top"); }
	public void setBorderTop(String value) { setProperty("border-top", value); }

	public String getBorderTopColor() { return getPropertyValue("border-top-color"); }
	public void setBorderTopColor(String value) { setProperty("border-top-color", value); }

	public String getBorderTopStyle() { return getPropertyValue("border-top-style"); }
	public void setBorderTopStyle(String value) { setProperty("border-top-style", value); }

	public String getBorderTopWidth() { return getPropertyValue("border-top-width"); }
	public void setBorderTopWidth(String value) { setProperty("border-top-width", value); }

	public String getBorderWidth() { return getPropertyValue("border-width"); }
	public void setBorderWidth(String value) { setProperty("border-width", value); }

	/**
	 * bottom comes from kind 65. break-after and break-before come from kinds 291 and 292, both
	 * converted with the StrokeStyle converter.
	 */
	public String getBottom() { return getPropertyValue("bottom"); }
	public void setBottom(String value) { setProperty("bottom", value); }

	public String getBreakAfter() { return getPropertyValue("break-after"); }
	public void setBreakAfter(String value) { setProperty("break-after", value); }

	public String getBreakBefore() { return getPropertyValue("break-before"); }
	public void setBreakBefore(String value) { setProperty("break-before", value); }

	/**
	 * caption-side comes from kind 69 through the PathRange converter; the case and change-bar
	 * keys that follow are only set by their setters or merge.
	 */
	public String getCaptionSide() { return getPropertyValue("caption-side"); }
	public void setCaptionSide(String value) { setProperty("caption-side", value); }

	public String getCaseName() { return getPropertyValue("case-name"); }
	public void setCaseName(String value) { setProperty("case-name", value); }

	public String getCaseTitle() { return getPropertyValue("case-title"); }
	public void setCaseTitle(String value) { setProperty("case-title", value); }

	public String getChangeBarClass() { return getPropertyValue("change-bar-class"); }
	public void setChangeBarClass(String value) { setProperty("change-bar-class", value); }

	public String getChangeBarColor() { return getPropertyValue("change-bar-color"); }
	public void setChangeBarColor(String value) { setProperty("change-bar-color", value); }

	public String getChangeBarOffset() { return getPropertyValue("change-bar-offset"); }
	public void setChangeBarOffset(String value) { setProperty("change-bar-offset", value); }

	public String getChangeBarPlacement() { return getPropertyValue("change-bar-placement"); }
	public void setChangeBarPlacement(String value) { setProperty("change-bar-placement", value); }

	public String getChangeBarStyle() { return getPropertyValue("change-bar-style"); }
	public void setChangeBarStyle(String value) { setProperty("change-bar-style", value); }

	public String getChangeBarWidth() { return getPropertyValue("change-bar-width"); }
	public void setChangeBarWidth(String value) { setProperty("change-bar-width", value); }

	public String getCharacter() { return getPropertyValue("character"); }
	public void setCharacter(String value) { setProperty("character", value); }

	/**
	 * clear (kind 70, ClearType converter), clip (kind 71) and color (kind 72) are written by
	 * applyAttributes. The color string is produced by ColorValueFormatter for the element.
	 */
	public String getClear() { return getPropertyValue("clear"); }
	public void setClear(String value) { setProperty("clear", value); }

	public String getClip() { return getPropertyValue("clip"); }
	public void setClip(String value) { setProperty("clip", value); }

	public String getColor() { return getPropertyValue("color"); }
	public void setColor(String value) { setProperty("color", value); }

	public String getColorProfileName() { return getPropertyValue("color-profile-name"); }
	public void setColorProfileName(String value) { setProperty("color-profile-name", value); }

	/**
	 * column-count, column-gap and column-width come from kinds 73, 75 and 82 via
	 * sheet.getColumns(); column-number is never written by applyAttributes.
	 */
	public String getColumnCount() { return getPropertyValue("column-count"); }
	public void setColumnCount(String value) { setProperty("column-count", value); }

	public String getColumnGap() { return getPropertyValue("column-gap"); }
	public void setColumnGap(String value) { setProperty("column-gap", value); }

	public String getColumnNumber() { return getPropertyValue("column-number"); }
	public void setColumnNumber(String value) { setProperty("column-number", value); }

	public String getColumnWidth() { return getPropertyValue("column-width"); }
	public void setColumnWidth(String value) { setProperty("column-width", value); }

	/**
	 * content-height is written only together with height under kind 142, except in the
	 * parent-named-body path, which stores height alone.
	 */
	public String getContentHeight() { return getPropertyValue("content-height"); }
	public void setContentHeight(String value) { setProperty("content-height", value); }

	public String getContentType() { return getPropertyValue("content-type"); }
	public void setContentType(String value) { setProperty("content-type", value); }

	/**
	 * content-width is written only for elements whose tag is exactly "IMG" under kind 285, always
	 * with the same string as width.
	 */
	public String getContentWidth() { return getPropertyValue("content-width"); }
	public void setContentWidth(String value) { setProperty("content-width", value); }

	/**
	 * The control keys are only set through their setters or a merge; applyAttributes never
	 * touches them.
	 */
	public String getControlType() { return getPropertyValue("control-type"); }
	public void setControlType(String value) { setProperty("control-type", value); }

	public String getControlHeight() { return getPropertyValue("control-height"); }
	public void setControlHeight(String value) { setProperty("control-height", value); }

	public String getControlValue() { return getPropertyValue("control-value"); }
	public void setControlValue(String value) { setProperty("control-value", value); }

	public String getControlSelected() { return getPropertyValue("control-selected"); }
	public void setControlSelected(String value) { setProperty("control-selected", value); }

	public String getControlWidth() { return getPropertyValue("control-width"); }
	public void setControlWidth(String value) { setProperty("control-width", value); }

	public String getCountry() { return getPropertyValue("country"); }
	public void setCountry(String value) { setProperty("country", value); }

	public String getCue() { return getPropertyValue("cue"); }
	public void setCue(String value) { setProperty("cue", value); }

	public String getCueAfter() { return getPropertyValue("cue-after"); }
	public void setCueAfter(String value) { setProperty("cue-after", value); }

	public String getCueBefore() { return getPropertyValue("cue-before"); }
	public void setCueBefore(String value) { setProperty("cue-before", value); }

	public String getDestinationPlacementOffset() { return getPropertyValue("destination-placement-offset"); }
	public void setDestinationPlacementOffset(String value) { setProperty("destination-placement-offset", value); }

	/**
	 * direction comes from kind 91 through the ReservedWordSet2 converter.
	 */
	public String getDirection() { return getPropertyValue("direction"); }
	public void setDirection(String value) { setProperty("direction", value); }

	/**
	 * display-align has no token kind of its own. It is set only as a side effect of the
	 * vertical-align case (kind 272), which can also leave it as it was.
	 */
	public String getDisplayAlign() { return getPropertyValue("display-align"); }
	public void setDisplayAlign(String value) { setProperty("display-align", value); }

	/**
	 * dominant-baseline comes from kind 93 (ReservedWordSet12 converter), elevation from kind 100,
	 * and empty-cells from kind 101 (ReservedWordSet2B converter).
	 */
	public String getDominantBaseline() { return getPropertyValue("dominant-baseline"); }
	public void setDominantBaseline(String value) { setProperty("dominant-baseline", value); }

	public String getElevation() { return getPropertyValue("elevation"); }
	public void setElevation(String value) { setProperty("elevation", value); }

	public String getEmptyCells() { return getPropertyValue("empty-cells"); }
	public void setEmptyCells(String value) { setProperty("empty-cells", value); }

	public String getEndIndent() { return getPropertyValue("end-indent"); }
	public void setEndIndent(String value) { setProperty("end-indent", value); }

	public String getEndsRow() { return getPropertyValue("ends-row"); }
	public void setEndsRow(String value) { setProperty("ends-row", value); }

	public String getExtent() { return getPropertyValue("extent"); }
	public void setExtent(String value) { setProperty("extent", value); }

	public String getExternalDestination() { return getPropertyValue("external-destination"); }
	public void setExternalDestination(String value) { setProperty("external-destination", value); }

	/**
	 * float comes from kind 111 through the ReservedWordSet3B converter.
	 */
	public String getFloat() { return getPropertyValue("float"); }
	public void setFloat(String value) { setProperty("float", value); }

	public String getFlowMapName() { return getPropertyValue("flow-map-name"); }
	public void setFlowMapName(String value) { setProperty("flow-map-name", value); }

	public String getFlowMapReference() { return getPropertyValue("flow-map-reference"); }
	public void setFlowMapReference(String value) { setProperty("flow-map-reference", value); }

	public String getFlowName() { return getPropertyValue("flow-name"); }
	public void setFlowName(String value) { setProperty("flow-name", value); }

	public String getFlowNameReference() { return getPropertyValue("flow-name-reference"); }
	public void setFlowNameReference(String value) { setProperty("flow-name-reference", value); }

	/**
	 * font stores the sheet font's full string for kind 113. family (114), size (116) and weight
	 * (127) come from value objects built on the element alone, while size-adjust, stretch, style
	 * and variant are read from sheet.getFont().
	 */
	public String getFont() { return getPropertyValue("font"); }
	public void setFont(String value) { setProperty("font", value); }

	public String getFontFamily() { return getPropertyValue("font-family"); }
	public void setFontFamily(String value) { setProperty("font-family", value); }

	public String getFontSelectionStrategy() { return getPropertyValue("font-selection-strategy"); }
	public void setFontSelectionStrategy(String value) { setProperty("font-selection-strategy", value); }

	public String getFontSize() { return getPropertyValue("font-size"); }
	public void setFontSize(String value) { setProperty("font-size", value); }

	public String getFontSizeAdjust() { return getPropertyValue("font-size-adjust"); }
	public void setFontSizeAdjust(String value) { setProperty("font-size-adjust", value); }

	public String getFontStretch() { return getPropertyValue("font-stretch"); }
	public void setFontStretch(String value) { setProperty("font-stretch", value); }

	public String getFontStyle() { return getPropertyValue("font-style"); }
	public void setFontStyle(String value) { setProperty("font-style", value); }

	public String getFontVariant() { return getPropertyValue("font-variant"); }
	public void setFontVariant(String value) { setProperty("font-variant", value); }

	public String getFontWeight() { return getPropertyValue("font-weight"); }
	public void setFontWeight(String value) { setProperty("font-weight", value); }

	public String getForcePageCount() { return getPropertyValue("force-page-count"); }
	public void setForcePageCount(String value) { setProperty("force-page-count", value); }

	public String getFormat() { return getPropertyValue("format"); }
	public void setFormat(String value) { setProperty("format", value); }

	public String getGlyphOrientationHorizontal() { return getPropertyValue("glyph-orientation-horizontal"); }
	public void setGlyphOrientationHorizontal(String value) { setProperty("glyph-orientation-horizontal", value); }

	public String getGlyphOrientationVertical() { return getPropertyValue("glyph-orientation-vertical"); }
	public void setGlyphOrientationVertical(String value) { setProperty("glyph-orientation-vertical", value); }

	public String getGroupingSeparator() { return getPropertyValue("grouping-separator"); }
	public void setGroupingSeparator(String value) { setProperty("grouping-separator", value); }

	public String getGroupingSize() { return getPropertyValue("grouping-size"); }
	public void setGroupingSize(String value) { setProperty("grouping-size", value); }

	/**
	 * height is written by kind 142, either rescaled against the parent document's height or
	 * copied from the sheet.
	 */
	public String getHeight() { return getPropertyValue("height"); }
	public void setHeight(String value) { setProperty("height", value); }

	public String getHyphenate() { return getPropertyValue("hyphenate"); }
	public void setHyphenate(String value) { setProperty("hyphenate", value); }

	public String getHyphenationCharacter() { return getPropertyValue("hyphenation-character"); }
	public void setHyphenationCharacter(String value) { setProperty("hyphenation-character", value); }

	public String getHyphenationKeep() { return getPropertyValue("hyphenation-keep"); }
	public void setHyphenationKeep(String value) { setProperty("hyphenation-keep", value); }

	public String getHyphenationLadderCount() { return getPropertyValue("hyphenation-ladder-count"); }
	public void setHyphenationLadderCount(String value) { setProperty("hyphenation-ladder-count", value); }

	public String getHyphenationPushCharacterCount() { return getPropertyValue("hyphenation-push-character-count"); }
	public void setHyphenationPushCharacterCount(String value) { setProperty("hyphenation-push-character-count", value); }

	public String getHyphenationRemainCharacterCount() { return getPropertyValue("hyphenation-remain-character-count"); }
	public void setHyphenationRemainCharacterCount(String value) { setProperty("hyphenation-remain-character-count", value); }

	/**
	 * applyAttributes writes id before reading any token. When the resolved id is null or empty,
	 * any id already stored is removed.
	 */
	public String getId() { return getPropertyValue("id"); }
	public void setId(String value) { setProperty("id", value); }

	public String getIndexClass() { return getPropertyValue("index-class"); }
	public void setIndexClass(String value) { setProperty("index-class", value); }

	public String getIndexKey() { return getPropertyValue("index-key"); }
	public void setIndexKey(String value) { setProperty("index-key", value); }

	public String getIndicateDestination() { return getPropertyValue("indicate-destination"); }
	public void setIndicateDestination(String value) { setProperty("indicate-destination", value); }

	public String getInitialPageNumber() { return getPropertyValue("initial-page-number"); }
	public void setInitialPageNumber(String value) { setProperty("initial-page-number", value); }

	public String getInlineProgressionDimension() { return getPropertyValue("inline-progression-dimension"); }
	public void setInlineProgressionDimension(String value) { setProperty("inline-progression-dimension", value); }

	public String getInternalDestination() { return getPropertyValue("internal-destination"); }
	public void setInternalDestination(String value) { setProperty("internal-destination", value); }

	public String getIntrinsicScaleValue() { return getPropertyValue("intrinsic-scale-value"); }
	public void setIntrinsicScaleValue(String value) { setProperty("intrinsic-scale-value", value); }

	public String getIntrusionDisplace() { return getPropertyValue("intrusion-displace"); }
	public void setIntrusionDisplace(String value) { setProperty("intrusion-displace", value); }

	public String getKeepTogether() { return getPropertyValue("keep-together"); }
	public void setKeepTogether(String value) { setProperty("keep-together", value); }

	public String getKeepWithNext() { return getPropertyValue("keep-with-next"); }
	public void setKeepWithNext(String value) { setProperty("keep-with-next", value); }

	public String getKeepWithPrevious() { return getPropertyValue("keep-with-previous"); }
	public void setKeepWithPrevious(String value) { setProperty("keep-with-previous", value); }

	public String getLanguage() { return getPropertyValue("language"); }
	public void setLanguage(String value) { setProperty("language", value); }

	public String getLastLineEndIndent() { return getPropertyValue("last-line-end-indent"); }
	public void setLastLineEndIndent(String value) { setProperty("last-line-end-indent", value); }

	public String getLeaderAlignment() { return getPropertyValue("leader-alignment"); }
	public void setLeaderAlignment(String value) { setProperty("leader-alignment", value); }

	public String getLeaderLength() { return getPropertyValue("leader-length"); }
	public void setLeaderLength(String value) { setProperty("leader-length", value); }

	public String getLeaderPattern() { return getPropertyValue("leader-pattern"); }
	public void setLeaderPattern(String value) { setProperty("leader-pattern", value); }

	public String getLeaderPatternWidth() { return getPropertyValue("leader-pattern-width"); }
	public void setLeaderPatternWidth(String value) { setProperty("leader-pattern-width", value); }

	/**
	 * left, letter-spacing and line-height come from kinds 150, 151 and 153 as plain strings;
	 * line-stacking-strategy comes from kind 157.
	 */
	public String getLeft() { return getPropertyValue("left"); }
	public void setLeft(String value) { setProperty("left", value); }

	public String getLetterSpacing() { return getPropertyValue("letter-spacing"); }
	public void setLetterSpacing(String value) { setProperty("letter-spacing", value); }

	public String getLetterValue() { return getPropertyValue("letter-value"); }
	public void setLetterValue(String value) { setProperty("letter-value", value); }

	/**
	 * Set to "preserve" only by the white-space case when the sheet reports WhiteSpaceType.PRE;
	 * other white-space values leave it untouched.
	 */
	public String getLinefeedTreatment() { return getPropertyValue("linefeed-treatment"); }
	public void setLinefeedTreatment(String value) { setProperty("linefeed-treatment", value); }

	public String getLineHeight() { return getPropertyValue("line-height"); }
	public void setLineHeight(String value) { setProperty("line-height", value); }

	public String getLineHeightShiftAdjustment() { return getPropertyValue("line-height-shift-adjustment"); }
	public void setLineHeightShiftAdjustment(String value) { setProperty("line-height-shift-adjustment", value); }

	public String getLineStackingStrategy() { return getPropertyValue("line-stacking-strategy"); }
	public void setLineStackingStrategy(String value) { setProperty("line-stacking-strategy", value); }

	/**
	 * margin stores the shorthand for kind 162. The four sides come from kinds 163 to 166, each
	 * skipped for a "P" element not styled by its own properties.
	 */
	public String getMargin() { return getPropertyValue("margin"); }
	public void setMargin(String value) { setProperty("margin", value); }

	public String getMarginBottom() { return getPropertyValue("margin-bottom"); }
	public void setMarginBottom(String value) { setProperty("margin-bottom", value); }

	public String getMarginLeft() { return getPropertyValue("margin-left"); }
	public void setMarginLeft(String value) { setProperty("margin-left", value); }

	public String getMarginRight() { return getPropertyValue("margin-right"); }
	public void setMarginRight(String value) { setProperty("margin-right", value); }

	public String getMarginTop() { return getPropertyValue("margin-top"); }
	public void setMarginTop(String value) { setProperty("margin-top", value); }

	public String getMarkerClassName() { return getPropertyValue("marker-class-name"); }
	public void setMarkerClassName(String value) { setProperty("marker-class-name", value); }

	public String getMasterName() { return getPropertyValue("master-name"); }
	public void setMasterName(String value) { setProperty("master-name", value); }

	public String getMasterReference() { return getPropertyValue("master-reference"); }
	public void setMasterReference(String value) { setProperty("master-reference", value); }

	/**
	 * max-height, max-width, min-height and min-width are written from kinds 173, 174, 175 and 176
	 * as the sheet values' strings.
	 */
	public String getMaxHeight() { return getPropertyValue("max-height"); }
	public void setMaxHeight(String value) { setProperty("max-height", value); }

	public String getMaximumRepeats() { return getPropertyValue("maximum-repeats"); }
	public void setMaximumRepeats(String value) { setProperty("maximum-repeats", value); }

	public String getMaxWidth() { return getPropertyValue("max-width"); }
	public void setMaxWidth(String value) { setProperty("max-width", value); }

	public String getMediaUsage() { return getPropertyValue("media-usage"); }
	public void setMediaUsage(String value) { setProperty("media-usage", value); }

	public String getMergePagesAcrossIndexKeyReferences() { return getPropertyValue("merge-pages-across-index-key-references"); }
	public void setMergePagesAcrossIndexKeyReferences(String value) { setProperty("merge-pages-across-index-key-references", value); }

	public String getMergeRangesAcrossIndexKeyReferences() { return getPropertyValue("merge-ranges-across-index-key-references"); }
	public void setMergeRangesAcrossIndexKeyReferences(String value) { setProperty("merge-ranges-across-index-key-references", value); }

	public String getMergeSequentialPageNumbers() { return getPropertyValue("merge-sequential-page-numbers"); }
	public void setMergeSequentialPageNumbers(String value) { setProperty("merge-sequential-page-numbers", value); }

	public String getMinHeight() { return getPropertyValue("min-height"); }
	public void setMinHeight(String value) { setProperty("min-height", value); }

	public String getMinWidth() { return getPropertyValue("min-width"); }
	public void setMinWidth(String value) { setProperty("min-width", value); }

	public String getNumberColumnsRepeated() { return getPropertyValue("number-columns-repeated"); }
	public void setNumberColumnsRepeated(String value) { setProperty("number-columns-repeated", value); }

	public String getNumberColumnsSpanned() { return getPropertyValue("number-columns-spanned"); }
	public void setNumberColumnsSpanned(String value) { setProperty("number-columns-spanned", value); }

	public String getNumberRowsSpanned() { return getPropertyValue("number-rows-spanned"); }
	public void setNumberRowsSpanned(String value) { setProperty("number-rows-spanned", value); }

	public String getOddOrEven() { return getPropertyValue("odd-or-even"); }
	public void setOddOrEven(String value) { setProperty("odd-or-even", value); }

	/**
	 * orphans comes from kind 187, with the sheet's number turned into text by IntConverter, the
	 * same way widows is filled for kind 284.
	 */
	public String getOrphans() { return getPropertyValue("orphans"); }
	public void setOrphans(String value) { setProperty("orphans", value); }

	/**
	 * Two token kinds, 196 and 197, write this one key, from getValue and getAlternateValue
	 * respectively; whichever of them comes later in the token sequence is the value kept.
	 */
	public String getOverflow() { return getPropertyValue("overflow"); }
	public void setOverflow(String value) { setProperty("overflow", value); }

	/**
	 * The outline shorthand is never written by applyAttributes. Width, style and color come from
	 * kinds 192, 191 and 189, and color can be derived from the background.
	 */
	public String getOutline() { return getPropertyValue("outline"); }
	public void setOutline(String value) { setProperty("outline", value); }

	public String getOutlineWidth() { return getPropertyValue("outline-width"); }
	public void setOutlineWidth(String value) { setProperty("outline-width", value); }

	public String getOutlineStyle() { return getPropertyValue("outline-style"); }
	public void setOutlineStyle(String value) { setProperty("outline-style", value); }

	public String getOutlineColor() { return getPropertyValue("outline-color"); }
	public void setOutlineColor(String value) { setProperty("outline-color", value); }

	/**
	 * padding stores the shorthand for kind 198, and the four physical sides come from kinds 199
	 * to 202; the after, before, end and start padding keys are only set directly.
	 */
	public String getPadding() { return getPropertyValue("padding"); }
	public void setPadding(String value) { setProperty("padding", value); }

	public String getPaddingAfter() { return getPropertyValue("padding-after"); }
	public void setPaddingAfter(String value) { setProperty("padding-after", value); }

	public String getPaddingBefore() { return getPropertyValue("padding-before"); }
	public void setPaddingBefore(String value) { setProperty("padding-before", value); }

	public String getPaddingBottom() { return getPropertyValue("padding-bottom"); }
	public void setPaddingBottom(String value) { setProperty("padding-bottom", value); }

	public String getPaddingEnd() { return getPropertyValue("padding-end"); }
	public void setPaddingEnd(String value) { setProperty("padding-end", value); }

	public String getPaddingLeft() { return getPropertyValue("padding-left"); }
	public void setPaddingLeft(String value) { setProperty("padding-left", value); }

	public String getPaddingRight() { return getPropertyValue("padding-right"); }
	public void setPaddingRight(String value) { setProperty("padding-right", value); }

	public String getPaddingStart() { return getPropertyValue("padding-start"); }
	public void setPaddingStart(String value) { setProperty("padding-start", value); }

	public String getPaddingTop() { return getPropertyValue("padding-top"); }
	public void setPaddingTop(String value) { setProperty("padding-top", value); }

	/**
	 * The three page-break keys come from kinds 203, 204 and 205, all through the PageBreakType
	 * converter.
	 */
	public String getPageBreakAfter() { return getPropertyValue("page-break-after"); }
	public void setPageBreakAfter(String value) { setProperty("page-break-after", value); }

	public String getPageBreakBefore() { return getPropertyValue("page-break-before"); }
	public void setPageBreakBefore(String value) { setProperty("page-break-before", value); }

	public String getPageBreakInside() { return getPropertyValue("page-break-inside"); }
	public void setPageBreakInside(String value) { setProperty("page-break-inside", value); }

	public String getPageCitationStrategy() { return getPropertyValue("page-citation-strategy"); }
	public void setPageCitationStrategy(String value) { setProperty("page-citation-strategy", value); }

	public String getPageHeight() { return getPropertyValue("page-height"); }
	public void setPageHeight(String value) { setProperty("page-height", value); }

	public String getPageNumberTreatment() { return getPropertyValue("page-number-treatment"); }
	public void setPageNumberTreatment(String value) { setProperty("page-number-treatment", value); }

	public String getPagePosition() { return getPropertyValue("page-position"); }
	public void setPagePosition(String value) { setProperty("page-position", value); }

	public String getPageWidth() { return getPropertyValue("page-width"); }
	public void setPageWidth(String value) { setProperty("page-width", value); }

	public String getPause() { return getPropertyValue("pause"); }
	public void setPause(String value) { setProperty("pause", value); }

	public String getPauseAfter() { return getPropertyValue("pause-after"); }
	public void setPauseAfter(String value) { setProperty("pause-after", value); }

	public String getPauseBefore() { return getPropertyValue("pause-before"); }
	public void setPauseBefore(String value) { setProperty("pause-before", value); }

	/**
	 * pitch, pitch-range and play-during come from kinds 212, 213 and 214 as plain strings.
	 */
	public String getPitch() { return getPropertyValue("pitch"); }
	public void setPitch(String value) { setProperty("pitch", value); }

	public String getPitchRange() { return getPropertyValue("pitch-range"); }
	public void setPitchRange(String value) { setProperty("pitch-range", value); }

	public String getPlayDuring() { return getPropertyValue("play-during"); }
	public void setPlayDuring(String value) { setProperty("play-during", value); }

	/**
	 * position is written by kind 215. Depending on the sheet value it is stored as the literal
	 * "absolute", as "absoluterelative", as a converted keyword, or not at all.
	 */
	public String getPosition() { return getPropertyValue("position"); }
	public void setPosition(String value) { setProperty("position", value); }

	public String getPrecedence() { return getPropertyValue("precedence"); }
	public void setPrecedence(String value) { setProperty("precedence", value); }

	public String getProvisionalDistanceBetweenStarts() { return getPropertyValue("provisional-distance-between-starts"); }
	public void setProvisionalDistanceBetweenStarts(String value) { setProperty("provisional-distance-between-starts", value); }

	public String getProvisionalLabelSeparation() { return getPropertyValue("provisional-label-separation"); }
	public void setProvisionalLabelSeparation(String value) { setProperty("provisional-label-separation", value); }

	public String getReferenceOrientation() { return getPropertyValue("reference-orientation"); }
	public void setReferenceOrientation(String value) { setProperty("reference-orientation", value); }

	public String getRefId() { return getPropertyValue("ref-id"); }
	public void setRefId(String value) { setProperty("ref-id", value); }

	public String getRefIndexKey() { return getPropertyValue("ref-index-key"); }
	public void setRefIndexKey(String value) { setProperty("ref-index-key", value); }

	public String getRegionName() { return getPropertyValue("region-name"); }
	public void setRegionName(String value) { setProperty("region-name", value); }

	public String getRegionNameReference() { return getPropertyValue("region-name-reference"); }
	public void setRegionNameReference(String value) { setProperty("region-name-reference", value); }

	public String getRelativeAlign() { return getPropertyValue("relative-align"); }
	public void setRelativeAlign(String value) { setProperty("relative-align", value); }

	public String getRelativePosition() { return getPropertyValue("relative-position"); }
	public void setRelativePosition(String value) { setProperty("relative-position", value); }

	public String getRenderingIntent() { return getPropertyValue("rendering-intent"); }
	public void setRenderingIntent(String value) { setProperty("rendering-intent", value); }

	public String getRetrieveBoundary() { return getPropertyValue("retrieve-boundary"); }
	public void setRetrieveBoundary(String value) { setProperty("retrieve-boundary", value); }

	public String getRetrieveBoundaryWithinTable() { return getPropertyValue("retrieve-boundary-within-table"); }
	public void setRetrieveBoundaryWithinTable(String value) { setProperty("retrieve-boundary-within-table", value); }

	public String getRetrieveClassName() { return getPropertyValue("retrieve-class-name"); }
	public void setRetrieveClassName(String value) { setProperty("retrieve-class-name", value); }

	public String getRetrievePosition() { return getPropertyValue("retrieve-position"); }
	public void setRetrievePosition(String value) { setProperty("retrieve-position", value); }

	public String getRetrievePositionWithinTable() { return getPropertyValue("retrieve-position-within-table"); }
	public void setRetrievePositionWithinTable(String value) { setProperty("retrieve-position-within-table", value); }

	/**
	 * richness and right come from kinds 221 and 222.
	 */
	public String getRichness() { return getPropertyValue("richness"); }
	public void setRichness(String value) { setProperty("richness", value); }

	public String getRight() { return getPropertyValue("right"); }
	public void setRight(String value) { setProperty("right", value); }

	public String getRole() { return getPropertyValue("role"); }
	public void setRole(String value) { setProperty("role", value); }

	public String getRuleStyle() { return getPropertyValue("rule-style"); }
	public void setRuleStyle(String value) { setProperty("rule-style", value); }

	public String getRuleThickness() { return getPropertyValue("rule-thickness"); }
	public void setRuleThickness(String value) { setProperty("rule-thickness", value); }

	public String getScaleOption() { return getPropertyValue("scale-option"); }
	public void setScaleOption(String value) { setProperty("scale-option", value); }

	public String getScaling() { return getPropertyValue("scaling"); }
	public void setScaling(String value) { setProperty("scaling", value); }

	public String getScalingMethod() { return getPropertyValue("scaling-method"); }
	public void setScalingMethod(String value) { setProperty("scaling-method", value); }

	public String getScoreSpaces() { return getPropertyValue("score-spaces"); }
	public void setScoreSpaces(String value) { setProperty("score-spaces", value); }

	public String getScript() { return getPropertyValue("script"); }
	public void setScript(String value) { setProperty("script", value); }

	public String getShowDestination() { return getPropertyValue("show-destination"); }
	public void setShowDestination(String value) { setProperty("show-destination", value); }

	public String getSize() { return getPropertyValue("size"); }
	public void setSize(String value) { setProperty("size", value); }

	public String getSourceDocument() { return getPropertyValue("source-document"); }
	public void setSourceDocument(String value) { setProperty("source-document", value); }

	public String getSpaceAfter() { return getPropertyValue("space-after"); }
	public void setSpaceAfter(String value) { setProperty("space-after", value); }

	public String getSpaceBefore() { return getPropertyValue("space-before"); }
	public void setSpaceBefore(String value) { setProperty("space-before", value); }

	public String getSpaceEnd() { return getPropertyValue("space-end"); }
	public void setSpaceEnd(String value) { setProperty("space-end", value); }

	public String getSpaceStart() { return getPropertyValue("space-start"); }
	public void setSpaceStart(String value) { setProperty("space-start", value); }

	public String getSpan() { return getPropertyValue("span"); }
	public void setSpan(String value) { setProperty("span", value); }

	public String getSpeak() { return getPropertyValue("speak"); }
	public void setSpeak(String value) { setProperty("speak", value); }

	public String getSpeakHeader() { return getPropertyValue("speak-header"); }
	public void setSpeakHeader(String value) { setProperty("speak-header", value); }

	public String getSpeakNumeral() { return getPropertyValue("speak-numeral"); }
	public void setSpeakNumeral(String value) { setProperty("speak-numeral", value); }

	public String getSpeakPunctuation() { return getPropertyValue("speak-punctuation"); }
	public void setSpeakPunctuation(String value) { setProperty("speak-punctuation", value); }

	public String getSpeechRate() { return getPropertyValue("speech-rate"); }
	public void setSpeechRate(String value) { setProperty("speech-rate", value); }

	public String getSrc() { return getPropertyValue("src"); }
	public void setSrc(String value) { setProperty("src", value); }

	public String getStartIndent() { return getPropertyValue("start-indent"); }
	public void setStartIndent(String value) { setProperty("start-indent", value); }

	public String getStartingState() { return getPropertyValue("starting-state"); }
	public void setStartingState(String value) { setProperty("starting-state", value); }

	public String getStartsRow() { return getPropertyValue("starts-row"); }
	public void setStartsRow(String value) { setProperty("starts-row", value); }

	public String getStress() { return getPropertyValue("stress"); }
	public void setStress(String value) { setProperty("stress", value); }

	public String getSuppressAtLineBreak() { return getPropertyValue("suppress-at-line-break"); }
	public void setSuppressAtLineBreak(String value) { setProperty("suppress-at-line-break", value); }

	public String getSwitchTo() { return getPropertyValue("switch-to"); }
	public void setSwitchTo(String value) { setProperty("switch-to", value); }

	/**
	 * table-layout comes from kind 238 through the KeywordTokensTwoE converter.
	 */
	public String getTableLayout() { return getPropertyValue("table-layout"); }
	public void setTableLayout(String value) { setProperty("table-layout", value); }

	public String getTableOmitFooterAtBreak() { return getPropertyValue("table-omit-footer-at-break"); }
	public void setTableOmitFooterAtBreak(String value) { setProperty("table-omit-footer-at-break", value); }

	public String getTableOmitHeaderAtBreak() { return getPropertyValue("table-omit-header-at-break"); }
	public void setTableOmitHeaderAtBreak(String value) { setProperty("table-omit-header-at-break", value); }

	public String getTargetPresentationContext() { return getPropertyValue("target-presentation-context"); }
	public void setTargetPresentationContext(String value) { setProperty("target-presentation-context", value); }

	public String getTargetProcessingContext() { return getPropertyValue("target-processing-context"); }
	public void setTargetProcessingContext(String value) { setProperty("target-processing-context", value); }

	public String getTargetStylesheet() { return getPropertyValue("target-stylesheet"); }
	public void setTargetStylesheet(String value) { setProperty("target-stylesheet", value); }

	/**
	 * text-align (kind 240) and text-align-last (kind 241) use the KeywordTokensFourF and
	 * KeywordTokensSevenC converters; text-decoration comes from TextDecorationValue for kind 246.
	 */
	public String getTextAlign() { return getPropertyValue("text-align"); }
	public void setTextAlign(String value) { setProperty("text-align", value); }

	public String getTextAlignLast() { return getPropertyValue("text-align-last"); }
	public void setTextAlignLast(String value) { setProperty("text-align-last", value); }

	public String getTextAltitude() { return getPropertyValue("text-altitude"); }
	public void setTextAltitude(String value) { setProperty("text-altitude", value); }

	public String getTextDecoration() { return getPropertyValue("text-decoration"); }
	public void setTextDecoration(String value) { setProperty("text-decoration", value); }

	public String getTextDepth() { return getPropertyValue("text-depth"); }
	public void setTextDepth(String value) { setProperty("text-depth", value); }

	/**
	 * text-indent (254) and text-shadow (258) are stored as strings, and text-transform (260) goes
	 * through the LineJoinStyle converter.
	 */
	public String getTextIndent() { return getPropertyValue("text-indent"); }
	public void setTextIndent(String value) { setProperty("text-indent", value); }

	public String getTextShadow() { return getPropertyValue("text-shadow"); }
	public void setTextShadow(String value) { setProperty("text-shadow", value); }

	public String getTextTransform() { return getPropertyValue("text-transform"); }
	public void setTextTransform(String value) { setProperty("text-transform", value); }

	/**
	 * top comes from kind 262.
	 */
	public String getTop() { return getPropertyValue("top"); }
	public void setTop(String value) { setProperty("top", value); }

	public String getTreatAsWordSpace() { return getPropertyValue("treat-as-word-space"); }
	public void setTreatAsWordSpace(String value) { setProperty("treat-as-word-space", value); }

	/**
	 * unicode-bidi comes from kind 271, and visibility from kind 273 through the DashPatternUtil
	 * converter.
	 */
	public String getUnicodeBidi() { return getPropertyValue("unicode-bidi"); }
	public void setUnicodeBidi(String value) { setProperty("unicode-bidi", value); }

	/**
	 * vertical-align is always written by kind 272, after that case's optional display-align step.
	 */
	public String getVerticalAlign() { return getPropertyValue("vertical-align"); }
	public void setVerticalAlign(String value) { setProperty("vertical-align", value); }

	public String getVisibility() { return getPropertyValue("visibility"); }
	public void setVisibility(String value) { setProperty("visibility", value); }

	public String getVoiceFamily() { return getPropertyValue("voice-family"); }
	public void setVoiceFamily(String value) { setProperty("voice-family", value); }

	public String getVolume() { return getPropertyValue("volume"); }
	public void setVolume(String value) { setProperty("volume", value); }

	/**
	 * white-space comes from kind 283; for the PRE value, that case also fills
	 * white-space-collapse, wrap-option, linefeed-treatment and white-space-treatment.
	 */
	public String getWhiteSpace() { return getPropertyValue("white-space"); }
	public void setWhiteSpace(String value) { setProperty("white-space", value); }

	/**
	 * Set to the string "false" only by the PRE branch of the white-space case.
	 */
	public String getWhiteSpaceCollapse() { return getPropertyValue("white-space-collapse"); }
	public void setWhiteSpaceCollapse(String value) { setProperty("white-space-collapse", value); }

	public String getWhiteSpaceTreatment() { return getPropertyValue("white-space-treatment"); }
	public void setWhiteSpaceTreatment(String value) { setProperty("white-space-treatment", value); }

	public String getWidows() { return getPropertyValue("widows"); }
	public void setWidows(String value) { setProperty("widows", value); }

	/**
	 * width is written by kind 285 for "IMG" elements and for elements other than the listed form
	 * controls.
	 */
	public String getWidth() { return getPropertyValue("width"); }
	public void setWidth(String value) { setProperty("width", value); }

	public String getWordSpacing() { return getPropertyValue("word-spacing"); }
	public void setWordSpacing(String value) { setProperty("word-spacing", value); }

	/**
	 * Set to "no-wrap" only by the PRE branch of the white-space case.
	 */
	public String getWrapOption() { return getPropertyValue("wrap-option"); }
	public void setWrapOption(String value) { setProperty("wrap-option", value); }

	/**
	 * writing-mode comes from kind 288 through the WritingModeType converter.
	 */
	public String getWritingMode() { return getPropertyValue("writing-mode"); }
	public void setWritingMode(String value) { setProperty("writing-mode", value); }

	/**
	 * The key contains a colon, so it prints as xml:lang="..." in toString.
	 */
	public String getXmlLang() { return getPropertyValue("xml:lang"); }
	public void setXmlLang(String value) { setProperty("xml:lang", value); }

	/**
	 * z-index comes from kind 289.
	 */
	public String getZIndex() { return getPropertyValue("z-index"); }
	public void setZIndex(String value) { setProperty("z-index", value); }

	/**
	 * background-all-page and html-body are only set through these setters or a merge;
	 * applyAttributes never writes them.
	 */
	public String getBackgroundAllPage() { return getPropertyValue("background-all-page"); }
	public void setBackgroundAllPage(String value) { setProperty("background-all-page", value); }

	public String getHtmlBody() { return getPropertyValue("html-body"); }
	public void setHtmlBody(String value) { setProperty("html-body", value); }
	
	@Override
	public String toString() {
		// Builds name="value" pairs joined by single spaces, in enumeration order: with color set
		// to red and id set to main, the result is color="red" id="main". Names and values are
		// inserted into the format as they are.
		TextBuilder sb = new TextBuilder();
		for (Property p : this) {
			sb.appendFormat("{0}=\"{1}\" ", p.getName(), p.getValue());
		}
		// An empty list yields StringHelper.EMPTY before the trimming step, which would otherwise
		// take a substring ending at -1.
		if (sb.length() == 0) return StringHelper.EMPTY;
		// Each appended pair ends with a space, so dropping the last character removes exactly
		// that trailing space.
		return sb.substring(0, sb.length() - 1);
	}
	
	/**
	 * Fills this list from sheet for one element. Keys already present and not touched by any
	 * applicable token stay as they were, so calling it again on the same list layers the second
	 * sheet over the first. fontRegistry is used only for the background image (kind 21). Element
	 * and sheet are dereferenced at once and must be non-null.
	 */
	public void applyAttributes(HtmlElement element, BitmapData sheet, FontRegistry fontRegistry) {
		
		// Runs before the token loop, so the id is stored, replaced or cleared regardless of which
		// tokens apply.
		setId(factory.getStyles().resolveId(element));
		
		// A token only selects which value to read. The value itself comes from sheet getters or
		// element-based value objects, so two tokens of the same kind write the same value twice.
		Iterable<JavaToken> tokens = sheet.getTokens();
		for (JavaToken token : tokens) {
			// Tokens the sheet reports as not applicable to this element write nothing.
			if (!sheet.isApplicable(token, element)) {
				continue;
			}
			
			// border-top/right/bottom/left-style are not applied to input elements
			if (
				element instanceof InputElement 
				&& 
				(
					(62 == token.getKind()) 
					|| (54 == token.getKind()) 
					|| (37 == token.getKind()) 
					|| (49 == token.getKind())
				)
			) {
				// Kinds 62, 54, 37 and 49 are the four cases below that write border-top-, right-,
				// bottom- and left-style. Skipping them here leaves those keys as they were for
				// InputElement, while the color and width kinds for the same sides still pass
				// through.
				continue;
			}
			
			// token kinds are numeric style property identifiers
			switch (token.getKind()) {
			
				case 3:
					// Cases that call toString store the sheet value's string verbatim; if that
					// string is empty, setProperty removes the key instead of storing it.
					setAlignmentAdjust(sheet.getAlignmentAdjust().toString());
					break;
					
				case 4:
					// Converter-based cases look up the converter registered for the named class
					// in HandlerRegistry and store the string its convert returns, so the class
					// passed decides which conversion runs for each property.
					setAlignmentBaseline(HandlerRegistry.getHandler(KeywordTokensTwelve.class).convert(sheet.getAlignmentBaseline()));
					break;
					
				case 15:
					setAzimuth(sheet.getAzimuth().toString());
					break;
					
				case 17:
					setBackground(sheet.getBackground().toString());
					break;
					
				case 18:
					// Reads the attachment from the same background object that kind 17 stores as
					// a whole.
					setBackgroundAttachment(HandlerRegistry.getHandler(BackgroundAttachmentType.class).convert(sheet.getBackground().getAttachment()));
					break;
					
				case 20:
					// Colors pass through ColorValueFormatter with the element, so the stored text
					// is whatever that formatter produces for this element, not the sheet color's
					// own toString.
					setBackgroundColor(new ColorValueFormatter(element, sheet.getBackground().getColor().toColorValue()).getValue());
					break;
					
				case 21:
					// BackgroundImageValue is built from the element, fontRegistry and the
					// renderer, not from sheet.getBackground(), so the image written can differ
					// from the one in the background shorthand.
					setBackgroundImage(new BackgroundImageValue(element, fontRegistry, factory).getValue());
					break;
					
				case 23:
					// One token writes two keys; if either part's string is empty, only that key
					// is removed.
					setBackgroundPositionHorizontal(sheet.getBackground().getBackgroundPosition().getHorizontal().toString());
					setBackgroundPositionVertical(sheet.getBackground().getBackgroundPosition().getVertical().toString());
					break;
					
				case 24:
					// Like the image, repeat is taken from a value object built on the element
					// rather than from the sheet's background.
					setBackgroundRepeat(new BackgroundRepeatValue(element).getValue());
					break;
					
				case 26:
					setBaselineShift(sheet.getBaselineShift().toString());
					break;
					
				case 32:
					setBorder(sheet.getBorder().toString());
					break;
					
				case 33:
					setBorderBottom(sheet.getBorder().getBottom().toString());
					break;
					
				case 34:
					setBorderBottomColor(new ColorValueFormatter(element, sheet.getBorder().getBottom().getColor().toColorValue()).getValue());
					break;
					
				case 37:
					// All four border-side styles and outline-style use the TypeB converter.
					setBorderBottomStyle(HandlerRegistry.getHandler(TypeB.class).convert(sheet.getBorder().getBottom().getStyle()));
					break;
					
				case 38:
					setBorderBottomWidth(sheet.getBorder().getBottom().getWidth().toString());
					break;
					
				case 39:
					setBorderCollapse(HandlerRegistry.getHandler(BorderCollapseType.class).convert(sheet.getBorder().getBorderCollapse()));
					break;
					
				case 48:
					setBorderLeftColor(new ColorValueFormatter(element, sheet.getBorder().getLeftBorder().getColor().toColorValue()).getValue());
					break;
					
				case 49:
					setBorderLeftStyle(HandlerRegistry.getHandler(TypeB.class).convert(sheet.getBorder().getLeftBorder().getStyle()));
					break;
					
				case 50:
					setBorderLeftWidth(sheet.getBorder().getLeftBorder().getWidth().toString());
					break;
					
				case 53:
					setBorderRightColor(new ColorValueFormatter(element, sheet.getBorder().getRightBorder().getColor().toColorValue()).getValue());
					break;
					
				case 54:
					setBorderRightStyle(HandlerRegistry.getHandler(TypeB.class).convert(sheet.getBorder().getRightBorder().getStyle()));
					break;
					
				case 55:
					setBorderRightWidth(sheet.getBorder().getRightBorder().getWidth().toString());
					break;
					
				case 56:
					setBorderSpacing(sheet.getBorder().getBorderSpacing().toString());
					break;
					
				case 59:
					setBorderTopColor(new ColorValueFormatter(element, sheet.getBorder().getTopBorder().getColor().toColorValue()).getValue());
					break;
					
				case 62:
					setBorderTopStyle(HandlerRegistry.getHandler(TypeB.class).convert(sheet.getBorder().getTopBorder().getStyle()));
					break;
					
				case 63:
					setBorderTopWidth(sheet.getBorder().getTopBorder().getWidth().toString());
					break;
					
				case 65:
					setBottom(sheet.getBottom().toString());
					break;
					
				case 291:
					// break-after and break-before share the StrokeStyle converter.
					setBreakAfter(HandlerRegistry.getHandler(StrokeStyle.class).convert(sheet.getBreakAfter()));
					break;
					
				case 292:
					setBreakBefore(HandlerRegistry.getHandler(StrokeStyle.class).convert(sheet.getBreakBefore()));
					break;
					
				case 69:
					setCaptionSide(HandlerRegistry.getHandler(PathRange.class).convert(sheet.getCaptionSide()));
					break;
					
				case 70:
					setClear(HandlerRegistry.getHandler(ClearType.class).convert(sheet.getClear()));
					break;
					
				case 71:
					setClip(sheet.getClip().toString());
					break;
					
				case 72:
					setColor(new ColorValueFormatter(element, sheet.getColor().toColorValue()).getValue());
					break;
					
				case 73:
					setColumnCount(sheet.getColumns().getCount().toString());
					break;
					
				case 75:
					setColumnGap(sheet.getColumns().getGap().toString());
					break;
					
				case 82:
					setColumnWidth(sheet.getColumns().getWidth().toString());
					break;
					
				case 91:
					setDirection(HandlerRegistry.getHandler(ReservedWordSet2.class).convert(sheet.getDirection()));
					break;
					
				case 93:
					setDominantBaseline(HandlerRegistry.getHandler(ReservedWordSet12.class).convert(sheet.getDominantBaseline()));
					break;
					
				case 100:
					setElevation(sheet.getElevation().toString());
					break;
					
				case 101:
					setEmptyCells(HandlerRegistry.getHandler(ReservedWordSet2B.class).convert(sheet.getEmptyCells()));
					break;
					
				case 111:
					setFloat(HandlerRegistry.getHandler(ReservedWordSet3B.class).convert(sheet.getFloat()));
					break;
					
				case 113:
					setFont(sheet.getFont().toString());
					break;
					
				case 114:
					// family, size and weight ignore the sheet argument and read through value
					// objects built on the element.
					setFontFamily(new FontFamilyValue(element).getValue());
					break;
					
				case 116:
					setFontSize(new FontSizeValue(element).getValue());
					break;
					
				case 117:
					setFontSizeAdjust(sheet.getFont().getSizeAdjust().toString());
					break;
					
				case 118:
					setFontStretch(HandlerRegistry.getHandler(ReservedWordSet9.class).convert(sheet.getFont().getStretch()));
					break;
					
				case 119:
					setFontStyle(HandlerRegistry.getHandler(ReservedWordSet3C.class).convert(sheet.getFont().getStyle()));
					break;
					
				case 121:
					// The variant's inner getValue() result is what the ReservedWordSet7 converter
					// receives.
					setFontVariant(HandlerRegistry.getHandler(ReservedWordSet7.class).convert(sheet.getFont().getVariant().getValue()));
					break;
					
				case 127:
					setFontWeight(new FontWeightValue(element).getValue());
					break;
					
				case 142: {
					// When parent is null, the first condition below fails and the plain path at
					// the end of this case stores the sheet height.
					HtmlElement parent = ValueConverter.cast(element.getParentNode(), HtmlElement.class);
					// Rescaling is attempted only for a non-auto sheet height whose unit is
					// ReservedWordSet20.FOR_TOKEN on an element with a non-null parent; any other
					// height goes straight to the final path.
					if (!sheet.getHeight().isAuto()
							&& sheet.getHeight().getValue().getUnit() == ReservedWordSet20.FOR_TOKEN
							&& parent != null) {
						// The parent document's height must be non-auto and in a unit other than
						// FOR_TOKEN; otherwise there is nothing to scale against.
						if (!parent.getDocument().getHeight().isAuto()
						        && parent.getDocument().getHeight().getValue().getUnit() != ReservedWordSet20.FOR_TOKEN) {
							// With a parent number of 300 and a sheet number of 40, 300 / 100.0f
							// gives 3.0f, and times 40 gives 120. The result is stored with the
							// parent's unit through TextRun, so it never carries FOR_TOKEN.
							float newHeight = (parent.getDocument().getHeight().getValue().getNumber() / 100.0f)
									* sheet.getHeight().getValue().getNumber();
							String height = (new TextRun(newHeight, parent.getDocument().getHeight().getValue().getUnit())).toString();
							setHeight(height);
							setContentHeight(height);
							// This break leaves the switch, skipping the body check and the plain
							// path below.
							break;
						}
						// When the parent offers no usable height, only a parent whose tag matches
						// "body" under equalsAt with the option passed gets the raw sheet height,
						// and then only height, not content-height; any other parent leaves both
						// keys as they were.
						if (StringHelper.equalsAt(parent.getTagName(), "body", (short) 5)) {
							setHeight(sheet.getHeight().toString());
						}
						break;
					}
					// Plain path: height and content-height always get the same string.
					String height = sheet.getHeight().toString();
					setHeight(height);
					setContentHeight(height);
					break;
				}
					
				case 150:
					setLeft(sheet.getLeft().toString());
					break;
					
				case 151:
					setLetterSpacing(sheet.getLetterSpacing().toString());
					break;
					
				case 153:
					setLineHeight(sheet.getLineHeight().toString());
					break;
					
				case 157:
					setLineStackingStrategy(HandlerRegistry.getHandler(LineStackingStrategyType.class).convert(sheet.getLineStackingStrategy().getValue()));
					break;
					
				case 162:
					setMargin(sheet.getMargin().toString());
					break;
					
				case 163:
					// The tag test is an exact, case-sensitive match on "P". When isStyledBy
					// reports that the element's own properties do not style it, margin-bottom is
					// left as it was.
					if ("P".equals(element.getTagName()) && !element.isStyledBy(element.getProperties())) {
						break;
					}
					// The special path needs a non-auto bottom margin whose number compares
					// exactly equal to 1.12f, in the ReservedWordSet20.NEW_TOKEN unit, on a
					// ParagraphElement. Any other number or unit takes the plain path below.
					if (!sheet.getMargin().getBottom().isAuto() 
					        && (sheet.getMargin().getBottom().getValue().getNumber() == 1.12f) 
					        && sheet.getMargin().getBottom().getValue().getUnit().equals(ReservedWordSet20.NEW_TOKEN)
							&& ValueConverter.isInstanceOf(element, ParagraphElement.class)) {
						// doctype is checked for null below, and a null doctype is treated like a
						// non-quirks one.
						HtmlDoctype doctype = ValueConverter.cast(element.getOwnerDocument().getDefinitionNode(), HtmlDoctype.class);
						// Inside a table cell, as judged by hasParentOfType, a quirks-mode doctype
						// keeps the sheet margin, while a null or non-quirks doctype stores the
						// literal "auto".
						if (hasParentOfType(element, TableCellElement.class)) {
							if (doctype != null && doctype.getQuirksMode()) {
								setMarginBottom(sheet.getMargin().getBottom().toString());
							} else {
								setMarginBottom("auto");
							}
							break;
						}
						// Outside a table cell the special margin is stored unchanged, the same
						// result as the plain path.
						setMarginBottom(sheet.getMargin().getBottom().toString());
						break;
					}
					setMarginBottom(sheet.getMargin().getBottom().toString());
					break;
					
				case 164:
					// Same "P" guard as margin-bottom: an unstyled P keeps its current left
					// margin.
					if ("P".equals(element.getTagName()) && !element.isStyledBy(element.getProperties())) {
						break;
					}
					setMarginLeft(sheet.getMargin().getLeft().toString());
					break;
					
				case 165:
					// Same "P" guard: an unstyled P keeps its current right margin.
					if ("P".equals(element.getTagName()) && !element.isStyledBy(element.getProperties())) {
						break;
					}
					setMarginRight(sheet.getMargin().getRight().toString());
					break;
					
				case 166:
					if ("P".equals(element.getTagName()) && !element.isStyledBy(element.getProperties())) {
						break;
					}
					// Same test as margin-bottom, but the table-cell lookup uses
					// hasAncestorOfType, which climbs through nodes that have no first child,
					// whereas the bottom case climbs through nodes that have no last child.
					if (!sheet.getMargin().getTop().isAuto()
							&& (sheet.getMargin().getTop().getValue().getNumber() == 1.12f) 
							&& sheet.getMargin().getTop().getValue().getUnit().equals(ReservedWordSet20.NEW_TOKEN)
							&& ValueConverter.isInstanceOf(element, ParagraphElement.class)) {
						HtmlDoctype doctype = ValueConverter.cast(element.getOwnerDocument().getDefinitionNode(), HtmlDoctype.class);
						if (hasAncestorOfType(element, TableCellElement.class)) {
							if (doctype != null && doctype.getQuirksMode()) {
								setMarginTop(sheet.getMargin().getTop().toString());
							} else {
								setMarginTop("auto");
							}
							break;
						}
						setMarginTop(sheet.getMargin().getTop().toString());
						break;
					}
					setMarginTop(sheet.getMargin().getTop().toString());
					break;					 
				
				case 173:
					setMaxHeight(sheet.getMaxHeight().toString());
					break;
					
				case 174:
					setMaxWidth(sheet.getMaxWidth().toString());
					break;
					
				case 175:
					setMinHeight(sheet.getMinHeight().toString());
					break;
					
				case 176:
					setMinWidth(sheet.getMinWidth().toString());
					break;
					
				case 187:
					setOrphans(IntConverter.toStringValue(sheet.getOrphans()));
					break;
					
				case 189:
					// A non-auto outline color is formatted like any other color; an auto one is
					// derived from the background color.
					if (!sheet.getOutline().getColor().isAuto()) {
						setOutlineColor(new ColorValueFormatter(element, sheet.getOutline().getColor().getValue().toColorValue()).getValue());
					} else {
						// inverted background color
						ColorValue clr = sheet.getBackground().getColor().toColorValue();
						// Each channel is masked to 0..255 and subtracted from 0xFF: a background
						// of 0x20, 0x80, 0xFF gives 0xDF, 0x7F, 0x00. copyTo hands the inverted
						// color to clr, which is then formatted for the element.
						ColorValue.fromRgb(0xFF - (clr.getRed() & 0xFF), 0xFF - (clr.getGreen() & 0xFF), 0xFF - (clr.getBlue() & 0xFF)).copyTo(clr);
						setOutlineColor(new ColorValueFormatter(element, clr.toColorValue()).getValue());
					}
					break;
					
				case 191:
					setOutlineStyle(HandlerRegistry.getHandler(TypeB.class).convert(sheet.getOutline().getStyle()));
					break;
					
				case 192:
					setOutlineWidth(sheet.getOutline().getWidth().toString());
					break;
					
				case 196:
					setOverflow(HandlerRegistry.getHandler(OverflowType.class).convert(sheet.getOverflow().getValue()));
					break;
					
				case 197:
					// Writes the same overflow key as kind 196, so the two kinds overwrite each
					// other in token order.
					setOverflow(HandlerRegistry.getHandler(OverflowType.class).convert(sheet.getOverflow().getAlternateValue()));
					break;
					
				case 198:
					setPadding(sheet.getPadding().toString());
					break;
					
				case 199:
					setPaddingBottom(sheet.getPadding().getBottom().toString());
					break;
					
				case 200:
					setPaddingLeft(sheet.getPadding().getLeft().toString());
					break;
					
				case 201:
					setPaddingRight(sheet.getPadding().getRight().toString());
					break;
					
				case 202:
					setPaddingTop(sheet.getPadding().getTop().toString());
					break;
					
				case 203:
					setPageBreakAfter(HandlerRegistry.getHandler(PageBreakType.class).convert(sheet.getPageBreakAfter()));
					break;
					
				case 204:
					setPageBreakBefore(HandlerRegistry.getHandler(PageBreakType.class).convert(sheet.getPageBreakBefore()));
					break;
					
				case 205:
					setPageBreakInside(HandlerRegistry.getHandler(PageBreakType.class).convert(sheet.getPageBreakInside()));
					break;
					
				case 212:
					setPitch(sheet.getPitch().toString());
					break;
					
				case 213:
					setPitchRange(sheet.getPitchRange().toString());
					break;
					
				case 214:
					setPlayDuring(sheet.getPlayDuring().toString());
					break;
					
				case 215:
					if (sheet.getDisplayStyle().isAuto() == ReservedWordSet24.BYTE_TOKEN) {
					}
					// An absolute position becomes "absolute" only when the previous sibling is an
					// ObjectElement whose type equals "image/svg+xml", ignoring case; every other
					// absolute element gets the literal "absoluterelative".
					if (sheet.getPositionValue() == KeywordTokensBasic.ABSOLUTE) {
						if (element.getPreviousSibling() != null 
								&& element.getPreviousSibling() instanceof ObjectElement 
								&& ((ObjectElement) element.getPreviousSibling()).getType().equalsIgnoreCase("image/svg+xml")) {
							setPosition("absolute");
						} else {
							setPosition("absoluterelative");
						}
					} else if (!sheet.getPositionValue().equals(KeywordTokensBasic.FIRST_TOKEN)) {
						// Values other than ABSOLUTE and KeywordTokensBasic.FIRST_TOKEN go through
						// the converter; FIRST_TOKEN writes nothing, so an earlier position entry
						// survives.
						setPosition(HandlerRegistry.getHandler(KeywordTokensBasic.class).convert(sheet.getPositionValue()));
					}
					break;
					
				case 221:
					setRichness(sheet.getRichness().toString());
					break;
					
				case 222:
					setRight(sheet.getRight().toString());
					break;
					
				case 238:
					setTableLayout(HandlerRegistry.getHandler(KeywordTokensTwoE.class).convert(sheet.getTableLayout()));
					break;
					
				case 240:
					setTextAlign(HandlerRegistry.getHandler(KeywordTokensFourF.class).convert(sheet.getTextAlign()));
					break;
					
				case 241:
					setTextAlignLast(HandlerRegistry.getHandler(KeywordTokensSevenC.class).convert(sheet.getTextAlignLast()));
					break;			
					
				case 246:
					setTextDecoration(new TextDecorationValue(element, sheet).getValue());
					break; 
					
				case 254:
					setTextIndent(sheet.getTextIndent().toString());
					break;
					
				case 258:
					setTextShadow(sheet.getTextShadow().toString());
					break;
					
				case 260:
					setTextTransform(HandlerRegistry.getHandler(LineJoinStyle.class).convert(sheet.getTextTransform()));
					break;
					
				case 262:
					setTop(sheet.getTop().toString());
					break;
					
				case 271:
					setUnicodeBidi(HandlerRegistry.getHandler(UnicodeBidiType.class).convert(sheet.getUnicodeBidi()));
					break;
					
				case 272:
					// This step reads the element's document style, not sheet. display-align is
					// derived only when the document display's isAuto() returns
					// ReservedWordSet24.RETURN_TOKEN and its vertical alignment reports isAuto().
					if (element.getDocument().getDisplayStyle().isAuto() == ReservedWordSet24.RETURN_TOKEN
							&& element.getDocument().getVerticalAlign().isAuto()) {
						switch (element.getDocument().getVerticalAlign().getVerticalValue().getAlignmentKeyword()) {
							// Alignment keyword 3 maps to "before", 5 to "center" and 6 to
							// "after"; any other keyword falls to default and leaves display-align
							// unchanged.
							case 3:
								setDisplayAlign("before");
								break;
								
							case 5:
								setDisplayAlign("center");
								break;
								
							case 6:
								setDisplayAlign("after");
								break;
								
							default:
								break;
						}
					}
					// Stored from sheet in every branch, after any display-align write.
					setVerticalAlign(sheet.getVerticalAlign().toString());
					break;
					
				case 273:
					setVisibility(HandlerRegistry.getHandler(DashPatternUtil.class).convert(sheet.getVisibility()));
					break;
				
				case 283:
					setWhiteSpace(HandlerRegistry.getHandler(WhiteSpaceType.class).convert(sheet.getWhiteSpace()));
					// For PRE, four more keys are forced to fixed strings; any other white-space
					// value neither sets nor clears them, so values from an earlier PRE sheet
					// remain.
					if (sheet.getWhiteSpace() == WhiteSpaceType.PRE) {
						setWhiteSpaceCollapse("false");
						setWrapOption("no-wrap");
						setLinefeedTreatment("preserve");
						setWhiteSpaceTreatment("preserve");
					}
					break;
					
				case 284:
					setWidows(IntConverter.toStringValue(sheet.getWidows()));
					break;
					
				case 285:
					// The tag test is an exact, case-sensitive match on "IMG", and such elements
					// get width and content-width as the same string.
					if ("IMG".equals(element.getTagName())) {
						String width = sheet.getWidth().toString();
						setWidth(width);
						setContentWidth(width);
					} else if (!(element instanceof SelectElement) 
						        && !(element instanceof InputElement) 
						        && !(element instanceof ButtonElement)
						        && !(element instanceof TextArea)
						        && !(element.getDocument().getDisplayStyle().isAuto() == ReservedWordSet24.NONE_TOKEN)) {
						// Select, input, button and textarea elements, and elements whose document
						// display isAuto() returns ReservedWordSet24.NONE_TOKEN, get no width
						// write, so any earlier width stays.
						setWidth(sheet.getWidth().toString());
					}
					break;
					
				case 287:
					setWordSpacing(sheet.getWordSpacing().toString());
					break;
					
				case 288:
					setWritingMode(HandlerRegistry.getHandler(WritingModeType.class).convert(sheet.getWritingMode()));
					break;
					
				case 289:
					setZIndex(sheet.getZIndex().toString());
					break;
                    
				// Token kinds without a case are ignored, so a sheet token with no entry here adds
				// nothing to the list.
				default:
					break;
			}
		}
	}
	
	/** Walks up through ancestors without a first child while they are element nodes */
	static boolean hasAncestorOfType(Node element, Class<? extends Node> parent) {
		// Starts at the element itself, which is never tested; a null element returns false at
		// once. A node with a first child never enters the loop and returns false even inside a
		// cell, while a childless node whose element parent is a TableCellElement returns true
		// after one step.
		Node parentElement = element;
		while ((parentElement != null) && (parentElement.getFirstChild() == null) 
				&& (parentElement.getParentNode() != null) && (parentElement.getParentNode().getNodeType() == 1)) {
			parentElement = (Node)parentElement.getParentNode();
			// The type test runs right after each step, before the loop condition is checked on
			// the new node, so a matching node is reported even when it has children of its own.
			if (ValueConverter.isInstanceOf(parentElement, parent)) {
				return true;
			}
		}
		return false;
	}
	
	/** Walks up through ancestors without a last child while they are element nodes */
	static <TParent extends Node> boolean hasParentOfType(Node element, Class<? extends Node> parent) {
		// Mirrors hasAncestorOfType but stops at nodes that have a last child. It is the variant
		// the margin-bottom case uses; the TParent type parameter plays no part in the result.
		Node parentElement = element;
		while ((parentElement != null) && (parentElement.getLastChild() == null) 
				&& (parentElement.getParentNode() != null) && (parentElement.getParentNode().getNodeType() == 1)) {
			parentElement = (Node)parentElement.getParentNode();
			// As in hasAncestorOfType, the node reached is tested before the loop condition is
			// checked on it.
			if (ValueConverter.isInstanceOf(parentElement, parent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies each of s's properties by name through setProperty, so same-named entries take s's
	 * value and names present only here stay. The list itself is returned so calls can be chained.
	 */
	public PropertyList merge(PropertyList s) {
		for (Property p : s) {
			setProperty(p.getName(), p.getValue());
		}
		return this;
	}
}
