/*
 * Tests CPUInfo's memory report, its thread report and its CPU usage figure.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CPUInfoTest {
    @Test public void memoryPercentagesAddUpTo100() {
        // Text such as "Percent Used: 40%, Percent Free: 60%" splits into "", "40", ", ", "60", so
        // items 1 and 3 are the two percentages.
        String[] percents = CPUInfo.memoryUsage().split("Percent \\w+: |%");
        assertEquals(100.0, Double.parseDouble(percents[1]) + Double.parseDouble(percents[3]), 1e-6);
    }

    @Test public void threadReportNamesCallingThread() {
        assertTrue(CPUInfo.threadCPUTime().contains("Thread name: " + Thread.currentThread().getName()));
    }

    @Test public void threadCPUUsageIsNotNegative() {
        assertTrue(CPUInfo.threadCPUUsage() >= 0);
    }
}
