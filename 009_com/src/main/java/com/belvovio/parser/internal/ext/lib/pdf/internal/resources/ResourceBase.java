/*
 * Package-private base for the resource classes that adds nothing beyond Resource.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.resources;

import com.belvovio.parser.internal.ext.lib.pdf.internal.resourceapi.Resource;

abstract class ResourceBase implements Resource {
}
