/*
 * Exposes four POST endpoints that each run one named operation on the operation-plan entity
 * "sfc_manftech" for a single order and a set of operation numbers. Every endpoint passes its
 * inputs to execMftSfcBizOperation and differs only by a fixed operation key. That method looks up
 * the matching plan header and entry IDs through QuerySfcUtils and rejects empty or ambiguous
 * matches. It then passes the entry IDs as a JSON array in the operate option and runs the
 * operation on the single header ID. Finally it turns the OperationResult into a success or
 * failure response.
 */
package kd.mmc.sfc.webapi;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.constraints.NotBlank;

import kd.bd.mpdm.webapi.MmcCommonOpenApiService;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.mmc.sfc.business.manuftech.QuerySfcUtils;

@ApiController(value = "sfc", desc = "工序计划OpenAPI接口")
public class MftSfcBizOperationOpenApiService extends MmcCommonOpenApiService {

	private static final Log logger = LogFactory.getLog(MftSfcBizOperationOpenApiService.class);

	/** 下达 */
	@ApiPostMapping("manufTechTransmit")
    public CustomApiResult<String> manufTechTransmit(@NotBlank @ApiParam(value = "生产工单的表头的ID，只支持单个工单ID，如:123456789", required = true) String orderid, 
    		@NotBlank @ApiParam(value = "工序序列号，只支持单个序列号，如:1", required = true) String oprparent,
    		@NotBlank @ApiParam(value = "工序号集合,多个用逗号分隔，如:10,20,30", required = true) String opernos) {
        // The key "donothing_release" picks the action run on sfc_manftech; the start, finish and
        // close endpoints below differ only in this key.
        return execMftSfcBizOperation(orderid, oprparent, opernos, "donothing_release");
    }
	
	/** 开工 */
	@ApiPostMapping("manufTechBeginWork")
    public CustomApiResult<String> manufTechBeginWork(@NotBlank @ApiParam(value = "生产工单的表头的ID，只支持单个工单ID，如:123456789", required = true) String orderid,
    		@NotBlank @ApiParam(value = "工序序列号，只支持单个序列号，如:1", required = true) String oprparent,
    		@NotBlank @ApiParam(value = "工序号集合,多个用逗号分隔，如:10,20,30", required = true) String opernos) {
        return execMftSfcBizOperation(orderid, oprparent, opernos, "donothing_start");
    }
	
	/** 完工 */
	@ApiPostMapping("manufTechEndWork")
    public CustomApiResult<String> manufTechEndWork(@NotBlank @ApiParam(value = "生产工单的表头的ID，只支持单个工单ID，如:123456789", required = true) String orderid,
    		@NotBlank @ApiParam(value = "工序序列号，只支持单个序列号，如:1", required = true) String oprparent,
    		@NotBlank @ApiParam(value = "工序号集合,多个用逗号分隔，如:10,20,30", required = true) String opernos) {
        return execMftSfcBizOperation(orderid, oprparent, opernos, "donothing_finish");
    }
	
	/** 关闭 */
	@ApiPostMapping("manufTechShut")
    public CustomApiResult<String> manufTechShut(@NotBlank @ApiParam(value = "生产工单的表头的ID，只支持单个工单ID，如:123456789", required = true) String orderid,
    		@NotBlank @ApiParam(value = "工序序列号，只支持单个序列号，如:1", required = true) String oprparent,
    		@NotBlank @ApiParam(value = "工序号集合,多个用逗号分隔，如:10,20,30", required = true) String opernos) {
        return execMftSfcBizOperation(orderid, oprparent, opernos, "donothing_closed");
    }
	
	
	/** 执行操作 */
	@SuppressWarnings("unchecked")
    private CustomApiResult<String> execMftSfcBizOperation(String orderid, String oprparent, String opernos, String operationtype) {

		CustomApiResult<String> result = null;

		// 按生产工单表头ID、工序序列号和工序号查询工序计划
		Map<String,Object> sfcMap = QuerySfcUtils.getSfcMap(orderid, oprparent, getFieldSet(opernos));
		if(sfcMap.isEmpty()) {
			String errorString = String
					.format(ResManager.loadKDString("传入的工单“%1$s”以及工序序列“%2$s”、工序号“%3$s”，在工序计划中无法找到对应的数据信息。",
					"ErrorCodeEnum_5", "mmc-sfc-webapi", new Object[0]), orderid, oprparent, opernos);
			return CustomApiResult.fail("sfc.100001", errorString);
		}
		
		// These unchecked casts rely on the map holding HashSet<Long> values under these keys; any
		// other set type would throw ClassCastException here.
		Set<Long> sfcIDSet = (HashSet<Long>)sfcMap.get("sfcIdSet");
		Set<Long> sfcEntryIdSet = (HashSet<Long>)sfcMap.get("sfcEntryIdSet");
		// A null or empty header set also fails with sfc.100001, but with a message that names
		// only the order and operation numbers.
		if (sfcIDSet == null || sfcIDSet.isEmpty()) {
			String errorString = String
					.format(ResManager.loadKDString("传入的工单ID（%1$s）及工序号（%2$s），在工序计划中找不到对应的数据。",
					"ErrorCodeEnum_2", "mmc-sfc-webapi", new Object[0]), orderid, opernos);
			return CustomApiResult.fail("sfc.100001", errorString);
		} else if (sfcIDSet.size() > 1) {
			String errorString = String
					.format(ResManager.loadKDString("传入的工单ID（%1$s）对应多个工序计划，请检查。",
					"ErrorCodeEnum_4", "mmc-sfc-webapi", new Object[0]), orderid, sfcIDSet.toString());
			return CustomApiResult.fail("sfc.100002", errorString);
		}

		// The option comes from the inherited getOperateOption, and these variables name the order
		// and stock bill entities for the operation to read.
		OperateOption option = getOperateOption();

		option.setVariableValue("orderBillType", "pom_mftorder");
		option.setVariableValue("orderBillName", ResManager.loadKDString("生产工单", "MftSfcBizOperationOpenApiService_01",
				"mmc-sfc-webapi", new Object[0]));
		option.setVariableValue("stockBillType", "pom_mftstock");

		// The entry IDs are copied in set iteration order and serialized, so {101, 102} is sent as
		// "[101,102]" under "operateOption" beside the header ID.
		List<Object> entryIds = new ArrayList<Object>(sfcEntryIdSet.size());
		for (Long entryID : sfcEntryIdSet) {
			entryIds.add(entryID);
		}
		option.setVariableValue("operateOption", JSON.toJSONString(entryIds));
		// Because of the size checks above, the ID array always holds exactly one header.
		OperationResult operationResult = OperationServiceHelper.executeOperate(operationtype, "sfc_manftech",
				sfcIDSet.toArray(), option);

		Map<String, Object> returnMap = genOperationReslt(operationResult, sfcIDSet);
		String returnString = (String) returnMap.get("returnString");
		// errorCount is parsed from its string form, so an Integer, Long or numeric String value
		// in the map is accepted.
		int errorCount = Integer.parseInt(returnMap.get("errorCount").toString());
		// A single failed row makes the whole call fail with sfc.100009, and returnString is
		// embedded as the reason.
		if (errorCount > 0) {
			String errorString = String
					.format(ResManager.loadKDString("操作发生错误，错误原因：%1$s", "ErrorCodeEnum_3",
							"mmc-sfc-webapi", new Object[0]), returnString);
			return CustomApiResult.fail("sfc.100009", errorString);
		}
		// On success the same returnString is used both as the message and as the data.
		result = CustomApiResult.success(returnString);
		result.setData(returnString);
		return result;
	}

}
