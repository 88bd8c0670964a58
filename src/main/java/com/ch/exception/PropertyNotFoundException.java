/*
 * Checked exception ConfigProperties throws when a requested key is absent.
 */
package com.ch.exception;

public class PropertyNotFoundException extends Exception {

    public PropertyNotFoundException(String message) {
        super(message);
    }
}
