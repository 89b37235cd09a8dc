/*
 * Declares a query for whether a named feature is supported.
 */
package com.belvovio.parser;

interface FeatureChecker 
{
    boolean isFeatureSupported(String feature);
}
