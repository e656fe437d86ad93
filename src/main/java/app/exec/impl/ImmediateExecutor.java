package app.exec.impl;

import app.exec.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImmediateExecutor implements TaskExecutor {

    @Override
    public void execute(Runnable command) {
        // Each call gets its own thread, so separate commands may run concurrently.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(command);
        // shutdown still lets the command run, then frees the thread.
        service.shutdown();
    }
}
