package com.bsc.bean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Runs the appliance's own commands for the web tier. */
public class WebAdminDataObject {
    /** Runs the command (words split at spaces) and gives what it wrote to its output, or null when it cannot be run. */
    public static String runExec(String command) {
        try {
            Process p = new ProcessBuilder(command.trim().split(" +")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) { in.transferTo(out); }
            p.waitFor();
            return out.toString();
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
