/*
 * Checks an execution report in order: the report must be non-null, its executionId non-blank
 * after trimming (so " " fails), and its status non-null. It throws ValidationException at the
 * first failure and returns normally otherwise; the other fields are not checked.
 */
package com.ch.validator;

import com.ch.exception.ValidationException;
import com.ch.model.ExecutionReport;

public class ExecutionReportValidator {

    public static void validate(ExecutionReport executionReport) throws ValidationException {
        if (executionReport == null) {
            throw new ValidationException("ExecutionReport is missing");
        }
        if (executionReport.getExecutionId() == null || executionReport.getExecutionId().trim().isEmpty()) {
            throw new ValidationException("ExecutionReport executionId is missing");
        }
        if (executionReport.getStatus() == null) {
            throw new ValidationException("ExecutionReport status is missing");
        }
    }
}
