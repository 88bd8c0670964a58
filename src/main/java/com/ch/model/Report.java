/*
 * Groups an execution report and a list of test reports for the batch exports. It does not extend
 * BaseEntity, and either field may be null.
 */
package com.ch.model;

import java.util.List;

public class Report {

    private ExecutionReport executionReport;
    private List<TestReport> testReports;

    public ExecutionReport getExecutionReport() {
        return executionReport;
    }

    public void setExecutionReport(ExecutionReport executionReport) {
        this.executionReport = executionReport;
    }

    public List<TestReport> getTestReports() {
        return testReports;
    }

    public void setTestReports(List<TestReport> testReports) {
        this.testReports = testReports;
    }
}
