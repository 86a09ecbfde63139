package worker;

import java.io.IOException;

public class Worker {
    //Connect to the server at host and port, given as arguments, and start the heartbeat
    public static void main(String[] args) throws IOException {
        ClientHandler handler = new ClientHandler(args[0], Integer.parseInt(args[1]));
        // main returns at once, and the non-daemon heartbeat thread keeps the JVM alive.
        new Thread(new Heart(handler)).start();
    }
}
