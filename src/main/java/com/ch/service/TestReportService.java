/*
 * Export contract: the single exports take any BaseEntity, the batch exports take a Report, and
 * every method may throw any Exception, so callers catch broadly.
 */
package com.ch.service;

import com.ch.config.ConfigProperties;
import com.ch.model.BaseEntity;
import com.ch.model.Report;

public interface TestReportService {

	void exportExecutionReport(BaseEntity execution, ConfigProperties configProperties) throws Exception;

	void exportTestReport(BaseEntity testCase, ConfigProperties configProperties) throws Exception;

	void exportBatchExecutionReport(Report report, ConfigProperties configProperties) throws Exception;

	void exportBatchTestReport(Report report, ConfigProperties configProperties) throws Exception;
}
