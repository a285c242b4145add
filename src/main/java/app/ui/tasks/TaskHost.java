package app.ui.tasks;

/**
 * What a {@link DelayedTask} runs on.
 */
interface TaskHost {
    void runDelayed(int delay);
}
