/*
 * Stand-in for the AutoBundle runtime (com.zalnevex.autobundle), which no registry serves:
 * turns a field's value into one a Bundle holds, and back.
 */
package com.zalnevex.autobundle;

public interface AutoBundleConverter<T, U> {
    U convert(T src);

    T original(U src);
}
