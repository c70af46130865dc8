/*
 * Stand-in for the platform's operation engine. The entities' own operation plug-ins are not here,
 * so every given ID passes, and the message names what ran: key, entity, IDs and the entry IDs
 * handed in the option's "operateOption".
 */
package kd.bos.servicehelper.operation;

import java.util.Arrays;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.operate.result.OperationResult;

public class OperationServiceHelper {
    public static OperationResult executeOperate(String operationKey, String entity, Object[] ids, OperateOption option) {
        String message = String.format("%s ran on %s %s with operateOption %s", operationKey, entity,
                Arrays.toString(ids), option.getVariableValue("operateOption"));
        return new OperationResult(message, Arrays.asList(ids));
    }
}
