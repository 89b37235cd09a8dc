package com.aspose.email;

public class AccessControlRule extends com.aspose.email.BaseDataObject {
    //#region Constants

    /// <summary>
    /// This is the kind value used for ACL rules.
    /// </summary>
    public static final String ACCESS_CONTROL_RULE_KIND = zbfi.a(new byte[]{});

    //#endregion

    //#region Fields
    private AclScope m_scope;
    private int m_role;
    //#endregion

    //#region Properties

    /**
     * The scope of the rule.
     * @return
     */
    public final AclScope getScope() {
        return m_scope;
    }

    public final void setScope(AclScope value) {
        m_scope = value;
    }

    /**
     * The access role for this rule. Possible values are:
     * none - The user has no access
     * freeBusyReader - The user has read access to free and busy
     * reader - The user has read access to details, including event description and attendees
     * writer - The user has read and write access to details and may create and update events but not manage sharing preferences
     * owner - The user has the access of a “writer” plus the ability to manage sharing preferences
     * @return
     */
    public final int getRole() {
        return m_role;
    }

    public final void setRole(int value) {
        m_role = value;
    }

    //#endregion

    //#region ctor

    /**
     * Initializes a new instance of AccessControlRule.
     */
    public AccessControlRule() {
        super(ACCESS_CONTROL_RULE_KIND);
    }

    /**
     * Initializes a new instance of AccessControlRule with specified rule.
     * @param scope The scope of the rule.
     * @param role The role for this rule (freeBusyReader, reader, writer, none owner).
     */
    public AccessControlRule(AclScope scope, int role) {
        this(null, null, scope, role);
    }

    /**
     * Initializes a new instance of AccessControlRule with specified rule.
     * @param id  The unique identifier of AccessControlRule.
     * @param scope The scope of the rule.
     * @param role The role for this rule (freeBusyReader, reader, writer, none owner).
     */
    public AccessControlRule(String id, AclScope scope, int role) {
        this(id, null, scope, role);
    }

    /**
     * Initializes a new instance of AccessControlRule with specified rule.
     *
     * @param id    The unique identifier of AccessControlRule.
     * @param eTag    ETag of the item.
     * @param scope The scope of the rule.
     * @param role  The role for this rule (freeBusyReader, reader, writer, none owner).
     */
    public AccessControlRule(String id, String eTag, AclScope scope, int role) {
        super(ACCESS_CONTROL_RULE_KIND, id, eTag);
        m_scope = scope;
        m_role = role;
    }
    //#endregion

    /**
     * Returns the string which lists all properties of current instance.
     */
    @Override
    public String toString() {
        return new com.aspose.email.AccessControlRuleWriter().formatRule(this);
    }
}
