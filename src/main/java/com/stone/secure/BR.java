package com.stone.secure;

/**
 * Ids of the data-binding variables and properties. 0 means "every property changed"; 1 is the
 * viewModel variable of both binding layouts (see setVariable in the Impl classes).
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
