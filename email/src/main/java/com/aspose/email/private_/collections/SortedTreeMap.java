package com.aspose.email.private_.collections;

import java.util.TreeMap;

/** A map kept in key order. */
public class SortedTreeMap<K, V> extends TreeMap<K, V>
{
    private static final long serialVersionUID = 1L;
}
