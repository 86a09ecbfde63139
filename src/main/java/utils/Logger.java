package utils;

//Writes messages, tagged with their initiator, to standard error
public class Logger {
    public enum InitiatorType { WORKER }

    private InitiatorType Initiator;

    public Logger(InitiatorType initiator) {
        Initiator = initiator;
    }

    public void error(String message) {
        // Output looks like "WORKER ERROR: message", since the enum prints its name.
        System.err.println(Initiator + " ERROR: " + message);
    }
}
