/*
 * Empty package-private class with no members or behavior.
 */
package com.aspose.email;

class SentinelMarker
{
}
