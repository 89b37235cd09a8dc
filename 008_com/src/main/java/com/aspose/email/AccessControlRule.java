package com.aspose.email;

/** 
 <p>Represents an access control list Google Calendar item.</p>
*/
public class AccessControlRule extends BaseDataObject
{
	public static final String ACCESS_CONTROL_RULE_KIND = StringDecoder.decode(new byte[]{});
	private AclScope scope;
	private int role;
	public AccessControlRule()
	{
		super(ACCESS_CONTROL_RULE_KIND);
	}
	/** 
	 Initializes a new instance of the <see cref="AccessControlRule"/> class.
	 
	 @param scope The scope.
	 @param role The role.
	*/
	public AccessControlRule(AclScope scope, int role)
	{
		this(null, null, scope, role);
	}
	/** 
	 Initializes a new instance of the <see cref="AccessControlRule" /> class.
	 
	 @param id The ID.
	 @param scope The scope.
	 @param role The role.
	*/
	public AccessControlRule(String id, AclScope scope, int role)
	{
		this(id, null, scope, role);
	}
	/** 
	 Initializes a new instance of the <see cref="AccessControlRule" /> class.
	 
	 @param id The ID.
	 @param eTag The ETag.
	 @param scope The scope.
	 @param role The role.
	*/
	public AccessControlRule(String id, String eTag, AclScope scope, int role)
	{
		super(ACCESS_CONTROL_RULE_KIND, id, eTag);
		this.scope = scope;
		this.role = role;
	}
	/** 
	 Gets or sets the scope.
	 
	 @return The scope.
	*/
	public final AclScope getScope()
	{
		return this.scope;
	}
	public final void setScope(AclScope value)
	{
		this.scope = value;
	}
	/** 
	 The access role.
	 
	 @return The role.
	*/
	public final int getRole()
	{
		return this.role;
	}
	public final void setRole(int value)
	{
		this.role = value;
	}
	/** 
	 Returns a <see cref="T:System.String" /> that represents this instance.
	 
	 @return A <see cref="T:System.String" /> that represents this instance.
	*/
	@Override
	public String toString()
	{
		return new AclRuleFormatter().formatRule(this);
	}
}
