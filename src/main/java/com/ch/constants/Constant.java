/*
 * Holds shared string constants: MongoDB setting keys whose values equal their own names, and the
 * collection names the DAOs write to.
 */
package com.ch.constants;

public class Constant {

    public static final String MONGO_DB_HOST = "MONGO_DB_HOST";
    public static final String MONGO_DB_PORT = "MONGO_DB_PORT";
    public static final String MONGO_DBNAME = "MONGO_DBNAME";
    public static final String MONGO_DB_PASSWORD = "MONGO_DB_PASSWORD";
    public static final String MONGO_DB_USERNAME = "MONGO_DB_USERNAME";
    public static final String MONGO_DB_URI = "MONGO_DB_URI";
    /**
     * TestCaseDao inserts test reports into this collection.
     */
    public static final String TEST_REPORT_COLLECTION_NAME = "Desktop";
    public static final String EXECUTION_REPORT_COLLECTION_NAME = "ExecutionDetails";
    public static final String SERVICE_CLASS = "SERVICE_CLASS";
}
