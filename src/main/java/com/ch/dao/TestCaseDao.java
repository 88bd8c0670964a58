package com.ch.dao;

import com.ch.config.ConfigProperties;
import com.ch.constants.Constant;
import com.ch.exception.DAOException;
import com.ch.model.TestReport;
import com.ch.mongo.TemplateDao;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.mongodb.util.JSON;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bson.Document;

/**
 * This DAO class is used to store the test case related information.
 * */
public class TestCaseDao extends TemplateDao<TestReport> {

    private static final Logger LOGGER = Logger.getLogger(TestCaseDao.class.getName());

    String collectioName = null;
    public TestCaseDao(ConfigProperties model) throws Exception{
        super(model);
        collectioName = Constant.TEST_REPORT_COLLECTION_NAME;
    }

    /**
     * This is the method used to store the TestReports into the desktop collection
     * @param t TestReport Model
     * * */
    @Override
    public void save(TestReport t) throws DAOException {
        try {

            // NON_NULL leaves null properties out of the JSON, so they are absent from the stored
            // document rather than saved as null.
            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.INDENT_OUTPUT);
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            String testCaseJson = mapper.writeValueAsString(t);

            LOGGER.info("testCaseJson -->" + testCaseJson);

            Document doc = Document.parse(testCaseJson);
            // This is insertOne, not an upsert, so saving the same report twice produces two
            // documents.
            mongoClient.getDatabase(databaseName).getCollection(collectioName).insertOne(doc);

            LOGGER.info("Data saved successfully.");

        } catch (Exception ex){
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            throw new DAOException("Exception while saving the TestReport into Desktop collection", ex);
        }
    }

    /**
     * This method is used update the Test report in the Desktop collection
     * @param t TestReport Model Object
     * @param params String[] of column names where we will update from t in database.
     * @exception DAOException
     * */
    @Override
    public void update(TestReport t, String[] params) throws DAOException {
        // Always throws. Stored reports are not changed or removed here.
        throw  new DAOException("Method not implemented");
    }

    /**
     * This method is used to delete the Test Report in the Desktop collection.
     * @param t TestReport model
     * @exception DAOException
     *
     * */
    @Override
    public void delete(TestReport t) throws DAOException {
        throw  new DAOException("Method not implemented");
    }

    /**
     * This is implemented methods for batch processing.
     * @param t List of TestReport models
     * @exception DAOException Generic DAO exception
     * */
    @Override
    public  void save(List<TestReport> t)throws  DAOException{
        try {

            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.INDENT_OUTPUT);
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            // A list serialises to a JSON array, which JSON.parse returns as a BasicDBList.
            String testCaseJson = mapper.writeValueAsString(t);

            LOGGER.info("testCaseJson in batch -->" + testCaseJson);

            // The whole batch becomes one document with the reports under data. An empty list
            // stores a document with an empty array.
            Document doc = new Document();
            doc.append("data", JSON.parse(testCaseJson));

            mongoClient.getDatabase(databaseName).getCollection(collectioName).insertOne(doc);

            LOGGER.info("Data saved successfully.");

        } catch (Exception ex){
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            throw new DAOException("Exception while saving the TestReport into Desktop collection", ex);
        }
    }

}
