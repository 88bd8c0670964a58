/*
 * Persists execution lifecycle records to the ExecutionDetails MongoDB collection, with one
 * document per executionId. Each save is an upsert chosen by status: STARTED sets the start time,
 * user, project, schedule and metadata fields, and any other status sets the end time, total time
 * and status. Both branches only $set their own fields, so a start save and a later finish save
 * merge into a single document. The upsert creates the document if neither save has run yet. The
 * batch save writes only the first report in its list, and update and delete always throw
 * DAOException.
 */
package com.ch.dao;

import com.ch.config.ConfigProperties;
import com.ch.constants.Constant;
import com.ch.exception.DAOException;
import com.ch.model.ExecutionReport;
import com.ch.mongo.TemplateDao;
import com.ch.status.ExecutionStatus;
import com.mongodb.BasicDBObject;
import com.mongodb.client.model.UpdateOptions;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExecutionDao extends TemplateDao<ExecutionReport> {

    private static final Logger LOGGER = Logger.getLogger(ExecutionDao.class.getName());

    /**
     * Collection every write in this class targets; it is assigned after the TemplateDao
     * constructor runs, which supplies mongoClient and databaseName.
     */
    String collectioName = null;
    public ExecutionDao(ConfigProperties model) throws Exception{
        super(model);
        collectioName = Constant.EXECUTION_REPORT_COLLECTION_NAME;
    }

    @Override
    public void save(ExecutionReport execution) throws DAOException {
        try {

            // create a document to contains the data to add

            BasicDBObject query = new BasicDBObject();
            // Filter matches on executionId alone, which is what lets start and finish saves for
            // one execution land on the same document.
            query.put("executionId", execution.getExecutionId());

            // A null status throws NullPointerException here, which the catch below wraps into
            // DAOException.
            if(execution.getStatus().equals(ExecutionStatus.STARTED)){

                BasicDBObject newDocument = new BasicDBObject();
                newDocument.put("executionStartTime", execution.getExecutionStartTime());
                // Status is stored in its string form rather than as the enum.
                newDocument.put("status", execution.getStatus().toString());
                // Both timestamps come from the JVM clock at save time, not from the report; a
                // repeated STARTED save overwrites createdAt too.
                newDocument.put("updatedAt", new Date());
                newDocument.put("user", execution.getUser());
                newDocument.put("email", execution.getEmail());
                newDocument.put("project", execution.getProject());
                newDocument.put("scheduledDateTime", execution.getScheduledDateTime());
                newDocument.put("triggeredDateTime", execution.getTriggeredDateTime());
                newDocument.put("metaData", execution.getMetaData());
                newDocument.put("createdAt", new Date());


                BasicDBObject updateObject = new BasicDBObject();
                // $set changes only the listed fields, so fields written by the other branch are
                // kept.
                updateObject.put("$set", newDocument);
                // With upsert(true), a missing executionId inserts a new document built from the
                // filter plus these fields; otherwise the matched document is updated.
                mongoClient.getDatabase(databaseName).getCollection(collectioName).updateOne(query, updateObject, new UpdateOptions().upsert(true));

            }else{

                // Any status other than STARTED takes this branch, whatever that status is.
                BasicDBObject newDocument = new BasicDBObject();
                newDocument.put("executionEndTime", execution.getExecutionEndTime());
                newDocument.put("totalExecutionTime",execution.getTotalExecutionTime());
                newDocument.put("status", execution.getStatus().toString());
                newDocument.put("updatedAt", new Date());

                BasicDBObject updateObject = new BasicDBObject();
                updateObject.put("$set", newDocument);

                mongoClient.getDatabase(databaseName).getCollection(collectioName).updateOne(query, updateObject, new UpdateOptions().upsert(true));

            }

            LOGGER.info("Stored execution start date time into the ExecutionDetails collection.");

        } catch (Exception ex){
            // Every failure inside the try is logged with its stack trace and rethrown as
            // DAOException carrying the original cause.
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            throw new DAOException("Exception while saving the TestReport into Desktop collection", ex);
        }
    }



    @Override
    public void update(ExecutionReport executionDetails, String[] params) throws DAOException {
        // Always throws, so callers must not rely on updating through this DAO.
        throw new DAOException("Method not implemented");
    }

    @Override
    public void delete(ExecutionReport t) throws DAOException {
        throw new DAOException("Method not implemented");
    }
    /**
     * Batch form with the same upsert rules as the single save, applied to one report only.
     */
    @Override
    public  void save(List<ExecutionReport> t)throws  DAOException{

        // Only the first element is saved, and the rest are ignored. This call sits outside the
        // try, so an empty list throws IndexOutOfBoundsException unwrapped instead of
        // DAOException.
        ExecutionReport execution = t.get(0);
        LOGGER.info("Save method called for batch in ExecutionDao");
        try {

            // create a document to contains the data to add

            BasicDBObject query = new BasicDBObject();
            query.put("executionId", execution.getExecutionId());

            // Same STARTED-versus-other split as the single-report save; for example, a list whose
            // first report is COMPLETED sets only end time, total time, status and updatedAt.
            if(execution.getStatus().equals(ExecutionStatus.STARTED)){

                BasicDBObject newDocument = new BasicDBObject();
                newDocument.put("executionStartTime", execution.getExecutionStartTime());
                newDocument.put("status", execution.getStatus().toString());
                newDocument.put("updatedAt", new Date());
                newDocument.put("user", execution.getUser());
                newDocument.put("email", execution.getEmail());
                newDocument.put("project", execution.getProject());
                newDocument.put("scheduledDateTime", execution.getScheduledDateTime());
                newDocument.put("triggeredDateTime", execution.getTriggeredDateTime());
                newDocument.put("metaData", execution.getMetaData());
                newDocument.put("createdAt", new Date());


                BasicDBObject updateObject = new BasicDBObject();
                updateObject.put("$set", newDocument);
                mongoClient.getDatabase(databaseName).getCollection(collectioName).updateOne(query, updateObject, new UpdateOptions().upsert(true));

            }else{

                BasicDBObject newDocument = new BasicDBObject();
                newDocument.put("executionEndTime", execution.getExecutionEndTime());
                newDocument.put("totalExecutionTime",execution.getTotalExecutionTime());
                newDocument.put("status", execution.getStatus().toString());
                newDocument.put("updatedAt", new Date());

                BasicDBObject updateObject = new BasicDBObject();
                updateObject.put("$set", newDocument);

                mongoClient.getDatabase(databaseName).getCollection(collectioName).updateOne(query, updateObject, new UpdateOptions().upsert(true));

            }

            LOGGER.info("Stored execution start date time into the ExecutionDetails collection.");

        } catch (Exception ex){
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            throw new DAOException("Exception while saving the TestReport into Desktop collection", ex);
        }
    }

}
