package com.aspose.email;

interface Resettable {
    /// Resets the state to the default state.
    /// 
    void reset();
}
