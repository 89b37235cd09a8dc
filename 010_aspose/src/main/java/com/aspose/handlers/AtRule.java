package com.aspose.handlers;

import com.aspose.css.CssNode;
import com.aspose.css.RuleOwner;

/**
 * @hide
 *  At-rule base class.
 */
public abstract class AtRule implements CssNode
{
	/**
	 * Sheet given at construction; it is returned both as the sheet and as the owner.
	 */
	private StyleSheet sheet;
	private CssNode parentNode;
	/**
	 * Set once in the constructor and never checked against the TYPE_ constants, so any short
	 * value is kept as given.
	 */
	private short ruleType;

	/**
	 * @hide
	 *  Rule type: page.
	 */
	public static final short TYPE_PAGE = 0;

	/**
	 * @hide
	 *  Rule type: font-face.
	 */
	public static final short TYPE_FONT_FACE = 1;

	/**
	 * @hide
	 *  Rule type: import.
	 */
	public static final short TYPE_IMPORT = 2;

	/**
	 * @hide
	 *  Rule type: namespace.
	 */
	public static final short TYPE_NAMESPACE = 3;

	/**
	 * @hide
	 *  Rule type: media.
	 */
	public static final short TYPE_MEDIA = 4;

	/**
	 * @hide
	 *  Rule type: charset.
	 */
	public static final short TYPE_CHARSET = 5;

	/**
	 * @hide
	 *  Rule type: counter-style
	 */
	public static final short TYPE_COUNTER_STYLE = 6;

	/**
	 * @hide
	 *  Rule type: viewport.
	 */
	public static final short TYPE_VIEWPORT = 11;

	/**
	 * @hide
	 *  The @page string.
	 */
	protected static final String PAGE_KEYWORD = "@page";

	/**
	 * @hide
	 *  The @counter-style string.
	 */
	protected static final String COUNTER_STYLE_KEYWORD = "@counter-style";

	/**
	 * @hide
	 *  Initializes a new instance of the <see cref="AtRule" /> class.
	 * @param sheet The style sheet.
	 * @param parentNode The parent node.
	 * @param ruleType Type of the rule.
	 */
	protected AtRule(StyleSheet sheet, CssNode parentNode, short ruleType)
	{
		this.sheet = sheet;
		this.parentNode = parentNode;
		this.ruleType = ruleType;
	}

	/**
	 * @hide
	 *  Gets the type of the rule.
	 * @value The type of the rule.
	 */
	@Override
	public short getRuleType()
	{
		return ruleType;
	}

	/**
	 * @hide
	 *  Gets the selector for styles.
	 * @value The selector for styles.
	 */
	@Override
	public abstract String getSelector();

	/**
	 * @hide
	 *  Sets the selector for styles.
	 * @value The selector for styles.
	 */
	@Override
	public abstract void setSelector(String value);

	/**
	 * @hide
	 *  Gets the style sheet.
	 * @value The style sheet.
	 */
	public StyleSheet getSheet()
	{
		return sheet;
	}

	/**
	 * @hide
	 *  Gets a managed CssNode that corresponds to this CssNode.
	 */
	@Override
	public RuleOwner getOwner()
	{
		// Always the same object as getSheet, so owner and sheet cannot differ for an at-rule.
		return sheet;
	}

	/**
	 * @hide
	 *  Gets a CssNode to which the descendent nodes belong to.
	 */
	@Override
	public CssNode getParentNode()
	{
		// Stored separately from the sheet, so the parent node can be a different node from the
		// owner.
		return parentNode;
	}
}
