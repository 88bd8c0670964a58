/*
 * Holds one test case's result, linked to its execution by executionId. TestReportModelValidator
 * requires both executionId and testCaseName to be non-blank; the status and times are unchecked.
 */
package com.ch.model;

import java.util.Date;

public class TestReport extends BaseEntity {

    private String executionId;
    private String testCaseName;
    /**
     * A free-form String, unlike the enum status of ExecutionReport.
     */
    private String status;
    private Date startTime;
    /**
     * The tests expect a null endTime to be left out of the stored document.
     */
    private Date endTime;

    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getTestCaseName() {
        return testCaseName;
    }

    public void setTestCaseName(String testCaseName) {
        this.testCaseName = testCaseName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
