package com.aspose.email;

interface FlagHolder
    {
        boolean isActive();

        void setActive(boolean value);
    }
