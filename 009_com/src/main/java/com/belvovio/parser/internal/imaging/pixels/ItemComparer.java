/*
 * Package-private contract that compares one Licensing.LicenseInfo and returns an int.
 */
package com.belvovio.parser.internal.imaging.pixels;

interface ItemComparer {
    int compare(Licensing.LicenseInfo licenseInfo);
}
