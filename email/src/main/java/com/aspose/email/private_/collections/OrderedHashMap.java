/*
 * A LinkedHashMap subtype that adds nothing; iteration follows insertion order.
 */
package com.aspose.email.private_.collections;

import java.util.LinkedHashMap;

public class OrderedHashMap<K, V> extends LinkedHashMap<K, V> {

}
