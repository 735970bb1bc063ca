package internal;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the device-check SDK's sender (not served): posts the bytes to the address and
 * answers the HTTP status with the response body (null when there is none).
 */
public final class SenderService {
    private static final SenderService INSTANCE = new SenderService();

    public static SenderService getInstance() {
        return INSTANCE;
    }

    public Pair<Integer, byte[]> sendObject(byte[] bytes, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return new Pair<>(status, null);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] chunk = new byte[4096];
                for (int read; (read = stream.read(chunk)) != -1; ) {
                    body.write(chunk, 0, read);
                }
            }
            return new Pair<>(status, body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
