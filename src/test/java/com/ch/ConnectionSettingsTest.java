/*
 * Checks how connection settings are read: a non-empty URI wins over host and port, credentials
 * take the configured database as their source, a missing database name or port makes an export
 * fail, and TestCaseDao.updateEntity fails. Each test gets its own in-memory server. The static
 * helpers settings, testReport and hasCause are also used by DocumentStoreServiceTest.
 */
package com.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ch.config.ConfigProperties;
import com.ch.constants.Constant;
import com.ch.dao.TestCaseDao;
import com.ch.exception.DAOException;
import com.ch.exception.PropertyNotFoundException;
import com.ch.model.TestReport;
import com.ch.service.impl.DocumentStoreService;
import com.mongodb.MongoClient;
import com.mongodb.MongoCredential;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.util.Properties;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The connection settings that every export rests on, against an in-memory MongoDB. */
public class ConnectionSettingsTest {

    private MongoServer server;
    private int port;

    /**
     * bind() returns the address the new server listens on; its port feeds every settings set in
     * the test.
     */
    @Before
    public void startServer() {
        server = new MongoServer(new MemoryBackend());
        port = server.bind().getPort();
    }

    @After
    public void stopServer() {
        server.shutdownNow();
    }

    /**
     * Returns a set with every key present, since ConfigProperties throws on any absent key. Empty
     * URI and credentials; the host and port point at the given port.
     */
    static Properties settings(int port) {
        Properties properties = new Properties();
        properties.setProperty(Constant.MONGO_DB_URI, "");
        properties.setProperty(Constant.MONGO_DB_HOST, "127.0.0.1");
        properties.setProperty(Constant.MONGO_DB_PORT, String.valueOf(port));
        properties.setProperty(Constant.MONGO_DBNAME, "reports");
        properties.setProperty(Constant.MONGO_DB_USERNAME, "");
        properties.setProperty(Constant.MONGO_DB_PASSWORD, "");
        return properties;
    }

    /**
     * Builds a report that passes the model validator when the name is non-blank; start and end
     * times stay null. Passing null gives an invalid report.
     */
    static TestReport testReport(String testCaseName) {
        TestReport report = new TestReport();
        report.setExecutionId("run-1");
        report.setTestCaseName(testCaseName);
        report.setStatus("PASSED");
        return report;
    }

    @Test
    public void uriTakesPrecedenceOverHostAndPort() throws Exception {
        // Port 1 instead of the bound port, so the single stored document can only arrive through
        // the URI.
        Properties properties = settings(1);
        properties.setProperty(Constant.MONGO_DB_URI, "mongodb://127.0.0.1:" + port);

        new DocumentStoreService().exportTestReport(testReport("login"), new ConfigProperties(properties));

        try (MongoClient client = new MongoClient("127.0.0.1", port)) {
            assertEquals(1, client.getDatabase("reports").getCollection(Constant.TEST_REPORT_COLLECTION_NAME).countDocuments());
        }
    }

    @Test
    public void credentialsUseTheDatabaseAsSource() throws Exception {
        Properties properties = settings(port);
        properties.setProperty(Constant.MONGO_DB_USERNAME, "tester");
        properties.setProperty(Constant.MONGO_DB_PASSWORD, "secret");
        ConfigProperties config = new ConfigProperties(properties);

        // getMongoClient is called directly. try-with-resources closes the client; the assertions
        // only read its credential, so no login is attempted.
        try (MongoClient client = new TestCaseDao(config).getMongoClient(config)) {
            MongoCredential credential = client.getCredential();
            assertEquals("tester", credential.getUserName());
            // The credential source is expected to be the database name from the settings.
            assertEquals("reports", credential.getSource());
            assertEquals("secret", new String(credential.getPassword()));
        }
    }

    @Test
    public void missingSettingFailsTheExport() {
        // Each key gets a fresh settings set, so exactly one key is missing per attempt.
        for (String key : new String[] {Constant.MONGO_DBNAME, Constant.MONGO_DB_PORT}) {
            Properties properties = settings(port);
            properties.remove(key);
            try {
                new DocumentStoreService().exportTestReport(testReport("login"), new ConfigProperties(properties));
                // fail throws AssertionError, an Error that catch (Exception) does not catch, so
                // an export that succeeds still fails the test.
                fail("export without " + key + " succeeded");
            } catch (Exception e) {
                // The key is used as the assertion message. hasCause finds the exception even when
                // it is wrapped.
                assertTrue(key, hasCause(e, PropertyNotFoundException.class));
            }
        }
    }

    @Test
    public void updateEntityEndsInTheDaosUpdate() throws Exception {
        try {
            // Only a DAOException is caught; any other exception propagates and errors the test.
            // The message must match exactly.
            new TestCaseDao(new ConfigProperties(settings(port))).updateEntity(testReport("login"), "id");
            fail("update succeeded");
        } catch (DAOException e) {
            assertEquals("Method not implemented", e.getMessage());
        }
    }

    /**
     * Walks from thrown itself along getCause until null and returns true at the first instance of
     * type or a subclass. For example, a wrapper whose cause is a PropertyNotFoundException
     * matches that type.
     */
    static boolean hasCause(Throwable thrown, Class<? extends Throwable> type) {
        for (Throwable t = thrown; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}
