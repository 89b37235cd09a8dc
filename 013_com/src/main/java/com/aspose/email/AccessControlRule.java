package com.aspose.email;

/** Access control rule. */
public class AccessControlRule extends BaseDataObject {
    /** Scope of the action ("operation"). */
    private AclScope scope;

    /** Role giving permissions to act on resources. */
    private int role;

    public static final String ACCESS_CONTROL_RULE_KIND=ResourceStringDecoder.decode(new byte[]{});

    /** Initializes the instance. */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    /** Initializes the instance. */
    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    /** Initializes the instance. */
    public AccessControlRule(String id, AclScope scope,int role) {
        this(id, null, scope, role);
    }

    /** Initializes the instance. */
    public AccessControlRule(String id, String eTag, AclScope scope, int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        this.scope = scope;
        this.role = role;
    }

    /** Gets the scope of the action ("operation"). */
    public final AclScope getScope() {
        return scope;
    }


    /** Sets the scope of the action ("operation").*/
    public final void setScope(AclScope value) {
        scope = value;
    }

    /** Gets the role giving permissions to act on resources. */
    public final int getRole() {
        return role;
    }

    /** Sets the role giving permissions to act on resources. */
    public final void setRole(int value) {
        role = value;
    }

    @Override
    public String toString(){
        return (new AclRuleSerializer()).serialize(this);
    }
}
