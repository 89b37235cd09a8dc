/*
 * Models the relationship of an associated person as a value object with a category name, an
 * optional description and a display text computed once. Fifteen shared predefined instances cover
 * the fixed categories with empty descriptions, and the public constructor creates custom
 * categories. The display text drives toString, hashCode and equality, so custom categories are
 * told apart by their descriptions.
 */
package com.aspose.email;

/** Representation for possible types of AssociatedPerson.
 *@see AssociatedPerson
*/
@com.aspose.email.internal.common.ApiMarker
public class AssociatedPersonCategory {
    
    /**
     * The string constants must stay above the shared instances: static fields initialize in
     * textual order, and the constructor calls CUSTOM_VALUE.equals, which would throw a
     * NullPointerException if CUSTOM_VALUE were still null.
     */
    public static final String SPOUSE_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String CHILD_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String MOTHER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String FATHER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String PARENT_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String BROTHER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String SISTER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String FRIEND_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String RELATIVE_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String MANAGER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String ASSISTANT_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String REFERRED_BY_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String PARTNER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String DOMESTIC_PARTNER_VALUE = ResourceStringDecoder.decode(new byte [] {});

    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte [] {});

    /**
     * Each shared instance has an empty description, so its display text is just its value; the
     * custom instance therefore displays as CUSTOM_VALUE alone.
     */
    private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, com.aspose.ms.System.StringHelper.EMPTY);

    /** Get predefined category.*/
    public static AssociatedPersonCategory getSpouse() {
        return spouse;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getChild() {
        return child;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getMother() {
        return mother;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getFather() {
        return father;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getParent() {
        return parent;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getBrother() {
        return brother;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getSister() {
        return sister;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getFriend() {
        return friend;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getRelative() {
        return relative;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getManager() {
        return manager;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getAssistant() {
        return assistant;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getReferredBy() {
        return referredBy;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getPartner() {
        return partner;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getDomesticPartner() {
        return domesticPartner;
    }

    /** Get predefined category.*/
    public static AssociatedPersonCategory getCustom() {
        // Returns the same instance on every call; a custom category built with an empty
        // description equals it but is a different object, so compare with equals rather than by
        // reference.
        return custom;
    }

    /**
     * For every custom category this holds CUSTOM_VALUE, whatever the description, because the
     * description is kept in its own field.
     */
    private final String value;

    /** Get category name.*/
    public final String getValue() {
        return value;
    }

    private final String description;

    /** Get category description.*/
    public final String getDescription() {
        return description;
    }

    AssociatedPersonCategory(String value, String description) {
        this.value = value;
        this.description = description;
        // Only custom categories mix the description into the display text; a non-custom value
        // given a description still displays as the bare value.
        if (!CUSTOM_VALUE.equals(value)) {
            displayValue = value;
        } else {
            // A null or empty description falls back to CUSTOM_VALUE; otherwise a decoded template
            // combines CUSTOM_VALUE with the description, so descriptions "Coach" and "Mentor"
            // give two unequal categories.
            displayValue = com.aspose.ms.System.StringHelper.isNullOrEmpty(description) ? value : com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte [] {}), new Object[] {CUSTOM_VALUE, description });
        }

        // The hash is fixed at construction, which is sound because every field it depends on is
        // final; a null value for a non-custom category makes this line throw.
        hash = displayValue.hashCode();
    }

    /**
     * Always builds a custom category; the static getters supply the predefined ones.
     */
    public AssociatedPersonCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    private final String displayValue;
    private final int hash;

    @Override
    public String toString() {
        return displayValue;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // When asType gives null the result is false; otherwise the call goes to the typed
        // overload, which compares display texts.
        AssociatedPersonCategory attr = com.aspose.email.internal.propertyaccess.TypeConverter.asType(obj, AssociatedPersonCategory.class);
        return attr != null && equals(attr);
    }

    /**
     * Null-tolerant equality: two nulls are equal, one null is not, and otherwise the display
     * texts decide.
     */
    public static boolean op_Equality(AssociatedPersonCategory left, AssociatedPersonCategory right) {
        if ((left == null) && (right == null)) {
            return true;
        }

        if ((left == null) || (right == null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean op_Inequality(AssociatedPersonCategory left, AssociatedPersonCategory right) {
        return !op_Equality(left, right);
    }

    public boolean equals(AssociatedPersonCategory other) {
        if (other == null) {
            return false;
        }

        // Comparing display texts rather than values makes custom categories with different
        // descriptions unequal, while predefined instances differ only by their value.
        return com.aspose.ms.System.StringHelper.areEqual(toString(), other.toString());
    }
}
