package com.aspose.email;

abstract class ContextFactory {
    public abstract ContentLine create(String name, ParameterCollection param, String args);

}
