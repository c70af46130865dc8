/*
 * Checks that forward and backward pass their arguments as one record to their integration flow
 * numbers, with sfc.200 as the code and DispatchServiceHelper.invokeBizService's "flow … received
 * …" text as the message.
 */
package kd.mmc.sfc.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.openapi.common.result.CustomApiResult;

class ProcessReportServiceTest {
    private final ProcessReportService service = new ProcessReportService();

    @Test
    void forwardSendsTheReportToItsFlow() {
        CustomApiResult<String> result = service.forward("1", "11", "5", "4");
        assertEquals("sfc.200", result.getErrorCode());
        // Arguments map as id=1, entryid=11, qty=5, qualifyqty=4; the assertion compares printed
        // text, so it depends on the key order of the map the service builds.
        assertEquals("flow MMC_POM_PROC_PROCESSREPORT_FORWARD received [{id=1, qualifyqty=4, entryid=11, qty=5}]",
                result.getMessage());
    }

    @Test
    void backwardSendsTheReversalToItsFlow() {
        // Arguments map to id, careason, cadate and cabookdate, in that order.
        CustomApiResult<String> result = service.backward("7", "wrong qty", "2026-12-01", "2026-12-02");
        assertEquals("sfc.200", result.getErrorCode());
        assertEquals("flow MMC_POM_PROC_PROCESSREPORT_BACKWARD received"
                + " [{cadate=2026-12-01, id=7, careason=wrong qty, cabookdate=2026-12-02}]", result.getMessage());
    }
}
