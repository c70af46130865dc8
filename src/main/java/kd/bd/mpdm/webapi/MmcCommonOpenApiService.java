/*
 * Base of the manufacturing OpenAPI controllers: splits comma-separated numbers, makes the option
 * for an operation and turns an OperationResult into its message and the count of IDs that failed.
 */
package kd.bd.mpdm.webapi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.operate.result.OperationResult;

public class MmcCommonOpenApiService {

    /** "10,20" as {"10", "20"}; blanks around each number are dropped. */
    protected Set<String> getFieldSet(String fields) {
        Set<String> fieldSet = new HashSet<String>();
        for (String field : fields.split(",")) {
            String number = field.trim();
            if (!number.isEmpty()) {
                fieldSet.add(number);
            }
        }
        return fieldSet;
    }

    protected OperateOption getOperateOption() {
        return OperateOption.create();
    }

    /** "returnString": the operation's message; "errorCount": how many of the IDs did not pass. */
    protected Map<String, Object> genOperationReslt(OperationResult operationResult, Set<Long> ids) {
        int errorCount = 0;
        for (Long id : ids) {
            if (!operationResult.getSuccessPkIds().contains(id)) {
                errorCount++;
            }
        }
        Map<String, Object> returnMap = new HashMap<String, Object>(2);
        returnMap.put("returnString", operationResult.getMessage());
        returnMap.put("errorCount", errorCount);
        return returnMap;
    }
}
