package com.aspose.email;

/**
 * Represents an Access Control Rule (ACL).
 */
public class AccessControlRule extends BaseDataObject {

    /**
     * Creates a default instance.
     */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    private AclScope scope;
    private int role;

    /**
     * The kind property of the resource.
     */
    public static final String ACCESS_CONTROL_RULE_KIND = XorStringDecoder.decode(new byte[]{});

    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    public AccessControlRule(String id, AclScope scope, int role) {
        this(id, null, scope, role);
    }

    public AccessControlRule(String id,
            String eTag,
            AclScope scope,
            int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        this.scope = scope;
        this.role = role;
    }

    /**
     * The scope that this rule applies to.
     *
     * @Name scope
     */
    public final AclScope getScope() {
        return this.scope;
    }

    public final void setScope(AclScope value) {
        this.scope = value;
    }

    /**
     * The role that this rule gives the scope.
     *
     * @Name role
     */
    public final int getRole() {
        return this.role;
    }

    public final void setRole(int value) {
        this.role = value;
    }

    @Override
    public String toString() {
        AclWriter writer = new AclWriter();
        return writer.serialize(this);
    }
}
