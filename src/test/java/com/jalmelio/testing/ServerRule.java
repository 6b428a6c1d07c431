package com.jalmelio.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmelio.stubs.server.StubServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the server stand-in on a copy of stubs/server-data and points the JVM's proxy settings at
 * it, so the plug-in's placeholder hosts reach it. A test may replace or remove a reply file.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;
    private File dir;
    private final String folder;

    public ServerRule() {
        this("stubs/server-data");
    }

    /** Serves a copy of another data folder. */
    public ServerRule(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws IOException {
        dir = Files.createTempDirectory("server-data").toFile();
        File[] samples = new File(folder).listFiles();
        if (samples != null) {
            for (File f : samples) {
                Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new StubServer().start(dir);
        String port = String.valueOf(server.getPort());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    @Override
    protected void after() {
        for (String scheme : new String[] {"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        server.stop();
    }

    /** Replaces (or adds) the reply file {@code name}, e.g. "Conf.Get.json". */
    public void reply(String name, String body) throws IOException {
        Files.write(new File(dir, name).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Removes a reply file, so that the stand-in answers 404. */
    public void remove(String name) {
        new File(dir, name).delete();
    }

    public void stop() {
        server.stop();
    }

    /** The request lines received so far ("METHOD absolute-URI[ body]") that contain {@code part}. */
    public List<String> requests(String part) {
        List<String> found = new ArrayList<>();
        for (String r : server.getRequests()) {
            if (r.contains(part)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
