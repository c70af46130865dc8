/*
 * Looks up the operation plans (sfc_manftech) of an order and their entries with a given
 * operation sequence and operation numbers.
 */
package kd.mmc.sfc.business.manuftech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.db.DB;

public class QuerySfcUtils {

    /**
     * An empty map when no entry matches; else "sfcIdSet", the IDs of the order's plans, and
     * "sfcEntryIdSet", the IDs of the matching entries, both HashSet&lt;Long&gt;.
     */
    public static Map<String, Object> getSfcMap(String orderid, String oprparent, Set<String> opernos) {
        String sql = "SELECT h.fid, e.fentryid FROM t_sfc_manftech h LEFT JOIN t_sfc_manftechentry e"
                + " ON e.fid = h.fid AND e.foprparent = ? AND e.foperno IN ("
                + String.join(",", Collections.nCopies(opernos.size(), "?")) + ") WHERE h.forderid = ?";
        List<Object> params = new ArrayList<Object>();
        params.add(oprparent);
        params.addAll(opernos);
        params.add(orderid);
        Set<Long> sfcIdSet = new HashSet<Long>();
        Set<Long> sfcEntryIdSet = new HashSet<Long>();
        DB.query(sql, params.toArray(), rs -> {
            while (rs.next()) {
                sfcIdSet.add(rs.getLong(1));
                long entryId = rs.getLong(2);
                if (!rs.wasNull()) {
                    sfcEntryIdSet.add(entryId);
                }
            }
            return null;
        });
        Map<String, Object> sfcMap = new HashMap<String, Object>(2);
        if (!sfcEntryIdSet.isEmpty()) {
            sfcMap.put("sfcIdSet", sfcIdSet);
            sfcMap.put("sfcEntryIdSet", sfcEntryIdSet);
        }
        return sfcMap;
    }
}
