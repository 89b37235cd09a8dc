package com.aspose.email;

/**
 * Represents user access permissions governing a particular entity.
 */
public class AccessControlRule extends BaseDataObject {
    /**
     * Kind identifier for the Access Control Rule resource.
     */
    public final static String ACCESS_CONTROL_RULE_KIND = zbfa.a(new byte[]{});
    private AclScope a;
    private int b;

    /**
     * Creates a new instance of AccessControlRule class.
    */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    /**
     * Creates a new instance of AccessControlRule class.
     * 
     * @param scope A scope of the rule.
     * @param role A role in the rule.     
     */
    public AccessControlRule(AclScope scope, int role)
    {
        this(null, null, scope, role);
    }

    /**
     * Creates a new instance of AccessControlRule class.
     * 
     * @param id A role identifier of the rule.
     * @param scope A scope of the rule.
     * @param role A role in the rule.     
    */
    public AccessControlRule(String id, AclScope scope, int role)
    {
        this(id, null, scope, role);
    }

    /**
     * Creates a new instance of AccessControlRule class.
    * 
    * @param id A role identifier of the rule.
    * @param etag ETag of the resource.
    * @param scope A scope of the rule.
    * @param role A role in the rule.
    */
    public AccessControlRule(String id, String etag, AclScope scope, int role)
    {
        super(ACCESS_CONTROL_RULE_KIND, id, etag);

        this.a = scope;
        this.b = role;
    }

    /**
     * Gets a scope of the rule.
     */
    public final AclScope getScope() {
        return a;
    }
    /**
     * Sets a scope of the rule.
     */
    public final void setScope(AclScope value) {
        a = value;
    }

    /**
     * The role will be granted to the scope. There are the following possible role values:
    * - none
    * - freeBusyReader
    * - reader
    * - writer
    * - owner
     */
    public final int getRole() {
        return b;
    }
    /**
     * The role will be granted to the scope. There are the following possible role values:
    * - none
    * - freeBusyReader
    * - reader
    * - writer
    * - owner
     */
    public final void setRole(int value) {
        b = value;
    }

    /**
     * @return String representation of this `AccessControlRule` instance.
     */
    @Override
    public String toString() {
        return new zn().a(this);
    }
}
