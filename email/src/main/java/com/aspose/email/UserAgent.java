package com.aspose.email;

/**
 * This class provides methods to handle user-agent.
 */
class UserAgent {
    public static boolean loggingEnabled = false;
    public static boolean debugEnabled = false;

    /*Gets user-agent string.
    
    @return user-agent string*/
    public static String getUserAgent() {
        return new StringBuilder().append(ConstantValues.productName).append(" ").append("19.7").toString();
    }
}
