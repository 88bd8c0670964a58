// What a caller of the library does: exports an execution, its test reports and its end.
// Usage: java -cp "target/classes:$(cat cp.txt)" examples/ExportExample.java [port]
import com.ch.config.ConfigProperties;
import com.ch.model.ExecutionReport;
import com.ch.model.Report;
import com.ch.model.TestReport;
import com.ch.service.impl.DocumentStoreService;
import com.ch.status.ExecutionStatus;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

public class ExportExample {

    /**
     * Sends, in order, the start of execution example-run, one test report, a batch of two test
     * reports and the end of the same execution. Every call uses one config pointing at database
     * reports on 127.0.0.1.
     */
    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        // Every key gets a value, empty or not, because ConfigProperties throws
        // PropertyNotFoundException for any key that is absent.
        properties.setProperty("MONGO_DB_URI", "");
        properties.setProperty("MONGO_DB_HOST", "127.0.0.1");
        // The optional first argument replaces the port; without it 27017 is used.
        properties.setProperty("MONGO_DB_PORT", args.length > 0 ? args[0] : "27017");
        properties.setProperty("MONGO_DBNAME", "reports");
        properties.setProperty("MONGO_DB_USERNAME", "");
        properties.setProperty("MONGO_DB_PASSWORD", "");
        ConfigProperties config = new ConfigProperties(properties);
        DocumentStoreService service = new DocumentStoreService();

        // start is reused as the start time of the execution and of every test report, and later
        // to compute the total time.
        Date start = new Date();
        ExecutionReport execution = new ExecutionReport();
        execution.setExecutionId("example-run");
        execution.setStatus(ExecutionStatus.STARTED);
        execution.setUser("example");
        execution.setProject("example-project");
        execution.setExecutionStartTime(start);
        execution.setMetaData(Map.of("browser", "chrome"));
        service.exportExecutionReport(execution, config);

        service.exportTestReport(testReport("login", start), config);

        Report batch = new Report();
        batch.setTestReports(Arrays.asList(testReport("search", start), testReport("checkout", start)));
        service.exportBatchTestReport(batch, config);

        Date end = new Date();
        // The end report carries only the id, status, end time and total. The tests expect such an
        // export to merge into the earlier document with the same executionId.
        ExecutionReport completed = new ExecutionReport();
        completed.setExecutionId("example-run");
        completed.setStatus(ExecutionStatus.COMPLETED);
        completed.setExecutionEndTime(end);
        // Elapsed milliseconds: a start at 1000 and an end at 9000 give 8000.
        completed.setTotalExecutionTime(end.getTime() - start.getTime());
        service.exportExecutionReport(completed, config);

        System.out.println("Stored in database reports: ExecutionDetails and Desktop.");
    }

    /**
     * Every report shares the run's executionId, which the model validator requires along with the
     * name. endTime is taken when the report is built, so it is never before start.
     */
    private static TestReport testReport(String name, Date start) {
        TestReport report = new TestReport();
        report.setExecutionId("example-run");
        report.setTestCaseName(name);
        report.setStatus("PASSED");
        report.setStartTime(start);
        report.setEndTime(new Date());
        return report;
    }
}
