/*
 * Holds a package-visible, mutable list of annotations that is empty at creation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationListHolder
{
	List<AnnotationBase3> items = new ArrayList<AnnotationBase3>();
}
