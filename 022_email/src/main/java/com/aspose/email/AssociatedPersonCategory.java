package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * Represents a category of associated person
*/ 
@ClassMarker
public class AssociatedPersonCategory 
{
	/**
	 * Value of the spouse category.
	*/
	public static final String SPOUSE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the child category.
	*/
	public static final String CHILD_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the mother category.
	*/
	public static final String MOTHER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the father category.
	*/
	public static final String FATHER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the parent category.
	*/
	public static final String PARENT_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the brother category.
	*/
	public static final String BROTHER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the sister category.
	*/
	public static final String SISTER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the friend category.
	*/
	public static final String FRIEND_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the relative category.
	*/
	public static final String RELATIVE_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the manager category.
	*/
	public static final String MANAGER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the assistant category.
	*/
	public static final String ASSISTANT_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the referred-by category.
	*/
	public static final String REFERRED_BY_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the partner category.
	*/
	public static final String PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the domestic partner category.
	*/
	public static final String DOMESTIC_PARTNER_VALUE = StringDecoder.decode(new byte[]{});
	/**
	 * Value of the custom category.
	*/
	public static final String CUSTOM_VALUE = StringDecoder.decode(new byte[]{});

	private static final AssociatedPersonCategory spouseCategory = new AssociatedPersonCategory(SPOUSE_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory childCategory = new AssociatedPersonCategory(CHILD_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory motherCategory = new AssociatedPersonCategory(MOTHER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory fatherCategory = new AssociatedPersonCategory(FATHER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory parentCategory = new AssociatedPersonCategory(PARENT_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory brotherCategory = new AssociatedPersonCategory(BROTHER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory sisterCategory = new AssociatedPersonCategory(SISTER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory friendCategory = new AssociatedPersonCategory(FRIEND_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory relativeCategory = new AssociatedPersonCategory(RELATIVE_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory managerCategory = new AssociatedPersonCategory(MANAGER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory assistantCategory = new AssociatedPersonCategory(ASSISTANT_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory referredByCategory = new AssociatedPersonCategory(REFERRED_BY_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory partnerCategory = new AssociatedPersonCategory(PARTNER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory domesticPartnerCategory = new AssociatedPersonCategory(DOMESTIC_PARTNER_VALUE, StringUtil.EMPTY);
	private static final AssociatedPersonCategory customCategory = new AssociatedPersonCategory(CUSTOM_VALUE, StringUtil.EMPTY);


    /**
     * Get AssociatedPersonCategory for spouse
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getSpouse()
	{ 
		return spouseCategory;
	}
	/**
     * Get AssociatedPersonCategory for child
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getChild()
	{ 
		return childCategory;
	}
	/**
     * Get AssociatedPersonCategory for mother
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getMother()
	{ 
		return motherCategory;
	}
	/**
     * Get AssociatedPersonCategory for father
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getFather()
	{ 
		return fatherCategory;
	}
	/**
     * Get AssociatedPersonCategory for parent
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getParent()
	{ 
		return parentCategory;
	}
	/**
     * Get AssociatedPersonCategory for brother
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getBrother()
	{ 
		return brotherCategory;
	}
	/**
     * Get AssociatedPersonCategory for sister
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getSister()
	{ 
		return sisterCategory;
	}
	/**
     * Get AssociatedPersonCategory for friend
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getFriend()
	{ 
		return friendCategory;
	}
	/**
     * Get AssociatedPersonCategory for relative
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getRelative()
	{ 
		return relativeCategory;
	}
	/**
     * Get AssociatedPersonCategory for manager
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getManager()
	{ 
		return managerCategory;
	}
	/**
     * Get AssociatedPersonCategory for assistant
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getAssistant()
	{ 
		return assistantCategory;
	}
	/**
     * Get AssociatedPersonCategory for referredBy
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getReferredBy()
	{ 
		return referredByCategory;
	}
	/**
     * Get AssociatedPersonCategory for partner
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getPartner()
	{ 
		return partnerCategory;
	}
	/**
     * Get AssociatedPersonCategory for domesticPartner
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getDomesticPartner()
	{ 
		return domesticPartnerCategory;
	}
	/**
     * Get AssociatedPersonCategory for custom category
     * 
     * @return com.aspose.email.AssociatedPersonCategory
     */
	public static AssociatedPersonCategory getCustom()
	{ 
		return customCategory;
	}


	private final String value;
	private final String description;
	private final String text;
	private final int hash;
	
	AssociatedPersonCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// a custom category with a description is shown as the custom value combined with the description
		this.text = AssociatedPersonCategory.CUSTOM_VALUE.equals(value) ?
			StringUtil.isNullOrEmpty(description) ? value :
					StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { AssociatedPersonCategory.CUSTOM_VALUE, description})
		: value;
		this.hash = text.hashCode();
	}
	
	/**
	 * Instantiates a custom category with the specified description.
	 * 
	 * @param description String
	 */
	public AssociatedPersonCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}
	
	/**
	 * Gets the value.
	 * 
	 * @return String
	 */
		public final String getValue()
	{
		return this.value;
	}

	/**
	 * Gets the description.
	 * 
	 * @return String
	 */
		public final String getDescription()
	{
		return this.description;
	}

	/**
	 * Converts object to string.
	 * 
	 * @return String
	 */
		@Override
	public String toString() {
		return this.text;
	}

	/**
	 * Gets the hash code for this object.
	 * 
	 * @return int
	 */
		@Override
	public int hashCode() {
		return this.hash;
	}

	/**
	 * Indicates whether this instance is Equals the specified object.
	 * 
	 * @param obj Object
	 * @return boolean
	 */
		@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		return equals(com.aspose.email.internal.types.TypeCaster.asType(obj, AssociatedPersonCategory.class));
	}
	/**
	 * Indicates whether two objects of type <see>  <c>AssociatedPersonCategory a</c><c>AssociatedPersonCategory a: AssociatedPersonCategory b</c></see> are Equals.
	 * 
	 * @return boolean
	 * @param a com.aspose.email.AssociatedPersonCategory
	 * @param b com.aspose.email.AssociatedPersonCategory
	 */
		public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		if (a == null && b == null) return true;
		if (a == null || b == null) return false;
		return a.equals(b);
	}

	/**
	 * Indicates whether two objects of type <see>  <c>AssociatedPersonCategory a</c><c>AssociatedPersonCategory a: AssociatedPersonCategory b</c></see> are Not Equals.
	 * 
	 * @return boolean
	 * @param a com.aspose.email.AssociatedPersonCategory
	 * @param b com.aspose.email.AssociatedPersonCategory
	 */
		public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b)
	{
		return !op_Equality(a, b);
	}

	/**
	 * Indicates whether this instance is Equals the specified object.
	 * 
	 * @param other com.aspose.email.AssociatedPersonCategory
	 * @return boolean
	 */
		public boolean equals(AssociatedPersonCategory other) {
		if (other == null) {return false;}
		
		return StringUtil.areEqual(this.toString(), other.toString());
	}
	
}
