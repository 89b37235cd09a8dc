package com.aspose.email.system;

public abstract class Array$ElementInitializer<T>
{
    public abstract T createInstance();
}
