/*
 * EncodingMarker subclass adding no members; all behavior is inherited.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.EncodingMarker;

final class DefaultEncodingAdapter extends EncodingMarker
{
	
}
