/*
 * Base for pseudo-class selectors. It holds the name that toCss prints after a colon and fixes
 * both specificity and priority at 10. Subclasses pass one of the name constants to the
 * constructor and supply the element test in isMatch.
 */
package com.aspose.handlers.css.css;

import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class PseudoClassSelector extends SelectorBase implements PseudoSelectorMarker {
    public static final String FIRST_CHILD = "first-child";
    public static final String LAST_CHILD = "last-child";
    public static final String ONLY_CHILD = "only-child";
    public static final String FIRST_OF_TYPE = "first-of-type";
    public static final String LAST_OF_TYPE = "last-of-type";
    public static final String ONLY_OF_TYPE = "only-of-type";
    public static final String ROOT = "root";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String CHECKED = "checked";
    public static final String EMPTY = "empty";
    public static final String VALID = "valid";
    public static final String INVALID = "invalid";
    public static final String REQUIRED = "required";
    public static final String OPTIONAL = "optional";
    public static final String IN_RANGE = "in-range";
    public static final String OUT_OF_RANGE = "out-of-range";
    public static final String READ_ONLY = "read-only";
    public static final String READ_WRITE = "read-write";
    public static final String INDETERMINATE = "indeterminate";
    /**
     * Names ending in an opening parenthesis belong to functional forms whose argument follows.
     * NthSelector's toCss appends its formula and a closing parenthesis to such a name.
     */
    public static final String DIR_PREFIX = "dir(";
    public static final String NOT_PREFIX = "not(";
    public static final String NTH_CHILD_PREFIX = "nth-child(";
    public static final String NTH_LAST_CHILD_PREFIX = "nth-last-child(";
    public static final String NTH_OF_TYPE_PREFIX = "nth-of-type(";
    public static final String NTH_LAST_OF_TYPE_PREFIX = "nth-last-of-type(";
    public static final String LANG_PREFIX = "lang(";
    /**
     * Set once by the constructor and returned unchanged by getName.
     */
    private String pseudoName;

    protected PseudoClassSelector(String name)
    {
        this.pseudoName = name;
    }

    @Override
    public int specificity()
    {
        // Adds 10 per pseudo-class to the specificity sum, against 1 for an element name.
        return 10;
    }

    @Override
    public short priority()
    {
        // Priority 10, one above ClassSelector's 9.
        return 10;
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concatObjects(ValueConverter.cloneValue(':'), this.pseudoName);
    }

    @Override
    public String getName()
    {
        return this.pseudoName;
    }
}
