/*
 * Checked exception the validators throw when a report lacks required values.
 */
package com.ch.exception;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
