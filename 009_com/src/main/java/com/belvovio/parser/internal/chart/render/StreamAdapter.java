/*
 * Package-private subclass of RelationshipSource that adds no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.packaging.RelationshipSource;

class StreamAdapter extends RelationshipSource {
}
