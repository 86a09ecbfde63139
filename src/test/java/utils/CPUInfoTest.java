package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CPUInfoTest {
    @Test public void memoryPercentagesAddUpTo100() {
        Matcher percents = Pattern.compile("Percent Used: (.*)%\nPercent Free: (.*)%").matcher(CPUInfo.memoryUsage());
        assertTrue(percents.find());
        assertEquals(100.0, Double.parseDouble(percents.group(1)) + Double.parseDouble(percents.group(2)), 1e-6);
    }

    @Test public void threadReportNamesCallingThread() {
        assertTrue(CPUInfo.threadCPUTime().contains("Thread name: " + Thread.currentThread().getName()));
    }

    @Test public void threadCPUUsageIsNotNegative() {
        assertTrue(CPUInfo.threadCPUUsage() >= 0);
    }
}
