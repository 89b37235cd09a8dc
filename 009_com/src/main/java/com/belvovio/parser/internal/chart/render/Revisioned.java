/*
 * Marker2 subtype that exposes a long revision counter to its readers.
 */
package com.belvovio.parser.internal.chart.render;

interface Revisioned extends Marker2
{
    long getRevision();
}
