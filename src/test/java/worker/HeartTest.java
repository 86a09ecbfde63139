/*
 * Tests the worker's heartbeat against a plain ServerSocket on a free port. One test runs
 * Worker.main and reads the first line it sends; the other hands Heart a closed connection and
 * expects run to return.
 */
package worker;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class HeartTest {
    //Accept the worker in the background and send it the id 7
    private static Future<Socket> assignId(ServerSocket server) {
        // The id must come from another thread because the ClientHandler constructor blocks until
        // it reads it.
        return Executors.newSingleThreadExecutor().submit(() -> {
            Socket worker = server.accept();
            worker.getOutputStream().write("7\n".getBytes());
            return worker;
        });
    }

    @Test public void workerSendsHeartbeatWithIdMemoryAndThreads() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Future<Socket> worker = assignId(server);
            Worker.main(new String[] {"localhost", "" + server.getLocalPort()});
            String line = new BufferedReader(new InputStreamReader(worker.get().getInputStream())).readLine();
            // Passing line as the message shows the actual heartbeat when the check fails.
            assertTrue(line, line.contains("\"AssignedId\":\"7\"") && line.contains("Memory Used:") && line.contains("Thread name:"));
        }
    }

    @Test(timeout = 5000) public void heartbeatEndsOnClosedConnection() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            assignId(server);
            ClientHandler handler = new ClientHandler("localhost", server.getLocalPort());
            handler.getConnection().close();
            // Runs on the test thread, so the 5-second timeout fails the test if the loop never
            // ends.
            new Heart(handler).run();
        }
    }
}
