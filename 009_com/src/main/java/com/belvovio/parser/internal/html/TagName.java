/*
 * Interns tag names so that each distinct string maps to one shared TagName object per table. The
 * static initializer fills knownNames from the special list first and then from the other
 * HtmlTags.TagNames.Names lists, marking every entry as standard. intern looks up knownNames and
 * then customNames. Unless exact is set, it retries with a trimmed lower-case form, and otherwise
 * it adds a new non-standard entry to customNames under syncRoot. Equality compares the
 * precomputed hash first and then the name text.
 */
package com.belvovio.parser.internal.html;

public class TagName {
    /**
     * Filled only by the static initializer through register; intern reads it but never adds to
     * it.
     */
    private static final com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Dictionary<String, TagName> knownNames = new com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Dictionary<>();
    /**
     * Grows at run time whenever intern meets an unknown name, and its additions happen inside
     * synchronized blocks on syncRoot.
     */
    private static final com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Dictionary<String, TagName> customNames = new com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Dictionary<>();
    private static final Object syncRoot = new Object();
    private final String name;
    private final boolean isSpecial;
    private final boolean isStandard;
    /**
     * Derived once in the constructor from the text and both flags, and never changed afterwards.
     */
    private int hash;

    static {
        String[] specialNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.specialNames;
        for (String name : specialNames) {
            // Special names are registered first, and register skips names already present, so a
            // name that also appears in a later list keeps isSpecial true.
            register(name, true);
        }
        String[] htmlNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.htmlNames;
        for (String name : htmlNames) {
            registerStandard(name);
        }
        String[] svgNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.svgNames;
        for (String name : svgNames) {
            registerStandard(name);
        }
        String[] mathNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.mathNames;
        for (String name : mathNames) {
            registerStandard(name);
        }
        String[] eventNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.eventNames;
        for (String name : eventNames) {
            registerStandard(name);
        }
        String[] ariaNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.ariaNames;
        for (String name : ariaNames) {
            registerStandard(name);
        }
        String[] mediaNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.mediaNames;
        for (String name : mediaNames) {
            registerStandard(name);
        }
        String[] formNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.formNames;
        for (String name : formNames) {
            registerStandard(name);
        }
        String[] tableNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.tableNames;
        for (String name : tableNames) {
            registerStandard(name);
        }
        String[] scriptNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.scriptNames;
        for (String name : scriptNames) {
            registerStandard(name);
        }
        String[] styleNames = com.belvovio.parser.internal.html.dom.HtmlTags.TagNames.Names.styleNames;
        for (String name : styleNames) {
            registerStandard(name);
        }
    }

    private TagName(String name) {
        this(name, false, false);
    }

    private TagName(String name, boolean isSpecial, boolean isStandard) {
        this.name = name;
        this.isSpecial = isSpecial;
        this.isStandard = isStandard;
        // Worked example: "a".hashCode() is 97. A special standard TagName gets (97*31+1)*31+1 =
        // 93249, while a custom one gets 97*31*31 = 93217. The same text therefore hashes
        // differently in the two tables.
        this.hash = name.hashCode();
        this.hash = 31 * this.hash + (isSpecial ? 1 : 0);
        this.hash = 31 * this.hash + (isStandard ? 1 : 0);
    }

    public static String nameOf(final TagName val) {
        return val.getName();
    }

    public static boolean areEqual(TagName left, TagName right) {
        // Same instance, or both null, gives true; exactly one null gives false; otherwise the
        // names are compared by hash and text.
        if (com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ElementNameUtil.referenceEquals(left, right)) {
            return true;
        } else if (com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ElementNameUtil.referenceEquals(null, left) || com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.ElementNameUtil.referenceEquals(null, right)) {
            return false;
        } else {
            return left.matchesName(right);
        }
    }

    public static boolean notEqual(TagName left, TagName right) {
        return !areEqual(left, right);
    }

    public static TagName of(String name) {
        return intern(name, false);
    }

    public static TagName intern(String name, boolean exact) {
        // A null name is rejected before any lookup.
        com.belvovio.parser.internal.shaded.engine.pd.internal.checks.Preconditions.checkNotNull(name, "name");
        // The name is tried exactly as given first, so a registered spelling is found without
        // trimming or lower-casing.
        if (knownNames.containsKey(name)) {
            return knownNames.get_Item(name);
        } else if (customNames.containsKey(name)) {
            return customNames.get_Item(name);
        } else {
            // Unless an exact match is required, retry with the normalized name
            if (!exact) {
                // For example, " DIV " becomes "div". checkNotEmpty rejects a name that is blank
                // after trimming. With exact true this step is skipped, and an unmatched name is
                // added to customNames as given.
                name = com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils.toLower(com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils.trim(name));
                com.belvovio.parser.internal.shaded.engine.pd.internal.checks.Preconditions.checkNotEmpty(name, "name");
                if (knownNames.containsKey(name)) {
                    return knownNames.get_Item(name);
                }
            }

            // The first check runs without the lock. The repeated check under syncRoot covers
            // another thread adding the same name between that check and taking the lock, so only
            // one TagName is stored per name.
            if (customNames.containsKey(name)) {
                return customNames.get_Item(name);
            } else {
                synchronized (syncRoot) {
                    if (customNames.containsKey(name)) {
                        return customNames.get_Item(name);
                    } else {
                        // New custom names are neither special nor standard.
                        TagName metadata = new TagName(name);
                        customNames.addItem(name, metadata);
                        return metadata;
                    }
                }
            }
        }
    }

    private static void registerStandard(String name) {
        register(name, false);
    }

    private static void register(String name, boolean isSpecial) {
        // When a name is in more than one list, the first registration wins and later ones are
        // ignored.
        if (!knownNames.containsKey(name)) {
            knownNames.addItem(name, new TagName(name, isSpecial, true));
        }

    }

    public boolean isSpecial() {
        return this.isSpecial;
    }

    public String getName() {
        return this.name;
    }

    public boolean matchesNode(com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.Node node) {
        // Compares against node.kind, so the match uses the same hash-and-text rule as
        // matchesName.
        return matchesName(node.kind);
    }

    // Names are compared by their precomputed hash and their text
    public boolean matchesName(TagName other) {
        // Because the flags feed the hash, a custom TagName and a known TagName with the same text
        // do not match, as the constructor example shows.
        return hash == other.hash && name.equals(other.name);
    }

    @Override
    public boolean equals(Object obj) {
        // Converts obj to TagName with ValueConverter and then compares it with the hash-and-text
        // rule.
        return matchesName(com.belvovio.parser.internal.shaded.engine.pd.internal.conversion.ValueConverter.convert(obj, TagName.class));
    }

    @Override
    public int hashCode() {
        // Returns the precomputed value, which agrees with equals because equal names carry equal
        // hashes.
        return hash;
    }

    @Override
    public String toString() {
        return name;
    }
}
