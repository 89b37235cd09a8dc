/*
 * Converts between low-level PDF destination data and ContentMarker types: an array becomes an
 * ExplicitDestination, a string or name a NamedReference, and a dictionary an Action, while
 * getDestinationData returns each type's underlying PDF object.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * Converter class to get high level Destination from Low level implementation
 * and vice versa.
 */
public class DestinationConverter {

    private DestinationConverter() {
    }

    public static ContentMarker createDestination(PdfObject originalObject) {
        // Returns null both for null input and for an object that has a reference, so only objects
        // without a reference are converted.
        if (originalObject == null || !(null == originalObject.getReference())) {
            return null;
        }

        // Checks run in this order, so an object offering a destination array is never read as a
        // string, name or dictionary; one offering none of them throws PathException.
        if (originalObject.getDestinationArray() != null) {
            return ExplicitDestination.fromArray(originalObject.getDestinationArray());
        } else if (originalObject.getDestinationString() != null) {
            return new NamedReference(originalObject.getDestinationString());
        } else if (originalObject.getDestinationName() != null) {
            return new NamedReference(originalObject.getDestinationName());
        } else if (originalObject.isDictionary()) {
            return Action.fromDictionary(originalObject.getDictionary());
        } else {
            throw new com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException("Can't create destination becase of invalid original data");
        }


    }

    /**
     * The catalog argument is not used; any marker other than these three types throws
     * PathException.
     */
    public static PdfObject getDestinationData(PdfCatalog catalog, ContentMarker destination) {
        if (destination instanceof ExplicitDestination) {
            return ValueConverter.cast(destination, ExplicitDestination.class).getDestinationArray();
        } else if (destination instanceof Action) {
            return ValueConverter.cast(destination, Action.class).resolveDestination();
        } else if (ValueConverter.isInstance(destination, NamedReference.class)) {
            return ValueConverter.cast(destination, NamedReference.class).getElement();
        } else {
            throw new com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException("Low level support is absent");
        }
    }
}
