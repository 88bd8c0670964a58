/*
 * Runs each export of DocumentStoreService against a fresh in-memory MongoDB per test and reads
 * the stored documents back through a separate client. It fixes the expected storage shapes: the
 * start and end of one execution merge into a single document, a batch execution becomes one
 * document, a test report is stored without its null fields, and a batch of test reports becomes
 * one document holding them under data. Rejected input must leave the collection empty.
 */
package com.ch;

import static com.ch.ConnectionSettingsTest.hasCause;
import static com.ch.ConnectionSettingsTest.settings;
import static com.ch.ConnectionSettingsTest.testReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ch.config.ConfigProperties;
import com.ch.constants.Constant;
import com.ch.exception.ValidationException;
import com.ch.model.ExecutionReport;
import com.ch.model.Report;
import com.ch.model.TestReport;
import com.ch.service.impl.DocumentStoreService;
import com.ch.status.ExecutionStatus;
import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bson.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The four exports of DocumentStoreService, read back from an in-memory MongoDB. */
public class DocumentStoreServiceTest {

    private MongoServer server;
    private MongoClient client;
    /**
     * Rebuilt per test with that test's port, so exports reach the same server the client reads.
     */
    private ConfigProperties config;
    /**
     * JUnit creates a new instance for each test, so this service is never shared between tests.
     */
    private final DocumentStoreService service = new DocumentStoreService();

    @Before
    public void startServer() {
        // A new memory backend per test means no document carries over from an earlier test.
        server = new MongoServer(new MemoryBackend());
        int port = server.bind().getPort();
        client = new MongoClient("127.0.0.1", port);
        config = new ConfigProperties(settings(port));
    }

    /**
     * Closes the reading client before the server it is connected to stops.
     */
    @After
    public void stopServer() {
        client.close();
        server.shutdownNow();
    }

    /**
     * Reads every document of one collection in database reports, the name settings() configures.
     * An empty list means nothing was written.
     */
    private List<Document> stored(String collection) {
        MongoCollection<Document> documents = client.getDatabase("reports").getCollection(collection);
        return documents.find().into(new ArrayList<>());
    }

    /**
     * Fills every field with fixed values so the assertions can compare exactly. The dates are
     * epoch milliseconds 1000, 500 and 800, and the metadata holds two entries.
     */
    private static ExecutionReport started(String executionId) {
        ExecutionReport report = new ExecutionReport();
        report.setExecutionId(executionId);
        report.setStatus(ExecutionStatus.STARTED);
        report.setUser("ann");
        report.setEmail("ann@example.com");
        report.setProject("shop");
        report.setExecutionStartTime(new Date(1000));
        report.setScheduledDateTime(new Date(500));
        report.setTriggeredDateTime(new Date(800));
        Map<String, String> metaData = new LinkedHashMap<>();
        metaData.put("browser", "chrome");
        metaData.put("os", "linux");
        report.setMetaData(metaData);
        return report;
    }

    @Test
    public void startAndEndOfOneExecutionMergeIntoOneDocument() throws Exception {
        service.exportExecutionReport(started("run-1"), config);
        // The end report carries only id, status, end time and total; 8000 is the end at 9000
        // minus the start at 1000.
        ExecutionReport end = new ExecutionReport();
        end.setExecutionId("run-1");
        end.setStatus(ExecutionStatus.COMPLETED);
        end.setExecutionEndTime(new Date(9000));
        end.setTotalExecutionTime(8000);
        service.exportExecutionReport(end, config);

        List<Document> documents = stored(Constant.EXECUTION_REPORT_COLLECTION_NAME);
        // One document, not two: the start fields must survive the end export.
        assertEquals(1, documents.size());
        Document document = documents.get(0);
        // The status is replaced by the end's value and stored as the constant's name.
        assertEquals("COMPLETED", document.get("status"));
        assertEquals("ann", document.get("user"));
        assertEquals("ann@example.com", document.get("email"));
        assertEquals("shop", document.get("project"));
        assertEquals(new Date(1000), document.get("executionStartTime"));
        assertEquals(new Date(500), document.get("scheduledDateTime"));
        assertEquals(new Date(800), document.get("triggeredDateTime"));
        // The metadata map is expected back as a nested Document with the same entries.
        assertEquals(new Document("browser", "chrome").append("os", "linux"), document.get("metaData"));
        assertEquals(new Date(9000), document.get("executionEndTime"));
        // The expected value is a Long, so a value stored as a 32-bit integer would fail this
        // comparison.
        assertEquals(8000L, document.get("totalExecutionTime"));
    }

    @Test
    public void executionWithBlankIdIsRejected() {
        try {
            // " " trims to empty, which ExecutionReportValidator rejects.
            service.exportExecutionReport(started(" "), config);
            // The AssertionError from fail escapes catch (Exception) and fails the test.
            fail("blank executionId was accepted");
        } catch (Exception e) {
            assertTrue(hasCause(e, ValidationException.class));
        }
        // After the rejection nothing may have been written.
        assertTrue(stored(Constant.EXECUTION_REPORT_COLLECTION_NAME).isEmpty());
    }

    @Test
    public void batchExecutionIsStored() throws Exception {
        Report report = new Report();
        // Only the execution report is set; testReports stays null.
        report.setExecutionReport(started("run-2"));
        service.exportBatchExecutionReport(report, config);

        List<Document> documents = stored(Constant.EXECUTION_REPORT_COLLECTION_NAME);
        assertEquals(1, documents.size());
        assertEquals("run-2", documents.get(0).get("executionId"));
        // The batch path is expected to store the same status text as the single export.
        assertEquals("STARTED", documents.get(0).get("status"));
    }

    @Test
    public void testReportBecomesOneDocumentWithoutNullFields() throws Exception {
        TestReport report = testReport("login");
        // Only the start time is set, so endTime stays null.
        report.setStartTime(new Date(1000));
        service.exportTestReport(report, config);

        List<Document> documents = stored(Constant.TEST_REPORT_COLLECTION_NAME);
        assertEquals(1, documents.size());
        Document document = documents.get(0);
        assertEquals("run-1", document.get("executionId"));
        assertEquals("login", document.get("testCaseName"));
        assertEquals("PASSED", document.get("status"));
        // Compared through Number, so any numeric storage type passes; a Date value would fail the
        // cast.
        assertEquals(1000L, ((Number) document.get("startTime")).longValue());
        // A null field is expected to be left out entirely, not stored as null.
        assertFalse(document.containsKey("endTime"));
    }

    @Test
    public void batchOfTestReportsBecomesOneDocumentUnderData() throws Exception {
        Report report = new Report();
        report.setTestReports(Arrays.asList(testReport("login"), testReport("logout")));
        service.exportBatchTestReport(report, config);

        List<Document> documents = stored(Constant.TEST_REPORT_COLLECTION_NAME);
        // One document for the whole batch, not one per report.
        assertEquals(1, documents.size());
        // The reports sit in the data list in the order they were given.
        List<Document> data = documents.get(0).getList("data", Document.class);
        assertEquals(2, data.size());
        assertEquals("login", data.get(0).get("testCaseName"));
        assertEquals("logout", data.get(1).get("testCaseName"));
    }

    @Test
    public void batchWithAnInvalidTestReportStoresNothing() {
        Report report = new Report();
        // The first report is valid; the second has a null testCaseName.
        report.setTestReports(Arrays.asList(testReport("login"), testReport(null)));
        try {
            service.exportBatchTestReport(report, config);
            // If the export succeeds, this AssertionError is not caught and the test fails.
            fail("test report without testCaseName was accepted");
        } catch (Exception e) {
            // An empty collection shows the valid first report was not written on its own either.
            // The type of the exception is not checked.
            assertTrue(stored(Constant.TEST_REPORT_COLLECTION_NAME).isEmpty());
        }
    }
}
