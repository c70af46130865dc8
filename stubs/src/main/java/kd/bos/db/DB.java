/*
 * Stand-in for the platform's data access: runs SQL over JDBC at the system property db.url,
 * by default an H2 database in memory with the operation plan's schema loaded.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB {
    private static final String URL = System.getProperty("db.url",
            "jdbc:h2:mem:sfc;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:sfc_manftech.sql'");

    public interface ResultSetHandler<T> {
        T handle(ResultSet rs) throws SQLException;
    }

    public static <T> T query(String sql, Object[] params, ResultSetHandler<T> handler) {
        try (Connection conn = DriverManager.getConnection(URL);
                PreparedStatement stmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = stmt.executeQuery()) {
                return handler.handle(rs);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
