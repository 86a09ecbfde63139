/*
 * Periodically reports this worker's health to the server over the worker's existing connection.
 * Each cycle gathers per-thread CPU times and memory usage from CPUInfo and tags them with the
 * worker's assigned ID. It then serializes the message, writes it through the ClientHandler and
 * sleeps. run lets this be started on its own thread.
 */
package worker;

import java.io.IOException;
import java.net.Socket;

import models.Health;
import models.WorkerQueryResponse;

import utils.CPUInfo;
import utils.Logger;
import utils.Serializer;

public class Heart implements Runnable {
    private static Logger logger = new Logger(Logger.InitiatorType.WORKER);

    private ClientHandler Handler;

    public Heart(ClientHandler clientHandler) {
        Handler = clientHandler;
    }

    @Override public void run() {
        sendHeartBeat();
    }

    //Send heartbeat to server every 10 seconds until an error occurs
    public void sendHeartBeat() {
        while (true) {
            Health healthStatus = new Health(CPUInfo.threadCPUTime(), CPUInfo.memoryUsage());

            WorkerQueryResponse message = new WorkerQueryResponse(Handler.AssignedId, healthStatus);

            try {
                Socket connection = Handler.getConnection();
                // check the connection of worker to the server
                if (connection.isClosed()) {
                    logger.error("Worker lost connection, reattempting to connect");
                }

                String messageString = Serializer.toString(message);

                Handler.writeMessage(messageString);
                Thread.sleep(10000);
            } catch (IOException | InterruptedException exception) {
                logger.error("Could not serialize heartbeat: " + exception.getMessage());
                return;
            }
        }
    }
}
