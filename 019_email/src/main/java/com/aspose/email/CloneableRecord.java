/*
 * A MessageConverter subclass whose factory method creates another instance of this same class.
 */
package com.aspose.email;

class CloneableRecord extends com.aspose.email.MessageConverter
{
    @Override
    MessageConverter createInstance() {
        return new CloneableRecord();
    }
}
