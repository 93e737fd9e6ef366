package stubs;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the licence server that Validate asks (port 6666). It always refuses: every
 * connection gets one line that is not the code, then is closed.
 *
 * Usage: java stubs.LicenceServer [port]
 */
public class LicenceServer {
    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 6666);
        System.out.println("Licence server stand-in refusing on port " + server.getLocalPort());
        while (true) {
            try (Socket client = server.accept()) {
                new PrintStream(client.getOutputStream(), true).println("refused");
            }
        }
    }
}
