// Stand-in for the utility library's JdbcConnectionPool, handed on to HikariCP; settings <name>.url, .user, .password.
package nl.knowledgeplaza.util.pool;

import java.sql.Connection;
import java.sql.SQLException;

import com.zaxxer.hikari.HikariDataSource;

import nl.knowledgeplaza.util.ConfigurationProperties;

public class JdbcConnectionPool {
	private final HikariDataSource iDataSource = new HikariDataSource();

	JdbcConnectionPool(String pName) {
		ConfigurationProperties lProperties = ConfigurationProperties.get();
		iDataSource.setJdbcUrl(lProperties.get(pName + ".url"));
		iDataSource.setUsername(lProperties.get(pName + ".user"));
		iDataSource.setPassword(lProperties.get(pName + ".password"));
		iDataSource.setAutoCommit(false);
	}

	public Connection borrowConnection() {
		try {
			return iDataSource.getConnection();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void returnConnection(Connection pConnection) {
		try {
			pConnection.close();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
