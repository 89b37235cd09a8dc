package com.aspose.email.internal.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class UriTest {

    @Test
    void segmentsKeepTheirTrailingSlash() {
        assertArrayEquals(new String[] { "/", "images/", "logo.png" },
                new Uri("http://example.org/images/logo.png").getSegments());
    }
}
