package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StorageNodeTest {

    @Test
    void itemsComeInDirectoryEntryOrderShorterNamesFirstThenByUpperCaseName() {
        StorageNode node = new StorageNode();
        node.addItem("__substg1.0_0037001F", new Object());
        node.addStorage("b", new StorageNode());
        node.addStorage("A", new StorageNode());
        node.addItem("Ab", new Object());
        assertEquals(Arrays.asList("A", "b", "Ab", "__substg1.0_0037001F"), new ArrayList<String>(node.getKeys()));
    }
}
