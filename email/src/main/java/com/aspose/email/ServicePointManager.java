package com.aspose.email;

/**
 * Manages HTTP connections.
 */
public class ServicePointManager {
    /**
     * Always will return -1.
     *
     * @return Always will return -1.
     */
    public static int getSecurityProtocol() {
        return -1;
    }

    /**
     * Do nothing.
     *
     * @param value Security Protocol value.
     */
    public static void setSecurityProtocol(int value) {
    }

    /**
     * Always will return -1.
     *
     * @return Always will return -1.
     */
    public static int getDefaultConnectionLimit() {
        return -1;
    }

    /**
     * Do nothing.
     *
     * @param value Connection limit.
     */
    public static void setDefaultConnectionLimit(int value) {
    }

    /**
     * Always will return -1.
     *
     * @return Always will return -1.
     */
    public static int getMaxServicePointIdleTime() {
        return -1;
    }

    /**
     * Do nothing.
     *
     * @param value Idle time value.
     */
    public static void setMaxServicePointIdleTime(int value) {
    }

    /**
     * Always will return -1.
     *
     * @return Always will return -1.
     */
    public static int getMaxServicePoints() {
        return -1;
    }

    /**
     * Do nothing.
     *
     * @param value Max points value.
     */
    public static void setMaxServicePoints(int value) {
    }

    /**
     * Always will return false.
     *
     * @return Always will return false.
     */
    public static boolean getExpect100Continue() {
        return false;
    }

    /**
     * Do nothing.
     *
     * @param value a 100-continue.
     */
    public static void setExpect100Continue(boolean value) {
    }

    /**
     * Always will return false.
     *
     * @return Always will return false.
     */
    public static boolean getUseNagleAlgorithm() {
        return false;
    }

    /**
     * Do nothing.
     *
     * @param value a value of Nagle algorithm.
     */
    public static void setUseNagleAlgorithm(boolean value) {
    }

    /**
     * Do nothing.
     *
     * @param enabled            a flag.
     * @param keepAliveTime     a keep alive time.
     * @param keepAliveInterval a keep alive interval.
     */
    public static void setTcpKeepAlive(boolean enabled, int keepAliveTime, int keepAliveInterval) {
    }

}
