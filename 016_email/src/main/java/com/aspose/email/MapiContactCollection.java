package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of {@link MapiContact} objects.
 */
public final class MapiContactCollection extends ArrayList<MapiContact> {
}
