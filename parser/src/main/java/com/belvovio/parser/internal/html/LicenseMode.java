package com.belvovio.parser.internal.html;

/**
 * State of license
 */
public enum LicenseMode {
    /**
     * Library works in evaluation mode
     */
    Evaluation,
    /**
     * Library is licensed
     */
    Licensed
}
