/*
 * Holds one execution's identity, user, project, status, timestamps, total time and free-form
 * metadata. It uses plain getters and setters that do no checking. ExecutionReportValidator later
 * requires only the id and the status; every other field may stay unset.
 */
package com.ch.model;

import com.ch.status.ExecutionStatus;
import java.util.Date;
import java.util.Map;

public class ExecutionReport extends BaseEntity {

    /**
     * Must be non-blank after trimming, or validation fails. The tests expect a start export and
     * an end export with the same id to end up as one stored document.
     */
    private String executionId;
    private String user;
    private String email;
    private String project;
    /**
     * Must be non-null for validation. The tests expect its constant name to be stored as text.
     */
    private ExecutionStatus status;
    /**
     * The Date setters keep the reference they are given, so changing that Date afterwards changes
     * the report.
     */
    private Date executionStartTime;
    private Date executionEndTime;
    private Date scheduledDateTime;
    private Date triggeredDateTime;
    /**
     * A primitive long, so it reads 0 when never set. The example sets it to end minus start in
     * milliseconds.
     */
    private long totalExecutionTime;
    /**
     * Stored by reference as given, and may be null. The tests expect it back as a nested
     * document.
     */
    private Map<String, String> metaData;

    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public ExecutionStatus getStatus() {
        return status;
    }

    public void setStatus(ExecutionStatus status) {
        this.status = status;
    }

    public Date getExecutionStartTime() {
        return executionStartTime;
    }

    public void setExecutionStartTime(Date executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    public Date getExecutionEndTime() {
        return executionEndTime;
    }

    public void setExecutionEndTime(Date executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    public Date getScheduledDateTime() {
        return scheduledDateTime;
    }

    public void setScheduledDateTime(Date scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public Date getTriggeredDateTime() {
        return triggeredDateTime;
    }

    public void setTriggeredDateTime(Date triggeredDateTime) {
        this.triggeredDateTime = triggeredDateTime;
    }

    public long getTotalExecutionTime() {
        return totalExecutionTime;
    }

    public void setTotalExecutionTime(long totalExecutionTime) {
        this.totalExecutionTime = totalExecutionTime;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }
}
