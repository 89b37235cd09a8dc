/*
 * Callback that receives an IAsyncResult. newMulticast wraps a delegate array in one callback
 * whose invoke passes the same result to each entry of its invocation list, in list order.
 */
package com.aspose.email.system;

public abstract class AsyncCallback extends MulticastDelegate {

    public abstract void invoke(IAsyncResult ar);

    @Override
    protected MulticastDelegate newMulticast(Delegate[] list) {
        AsyncCallback all = new AsyncCallback() {
            @Override
            public void invoke(IAsyncResult ar) {
                for (Delegate callback : getInvocationList()) {
                    ((AsyncCallback) callback).invoke(ar);
                }
            }
        };
        all.setInvocationList(list);
        return all;
    }
}
