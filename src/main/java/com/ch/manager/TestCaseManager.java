package com.ch.manager;

import com.ch.config.ConfigProperties;
import com.ch.exception.DAOException;
import com.ch.exception.ValidationException;
import com.ch.model.BaseEntity;
import com.ch.model.Report;
import com.ch.model.TestReport;
import com.ch.mongo.TemplateDao;
import com.ch.validator.TestReportModelValidator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Validates test reports and passes them to a DAO loaded by class name, both for single saves and
 * for batches.
 */
public class TestCaseManager {

    private static final Logger LOGGER = Logger.getLogger(TestCaseManager.class.getName());
    private TemplateDao<BaseEntity> testCaseDao;
    /**
     * Constructor registered the variable in appropriate data type
     * @param testCaseDao TemplateDao type class
     * */
    private TestCaseManager(TemplateDao<BaseEntity> testCaseDao){
        this.testCaseDao = testCaseDao;
    }

    /**
     * This is the static factory method that creates the manager from the given DAO class name.
     * @param name
     * @return TestCaseManager It will return the testCaseManager based on the classloading.
     * @param configProperties ConfigProperties class object contains the mongo db properties
     * @throws Exception
     * */
    public static TestCaseManager getTestReportManager(String name,
                                                   ConfigProperties configProperties) throws Exception{
        // The named class needs a public constructor taking ConfigProperties. The generic cast
        // does not check the entity type.
        Constructor<?> cons =
                Class.forName(name).getConstructor(ConfigProperties.class);

        TemplateDao<BaseEntity> dao = (TemplateDao<BaseEntity>) cons.newInstance(configProperties);
        LOGGER.info("TestCaseDAO class loaded.");
        return new TestCaseManager(dao);
    }

    /**
     * This method is used to validate and store the Test case
     * details into desktop mongodb collection
     * @param testCase TestCase model
     * @exception DAOException Generic DAO Exception
     * @exception ValidationException Validation Exception
     * */
    public void createTestCase(BaseEntity testCase) throws ValidationException, DAOException {
        TestReport testReport = (TestReport) testCase;
        // A single case is wrapped in a list so it goes through the same list validator as a
        // batch. Input that is not a TestReport throws ClassCastException before this point.
        List<TestReport> reportList = new ArrayList<>();
        reportList.add(testReport);
        try{
            TestReportModelValidator.validate(reportList);
            testCaseDao.saveEntity(testCase);
            LOGGER.info("Data saved successfully.");

        }catch (ValidationException e){
            throw new ValidationException(e.getMessage());
        }
    }

    /**
     * This is the method used for batching.
     * @param report Report object
     * @exception ValidationException
     * @exception DAOException
     * */
    public void createTestCase(Report report) throws ValidationException, DAOException {
        List testReports = report.getTestReports();
        try{
            TestReportModelValidator.validate(testReports);
            testCaseDao.saveBatchEntity(testReports);
            LOGGER.info("Data saved successfully.");
        }catch (ValidationException e){
            throw new ValidationException(e.getMessage());
        }
    }

}
