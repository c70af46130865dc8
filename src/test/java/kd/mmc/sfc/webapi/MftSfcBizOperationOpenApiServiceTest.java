/*
 * Checks that each operation endpoint runs its operation key on the order's single plan and hands
 * the matched entry IDs through the option, and that requests fail with sfc.100001 when no entry
 * matches and with sfc.100002 when the order has several plans.
 */
package kd.mmc.sfc.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;

/** Runs against the plans of plans.sql, which the build hands to the database. */
class MftSfcBizOperationOpenApiServiceTest {
    private final MftSfcBizOperationOpenApiService service = new MftSfcBizOperationOpenApiService();

    /**
     * The expected data follows the message format of OperationServiceHelper.executeOperate: key,
     * entity, plan ID list [1], then the option's "operateOption" value, which here holds the
     * entry IDs.
     */
    private static void assertRan(String operation, String entries, CustomApiResult<String> result) {
        assertTrue(result.isStatus());
        assertEquals(operation + " ran on sfc_manftech [1] with operateOption " + entries, result.getData());
    }

    @Test
    void runsEachOperationOnTheEntriesOfTheSequenceAndOperationNumbers() {
        // The blank after the comma is part of the input, so the expected [11,12] shows that it is
        // ignored when operation numbers are matched.
        assertRan("donothing_release", "[11,12]", service.manufTechTransmit("100", "1", "10, 20"));
        assertRan("donothing_start", "[12]", service.manufTechBeginWork("100", "1", "20"));
        assertRan("donothing_finish", "[13]", service.manufTechEndWork("100", "2", "10"));
        assertRan("donothing_closed", "[11]", service.manufTechShut("100", "1", "10"));
    }

    @Test
    void failsWhenNoEntryMatches() {
        // Order 999 has no plans, and order 100 has none under sequence 3; both are expected to
        // give the same code.
        assertEquals("sfc.100001", service.manufTechTransmit("999", "1", "10").getErrorCode());
        assertEquals("sfc.100001", service.manufTechTransmit("100", "3", "10").getErrorCode());
    }

    @Test
    void failsWhenTheOrderHasSeveralPlans() {
        CustomApiResult<String> result = service.manufTechTransmit("200", "1", "10");
        assertEquals("sfc.100002", result.getErrorCode());
        assertTrue(result.getMessage().contains("200"));
    }
}
