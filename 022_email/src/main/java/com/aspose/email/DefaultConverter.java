/*
 * createInstance returns a new DefaultConverter on each call, so instances share no state.
 */
package com.aspose.email;

class DefaultConverter extends MessageConverter {

    @Override
    MessageConverter createInstance() {
        return new DefaultConverter();
    }

}
