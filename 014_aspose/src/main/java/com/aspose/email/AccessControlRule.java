package com.aspose.email;

public class AccessControlRule extends BaseDataObject {

    private AclScope scope;
    private int role;

    public static final String ACCESS_CONTROL_RULE_KIND = ResourceStringReader.decode(new byte[]{});

    /**
     * Initializes a new instance of the AccessControlRule class.
     */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    public AccessControlRule(String id, AclScope scope, int role) {
        this(id, null, scope, role);
    }

    public AccessControlRule(String id, String eTag, AclScope scope, int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        this.scope = scope;
        this.role = role;
    }

    /**
     * Gets the scope.
     *
     * @return The scope
     */
    public final AclScope getScope() {
        return scope;
    }

    /**
     * Sets the scope.
     *
     * @param value The scope
     */
    public final void setScope(AclScope value) {
        this.scope = value;
    }

    /**
     * Gets the role.
     *
     * @return The role
     */
    public final int getRole() {
        return role;
    }

    /**
     * Sets the role.
     *
     * @param value The role
     */
    public final void setRole(int value) {
        this.role = value;
    }

    @Override
    public String toString() {
        return new AccessRuleSerializer().serialize(this);
    }

}
