/*
 * Wraps an execution DAO that is loaded reflectively by class name, and guards its writes with
 * ExecutionReportValidator. Each create method validates first and saves only when validation
 * passes. A ValidationException is rethrown as a new one carrying only its message, while
 * DAOException propagates unchanged.
 */
package com.ch.manager;

import com.ch.config.ConfigProperties;
import com.ch.exception.DAOException;
import com.ch.exception.ValidationException;
import com.ch.model.BaseEntity;
import com.ch.model.ExecutionReport;
import com.ch.model.Report;
import com.ch.mongo.TemplateDao;
import com.ch.validator.ExecutionReportValidator;

import java.lang.reflect.Constructor;
import java.util.logging.Logger;

public class ExecutionManager {
    private static final Logger LOGGER = Logger.getLogger(ExecutionManager.class.getName());
    private TemplateDao<BaseEntity> executionDao;
    private ExecutionManager(TemplateDao<BaseEntity> executionDao) {
         this.executionDao = executionDao;
    }
    /**
     * The named class needs a public constructor taking ConfigProperties. Lookup, instantiation or
     * constructor failures propagate as the thrown Exception.
     */
    public static ExecutionManager getExecutionManager(String name,
                                                    ConfigProperties config) throws Exception{
        Constructor<?> cons =
                Class.forName(name).getConstructor(ConfigProperties.class);

        TemplateDao<BaseEntity> dao = (TemplateDao<BaseEntity>) cons.newInstance(config);
        LOGGER.info("ExecutionDao class loaded.");
        return new ExecutionManager(dao);
    }

    public void createExecution(BaseEntity executionDetails) throws DAOException, ValidationException {
        // A non-ExecutionReport argument fails here with ClassCastException, before validation
        // runs.
        ExecutionReport executionReport = (ExecutionReport) executionDetails;
        try{
            ExecutionReportValidator.validate(executionReport);
            executionDao.saveEntity(executionDetails);
            LOGGER.info("Data saved successfully.");
        }catch (ValidationException e){
            throw new ValidationException(e.getMessage());
        }
    }

    /**
     * Saves only the report's ExecutionReport, not its test reports.
     */
    public void createBatchExecution(Report report) throws DAOException, ValidationException {

        ExecutionReport executionReport = report.getExecutionReport();
        try{
            ExecutionReportValidator.validate(executionReport);
            executionDao.saveEntity(executionReport);
            LOGGER.info("Data saved successfully in Batch.");
        }catch (ValidationException e){
            throw new ValidationException(e.getMessage());
        }
    }

    /**
     * Empty body: calling it has no effect.
     */
    public void updateExecution(BaseEntity executionDetails) {
    }
}
