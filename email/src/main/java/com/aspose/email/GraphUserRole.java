package com.aspose.email;

/**
 *
 * Represents the roles that can be assigned to a user in a group.
 */
public final class GraphUserRole extends com.aspose.email.system.Enum {
    /**
     * No role.
     */
    public static final int None = 0;

    /**
     * The user is a non-owning member of the group. If the group was created with the Private privacy setting, a user with the
     * Reader role can only read the conversations in the group, not add conversation threads to the group.
     */
    public static final int Reader = 1;

    /**
     * The user can post new conversation threads, reply to existing conversation threads, edit their own posts, and delete their own posts.
     */
    public static final int Contributor = 2;

    /**
     * The user has full control of the group, including the ability to add and remove members, edit group properties, and delete the group.
     */
    public static final int Owner = 3;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(GraphUserRole.class, Integer.class) {
            {
                addConstant(ResourceStringReader
                                .decodeString(new byte[]{}), None);
                addConstant(ResourceStringReader
                                .decodeString(new byte[]{}), Reader);
                addConstant(ResourceStringReader
                                .decodeString(new byte[]{}), Contributor);
                addConstant(ResourceStringReader
                                .decodeString(new byte[]{}), Owner);
            }
        });
    }

    private GraphUserRole() {
    }

    /**
     *
     * 
     * Convert from string GraphUserRole.
     * 
     * @param userRole The user role string.
     * @return The result.
     */

    public static long fromString(String userRole) {
        return com.aspose.email.system.Enum.parse(GraphUserRole.class, userRole);
    }

    /**
     *
     * 
     * Convert GraphUserRole to string.
     * 
     * @param userRole The user role.
     * @return The result.
     */
    public static String toString(long userRole) {
        return com.aspose.email.system.Enum.getName(GraphUserRole.class,userRole);
    }
}
