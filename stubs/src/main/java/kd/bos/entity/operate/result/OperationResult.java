/* Stand-in for the platform's operation result: the engine's message and the IDs that passed. */
package kd.bos.entity.operate.result;

import java.util.List;

public class OperationResult {
    private final String message;
    private final List<Object> successPkIds;

    public OperationResult(String message, List<Object> successPkIds) {
        this.message = message;
        this.successPkIds = successPkIds;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }
}
