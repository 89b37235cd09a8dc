package com.aspose.email;

/**
 An action run with one argument.

 @param <T> The type of the argument.
*/
interface ParameterizedAction<T> {
    void invoke(T value);
}
