// Stand-in for the Cicerone navigation library (ru.terrakok.cicerone), which no registry serves.
package ru.terrakok.cicerone;

import java.util.HashMap;
import java.util.Map;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.result.ResultListener;

/**
 * Runs commands through its CommandBuffer and hands results to the listener set for their key.
 */
public abstract class BaseRouter {
    private final CommandBuffer commandBuffer = new CommandBuffer();
    private final Map<String, ResultListener> resultListeners = new HashMap<>();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }

    public void setResultListener(String resultCode, ResultListener listener) {
        resultListeners.put(resultCode, listener);
    }

    public void removeResultListener(String resultCode) {
        resultListeners.remove(resultCode);
    }

    /**
     * @return false when no listener is set for the key
     */
    protected boolean sendResult(String resultCode, Object result) {
        ResultListener listener = resultListeners.get(resultCode);
        if (listener == null) {
            return false;
        }
        listener.onResult(result);
        return true;
    }
}
