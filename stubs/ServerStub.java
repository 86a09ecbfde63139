// Stand-in for the scheduler server, not the server itself: gives each worker that connects a new
// id (1, 2, ...) as one line and prints every line that it receives, tagged with that id.
// Run as: java stubs/ServerStub.java PORT
import java.io.*;
import java.net.*;

public class ServerStub {
    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        for (int id = 1; ; id++) {
            Socket worker = server.accept();
            int workerId = id;
            new PrintStream(worker.getOutputStream(), true).println(workerId);
            new Thread(() -> {
                try (BufferedReader input = new BufferedReader(new InputStreamReader(worker.getInputStream()))) {
                    for (String line; (line = input.readLine()) != null; ) {
                        System.out.println(workerId + ": " + line);
                    }
                } catch (IOException exception) {
                    System.out.println(workerId + ": lost");
                }
            }).start();
        }
    }
}
