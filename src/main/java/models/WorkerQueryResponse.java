/*
 * Pairs a worker's assigned id with its latest health readings.
 */
package models;

public class WorkerQueryResponse {
    public String AssignedId;
    public Health Health;

    public WorkerQueryResponse(String assignedId, Health health) {
        AssignedId = assignedId;
        Health = health;
    }
}
