/*
 * Declares the two parse operations that produce a Route and an Address.
 */
package com.BraraDex.route;

public interface Parser {
    Route parse();
    Address parseAddress();
}
