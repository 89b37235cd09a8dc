/*
 * Matches a property descriptor by asking the owning Exchange operations object whether it is a
 * message property. The delegate id is a decoded constant.
 */
package com.aspose.email;

class OwnerPropertyFilter extends PropertyMatcher
{
    OwnerPropertyFilter(ExchangeOperations machineOwner)
    {
        this.owner = machineOwner;
    }

    final ExchangeOperations owner;

    @Override
    public String getDelegateId()
    {
        return StringDecoder.decode(new byte[] {});
    }

    @Override
    public boolean matches(PropertyDescriptor descriptor)
    {
        return this.owner.isMessageProperty(descriptor);
    }
}
