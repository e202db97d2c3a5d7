package com.selvolor.tuanduoduo;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) in its own process on a free port of this machine and
 * points the app's OkHttpHelper at it; idles the main looper while the app waits for an answer.
 */
public final class Backend {

    private static final File LOG = new File("target/backend.log");
    private static final File SEED = new File("stubs/server/seed");
    private static Process process;

    private Backend() {
    }

    /** A fresh stand-in from its seed, on a free port; the app's requests go there. */
    public static synchronized void restart() {
        start(SEED);
    }

    /**
     * A fresh stand-in, as restart() gives, from a copy of the seed (target/seed-edited) whose file
     * fileName (e.g. "catalog.json") holds what edit makes of its text.
     */
    public static synchronized void restartWith(String fileName, UnaryOperator<String> edit) {
        File copy = new File("target/seed-edited");
        try {
            Files.createDirectories(copy.toPath());
            for (File file : SEED.listFiles()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (file.getName().equals(fileName)) {
                    text = edit.apply(text);
                }
                Files.write(new File(copy, file.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        start(copy);
    }

    private static void start(File seed) {
        stop();
        try {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "server.Main",
                    "--port", String.valueOf(port), "--seed", seed.getPath())
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.to(LOG))
                    .start();
            long end = System.currentTimeMillis() + 20000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException notYet) {
                    if (System.currentTimeMillis() > end || !process.isAlive()) {
                        throw new IllegalStateException("the backend stand-in did not start: see target/backend.log");
                    }
                    Thread.sleep(50);
                }
            }
            System.setProperty("tdd.server", "http://127.0.0.1:" + port);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    /** The SMS code the stand-in sent to that mobile last (it prints each one to its log). */
    public static String smsCode(String mobile) {
        List<String> codes = smsCodes(mobile);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    private static List<String> smsCodes(String mobile) {
        List<String> codes = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("SMS code for " + mobile + ": ")) {
                    codes.add(line.substring(line.lastIndexOf(' ') + 1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return codes;
    }

    /** Whether the stand-in has answered that route with all those parameters (its log has a line each). */
    public static boolean served(String route, String... params) {
        try {
            return Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8).stream()
                    .anyMatch(l -> l.contains(" " + route + " ") && Arrays.stream(params).allMatch(l::contains));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs that mobile in as a person does: LoginActivity, ask for the code, type it, log in. */
    public static void logIn(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etxt_phone)).setText(mobile);
        int sent = smsCodes(mobile).size();
        login.findViewById(R.id.getyanzhengma).performClick();
        idleUntil(() -> smsCodes(mobile).size() > sent);
        ((EditText) login.findViewById(R.id.etxt_pwd)).setText(smsCode(mobile));
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> TDDApplication.getInstance().isLogIn());
    }

    /** Runs the main looper until the condition holds (the answers arrive on OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
