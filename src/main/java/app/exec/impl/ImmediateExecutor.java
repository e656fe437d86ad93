package app.exec.impl;

import app.exec.TaskExecutor;

import java.util.concurrent.Executors;

public class ImmediateExecutor implements TaskExecutor {

    @Override
    public void execute(Runnable command) {
        // Each call gets its own thread, so separate commands may run concurrently.
        Executors.newSingleThreadExecutor().submit(command);
    }
}
