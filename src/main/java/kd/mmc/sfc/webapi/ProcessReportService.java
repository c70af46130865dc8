/*
 * Exposes two POST endpoints that hand process-report creation and reversal to the integration
 * flow service. Each packs its four string parameters into one map under lowercase keys and wraps
 * it in a one-element list. It then calls IscFlowService.execute in "isc"/"iscb" with a fixed flow
 * number. The flow's result text is returned with code sfc.200, and any thrown exception's message
 * is returned with code sfc.500.
 */
package kd.mmc.sfc.webapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotBlank;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.DispatchServiceHelper;

@ApiController(value = "sfc", desc = "工序报工OpenAPI接口")
public class ProcessReportService {
    /** 工序报工 */
    @ApiPostMapping("forward")
    public CustomApiResult<String> forward(@NotBlank @ApiParam(value = "工序计划id", required = true) String id,
        @NotBlank @ApiParam(value = "工序计划分录id", required = true) String entryId,
        @NotBlank @ApiParam(value = "工序汇报单数量", required = true) String qty,
        @NotBlank @ApiParam(value = "工序汇报单合格数量", required = true) String qualifyQty) {

        // The keys are the lowercase input names for the flow, so entryId is sent as "entryid" and
        // qualifyQty as "qualifyqty"; quantities stay strings here.
        Map<String, Object> inputs = new HashMap<>(4);
        inputs.put("id", id);
        inputs.put("entryid", entryId);
        inputs.put("qty", qty);
        inputs.put("qualifyqty", qualifyQty);
        ArrayList<Map<String, Object>> inputList = new ArrayList<>(1);
        inputList.add(inputs);
        try {
            // The call takes the flow number plus the list of input maps, so each request submits
            // exactly one record.
            Object resultParam = DispatchServiceHelper
                .invokeBizService("isc", "iscb", "IscFlowService", "execute",
                    new Object[] {"MMC_POM_PROC_PROCESSREPORT_FORWARD", inputList});

            // toString on a null result would throw NullPointerException, which the catch below
            // reports as sfc.500.
            return CustomApiResult.fail("sfc.200", resultParam.toString());
        } catch (Exception e) {
            // The exception message may be null, in which case the response carries no text.
            return CustomApiResult.fail("sfc.500", e.getMessage());
        }
    }

    /** 工序汇报单冲销 */
    @ApiPostMapping("backward")
    public CustomApiResult<String> backward(@NotBlank @ApiParam(value = "工序汇报单id", required = true) String id,
        @NotBlank @ApiParam(value = "冲销原因", required = true) String caReason,
        @NotBlank @ApiParam(value = "冲销日期", required = true) String caDate,
        @NotBlank @ApiParam(value = "记账日期", required = true) String caBookDate) {

        // Reversal dates and reason are passed through as the raw strings given, with no parsing
        // or format check in this method.
        Map<String, Object> inputs = new HashMap<>(4);
        inputs.put("id", id);
        inputs.put("careason", caReason);
        inputs.put("cadate", caDate);
        inputs.put("cabookdate", caBookDate);
        ArrayList<Map<String, Object>> inputList = new ArrayList<>(1);
        inputList.add(inputs);
        try {
            Object resultParam = DispatchServiceHelper
                .invokeBizService("isc", "iscb", "IscFlowService", "execute",
                    new Object[] {"MMC_POM_PROC_PROCESSREPORT_BACKWARD", inputList});

            return CustomApiResult.fail("sfc.200", resultParam.toString());
        } catch (Exception e) {
            return CustomApiResult.fail("sfc.500", e.getMessage());
        }
    }
}
