package app.ui.tasks;

/**
 * Calls {@link TaskHost#runDelayed(int)} on its host with an argument of 0.
 *
 */
final class DelayedTask implements Runnable {
    private final TaskHost host;

    /**
     * A null host is accepted here and fails only when run executes.
     */
    DelayedTask(TaskHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.runDelayed(0);
    }
}
