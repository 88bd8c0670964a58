/*
 * Rejects a null list, then walks the reports in order and stops at the first null element, blank
 * executionId or blank testCaseName, throwing ValidationException. An empty list passes. Because
 * it stops at the first bad report, reports after it are never examined.
 */
package com.ch.validator;

import com.ch.exception.ValidationException;
import com.ch.model.TestReport;

import java.util.List;

public class TestReportModelValidator {

    public static void validate(List<TestReport> testReports) throws ValidationException {
        if (testReports == null) {
            throw new ValidationException("TestReport list is missing");
        }
        for (TestReport testReport : testReports) {
            if (testReport == null) {
                throw new ValidationException("TestReport is missing");
            }
            if (isBlank(testReport.getExecutionId())) {
                throw new ValidationException("TestReport executionId is missing");
            }
            if (isBlank(testReport.getTestCaseName())) {
                throw new ValidationException("TestReport testCaseName is missing");
            }
        }
    }

    /**
     * True for null or whitespace only: " " trims to "" and counts as blank.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
