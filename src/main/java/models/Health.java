/*
 * Holds two text readings of one worker: thread CPU time and memory usage.
 */
package models;

public class Health {
    public String ThreadCPUTime;
    public String MemoryUsage;

    public Health(String threadCPUTime, String memoryUsage) {
        ThreadCPUTime = threadCPUTime;
        MemoryUsage = memoryUsage;
    }
}
