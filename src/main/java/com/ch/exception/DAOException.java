/*
 * Checked exception for persistence failures, built from a message, optionally with its cause.
 */
package com.ch.exception;

public class DAOException extends Exception {

    public DAOException(String message) {
        super(message);
    }

    public DAOException(String message, Throwable cause) {
        super(message, cause);
    }
}
