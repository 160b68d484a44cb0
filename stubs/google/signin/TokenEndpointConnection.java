// Stand-in for Google's token endpoint (see GoogleSignInStandIn): the connection AppAuth's code exchange
// gets for it. It takes the posted form and answers it locally, without any network.
package google.signin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * Answers token requests locally, unlike a real HttpsURLConnection: the posted bytes go once, as
 * UTF-8 text, to GoogleSignInStandIn.answer, and its cached pair gives the status code and body.
 */
final class TokenEndpointConnection extends HttpsURLConnection {

    private final ByteArrayOutputStream posted = new ByteArrayOutputStream();
    private Object[] answer;

    TokenEndpointConnection(URL url) {
        super(url);
    }

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public OutputStream getOutputStream() {
        connect();
        return posted;
    }

    private Object[] answer() {
        if (answer == null) {
            answer = GoogleSignInStandIn.answer(posted.toString(StandardCharsets.UTF_8));
        }
        return answer;
    }

    @Override
    public int getResponseCode() {
        return (Integer) answer()[0];
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(((String) answer()[1]).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InputStream getErrorStream() {
        return getResponseCode() >= 400 ? getInputStream() : null;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    @Override
    public String getCipherSuite() {
        return "TLS_AES_128_GCM_SHA256";
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return null;
    }

    @Override
    public Certificate[] getServerCertificates() {
        return new Certificate[0];
    }
}
