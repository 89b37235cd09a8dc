/*
 * Holds two private fields, level 1 and version "0", with no accessors.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class RenderSettings
{
    /**
     * Render Level
     */
    private int level = 1;
    /**
     * Render Version
     */
    private String version = "0";
}
