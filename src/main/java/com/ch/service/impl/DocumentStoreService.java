/*
 * Implements TestReportService by forwarding each export to an ExecutionManager or a
 * TestCaseManager, obtained from a DAO class name and the given configuration. Single executions
 * and batch reports go through the execution manager. Single test cases and batch test reports
 * both go through the test case manager's createTestCase. Each method logs success at INFO; on
 * failure it logs at SEVERE and rethrows a new Exception carrying the original message and cause.
 */
package com.ch.service.impl;

import com.ch.config.ConfigProperties;
import com.ch.manager.ExecutionManager;
import com.ch.manager.TestCaseManager;
import com.ch.model.BaseEntity;
import com.ch.model.Report;
import com.ch.service.TestReportService;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DocumentStoreService implements TestReportService {
	
	private static final Logger LOGGER = Logger.getLogger(DocumentStoreService.class.getName());
	
	/**
	 * Fully qualified DAO class names, passed as strings to the manager factory methods.
	 */
	protected final String testCaseDAO = "com.ch.dao.TestCaseDao";
	
	protected final String executionDAO = "com.ch.dao.ExecutionDao";
	
	public void exportExecutionReport(BaseEntity execution,ConfigProperties configProperties) throws Exception {
		try {
			ExecutionManager executionManager = ExecutionManager.getExecutionManager(executionDAO, configProperties);
			executionManager.createExecution(execution);
			LOGGER.info("Execution Manager created successfully.");
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error in DocumentStoreService.exportExecutionInfo", e);
			// Rewrapping keeps the original exception as the cause while giving callers a plain
			// Exception with the same message.
			throw new Exception(e.getMessage(),e);
		}
		
	}

	public void exportTestReport(BaseEntity testCase,ConfigProperties configProperties) throws Exception {
		try {
			
			TestCaseManager testCaseManager = TestCaseManager.getTestReportManager(testCaseDAO,configProperties);
			testCaseManager.createTestCase(testCase);		
			LOGGER.info("TestCase Manager created successfully.");
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error in DocumentStoreService.exportTestCaseInfo", e);
			throw new Exception(e.getMessage(),e);	
		}
		
	}

	@Override
	public void exportBatchExecutionReport(Report report,
			ConfigProperties configProperties) throws Exception {
		try {
			ExecutionManager executionManager = ExecutionManager.getExecutionManager(executionDAO, configProperties);
			executionManager.createBatchExecution(report);
			LOGGER.info("Execution Manager created successfully.");
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error in DocumentStoreService.exportExecutionInfo", e);
			throw new Exception(e.getMessage(),e);
		}
	}

	@Override
	public void exportBatchTestReport(Report report,
			ConfigProperties configProperties) throws Exception {
		try {
			
			TestCaseManager testCaseManager = TestCaseManager.getTestReportManager(testCaseDAO,configProperties);
			// The whole Report is passed to createTestCase, the same call that exportTestReport
			// uses for a single test case.
			testCaseManager.createTestCase(report);		
			LOGGER.info("TestCase Manager created successfully.");
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Error in DocumentStoreService.exportTestCaseInfo", e);
			throw new Exception(e.getMessage(),e);	
		}
	}
	

}
