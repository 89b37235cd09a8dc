package com.aspose.email;

/**
 * <p>Represents the access control rule of the calendar.</p>
 */
public class AccessControlRule extends BaseDataObject
{
	public static final String ACCESS_CONTROL_RULE_KIND = ByteStringDecoder.decode(new byte[]{});

	/**
	 * <p>Instantiates a new instance of the {@link AccessControlRule} class.</p>
	 */
	public AccessControlRule()
	{
		super(ACCESS_CONTROL_RULE_KIND);
	}

	/**
	 * <p>Instantiates a new instance of the {@link AccessControlRule} class.</p>
	 *
	 * @param scope Specifies how the ACL rule is applied to a specific interface.
	 * @param role The claim that is being conveyed.
	 */
	public AccessControlRule(AclScope scope, int role)
	{
		this(null, null, scope, role);
	}

	/**
	 * <p>Instantiates a new instance of the {@link AccessControlRule} class.</p>
	 *
	 * @param id Specifies the unique ACL rule id.
	 * @param scope Specifies how the ACL rule is applied to a specific interface.
	 * @param role The claim that is being conveyed.
	 */
	public AccessControlRule(String id, AclScope scope, int role)
	{
		this(id, null, scope, role);
	}

	/**
	 * <p>Instantiates a new instance of the {@link AccessControlRule} class.</p>
	 *
	 * @param id Specifies the unique ACL rule id.
	 * @param eTag Specifies the ETag of the item. The ETag changes whenever the ACL rule is modified. You can use the
	 * ETag for optimistic concurrency control as a way to help prevent simultaneous updates of a rule from overwriting
	 * each other.
	 * @param scope Specifies how the ACL rule is applied to a specific interface.
	 * @param role The claim that is being conveyed.
	 */
	public AccessControlRule(String id, String eTag, AclScope scope, int role)
	{
		super(ACCESS_CONTROL_RULE_KIND, id, eTag);
		this.scope = scope;
		this.role = role;
	}

	private AclScope scope;

	/**
	 * <p>Specifies how the ACL rule is applied to a specific interface.</p>
	 *
	 * @return Gets the <see cref="AclScope"/> instance.
	 */
	public final AclScope getScope()
	{
		return this.scope;
	}

	/**
	 * <p>Specifies how the ACL rule is applied to a specific interface.</p>
	 *
	 * @param value Sets the <see cref="AclScope"/> instance.
	 */
	public final void setScope(AclScope value)
	{
		this.scope = value;
	}

	private int role;

	/**
	 * <p>The claim that is being conveyed.</p>
	 *
	 * @return Gets the role.
	 */
	public final int getRole()
	{
		return this.role;
	}

	/**
	 * <p>The claim that is being conveyed.</p>
	 *
	 * @param value Sets the role.
	 */
	public final void setRole(int value)
	{
		this.role = value;
	}

	/**
	 * <p>Returns string representation of current ACL rule.</p>
	 *
	 * @return String representation of current ACL rule.
	 */
	@Override
	public String toString()
	{
		return new AclRuleWriter().serializeRule(this);
	}
}
