package com.aspose.email;

abstract class EntryFactory
{

    public abstract HeaderField create(String s, NameValueCollection namevaluecollection, String s1);
}
