/*
 * Record pairing a key and a value with a timestamp.
 */
package com.belvovio.parser.internal.chart.render;

class CacheEntry
{
	Object key;
	long timestamp;
	Object value;
}
