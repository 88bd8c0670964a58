/*
 * The lifecycle states an execution report carries; validation requires one.
 */
package com.ch.status;

public enum ExecutionStatus {
    STARTED,
    COMPLETED,
    FAILED
}
