package com.aspose.email;

/**
 An action a background worker runs with its state.

 @param <T> The type of the state.
*/
interface ActionCallback<T> {
    void invoke(T state);
}
