package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.TypeHelper;

/// Represents the category of an associated person.
public class AssociatedPersonCategory {
    /// The value of an associated person of a spouse.
    public static final String SPOUSE_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a Child.
    public static final String CHILD_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of type mother.
    public static final String MOTHER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a father.
    public static final String FATHER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a parent.
    public static final String PARENT_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a brother.
    public static final String BROTHER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a sister.
    public static final String SISTER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a friend.
    public static final String FRIEND_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a relative.
    public static final String RELATIVE_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a manager.
    public static final String MANAGER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a assistant.
    public static final String ASSISTANT_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a referred by.
    public static final String REFERRED_BY_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a partner who is a person you are not married to but live together.
    public static final String PARTNER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// The value of an associated person of a domestic partner is a union with a person with whom a domestic or marital relationship exists
    public static final String DOMESTIC_PARTNER_VALUE = XorStringDecoder.decode(new byte[]{});
    /// <summary>
    /// The value of a custom category of an associated person that will need to
    /// match a category defined by the author of the properties.
    /// </summary>
    public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[]{});
    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Spouse.
    /// </summary>
    private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Spouse.
    /// </summary>
    public static AssociatedPersonCategory getSpouse() {
        return spouse;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Child.
    /// </summary>
    private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Child.
    /// </summary>
    public static AssociatedPersonCategory getChild() {
        return child;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Mother.
    /// </summary>
    private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Mother.
    /// </summary>
    public static AssociatedPersonCategory getMother() {
        return mother;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Father.
    /// </summary>
    private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Father.
    /// </summary>
    public static AssociatedPersonCategory getFather() {
        return father;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Parent.
    /// </summary>
    private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Parent.
    /// </summary>
    public static AssociatedPersonCategory getParent() {
        return parent;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Brother.
    /// </summary>
    private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(BROTHER_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Brother.
    /// </summary>
    public static AssociatedPersonCategory getBrother() {
        return brother;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Sister.
    /// </summary>
    private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Sister.
    /// </summary>
    public static AssociatedPersonCategory getSister() {
        return sister;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Friend.
    /// </summary>
    private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Friend.
    /// </summary>
    public static AssociatedPersonCategory getFriend() {
        return friend;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Relative.
    /// </summary>
    private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(RELATIVE_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Relative.
    /// </summary>
    public static AssociatedPersonCategory getRelative() {
        return relative;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Manager.
    /// </summary>
    private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Manager.
    /// </summary>
    public static AssociatedPersonCategory getManager() {
        return manager;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Assistant.
    /// </summary>
    private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(ASSISTANT_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Assistant.
    /// </summary>
    public static AssociatedPersonCategory getAssistant() {
        return assistant;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value ReferredBy.
    /// </summary>
    private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value ReferredBy.
    /// </summary>
    public static AssociatedPersonCategory getReferredBy() {
        return referredBy;
    }

    /// <summary>
    ///     An associated person who is a partner is a person you are not married to but live together.
    /// </summary>
    private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE, StringExtensions.Empty);

    /// <summary>
    ///     An associated person who is a partner is a person you are not married to but live together.
    /// </summary>
    public static AssociatedPersonCategory getPartner() {
        return partner;
    }

    /// <summary>
    ///    An associated person who is a domestic partner is a union with a person with whom a domestic or marital relationship exists
    /// </summary>
    private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringExtensions.Empty);

    /// <summary>
    ///     An associated person who is a domestic partner is a union with a person with whom a domestic or marital relationship exists
    /// </summary>
    public static AssociatedPersonCategory getDomesticPartner() {
        return domesticPartner;
    }

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Custom.
    /// </summary>
    private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE, StringExtensions.Empty);

    /// <summary>
    /// Returns an instance of AssociatedPersonCategory with value Custom.
    /// </summary>
    public static AssociatedPersonCategory getCustom() {
        return custom;
    }

    private final String value;
    private final String description;
    private final String displayValue;
    private final int hash;

    AssociatedPersonCategory(String value, String description) {

        this.value = value;
        this.description = description;

        if (!CUSTOM_VALUE.equals(value)) {
            this.displayValue = value;
        } else {
            this.displayValue = StringExtensions.isNullOrEmpty(description)
                    ? value
                    : StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }

        this.hash = displayValue.hashCode();
    }

    /// Initializes a new instance of the custom category.
    /// The description.
    public AssociatedPersonCategory(String description) {
        this(CUSTOM_VALUE, description);
    }

    /// Gets the value.
    /// The value.
    public final String getValue() {
        return value;
    }

    /// Gets the description.
    /// The description.
    public final String getDescription() {
        return description;
    }

    /// Returns a string that represents this instance.
    /// A string that represents this instance.
    @Override
    public String toString() {
        return this.displayValue;
    }

    /**
     * Returns the hash code for this instance
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * Indicates whether this instance and a specified object are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        AssociatedPersonCategory category = TypeHelper.tryCast(obj, AssociatedPersonCategory.class);
        return category != null && equals(category);
    }

    public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
        return !op_Equality(a, b);
    }

    public boolean equals(AssociatedPersonCategory category) {
        return category != null && StringExtensions.equals(toString(), category.toString());
    }
}
