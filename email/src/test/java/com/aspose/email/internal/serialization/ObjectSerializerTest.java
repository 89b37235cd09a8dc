package com.aspose.email.internal.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.aspose.email.system.io.MemoryStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ObjectSerializerTest {
    @Test
    void readsBackAnEqualCopy() {
        ArrayList<String> original = new ArrayList<>(Arrays.asList("a", "b"));
        ObjectSerializer serializer = new ObjectSerializer();
        MemoryStream stream = new MemoryStream();
        serializer.serialize(stream, original);
        stream.seek(0L, 0);
        Object copy = serializer.deserialize(stream);
        assertEquals(original, copy);
        assertNotSame(original, copy);
    }
}
