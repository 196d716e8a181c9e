package stubs.servers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the game server's UDP status query (the SA-MP "i" information query that
 * FiveCityStatus sends): listens on port 7777 of the address that status.server.example resolves to,
 * and answers each "SAMP" + address + port + 'i' packet with the query's 11 bytes, the password flag,
 * the player count and maximum (16-bit little-endian) and the host name, gamemode and language
 * (32-bit length, then the bytes), read from a properties file (hostname, players, maxplayers,
 * password, gamemode, language) at each query.
 */
public final class StatusServer implements AutoCloseable {

    private final DatagramSocket socket;
    private final File status;
    private final Thread thread;

    private StatusServer(DatagramSocket socket, File status) {
        this.socket = socket;
        this.status = status;
        this.thread = new Thread(this::serve, "status-server");
        this.thread.setDaemon(true);
    }

    /** Starts answering the status queries from the values in {@code status}. */
    public static StatusServer start(File status) throws IOException {
        InetAddress address = InetAddress.getByName("status.server.example");
        StatusServer server = new StatusServer(new DatagramSocket(new InetSocketAddress(address, 7777)), status);
        server.thread.start();
        return server;
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            DatagramPacket query = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(query);
                if (query.getLength() < 11 || buffer[10] != 'i'
                        || !new String(buffer, 0, 4, StandardCharsets.US_ASCII).equals("SAMP")) {
                    continue;
                }
                byte[] answer = answer(Arrays.copyOf(buffer, 11));
                socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private byte[] answer(byte[] header) throws IOException {
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(status)) {
            values.load(in);
        }
        byte[] host = values.getProperty("hostname", "").getBytes(StandardCharsets.UTF_8);
        byte[] mode = values.getProperty("gamemode", "").getBytes(StandardCharsets.UTF_8);
        byte[] language = values.getProperty("language", "").getBytes(StandardCharsets.UTF_8);
        ByteBuffer out = ByteBuffer.allocate(11 + 5 + 12 + host.length + mode.length + language.length)
                .order(ByteOrder.LITTLE_ENDIAN);
        out.put(header);
        out.put((byte) Integer.parseInt(values.getProperty("password", "0")));
        out.putShort((short) Integer.parseInt(values.getProperty("players")));
        out.putShort((short) Integer.parseInt(values.getProperty("maxplayers")));
        out.putInt(host.length).put(host);
        out.putInt(mode.length).put(mode);
        out.putInt(language.length).put(language);
        return out.array();
    }

    @Override
    public void close() throws InterruptedException {
        socket.close();
        thread.join();
    }
}
