/*
 * Two license states. The static array holds three entries, with Evaluation at indexes 0 and 2 and
 * Licensed at index 1.
 */
package com.belvovio.parser.internal.imaging.pixels;

public
enum LicenseType
{
    Evaluation,
    Licensed;

    static LicenseType[] licenseTypes = new LicenseType[] { Evaluation, Licensed, Evaluation };
}
