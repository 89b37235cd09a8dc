package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common;

/**
 * Facts about the running platform that the exception messages of this library use.
 */
public final class Environment {

    /**
     * The line separator of this platform.
     */
    public static final String NEW_LINE = System.lineSeparator();

    private Environment() {
    }
}
