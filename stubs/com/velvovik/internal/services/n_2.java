// Stands in for the CAS.AI SDK's service registry (shrunk name n_2): h tracks the current
// activity.
package com.velvovik.internal.services;

public final class n_2 {
    public static d_2 h = new d_2();

    private n_2() {
    }
}
