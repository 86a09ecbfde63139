/*
 * Opens a TCP connection to the server and takes the first line it sends as this worker's id, then
 * writes messages over the same socket.
 */
package worker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class ClientHandler {
    public String AssignedId;

    private Socket Connection;

    //Connect to the server and read the id that it assigns this worker
    public ClientHandler(String host, int port) throws IOException {
        Connection = new Socket(host, port);
        AssignedId = new BufferedReader(new InputStreamReader(Connection.getInputStream())).readLine();
    }

    public Socket getConnection() {
        return Connection;
    }

    public void writeMessage(String message) throws IOException {
        // The appended newline lets a line-reading server tell where each message ends.
        Connection.getOutputStream().write((message + "\n").getBytes());
    }
}
