/*
 * Read-only view of a parsed response, exposing its headers, its attributes as a string dictionary
 * and a body stream. It also gives several text fields, completion and readiness checks, and a
 * lookup by string.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

interface ResponseToken
    {
        com.aspose.email.internal.b.StringWrapper getHeaders();

        IGenericDictionary<String, String> getAttributes();

        Stream getStream();

        int getSize();

        String getName();

        String lookup(String value);

        String getText();

        boolean isComplete();

        String getTag();

        String getValue();

        boolean isReady();
    }
