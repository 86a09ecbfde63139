/*
 * Builds readable diagnostics for the running JVM from the Runtime object and the
 * java.lang.management beans. memoryUsage and threadCPUTime return multi-line strings.
 * threadCPUUsage times countTo's short busy loop on the calling thread and turns that thread's CPU
 * time into a whole-number percentage. All methods are static and keep no state between calls.
 */
package utils;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

public class CPUInfo {
     public static String  memoryUsage()
     {
         Runtime  runtime = Runtime.getRuntime();
         int      kb = 1024;
         long     totalMemory =runtime.totalMemory();
         long     memoryFree=runtime.freeMemory();
         // Used memory is the heap currently allocated minus its free part, so the percentages
         // below are of the present heap size, not of the most the JVM may grow to.
         long    memoryUsed = totalMemory-memoryFree;

         return "Total Memory: "+totalMemory/kb+"KB"+
                 "\n Memory Used: "+memoryUsed/kb+"KB"+
                 "\nMemory Free: "+memoryFree/kb+"KB"+
                 "\nPercent Used: "+(((double)memoryUsed/totalMemory)*100.0 )+"%"+
                 "\nPercent Free: "+(((double)memoryFree/totalMemory)*100.0 )+"%";

     }

    public static  void countTo(int counts) {
        for (int i=0; i<counts; i++){}
    }

    public static int threadCPUUsage() {
        OperatingSystemMXBean operatingSystemMXBean = ManagementFactory.getOperatingSystemMXBean();
        int cpuCount = operatingSystemMXBean.getAvailableProcessors();
        long cpuStartTime = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();
        long elapsedStartTime = System.nanoTime();
        int counts = 100;
        countTo(counts);
        long end = System.nanoTime();
        long totalAvailCPUTime = cpuCount * (end-elapsedStartTime);
        long totalUsedCPUTime = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() - cpuStartTime;
        // The 100 in counts doubles as the percentage factor: with 4 processors and 1000 ns
        // elapsed, 4000 ns are available, and 800 ns of thread CPU time gives 800 * 100 / 4000 =
        // 20.
        float per = (float)totalUsedCPUTime * counts / totalAvailCPUTime;
        return (int) per;
    }

    public static String threadCPUTime() {
        String threadCPUTimeString = "";
        ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();
        for (long threadID : threadMXBean.getAllThreadIds()) {
            ThreadInfo info = threadMXBean.getThreadInfo(threadID);
            // getThreadInfo gives null for a thread that ended after the ID list was taken, so
            // that thread is skipped; getThreadCpuTime can likewise report -1 for it.
            if (info == null) continue;
            threadCPUTimeString += "\nThread name: " + info.getThreadName();
            threadCPUTimeString += "\nThread State: " + info.getThreadState();
            threadCPUTimeString += "\n" + String.format("CPU time: %s ns", threadMXBean.getThreadCpuTime(threadID));

        }
        return threadCPUTimeString;
    }
}
