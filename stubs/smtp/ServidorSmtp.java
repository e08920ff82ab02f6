// Stand-in for the SMTP server the dashboard mails through (smtp.gmail.com:587): listens on
// 127.0.0.1, accepts every message without TLS or login, and keeps each one, as received, in a
// file "correo-<hora>-<n>.eml" of the output folder.
// Start: java -cp target/classes smtp.ServidorSmtp [puerto=2525] [carpeta=/tmp/pos-correos]
// and run the program with -Dsmtp.server=127.0.0.1:2525.
package smtp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ServidorSmtp {

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 2525;
        File carpeta = new File(args.length > 1 ? args[1] : "/tmp/pos-correos");
        ServerSocket servidor = new ServerSocket(puerto, 50, InetAddress.getLoopbackAddress());
        System.out.println("SMTP en 127.0.0.1:" + puerto + ", correos en " + carpeta.getAbsolutePath());
        atender(servidor, carpeta);
    }

    /** Serves one connection after another until the socket is closed. */
    public static void atender(ServerSocket servidor, File carpeta) throws IOException {
        carpeta.mkdirs();
        int n = 0;
        while (!servidor.isClosed()) {
            try (Socket s = servidor.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                out.print("220 localhost SMTP\r\n");
                out.flush();
                String linea;
                while ((linea = in.readLine()) != null) {
                    String cmd = linea.toUpperCase();
                    // Answers with one 250 line and no extensions, so unlike smtp.gmail.com it
                    // offers neither STARTTLS nor AUTH.
                    if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                        out.print("250 localhost\r\n");
                    } else if (cmd.startsWith("DATA")) {
                        out.print("354 fin con <CRLF>.<CRLF>\r\n");
                        out.flush();
                        StringBuilder msg = new StringBuilder();
                        while ((linea = in.readLine()) != null && !linea.equals(".")) {
                            msg.append(linea.startsWith(".") ? linea.substring(1) : linea).append("\r\n");
                        }
                        File f = new File(carpeta, "correo-" + System.currentTimeMillis() + "-" + (++n) + ".eml");
                        Files.write(f.toPath(), msg.toString().getBytes(StandardCharsets.ISO_8859_1));
                        out.print("250 guardado " + f.getName() + "\r\n");
                    } else if (cmd.startsWith("QUIT")) {
                        out.print("221 adios\r\n");
                        out.flush();
                        break;
                    } else {
                        // Unknown commands also get 250; a standard SMTP server answers them with
                        // 500.
                        out.print("250 OK\r\n"); // MAIL, RCPT, RSET, NOOP
                    }
                    out.flush();
                }
            } catch (IOException e) {
                if (!servidor.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
